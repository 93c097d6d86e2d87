package markers;

/**
 * Has no members; final plus the private constructor rules out subclasses.
 */
public final class EmptyMarker {

    // Private constructor to prevent instantiation
    private EmptyMarker() {}
}
