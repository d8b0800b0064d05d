/*
 * sizeRange turns this into the size range 0..max. A max below 65536 is sent as a constrained
 * number of bits; for example, max 32 takes 6 bits.
 */
package com.welreria.telematics.adapter.asn.annotations.constraints;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Size of a string: at most max characters. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ASN1SizeConstraint {
    long max();
}
