package com.didi.unifylogin.api;

/**
 * Startup parameters of the login module.
 */
public class LoginInitParam {
}
