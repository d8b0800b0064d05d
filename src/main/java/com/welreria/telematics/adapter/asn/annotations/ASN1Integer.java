/*
 * Field marker for INTEGER. The coders choose by value type: constrained bits when a range
 * annotation exists, otherwise a length byte followed by two's complement bytes.
 */
package com.welreria.telematics.adapter.asn.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** An Integer or Long field encoded as INTEGER. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ASN1Integer {
    String name() default "";
}
