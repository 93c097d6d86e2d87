/*
 * Final class that declares no members.
 */
package com.jaldario.data;

public final class Utils {
}
