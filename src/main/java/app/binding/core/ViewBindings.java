package app.binding.core;

/**
 * Cannot be instantiated: the only constructor is private, and there are no members.
 */
public final class ViewBindings {

    private ViewBindings() {}

}
