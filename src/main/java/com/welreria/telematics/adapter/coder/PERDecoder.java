/*
 * Rebuilds message objects from unaligned PER bits read from an InputStream, mirroring OTAEncoder
 * step for step. It reuses OTAEncoder's constants, name, isNumeric and sizeRange, so both sides
 * read the annotations the same way. decodeElement creates the class, then reads an enumeration
 * index or a sequence's presence bitmap and fills each present field through decodeField.
 * decodeField dispatches on the declared field type and recurses for nested elements and list
 * items. All reads go through readBits, which pulls bytes from the stream on demand and keeps the
 * partly used byte in shared fields.
 */
package com.welreria.telematics.adapter.coder;

import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;
import com.welreria.telematics.adapter.exception.AdapterException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Unaligned PER decoder, the reverse of {@link OTAEncoder}. decode is declared here, in a class with no type
 * parameter, so that a call on a raw OTADecoder still returns the requested type.
 */
public class PERDecoder {

    /**
     * Read one byte at a time, only when the bits of the previous byte are used up.
     */
    private final InputStream in;
    /**
     * current is the byte being consumed, and bitsLeft is how many of its low bits are still
     * unread. Both persist across decode calls.
     */
    private int current;
    private int bitsLeft;

    public PERDecoder(InputStream in) {
        this.in = in;
    }

    /**
     * The generic signature gives the caller the requested type. The cast checks the object that
     * decodeElement built from that same class.
     */
    public <E> E decode(Class<E> type) {
        return type.cast(decodeElement(type));
    }

    /**
     * Needs an accessible no-argument constructor. The instance is created first because the
     * prepared data comes from an instance, not from the class.
     */
    private Object decodeElement(Class<?> type) {
        Object object;
        try {
            object = type.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new AdapterException("Cannot create " + type.getName(), e);
        }
        if (!(object instanceof IASN1PreparedElement)) {
            throw new AdapterException("Not an ASN.1 element: " + type);
        }
        IASN1PreparedElementData data = ((IASN1PreparedElement) object).getPreparedData();
        Field[] fields = data.getFields();
        Enum<?>[] items = data.getEnumItems();
        // An enumeration reads an index in the bits for items.length - 1 and stores that item in
        // the value field.
        if (items != null) {
            long index = readConstrained(items.length - 1);
            // The bits can hold more than the item count. For example, 3 bits with 5 items allow 5
            // to 7, and those values are rejected.
            if (index >= items.length) {
                throw new AdapterException(type.getSimpleName() + ": no item " + index);
            }
            set(fields[0], object, items[(int) index]);
            return object;
        }
        // Reads the whole presence bitmap first, as the encoder wrote it. Required fields count as
        // present without consuming a bit; optional fields take one bit each.
        boolean[] present = new boolean[fields.length];
        for (int i = 0; i < fields.length; i++) {
            present[i] = !fields[i].getAnnotation(ASN1Element.class).isOptional() || readBits(1) == 1;
        }
        // Absent fields keep whatever the constructor gave them.
        for (int i = 0; i < fields.length; i++) {
            if (present[i]) {
                set(fields[i], object, decodeField(fields[i]));
            }
        }
        return object;
    }

    private Object decodeField(Field f) {
        Class<?> type = f.getType();
        ASN1ValueRangeConstraint range = f.getAnnotation(ASN1ValueRangeConstraint.class);
        // Dispatch follows the field's declared type, the counterpart of the encoder's dispatch on
        // runtime type.
        if (type == Integer.class || type == Long.class) {
            long n;
            if (range == null) {
                // An unranged integer is a length byte followed by that many two's complement
                // bytes. BigInteger restores the sign, so 01 FF gives -1.
                byte[] b = new byte[(int) readBits(8)];
                for (int i = 0; i < b.length; i++) {
                    b[i] = (byte) readBits(8);
                }
                n = new BigInteger(b).longValue();
            } else {
                // The offset is read in the bits for max - min and added to min. For latitude, 28
                // bits could carry up to 268435455, so results beyond max are rejected.
                n = range.min() + readConstrained(range.max() - range.min());
                if (n > range.max()) {
                    throw new AdapterException(OTAEncoder.name(f) + " = " + n + " above " + range.max());
                }
            }
            // Boxes n to the field's own type so Field.set accepts it. Integer fields get the low
            // 32 bits of n.
            return type == Long.class ? (Object) Long.valueOf(n) : (Object) Integer.valueOf((int) n);
        } else if (type == Boolean.class) {
            return readBits(1) == 1;
        } else if (type == String.class) {
            StringBuilder s = new StringBuilder();
            for (Object c : decodeItems(f, Character.class)) {
                s.append((char) (Character) c);
            }
            return s.toString();
        } else if (type == byte[].class) {
            List<Object> octets = decodeItems(f, Byte.class);
            byte[] b = new byte[octets.size()];
            for (int i = 0; i < b.length; i++) {
                b[i] = (Byte) octets.get(i);
            }
            return b;
        } else if (Collection.class.isAssignableFrom(type)) {
            // The element class comes from the field's generic type argument, as in
            // Collection<AlarmSwitch>. The field receives an ArrayList.
            return decodeItems(f, (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0]);
        } else {
            return decodeElement(type);
        }
    }

    /**
     * Reads a length, then that many items, using the same two length forms as encodeItems.
     */
    private List<Object> decodeItems(Field f, Class<?> itemType) {
        long[] size = OTAEncoder.sizeRange(f);
        List<Object> items = new ArrayList<Object>();
        // Constrained form: the offset from the minimum size is read in the bits for max - min. A
        // result above max is rejected.
        if (size[1] >= 0 && size[1] < OTAEncoder.CONSTRAINED_LENGTH_LIMIT) {
            long length = size[0] + readConstrained(size[1] - size[0]);
            if (length > size[1]) {
                throw new AdapterException(OTAEncoder.name(f) + ": size " + length + " above " + size[1]);
            }
            for (long i = 0; i < length; i++) {
                items.add(decodeItem(f, itemType));
            }
            return items;
        }
        int count;
        do {
            // In the header byte, top bits 11 mean a fragment of (low 6 bits) * 16384 items. Top
            // bits 10 mean a 14-bit length spread over two bytes. Otherwise the byte itself, 0 to
            // 127, is the length.
            count = (int) readBits(8);
            if ((count & 0xC0) == 0xC0) {
                count = (count & 0x3F) * OTAEncoder.FRAGMENT;
            } else if ((count & 0x80) != 0) {
                count = ((count & 0x3F) << 8) | (int) readBits(8);
            }
            for (int i = 0; i < count; i++) {
                items.add(decodeItem(f, itemType));
            }
        } while (count >= OTAEncoder.FRAGMENT);
        // Size limits are checked only after all fragments are read, since the total is unknown
        // until then.
        if (items.size() < size[0] || (size[1] >= 0 && items.size() > size[1])) {
            throw new AdapterException(OTAEncoder.name(f) + ": size " + items.size() + " outside its range");
        }
        return items;
    }

    /**
     * Reads one list item of the given class: an octet, a character by string type, or a nested
     * element.
     */
    private Object decodeItem(Field f, Class<?> itemType) {
        if (itemType == Byte.class) {
            return (byte) readBits(8);
        } else if (itemType == Character.class) {
            if (OTAEncoder.isNumeric(f)) {
                int index = (int) readBits(4);
                // 4 bits allow the values 11 to 15, which name no NumericString character.
                if (index >= OTAEncoder.NUMERIC.length()) {
                    throw new AdapterException(OTAEncoder.name(f) + ": no NumericString character " + index);
                }
                return OTAEncoder.NUMERIC.charAt(index);
            }
            // Other strings take 7 bits per character, so each result is 0 to 127.
            return (char) readBits(7);
        }
        return decodeElement(itemType);
    }

    /**
     * The bits for range are 64 minus its leading zeros, as in writeConstrained. A range of 0
     * reads nothing and yields 0.
     */
    private long readConstrained(long range) {
        return readBits(64 - Long.numberOfLeadingZeros(range));
    }

    /**
     * Assembles count bits, most significant first. A stream that ends mid-message raises an
     * AdapterException instead of supplying padding.
     */
    private long readBits(int count) {
        long value = 0;
        for (int i = 0; i < count; i++) {
            if (bitsLeft == 0) {
                try {
                    current = in.read();
                } catch (IOException e) {
                    throw new AdapterException("Cannot read the message", e);
                }
                if (current < 0) {
                    throw new AdapterException("Message ends too early");
                }
                bitsLeft = 8;
            }
            // Takes the highest unread bit of current.
            value = (value << 1) | ((current >> --bitsLeft) & 1);
        }
        return value;
    }

    /**
     * Writes a field by reflection and wraps an access failure with the Class.field label.
     */
    private static void set(Field f, Object object, Object value) {
        try {
            f.set(object, value);
        } catch (IllegalAccessException e) {
            throw new AdapterException("Cannot set " + OTAEncoder.name(f), e);
        }
    }
}
