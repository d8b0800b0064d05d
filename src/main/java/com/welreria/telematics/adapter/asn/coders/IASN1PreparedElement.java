/*
 * Both coders call getPreparedData on every object they encode or decode, nested ones included.
 */
package com.welreria.telematics.adapter.asn.coders;

/**
 * A message class the coder handles: it hands out the data its annotations were read into.
 */
public interface IASN1PreparedElement {

    void initWithDefaults();

    IASN1PreparedElementData getPreparedData();
}
