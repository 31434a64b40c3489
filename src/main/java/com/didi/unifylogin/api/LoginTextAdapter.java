package com.didi.unifylogin.api;

/**
 * Supplies the host's own texts to the sign-in pages.
 */
public interface LoginTextAdapter {
}
