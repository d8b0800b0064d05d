/*
 * Checks how OTAEncoder packs entity classes into bits and how OTADecoder reads them back. Each
 * test builds an entity, encodes it through an in-memory stream, and then either compares the
 * exact bytes or decodes them and compares fields. The expected sizes follow from the rules the
 * tests exercise: constrained integers take the bits of their range, optional fields get a
 * presence bitmap, sizes get a length prefix, and enumerations are stored as an index. Fields are
 * packed with no gaps, and only the last byte is padded. An entity that breaks a size, range or
 * required-field constraint must make encode throw AdapterException.
 */
package com.welreria.telematics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.coder.OTAEncoder;
import com.welreria.telematics.adapter.entity.mp.DataEncodingType;
import com.welreria.telematics.adapter.entity.mp.DeleteFavoritePOIReq;
import com.welreria.telematics.adapter.entity.mp.DispatcherHeader;
import com.welreria.telematics.adapter.entity.mp.MP_UserLoggingInReq;
import com.welreria.telematics.adapter.entity.mp.PoiFavoriteID;
import com.welreria.telematics.adapter.exception.AdapterException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class OTACoderTest {

    /**
     * Returns every byte written to the stream. A final partial byte is included padded out to a
     * whole byte, so 20 bits of fields give 3 bytes.
     */
    private static byte[] encode(Object o) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        new OTAEncoder<Object>(os).encode(o);
        return os.toByteArray();
    }

    private static <E> E decode(byte[] b, Class<E> type) {
        return new OTADecoder<E>(new ByteArrayInputStream(b)).decode(type);
    }

    @Test
    public void constrainedIntegersTakeTheBitsOfTheirRange() {
        DispatcherHeader h = new DispatcherHeader();
        h.setDispatcherBodyEncoding(5); // 0..15: 4 bits
        h.setProtocolVersion(17);       // 0..255: 8 bits
        h.setSecurityContext(0);        // 0..255: 8 bits
        // 5 in 4 bits is 0101 and 17 in 8 bits is 00010001, so the first byte is 0101 0001 = 0x51.
        // The next byte holds 0001 followed by the first four zero bits of the context, giving
        // 0x10. The last four context bits and four pad bits make 0x00.
        assertArrayEquals(new byte[]{0x51, 0x10, 0x00}, encode(h));
    }

    @Test
    public void optionalFieldAbsentAndPresent() {
        MP_UserLoggingInReq req = new MP_UserLoggingInReq();
        req.setPassword("abcdef");
        // bitmap 1 bit, length 6..30 in 5 bits, 6 chars of 7 bits
        byte[] absent = encode(req);
        // 1 + 5 + 6 * 7 = 48 bits, exactly six bytes. An absent deviceId therefore costs only its
        // cleared bitmap bit.
        assertEquals(6, absent.length);
        // An optional field left out on the wire decodes as null.
        assertNull(decode(absent, MP_UserLoggingInReq.class).getDeviceId());

        req.setDeviceId("x");
        MP_UserLoggingInReq back = decode(encode(req), MP_UserLoggingInReq.class);
        assertEquals("abcdef", back.getPassword());
        assertEquals("x", back.getDeviceId());
    }

    @Test
    public void brokenConstraintsAreRefused() {
        MP_UserLoggingInReq req = new MP_UserLoggingInReq();
        req.setPassword("abc"); // size 6..30
        // Three characters is below the minimum size of six.
        assertRefused(req);
        req.setPassword(null);  // required
        assertRefused(req);
        DispatcherHeader h = new DispatcherHeader();
        // 16 is one past the largest value 4 bits can carry.
        h.setDispatcherBodyEncoding(16); // 0..15
        h.setProtocolVersion(17);
        h.setSecurityContext(0);
        assertRefused(h);
    }

    private static void assertRefused(Object o) {
        try {
            encode(o);
            // fail throws AssertionError, which the catch below does not take. Only an
            // AdapterException from encode passes this check.
            fail("encoded " + o);
        } catch (AdapterException expected) {
        }
    }

    @Test
    public void enumeratedIsItsIndexInTheFewestBits() {
        DataEncodingType t = new DataEncodingType();
        t.setValue(DataEncodingType.EnumType.perAligned); // item 1 of 4: bits 01
        byte[] b = encode(t);
        // Index 1 among four items takes two bits, 01. These sit at the top of the byte, followed
        // by six zero pad bits: 0100 0000 = 0x40.
        assertArrayEquals(new byte[]{0x40}, b);
        assertEquals(DataEncodingType.EnumType.perAligned, decode(b, DataEncodingType.class).getValue());
    }

    @Test
    public void sequenceOfSequencesDecodesToList() {
        PoiFavoriteID a = new PoiFavoriteID();
        a.setPoiFavoriteID(1L);
        PoiFavoriteID z = new PoiFavoriteID();
        z.setPoiFavoriteID(281474976710655L);
        DeleteFavoritePOIReq req = new DeleteFavoritePOIReq();
        req.setPoiFavoriteIDList(Arrays.asList(a, z));
        byte[] b = encode(req);
        // 8 + 2 * 48 = 104 bits = 13 bytes. The second id, 281474976710655, is 2^48 - 1, the
        // largest value 48 bits hold, so it checks that no high bit is lost.
        assertEquals(13, b.length); // count 1..256 in 8 bits, two ids of 48 bits
        // Held as Object so that the instanceof check tests the runtime type the decoder built,
        // not a declared one.
        Object list = decode(b, DeleteFavoritePOIReq.class).getPoiFavoriteIDList();
        assertTrue(list instanceof List);
        assertEquals(Long.valueOf(281474976710655L), ((List<PoiFavoriteID>) list).get(1).getPoiFavoriteID());
    }
}
