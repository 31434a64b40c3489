/*
 * Empty type used only as a null argument that selects a proxy constructor.
 */
package com.didi.sdk.business.core.home.api;

final public class DefaultConstructorToken {}
