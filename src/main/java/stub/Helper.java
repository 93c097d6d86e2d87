/*
 * Holds no members, and its private constructor prevents any instances.
 */
package stub;

public final class Helper {
    private Helper() {}


}
