package com.welreria.telematics.adapter.asn.coders;

import java.lang.reflect.Field;

/**
 * What the coder needs of a message class, read once from its annotations.
 */
public interface IASN1PreparedElementData {

    /** Components of a sequence in ASN1Order; for an enumeration, its field "value". */
    Field[] getFields();

    /** Items of an enumeration ordered by tag (their number on the wire), or null for a sequence. */
    Enum<?>[] getEnumItems();
}
