/*
 * A checked exception, so callers must catch or declare it; it carries only a message.
 */
package com.sdk.address.address;

/**
 * Thrown when an address page or request cannot start with the params given.
 */
public class AddressException extends Exception {

    public AddressException(String message) {
        super(message);
    }
}
