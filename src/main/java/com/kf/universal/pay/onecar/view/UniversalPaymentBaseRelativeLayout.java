/*
 * RelativeLayout that, while its intercept flag is true, takes touch gestures away from its child
 * views.
 */
package com.kf.universal.pay.onecar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class UniversalPaymentBaseRelativeLayout extends RelativeLayout{
    public boolean intercept;

    public UniversalPaymentBaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being clickable makes the layout consume touches itself rather than letting them fall
        // through to views beneath it.
        setClickable(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // True steals the gesture from children; false, the default, lets them receive it.
        return this.intercept;
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    public boolean isIntercept() {
        return this.intercept;
    }


}
