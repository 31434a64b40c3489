/*
 * Empty type used only to select a proxy constructor through a null argument.
 */
package com.didi.sdk.business.core.home.api;

final public class PrivateConstructorToken {}
