/*
 * Declares an empty final class with no fields or methods.
 */
package com.peltelin.driver.util;

public final class UtilsPlaceholder {
}
