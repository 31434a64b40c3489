// Stand-in for the universal pay SDK's goods cards (not served): the card of the member card.
package com.kf.universal.pay.onecar.view.onecar

import android.content.Context
import android.widget.FrameLayout

class UniversalPayMemberCardView(context: Context) : FrameLayout(context), ICardView
