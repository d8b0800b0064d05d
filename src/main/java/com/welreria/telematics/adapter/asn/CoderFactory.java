/*
 * Turns a class's annotations into a prepared description for the coder to reuse. For an
 * enum-style type this is its value field and its constants sorted by tag; for any other type it
 * is the annotated fields sorted by order. One shared instance serves all callers, and each result
 * is fixed once created.
 */
package com.welreria.telematics.adapter.asn;

import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Enum;
import com.welreria.telematics.adapter.asn.annotations.ASN1EnumItem;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Reads a message class's annotations once (from its static initialiser) into the data the coder uses.
 */
public class CoderFactory {

    private static final CoderFactory INSTANCE = new CoderFactory();

    public static CoderFactory getInstance() {
        return INSTANCE;
    }

    public IASN1PreparedElementData newPreparedElementData(Class<?> type) {
        final List<Field> fields = new ArrayList<Field>();
        Enum<?>[] items = null;
        try {
            // An ASN1Enum type needs a field named value whose type is an enum; otherwise the
            // lookup or the cast throws, and the catch leaves fields empty.
            if (type.isAnnotationPresent(ASN1Enum.class)) {
                Field value = type.getDeclaredField("value");
                value.setAccessible(true);
                fields.add(value);
                items = (Enum<?>[]) value.getType().getEnumConstants();
                // Constants sort by their ASN1EnumItem tag, or by ordinal when no tag is set;
                // constants A with tag 5 and B with no tag and ordinal 1 sort as B, then A.
                Arrays.sort(items, new Comparator<Enum<?>>() {
                    @Override
                    public int compare(Enum<?> a, Enum<?> b) {
                        return tag(a) - tag(b);
                    }
                });
            } else {
                for (Field f : type.getDeclaredFields()) {
                    if (f.isAnnotationPresent(ASN1Element.class)) {
                        f.setAccessible(true);
                        fields.add(f);
                    }
                }
                // Fields without ASN1Order sort last; Collections.sort is stable, so fields with
                // equal order keep the order getDeclaredFields returned, and the JVM does not fix
                // that order.
                Collections.sort(fields, new Comparator<Field>() {
                    @Override
                    public int compare(Field a, Field b) {
                        return order(a) - order(b);
                    }
                });
            }
        } catch (Exception e) {
            // left empty: the coder then reports the class as not encodable
            fields.clear();
        }
        // The arrays are built once, so the returned data gives out the same arrays on every call;
        // items stays null for non-enum types.
        final Field[] fieldArray = fields.toArray(new Field[fields.size()]);
        final Enum<?>[] itemArray = items;
        return new IASN1PreparedElementData() {
            @Override
            public Field[] getFields() {
                return fieldArray;
            }

            @Override
            public Enum<?>[] getEnumItems() {
                return itemArray;
            }
        };
    }

    private static int order(Field f) {
        ASN1Order order = f.getAnnotation(ASN1Order.class);
        return order == null ? Integer.MAX_VALUE : order.value();
    }

    private static int tag(Enum<?> item) {
        try {
            ASN1EnumItem a = item.getDeclaringClass().getField(item.name()).getAnnotation(ASN1EnumItem.class);
            if (a != null && a.hasTag()) {
                return a.tag();
            }
        } catch (NoSuchFieldException e) {
            // cannot happen for a constant of its own class
        }
        return item.ordinal();
    }
}
