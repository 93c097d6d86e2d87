package stubs;

/**
 * No fields or methods; being final, it cannot be extended either.
 */
public final class EmptyStub {

    // Private constructor to prevent instantiation
    private EmptyStub() {}
}
