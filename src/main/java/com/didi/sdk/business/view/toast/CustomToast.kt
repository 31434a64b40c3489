package com.didi.sdk.business.view.toast

import android.content.Context
import android.widget.Toast

/** The toast ToastUtil shows with its own content view. */
class CustomToast(context: Context) : Toast(context)
