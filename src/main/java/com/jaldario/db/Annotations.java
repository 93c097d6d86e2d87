/*
 * Declares an element-less marker annotation, itself tagged with MetaAnnotation.
 */
package com.jaldario.db;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import meta.MetaAnnotation;

/**
 * RUNTIME retention keeps it visible to reflection; other policies would hide it at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@MetaAnnotation
public @interface Annotations{
}
