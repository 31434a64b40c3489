// Stand-in for the universal pay SDK's goods cards (not served): the card of the discount package.
package com.kf.universal.pay.onecar.view.onecar

import android.content.Context
import android.widget.FrameLayout

class UniversalPayDiscountPackageView(context: Context) : FrameLayout(context), ICardView
