/*
 * Turns an OTARequest into Base64 text bytes by first encoding it into memory and then applying
 * Base64. receive reverses this by undoing Base64 first and then decoding the raw bytes, so the
 * steps must run in that order each way.
 */
package com.welreria.telematics.adapter.service;

import android.util.Base64;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.coder.OTAEncoder;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Packs a whole OTARequest (header, body and the nested application data) for the wire and back: unaligned
 * PER, carried as Base64 text, since the transport hands the message on as a 7-bit string.
 */
public class AdapterServiceImpl {

    /**
     * @param version form of the packed message; the app only uses "1" (PER in Base64).
     */
    public byte[] getBytesData(OTARequest request, String version) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        new OTAEncoder<OTARequest>(os).encode(request);
        // NO_WRAP keeps the output on one line; every 3 encoded bytes become 4 characters, so 6
        // bytes become 8.
        return Base64.encode(os.toByteArray(), Base64.NO_WRAP);
    }

    public OTARequest receive(byte[] data) {
        byte[] per;
        try {
            per = Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            // Wraps bad Base64 input, so callers get an AdapterException rather than a bare
            // IllegalArgumentException.
            throw new AdapterException("Not a packed message", e);
        }
        return new OTADecoder<OTARequest>(new ByteArrayInputStream(per)).decode(OTARequest.class);
    }
}
