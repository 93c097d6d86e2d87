package placeholders;

/**
 * No members; final with a private constructor, so never subclassed.
 */
public final class EmptyPlaceholder {

    // Private constructor to prevent instantiation
    private EmptyPlaceholder() {}
}
