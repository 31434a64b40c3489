// Stand-in for the widget library's guide bubble (not served): a text bubble in a PopupWindow,
// placed below (or, with Gravity.TOP, above) an anchor view.
package com.didi.sdk.tools.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class GuidePop {

    private final PopupWindow window;
    private final View arrowView;
    private final int gravity;
    private final int offsetY;

    private GuidePop(Context context, Builder builder) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        boolean above = (builder.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP;

        TextView arrow = new TextView(context);
        arrow.setText(above ? "\u25BC" : "\u25B2");
        arrow.setTextColor(Color.BLACK);
        arrow.setVisibility(builder.showArrow ? View.VISIBLE : View.GONE);
        arrowView = arrow;

        TextView bubble = new TextView(context);
        bubble.setText(builder.text);
        bubble.setTextColor(Color.WHITE);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        bubble.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.BLACK);
        bg.setCornerRadius(pad);
        bubble.setBackground(bg);

        if (above) {
            content.addView(bubble);
            content.addView(arrow);
        } else {
            content.addView(arrow);
            content.addView(bubble);
        }

        int width = builder.width > 0 ? builder.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        window = new PopupWindow(content, width, ViewGroup.LayoutParams.WRAP_CONTENT, builder.focusable);
        window.setOutsideTouchable(builder.outsideTouchable);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        gravity = builder.gravity;
        offsetY = builder.offsetY;
    }

    /**
     * Shows the bubble centred on the anchor, moved by xOff/yOff, kept on screen; the arrow points
     * at the anchor's centre, whose screen x starts at anchorScreenX.
     */
    public void show(View anchor, int xOff, int yOff, int anchorScreenX) {
        View content = window.getContentView();
        int widthSpec = window.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        content.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popWidth = content.getMeasuredWidth();
        int popHeight = content.getMeasuredHeight();

        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        int anchorCenterX = anchorScreenX + anchor.getWidth() / 2;
        int screenWidth = anchor.getResources().getDisplayMetrics().widthPixels;
        int left = Math.max(0, Math.min(anchorCenterX - popWidth / 2 + xOff, screenWidth - popWidth));
        boolean above = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP;
        int top = above
                ? loc[1] - popHeight - yOff - offsetY
                : loc[1] + anchor.getHeight() + yOff + offsetY;

        arrowView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        arrowView.setTranslationX(anchorCenterX - left - arrowView.getMeasuredWidth() / 2f);
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, left, top);
    }

    public static class Builder {
        private CharSequence text;
        private boolean outsideTouchable;
        private boolean focusable;
        private boolean showArrow;
        private int width;
        private int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        private int offsetY;

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setShowArrow(boolean showArrow) {
            this.showArrow = showArrow;
            return this;
        }

        /** Width in pixels. */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /** Gravity.TOP places the bubble above the anchor; anything else below. */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** Extra vertical gap from the anchor, in pixels. */
        public Builder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        /** Same as {@link #setOffsetY}. */
        public Builder setOffset(int offset) {
            return setOffsetY(offset);
        }

        public GuidePop build(Context context) {
            return new GuidePop(context, this);
        }

        public GuidePop create(Context context) {
            return build(context);
        }
    }
}
