/*
 * Field marker for SEQUENCE OF. The coders write the Collection's size, bounded by the range
 * constraint, then each element. The decoder takes the element class from the field's generic type
 * argument.
 */
package com.welreria.telematics.adapter.asn.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A Collection field encoded as SEQUENCE OF its element class. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ASN1SequenceOf {
    String name() default "";
    boolean isSetOf() default false;
}
