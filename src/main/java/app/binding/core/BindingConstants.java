package app.binding.core;

/**
 * Класс, содержащий константы сборки библиотеки ViewBinding.
 */
public final class BindingConstants {
    public static final String LIBRARY_PACKAGE = "androidx.viewbinding";

    /**
     * These are compile-time constants, so code using them inlines the values and must be
     * recompiled after a change.
     */
    public static final boolean DEBUG_ENABLED = false;

    public static final String BUILD_TYPE = "release";

}
