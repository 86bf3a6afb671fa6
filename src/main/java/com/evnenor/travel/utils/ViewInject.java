/*
 * Declares a field annotation, kept at runtime, whose int value defaults to zero.
 */
package com.evnenor.travel.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)

public @interface ViewInject {
	int value() default 0;
}
