/*
 * Declares no members, and its private constructor keeps it from being instantiated.
 */
package app.support;

final public class SupportHelper {

    private SupportHelper() {
        // purposely empty
    }

}
