/*
 * Field marker for BOOLEAN. The shown coders write one bit, 1 for true, and pick that coding from
 * the Boolean type of the value rather than from this annotation.
 */
package com.welreria.telematics.adapter.asn.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A Boolean field encoded as BOOLEAN. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ASN1Boolean {
    String name() default "";
}
