package org.intellij.lang.annotations;

/**
 * The pattern accepts one Java identifier-start character followed by any number of
 * identifier-part characters. For example, "_x1" matches and "1x" does not.
 */
@Pattern("\\p{javaJavaIdentifierStart}\\p{javaJavaIdentifierPart}*")
public @interface feyxvdiekx_2 {
}
