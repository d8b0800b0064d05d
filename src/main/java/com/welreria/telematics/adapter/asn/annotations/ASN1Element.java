/*
 * Field marker whose isOptional flag both coders read when they write or read a sequence's
 * presence bitmap.
 */
package com.welreria.telematics.adapter.asn.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A field encoded as a component of its sequence; an optional one is absent while null. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ASN1Element {
    String name() default "";
    // True gives the field one presence bit in both encode and decode. False makes a null value an
    // encode error.
    boolean isOptional() default false;
    boolean hasTag() default false;
    boolean hasDefaultValue() default false;
}
