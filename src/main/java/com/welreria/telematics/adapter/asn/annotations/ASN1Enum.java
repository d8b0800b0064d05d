/*
 * Class marker for an enumeration. The coders write the held item's index among the tag-ordered
 * items, in the fewest bits that hold the item count minus one.
 */
package com.welreria.telematics.adapter.asn.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A class wrapping an ENUMERATED value held in its field "value" of the inner enum EnumType. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ASN1Enum {
    String name() default "";
}
