/*
 * Both coders walk the fields in this order, for the presence bits and then for the values.
 * Changing a value reorders the bits on the wire, so both ends must agree.
 */
package com.welreria.telematics.adapter.asn.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Position of a field in its sequence (or of an item in its enumeration). */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ASN1Order {
    int value();
}
