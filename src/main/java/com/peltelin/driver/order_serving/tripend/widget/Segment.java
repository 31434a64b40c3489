/*
 * Builds a vertical layout holding a title text view inflated from a fixed layout, with the title
 * text and color optionally read from XML attributes. All constructors go through init, which
 * skips inflation in the layout editor. In that case titleView stays null, which is why setTitle
 * and setTitleColor check it first.
 */
package com.peltelin.driver.order_serving.tripend.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.peltelin.driver.R;

/**
 * 分段控件
 */
public class Segment extends LinearLayout {

    public TextView titleView;

    public Segment(Context context) {
        super(context, null);
        init(context, null);
    }

    public Segment(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        init(context, attrs);
    }

    public Segment(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitleColor(@ColorInt int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public final void init(Context context, AttributeSet attributeSet) {
        // In the layout editor nothing is inflated and no attributes are read.
        if (isInEditMode()) {
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        View view = View.inflate(context, R.layout.hh_main_view_common_segment, this);
        titleView = view.findViewById(R.id.segment_text);
        // Attributes are read only when the view comes from XML; the one-argument constructor
        // passes null and keeps the inflated layout's own text and color.
        if (attributeSet != null) {
            TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.Segment);
            final String title = ta.getString(R.styleable.Segment_segmentText);
            // When the attribute is absent, the normal segment text color is used.
            final int titleColor = ta.getColor(R.styleable.Segment_segmentTextColor,
                    ContextCompat.getColor(context, R.color.hh_main_segment_text_normal));
            // Both values are already copied into locals, so the typed array can be recycled
            // before they are applied.
            ta.recycle();

            // A missing segmentText attribute gives null, which TextView shows as empty text.
            setTitle(title);
            setTitleColor(titleColor);
        }
    }
}
