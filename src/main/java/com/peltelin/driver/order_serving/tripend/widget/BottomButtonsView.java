/*
 * Shows a bottom bar with up to two buttons: a left text button, and a right container holding a
 * text label plus an optional countdown label. Each constructor calls init, which inflates the
 * layout, stores the child views in the public fields, styles their backgrounds and reads the two
 * padding sizes; every other method relies on those fields being set. setStyle chooses which
 * buttons are visible and widens or narrows the container's side padding to suit. The setter
 * methods fill in the text and click listeners, and the countdown label is shown or hidden
 * separately.
 */
package com.peltelin.driver.order_serving.tripend.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.sdk.tools.widgets.KfTextView;
import com.peltelin.driver.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import im.ButtonStyler;

/**
 * 司乘同显行中详情页底部栏
 * 包含一个button，和右侧含文字+button
 */
public class BottomButtonsView extends FrameLayout {

    /**
     * FLAG_LEFT_BUTTON = 0x00000001 仅显示左侧按钮
     * FLAG_RIGHT_BUTTON = 0x00000002 仅显示右侧按钮
     * FLAG_LEFT_BUTTON | FLAG_RIGHT_BUTTON = 0x00000003 两个按钮均显示
     */
    @IntDef(
            flag = true,
            value = {
                    Style.FLAG_LEFT_BUTTON,
                    Style.FLAG_RIGHT_BUTTON
            }
    )
    @Retention(value = RetentionPolicy.SOURCE)
    public @interface Style {
        // Bit flags that combine with OR: left alone is 1, right alone is 2, both together is 3.
        int FLAG_LEFT_BUTTON = 0x00000001;
        int FLAG_RIGHT_BUTTON = 0x00000002;
    }

    public KfTextView leftButton;
    /**
     * Visibility changes in setStyle and the right click listener act on this container, so the
     * label and countdown inside it are shown, hidden and tapped as one unit.
     */
    public ConstraintLayout rightButtonContainer;
    //右侧按钮内的文案，ID为btn_right
    public KfTextView rightButton;
    //右侧按钮内的剩余时间，ID为btn_right_time
    public KfTextView rightTimeButton;
    //底部两个按钮的父布局
    public View buttonsContainer;

    //占位空间最大的margin
    public int widePadding;
    //占位空间最小的margin
    public int narrowPadding;


    /**
     * Every constructor ends with init, so the child view fields and paddings are filled before
     * any setter can run.
     */
    public BottomButtonsView(Context context) {
        super(context);
        init();
    }

    public BottomButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomButtonsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BottomButtonsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 设置底部的样式
     * 会同时更改两个button的宽度和占位空间
     * @param style
     * 0: Gone  1 (即Style.FLAG_LEFT_BUTTON):左
     * 2 (即Style.FLAG_RIGHT_BUTTON):右  3 (即 Style.FLAG_LEFT_BUTTON | Style.FLAG_RIGHT_BUTTON): 显示左右
     */
    public void setStyle(@Style int style) {
        //button的数量
        int buttonCount = 0;
        // Each flag bit is tested on its own, so style 3 passes both checks and buttonCount
        // reaches 2.
        if ((style & Style.FLAG_LEFT_BUTTON) != 0) {
            buttonCount++;
            leftButton.setVisibility(VISIBLE);
        } else {
            leftButton.setVisibility(GONE);
        }
        if ((style & Style.FLAG_RIGHT_BUTTON) != 0) {
            buttonCount++;
            rightButtonContainer.setVisibility(VISIBLE);
        } else {
            rightButtonContainer.setVisibility(GONE);
        }

        // With style 0 both children were already hidden above; the whole bar is then hidden and
        // the container padding is left as it was.
        if (style == 0) {
            setVisibility(GONE);
            return;
        }

        // Example: style 3 gives two buttons and narrowPadding on both sides; style 1 or 2 gives
        // one button and the wider widePadding, so a lone button does not stretch across the bar.
        // Top and bottom padding are copied back unchanged.
        if (buttonCount == 2) {
            //同时显示左右button
            buttonsContainer.setPadding(narrowPadding,
                    buttonsContainer.getPaddingTop(),
                    narrowPadding,
                    buttonsContainer.getPaddingBottom());
        } else {
            //显示左或右button
            buttonsContainer.setPadding(widePadding,
                    buttonsContainer.getPaddingTop(),
                    widePadding,
                    buttonsContainer.getPaddingBottom());
        }
        // Reached only for a nonzero style, so a bar hidden by an earlier call with 0 becomes
        // visible again.
        setVisibility(VISIBLE);
    }

    /**
     * 修改右侧的剩余时间
     * 当该组控件GONE时，会设置为VISIBLE
     * @param value 剩余时间文案
     */
    public void setTimeRightBtn(String value) {
        // Setting a new time always re-shows a label that hideRightTimeButton hid; the check only
        // skips a redundant visibility change.
        if (rightTimeButton.getVisibility() != View.VISIBLE) {
            rightTimeButton.setVisibility(View.VISIBLE);
        }
        rightTimeButton.setText(value);
    }

    /**
     * 隐藏右侧的剩余时间
     */
    public void hideRightTimeButton() {
        if (rightTimeButton.getVisibility() != View.GONE) {
            rightTimeButton.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化
     */
    public final void init() {
        // Inflating with this view as root attaches the layout's children under this FrameLayout,
        // so the findViewById calls below find them.
        inflate(getContext(), R.layout.hh_main_layout_bottom_btn_trip_end, this);
        buttonsContainer = findViewById(R.id.ll_buttons);
        rightButton = findViewById(R.id.btn_right);
        rightTimeButton = findViewById(R.id.btn_right_time);
        rightButtonContainer = findViewById(R.id.cl_right);
        leftButton = findViewById(R.id.btn_left);
        // Blue background for the right container and dark grey for the left button; the remaining
        // arguments go to ButtonStyler unchanged.
        ButtonStyler.apply(rightButtonContainer, R.drawable.hh_main_shape_bg_button_common_blue, false, 3);
        ButtonStyler.apply(leftButton, R.drawable.hh_main_shape_bg_button_common_dark_grey, false, 3);
        // Both sizes are converted to pixels once here and only read later by setStyle.
        narrowPadding = getResources().getDimensionPixelSize(R.dimen._5);
        widePadding = getResources().getDimensionPixelSize(R.dimen._55);
    }

    /**
     * 设置右侧按钮文案和点击回调
     * @param text String
     * @param listener View.OnClickListener
     */
    public void setRightButton(String text, OnClickListener listener) {
        rightButton.setText(text);
        // The listener goes on the container rather than on the label, so a tap anywhere on the
        // right side, including the countdown, triggers it.
        rightButtonContainer.setOnClickListener(listener);
    }

    /**
     * 设置右侧按钮文案和点击回调
     * @param resId int, strings.xml 中的 id
     * @param listener View.OnClickListener
     */
    public void setRightButtonRes(@StringRes int resId, OnClickListener listener) {
        // Resolves the string resource and delegates, so both right-side setters behave the same.
        setRightButton(getContext().getString(resId), listener);
    }

    /**
     * 设置左侧按钮文案和点击回调
     * @param text String
     * @param listener View.OnClickListener
     */
    public void setLeftButton(String text, OnClickListener listener) {
        leftButton.setText(text);
        leftButton.setOnClickListener(listener);
    }

    /**
     * 设置左侧按钮文案和点击回调
     * @param resId int, strings.xml 中的 id
     * @param listener View.OnClickListener
     */
    public void setLeftButtonRes(@StringRes int resId, OnClickListener listener) {
        // Resolves the string resource and delegates to setLeftButton.
        setLeftButton(getContext().getString(resId), listener);
    }

}
