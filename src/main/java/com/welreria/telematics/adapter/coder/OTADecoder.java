/*
 * Typed entry point to PERDecoder. It only passes the stream on and adds no decoding of its own.
 */
package com.welreria.telematics.adapter.coder;

import java.io.InputStream;

/**
 * Unaligned PER decoder of the annotated message classes; decode(Class) comes from {@link PERDecoder}.
 */
public class OTADecoder<T> extends PERDecoder {

    public OTADecoder(InputStream in) {
        super(in);
    }
}
