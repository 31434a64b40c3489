/*
 * Keeps one cell value in a static field from setCell until getCell reads it; null before any set.
 */
package com.didi.unifylogin.api;

/**
 * Values handed to the sign-in pages before they start.
 */
public final class LoginThirdApi {
    private static String cell;

    private LoginThirdApi() {
    }

    public static void setCell(String cell) {
        LoginThirdApi.cell = cell;
    }

    public static String getCell() {
        return cell;
    }
}
