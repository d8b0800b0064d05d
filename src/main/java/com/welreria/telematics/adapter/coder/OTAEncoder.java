/*
 * Turns an annotated message object into unaligned PER bits by reflection. encode resets the bit
 * state and calls encodeElement. That method writes an enumeration as one constrained index, and a
 * sequence as its presence bitmap followed by encodeField for each present value. encodeField
 * dispatches on the runtime type of the value. Strings, octets and collections go to encodeItems,
 * which writes a length and then recurses through encodeItem into encodeElement for nested
 * elements. Every bit passes through writeBits into the shared current, bitCount and bytes fields,
 * which reach the stream only when encode finishes.
 */
package com.welreria.telematics.adapter.coder;

import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1SizeConstraint;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;
import com.welreria.telematics.adapter.exception.AdapterException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Unaligned PER (X.691) encoder of the annotated message classes: SEQUENCE (optional-field bitmap, then the
 * present fields in ASN1Order), INTEGER in its value range, BOOLEAN, ENUMERATED, IA5String / NumericString,
 * OCTET STRING and SEQUENCE OF. The bits go to the stream, padded to a whole byte, when encode ends.
 */
public class OTAEncoder<T> {

    /** NumericString alphabet in canonical order; each character is coded as its index, in 4 bits. */
    static final String NUMERIC = " 0123456789";
    /** Size ranges up to this bound are coded as constrained numbers; others by a length determinant. */
    static final long CONSTRAINED_LENGTH_LIMIT = 65536;
    /**
     * Items per fragment when the length is unconstrained. Lengths of 16384 and up are sent in
     * chunks of 1 to 4 times this, each chunk with its own one-byte header.
     */
    static final int FRAGMENT = 16384;

    /**
     * Receives each finished message. Nothing reaches it before encode has built the whole bit
     * string.
     */
    private final OutputStream out;
    /**
     * Holds the whole bytes of the message being built. It is reset at the start and end of
     * encode, so one encoder can serve many messages in turn.
     */
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    /**
     * Holds bits that do not yet form a whole byte, most significant first. bitCount says how many
     * of them (0 to 7) are held.
     */
    private int current;
    private int bitCount;

    public OTAEncoder(OutputStream out) {
        this.out = out;
    }

    /**
     * Builds the message fully in memory, then writes it in one call. An AdapterException thrown
     * midway leaves the stream untouched, and the partial buffer is cleared by the next encode.
     */
    public void encode(T object) {
        bytes.reset();
        current = 0;
        bitCount = 0;
        encodeElement(object);
        // Pads the last byte with zero bits. For example, 13 bits leave 5 pending after the first
        // byte, so 3 zeros complete the second byte.
        if (bitCount > 0) {
            writeBits(0, 8 - bitCount);
        }
        try {
            out.write(bytes.toByteArray());
            out.flush();
        } catch (IOException e) {
            throw new AdapterException("Cannot write the encoded message", e);
        }
        bytes.reset();
    }

    /**
     * Encodes one prepared element. Non-null enum items mark an enumeration; otherwise the fields
     * are a sequence's components.
     */
    private void encodeElement(Object object) {
        if (!(object instanceof IASN1PreparedElement)) {
            throw new AdapterException("Not an ASN.1 element: " + (object == null ? null : object.getClass()));
        }
        IASN1PreparedElementData data = ((IASN1PreparedElement) object).getPreparedData();
        Field[] fields = data.getFields();
        Enum<?>[] items = data.getEnumItems();
        // An enumeration is sent as its value's position among the items, in the bits needed for
        // items.length - 1. Five items take 3 bits, so index 2 is 010; a single item takes no bits
        // at all.
        if (items != null) {
            Object value = get(fields[0], object);
            int index = Arrays.asList(items).indexOf(value);
            // A null value, or one not among the items, gives -1 and is rejected before any bit is
            // written.
            if (index < 0) {
                throw new AdapterException(object.getClass().getSimpleName() + ": no enumerated value");
            }
            writeConstrained(index, items.length - 1);
            return;
        }
        // All presence bits come before any field value, in field order. Each optional field gets
        // one bit; required fields get none and must not be null.
        Object[] values = new Object[fields.length];
        for (int i = 0; i < fields.length; i++) {
            values[i] = get(fields[i], object);
            if (fields[i].getAnnotation(ASN1Element.class).isOptional()) {
                writeBits(values[i] == null ? 0 : 1, 1);
            } else if (values[i] == null) {
                throw new AdapterException(name(fields[i]) + " is required");
            }
        }
        // The second pass writes only the non-null values. decodeElement reads them back in the
        // same two passes.
        for (int i = 0; i < fields.length; i++) {
            if (values[i] != null) {
                encodeField(fields[i], values[i]);
            }
        }
    }

    /**
     * Chooses the coding from the value's runtime class: Integer, Long, Boolean, String, byte[],
     * Collection, or else a nested prepared element.
     */
    private void encodeField(Field f, Object value) {
        ASN1ValueRangeConstraint range = f.getAnnotation(ASN1ValueRangeConstraint.class);
        if (value instanceof Integer || value instanceof Long) {
            long n = ((Number) value).longValue();
            if (range == null) {
                // Without a range, an integer is a one-byte count followed by its minimal two's
                // complement bytes, most significant first. For example, 300 becomes 02 01 2C and
                // -1 becomes 01 FF.
                byte[] b = BigInteger.valueOf(n).toByteArray();
                writeBits(b.length, 8);
                for (byte x : b) {
                    writeBits(x & 0xff, 8);
                }
            } else if (n < range.min() || n > range.max()) {
                throw new AdapterException(name(f) + " = " + n + " outside " + range.min() + ".." + range.max());
            } else {
                // With a range, the offset from min is written in just enough bits for max - min.
                // For example, -90000000..90000000 spans 180000000 and takes 28 bits.
                writeConstrained(n - range.min(), range.max() - range.min());
            }
        } else if (value instanceof Boolean) {
            writeBits(((Boolean) value) ? 1 : 0, 1);
        } else if (value instanceof String) {
            // Strings and octet arrays are boxed item by item, so encodeItems applies one length
            // rule to all three list kinds.
            List<Object> chars = new ArrayList<Object>();
            for (char c : ((String) value).toCharArray()) {
                chars.add(c);
            }
            encodeItems(f, chars);
        } else if (value instanceof byte[]) {
            List<Object> octets = new ArrayList<Object>();
            for (byte b : (byte[]) value) {
                octets.add(b);
            }
            encodeItems(f, octets);
        } else if (value instanceof Collection) {
            // Copied into a list because the fragment loop in encodeItems reads items by index.
            encodeItems(f, new ArrayList<Object>((Collection<?>) value));
        } else {
            encodeElement(value);
        }
    }

    /** Length (as the size constraint says), then each character, octet or element. */
    private void encodeItems(Field f, List<Object> items) {
        long[] size = sizeRange(f);
        int length = items.size();
        // The size is checked before anything is written. With no constraint, sizeRange gives
        // 0..-1, which means no upper bound.
        if (length < size[0] || (size[1] >= 0 && length > size[1])) {
            throw new AdapterException(name(f) + ": size " + length + " outside " + size[0] + ".."
                    + (size[1] < 0 ? "MAX" : String.valueOf(size[1])));
        }
        // A known maximum below 65536 sends length - min in the bits for max - min, with no
        // header. For example, a range of 0..32 needs 6 bits.
        if (size[1] >= 0 && size[1] < CONSTRAINED_LENGTH_LIMIT) {
            writeConstrained(length - size[0], size[1] - size[0]);
            for (Object item : items) {
                encodeItem(f, item);
            }
            return;
        }
        // Otherwise a length determinant precedes each run: under 128 one byte, under 16384 two
        // bytes with the top bit set, else a fragment byte 0xC0 | m followed by m * 16384 items.
        // Runs repeat while a run was full. So 20000 items go as C1 with 16384 items, then 8E 20
        // with 3616 items. Exactly 16384 items end with a trailing zero byte.
        int pos = 0;
        int count;
        do {
            int remaining = length - pos;
            if (remaining < 128) {
                count = remaining;
                writeBits(count, 8);
            } else if (remaining < FRAGMENT) {
                count = remaining;
                writeBits(0x8000 | count, 16);
            } else {
                // m is capped at 4, so one fragment carries at most 65536 items.
                int m = Math.min(4, remaining / FRAGMENT);
                count = m * FRAGMENT;
                writeBits(0xC0 | m, 8);
            }
            for (int i = pos; i < pos + count; i++) {
                encodeItem(f, items.get(i));
            }
            pos += count;
        } while (count >= FRAGMENT);
    }

    /**
     * Writes one list element: an octet in 8 bits, a character by the field's string type, and
     * anything else as a nested element.
     */
    private void encodeItem(Field f, Object item) {
        if (item instanceof Byte) {
            writeBits((Byte) item & 0xff, 8);
        } else if (item instanceof Character) {
            char c = (Character) item;
            // NumericString codes a character as its index in NUMERIC, in 4 bits. Space is 0 and
            // '0' to '9' are 1 to 10, so "12" becomes 0010 0011.
            if (isNumeric(f)) {
                int index = NUMERIC.indexOf(c);
                if (index < 0) {
                    throw new AdapterException(name(f) + ": '" + c + "' is not in NumericString");
                }
                writeBits(index, 4);
            } else if (c > 127) {
                throw new AdapterException(name(f) + ": '" + c + "' is not in IA5String");
            } else {
                writeBits(c, 7);
            }
        } else {
            encodeElement(item);
        }
    }

    /** A whole number in 0..range, in the fewest bits that hold range. */
    private void writeConstrained(long value, long range) {
        // The bit count is 64 minus the leading zeros of range: 255 needs 8 bits, 256 needs 9, and
        // 0 needs none. The value must already lie in 0..range, because bits above the count are
        // not written.
        writeBits(value, 64 - Long.numberOfLeadingZeros(range));
    }

    /**
     * Appends the low count bits of value, most significant first, and moves a byte into the
     * buffer each time eight bits are collected.
     */
    private void writeBits(long value, int count) {
        for (int i = count - 1; i >= 0; i--) {
            current = (current << 1) | (int) ((value >>> i) & 1);
            if (++bitCount == 8) {
                bytes.write(current);
                current = 0;
                bitCount = 0;
            }
        }
    }

    /**
     * Reads a field by reflection. An access failure becomes an AdapterException naming
     * Class.field.
     */
    private static Object get(Field f, Object object) {
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new AdapterException("Cannot read " + name(f), e);
        }
    }

    /**
     * Builds the Class.field label used in every encoder and decoder error message.
     */
    static String name(Field f) {
        return f.getDeclaringClass().getSimpleName() + "." + f.getName();
    }

    /**
     * True only for an ASN1String with stringType 18. A String field without that annotation is
     * coded as 7-bit characters.
     */
    static boolean isNumeric(Field f) {
        ASN1String s = f.getAnnotation(ASN1String.class);
        return s != null && s.stringType() == 18;
    }

    /** {min, max} of a size; max is -1 when unbounded. ASN1SizeConstraint gives a maximum only. */
    static long[] sizeRange(Field f) {
        ASN1ValueRangeConstraint range = f.getAnnotation(ASN1ValueRangeConstraint.class);
        if (range != null) {
            return new long[]{range.min(), range.max()};
        }
        ASN1SizeConstraint size = f.getAnnotation(ASN1SizeConstraint.class);
        // Without either annotation the range is 0..-1, which both coders treat as unbounded and
        // so send a length determinant.
        return new long[]{0, size == null ? -1 : size.max()};
    }
}
