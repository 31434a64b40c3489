/*
 * Treats null, empty, and the literal strings "null" and "[]" as empty; whitespace-only text is
 * not.
 */
package com.didi.sdk.business.core.home.util

fun String?.isEmptyValue(): Boolean {
    return this == null || this.isEmpty() || this == "null" || this == "[]"
}
