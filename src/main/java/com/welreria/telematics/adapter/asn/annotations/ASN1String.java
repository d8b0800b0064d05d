/*
 * Field marker for restricted strings. OTAEncoder.isNumeric reads stringType: 18 codes each
 * character as a 4-bit index into NUMERIC. Any other value codes each character in 7 bits, up to
 * 127.
 */
package com.welreria.telematics.adapter.asn.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A String field encoded as a restricted character string. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ASN1String {
    String name() default "";
    boolean isUCS() default false;
    /** 22 = IA5String, 18 = NumericString. */
    int stringType() default 22;
}
