/*
 * Adds one extension that removes at most one theme-wrapper layer from a Context.
 */
package jp

import android.app.Activity
import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper

/**
 * 解包装，请不要滥用！
 *
 * 非 Activity 的 ContextThemeWrapper 返回其 baseContext，其余原样返回。
 */
fun Context.unwrap(): Context {
    var _context = this
    // Activity is checked first because it is itself an android.view.ContextThemeWrapper and would
    // otherwise be replaced by its base context.
    if (_context !is Activity) {
        if (_context is ContextThemeWrapper) {
            _context = _context.baseContext
        } else if (_context is android.view.ContextThemeWrapper) {
            _context = _context.baseContext
        }
    }
    return _context
}
