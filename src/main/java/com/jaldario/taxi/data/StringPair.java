/*
 * Mutable pair of two public strings. It does not override equals or hashCode, so instances
 * compare by identity.
 */
package com.jaldario.taxi.data;

public class StringPair {
	public String first;
	public String second;
}
