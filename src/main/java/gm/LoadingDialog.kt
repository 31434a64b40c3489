/*
 * Wraps a LoadingView as a loading dialog provider that can dismiss itself after a timeout. The
 * constructor builds the view once and uses a default tips string when no message is given. Each
 * show overload goes through showInternal, which may replace the message, shows the view and, for
 * a positive timeout, posts a reused Runnable that calls dismiss. dismiss hides the view, then
 * cancels and clears any pending Runnable via Schedulers.main. Exceptions thrown by the view's
 * show or dismiss are swallowed.
 */
package gm

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.postRunnableDelayed
import com.didi.sdk.tools.widgets.R
import du.DefaultDialogFactory
import du.DialogFactory
import du.LoadingView
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

open class LoadingDialog(
    context: Context,
    msg: String?,
    cancelable: Boolean = true,
    dimEnable: Boolean = true,
    factory: DialogFactory = DefaultDialogFactory()
) : DialogServiceProvider.Provider {
    @JvmField
    protected var mDialog: LoadingView? = null
    protected var mAutoDismissRunnable: Runnable? = null

    init {
        mDialog = LoadingView.create(
            context, msg ?: context.resources.getString(R.string.kf_default_loading_tips),
            cancelable, dimEnable, factory
        )
    }

    /**
     * A timeout of 0 or less shows the dialog with no auto-dismiss. For example, show(3000) posts
     * dismiss with a delay of 3000.
     */
    private fun showInternal(msg: String? = null, timeout: Long = 0L) {
        mDialog?.apply {
            try {
                if (!TextUtils.isEmpty(msg)) {
                    setMessage(msg)
                }
                show()
                if (timeout > 0) {
                    scheduleAutoDismiss()
                    postRunnableDelayed(mAutoDismissRunnable, timeout)
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun show(): Dialog? {
        showInternal()
        return mDialog
    }

    override fun show(timeout: Long): Dialog? {
        showInternal(null, timeout)
        return mDialog
    }

    /**
     * Creates the dismiss Runnable once and reuses it, so dismiss cancels the same instance that
     * was posted.
     */
    private fun scheduleAutoDismiss() {
        if (mAutoDismissRunnable == null) {
            mAutoDismissRunnable = Runnable { dismiss() }
        }
    }

    override fun isShowing(): Boolean = isLoading

    override fun show(msg: String?): Dialog? {
        showInternal(msg)
        return mDialog
    }

    override fun dismiss() {
        mDialog?.apply {
            try {
                dismiss()
            } catch (e: Exception) {
            }
        }
        mAutoDismissRunnable?.apply {
            Schedulers.main.cancel(this)
            // Clearing the field makes the next timed show create a fresh Runnable.
            mAutoDismissRunnable = null
        }
    }

    override fun getInstance(): Dialog? = mDialog

    /**
     * False when the view is null or not showing; isShowing delegates here.
     */
    val isLoading: Boolean
        get() = mDialog?.run { isLoadingShowing() } == true

    companion object {
        @JvmStatic
        fun create(
            context: Context,
            msg: String?,
            cancelable: Boolean = true,
            dimEnable: Boolean = true,
            factory: DialogFactory?
        ) = LoadingDialog(
            context,
            msg,
            cancelable,
            dimEnable,
            factory ?: DefaultDialogFactory()
        )
    }
}
