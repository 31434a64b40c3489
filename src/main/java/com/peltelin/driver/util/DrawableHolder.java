/*
 * A mutable box with a single public Drawable field, read and written directly.
 */
package com.peltelin.driver.util;

import android.graphics.drawable.Drawable;

public class DrawableHolder {
    public Drawable drawable;
}
