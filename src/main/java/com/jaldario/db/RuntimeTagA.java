/*
 * Qualifier annotation, kept at runtime, that tells apart two injected bindings.
 */
package com.jaldario.db;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeTagA {
}
