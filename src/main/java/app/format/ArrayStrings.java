/*
 * Every object-based entry point ends in join(Collection, boolean), with arrays wrapped by
 * Arrays.asList. Only formatArray keeps its own loop, because an int[] cannot be viewed as a list
 * of objects. Items go through StringBuilder.append, so a null element prints as "null" and any
 * other element prints through its toString.
 */
package app.format;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Turns arrays and collections into text for logs and messages. Items are joined with ", ", and
 * brackets = true wraps the result in "[" and "]". A null array or collection gives "null".
 */
public final class ArrayStrings {

    private ArrayStrings() {
    }

    /**
     * The null check comes first because Arrays.asList on a null array throws. For example, {1,
     * "a", null} with brackets gives "[1, a, null]".
     */
    public static String arrayToString(Object[] array, boolean brackets) {
        return array == null ? "null" : join(Arrays.asList(array), brackets);
    }

    public static String formatArray(int[] array, boolean brackets) {
        if (array == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        if (brackets) {
            sb.append('[');
        }
        // The separator goes before every item but the first, so {3, 4} gives "3, 4", and an empty
        // array gives "" or "[]".
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(array[i]);
        }
        if (brackets) {
            sb.append(']');
        }
        return sb.toString();
    }

    public static String listToString(List<?> list, boolean brackets) {
        return join(list, brackets);
    }

    public static String toDisplayString(Collection<?> items, boolean brackets) {
        return join(items, brackets);
    }

    /**
     * This hands off to arrayToString, which does the null check before wrapping the array as a
     * list.
     */
    public static String join(Object[] array, boolean brackets) {
        return arrayToString(array, brackets);
    }

    public static String join(Collection<?> items, boolean brackets) {
        if (items == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        if (brackets) {
            sb.append('[');
        }
        // A Collection has no index, so a flag marks the first item instead; an empty collection
        // gives "[]" with brackets.
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                sb.append(", ");
            }
            sb.append(item);
            first = false;
        }
        if (brackets) {
            sb.append(']');
        }
        return sb.toString();
    }
}
