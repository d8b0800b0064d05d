/*
 * Unchecked, so methods such as AdapterServiceImpl.receive can throw it without declaring it.
 */
package com.welreria.telematics.adapter.exception;

/**
 * A message that cannot be encoded or decoded (a value outside its constraint, a required field
 * left null, broken input).
 */
public class AdapterException extends RuntimeException {

    public AdapterException(String message) {
        super(message);
    }

    public AdapterException(String message, Throwable cause) {
        super(message, cause);
    }
}
