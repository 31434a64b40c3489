/*
 * A plain Serializable holder, so it can travel as an intent extra; a new instance has every field
 * 0.
 */
package com.sdk.address.address;

import java.io.Serializable;

/**
 * Look of the address pages: background colour and the page enter and exit animations (0 = none).
 */
public class DidiAddressTheme implements Serializable {
    public int defaultBackgroundColor;
    public int enterPageAnim;
    public int exitPageAnim;
}
