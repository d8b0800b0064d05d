/*
 * Both coders check this first. On an integer, its bounds fix the bits used for value minus min.
 * On a size, sizeRange prefers it over ASN1SizeConstraint.
 */
package com.welreria.telematics.adapter.asn.annotations.constraints;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Value range of an INTEGER, or size range of a string, OCTET STRING or SEQUENCE OF. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ASN1ValueRangeConstraint {
    long min();
    long max();
}
