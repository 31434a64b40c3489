// Stand-in for the universal pay SDK's goods cards (not served): the card of the save (times) card.
package com.kf.universal.pay.onecar.view.onecar

import android.content.Context
import android.widget.FrameLayout

class UniversalPaySaveCardView(context: Context) : FrameLayout(context), ICardView
