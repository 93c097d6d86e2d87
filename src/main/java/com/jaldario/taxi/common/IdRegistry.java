/*
 * Holds one process-wide mutable set of integer ids in a static field.
 */
package com.jaldario.taxi.common;

import java.util.HashSet;
import java.util.Set;

public class IdRegistry {
    public final static Set<Integer> ids = new HashSet<>();
}
