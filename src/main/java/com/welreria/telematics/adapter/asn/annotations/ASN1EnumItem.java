/*
 * Marks one enumeration item. Its tag sets the item's place in the ordered items array, and the
 * coders send the index into that array.
 */
package com.welreria.telematics.adapter.asn.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** One item of an ENUMERATED type; tag is its number. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ASN1EnumItem {
    String name() default "";
    boolean hasTag() default false;
    int tag() default 0;
}
