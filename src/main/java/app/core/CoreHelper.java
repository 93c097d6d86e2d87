/*
 * Declares no members, and its private constructor keeps it from being instantiated.
 */
package app.core;

final public class CoreHelper {

    private CoreHelper() {
        // purposely empty
    }

}
