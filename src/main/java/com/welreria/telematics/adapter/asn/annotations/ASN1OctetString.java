/*
 * Field marker for OCTET STRING. The coders recognise byte[] by its type and write a length, as
 * the size constraints allow, then eight bits per octet.
 */
package com.welreria.telematics.adapter.asn.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A byte[] field encoded as OCTET STRING. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ASN1OctetString {
    String name() default "";
}
