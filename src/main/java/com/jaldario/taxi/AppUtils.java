/*
 * Empty final class with no members, state or behavior.
 */
package com.jaldario.taxi;

public final class AppUtils {
}
