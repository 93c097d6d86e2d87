package org.intellij.lang.annotations;

/**
 * The single member is named value, so a use may give the string without naming the member.
 */
public @interface tthmnequln_2 {
	String value();
}
