package shells;

/**
 * Holds nothing; the final modifier also prevents any subclass from existing.
 */
public final class EmptyShell {

    // Private constructor to prevent instantiation
    private EmptyShell() {}
}
