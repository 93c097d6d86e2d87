package holders;

/**
 * Declares no members; final and a private constructor also block subclassing.
 */
public final class EmptyHolder {

    // Private constructor to prevent instantiation
    private EmptyHolder() {}
}
