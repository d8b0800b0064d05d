/*
 * Class marker for SEQUENCE. The coders write one presence bit per optional field, then the
 * present fields, with no tag or length around the whole sequence.
 */
package com.welreria.telematics.adapter.asn.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A class encoded as an ASN.1 SEQUENCE of its fields in ASN1Order. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ASN1Sequence {
    String name() default "";
    boolean isSet() default false;
}
