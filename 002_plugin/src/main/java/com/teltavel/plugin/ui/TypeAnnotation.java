/*
 * Runtime-retained annotation for types and fields, naming a Class value plus a nullSafe flag that
 * defaults to true.
 */
package com.teltavel.plugin.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.TYPE, ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeAnnotation {
    Class<?> value();
    boolean nullSafe() default true;
}
