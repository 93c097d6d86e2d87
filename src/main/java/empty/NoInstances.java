/*
 * Final with only a private constructor, so nothing can instantiate or extend it.
 */
package empty;

public final class NoInstances {
  private NoInstances() {
  }
}
