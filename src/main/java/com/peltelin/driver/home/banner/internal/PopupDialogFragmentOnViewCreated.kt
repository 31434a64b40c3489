/*
 * Close-click handler for a PopupDialogFragment: true dismisses every popup through dismissAll,
 * false runs the fragment's single close handling.
 */
package com.peltelin.driver.home.banner.internal

/**
 *  该类为关闭弹窗点击事件实现
 *
 *  @param closeAll 是否关闭全部弹窗
 */
internal class PopupDialogFragmentOnViewCreated(
    private val fragment: PopupDialogFragment
) : Function1<Boolean, Unit?> {
    override operator fun invoke(closeAll: Boolean) {
        if (closeAll) {
            fragment.dismissAll()
        } else {
            fragment.onCloseClick()
        }
    }
}
