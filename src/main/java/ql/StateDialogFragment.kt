/*
 * Adjusts the bottom-style HH dialog by resizing its header image to a 150dp square and setting
 * its title text size to 18. Each override takes the parent's view, changes it in place and
 * returns it. A null view is returned unchanged.
 */
package ql

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.didi.sdk.foundation.tools.getDimenPx
import com.didi.sdk.tools.widgets.KfTextView
import android.widget.ImageView

/**
 *
 * 状态自定义弹窗
 */
class StateDialogFragment(dialogInfo: DialogServiceProvider.DialogInfo = DialogServiceProvider.DialogInfo()) : HHDialogFragment(dialogInfo) {

    override fun getHeaderView(): ImageView? {
        val headerView = super.getHeaderView()

        headerView?.let { headerView ->
            val layoutParams = headerView.layoutParams
            // Width and height use the same dimension, so the header image is square.
            layoutParams.height = getDimenPx(R.dimen._150_dp)
            layoutParams.width = getDimenPx(R.dimen._150_dp)
            // The params object is assigned back so the view applies the new size.
            headerView.layoutParams = layoutParams
        }
        return headerView
    }


    override fun getTitleView(): KfTextView? {

        val titleView = super.getTitleView()
        titleView?.let { titleView->
            titleView.setTextSize(18f)
        }
        return titleView
    }

}
