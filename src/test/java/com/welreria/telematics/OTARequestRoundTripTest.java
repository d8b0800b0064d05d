/*
 * Builds a login request with MPRequestUtil.encodeRequest, passes it through the same ISO-8859-1
 * string conversion the sending path uses, and reads it back with AdapterServiceImpl.receive. The
 * test checks the envelope fields encodeRequest fills in: application id, uid, no token, an uplink
 * counter of 1, unaligned PER application data and protocol version 17. It then decodes the
 * application data with MPRequestUtil.decoder.
 */
package com.welreria.telematics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.DataEncodingType;
import com.welreria.telematics.adapter.entity.mp.DispatcherBodyMP;
import com.welreria.telematics.adapter.entity.mp.MP_UserLoggingInReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.service.AdapterServiceImpl;
import com.welreria.util.MPRequestUtil;

import org.junit.Test;

public class OTARequestRoundTripTest {

    @Test
    public void loginRequestSurvivesTheTextTransport() throws Exception {
        MP_UserLoggingInReq login = new MP_UserLoggingInReq();
        login.setPassword("secret12");
        login.setDeviceId("device-7");
        String source = MPRequestUtil.encodeRequest(login, "501", "u1001", null, null, null);
        // Only characters below 256 survive ISO-8859-1. Being pure ASCII also keeps the later
        // default-charset getBytes() from changing any byte.
        assertTrue(source.matches("\\p{ASCII}+"));

        // as sendRequest hands it on: writeBytes, then read back as ISO-8859-1 and getBytes()
        OTARequest reply = new AdapterServiceImpl().receive(
                new String(source.getBytes("iso-8859-1"), "iso-8859-1").getBytes());
        DispatcherBodyMP body = reply.getDispatcherBody();
        assertEquals("501", body.getApplicationID());
        assertEquals("u1001", body.getUid());
        assertFalse(body.isTokenPresent());
        assertEquals(Integer.valueOf(1), body.getMessageCounter().getUplinkCounter());
        assertEquals(DataEncodingType.EnumType.perUnaligned, body.getApplicationDataEncoding().getValue());
        assertEquals(Integer.valueOf(17), reply.getDispatcherHeader().getProtocolVersion());

        // MPRequestUtil.decoder gives a raw OTADecoder, so decode here returns the class passed in
        // without a cast.
        OTADecoder decoder = MPRequestUtil.decoder(reply);
        MP_UserLoggingInReq back = decoder.decode(MP_UserLoggingInReq.class);
        assertEquals("secret12", back.getPassword());
        assertEquals("device-7", back.getDeviceId());
    }
}
