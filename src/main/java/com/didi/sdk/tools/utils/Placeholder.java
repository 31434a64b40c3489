/*
 * Declares an empty final class with no fields or methods.
 */
package com.didi.sdk.tools.utils;

public final class Placeholder {
}
