/*
 * Shows a full-width dialog anchored to the bottom of the screen, with an optional title, detail
 * text, one confirm button and a close button. Callers store the title, detail and button text and
 * listener through the setters before the view exists. onCreateView then sets up the window and
 * inflates the layout, onViewCreated finds the views and copies the stored fields into them, and
 * onStart sizes the window. Setter calls made after onViewCreated do not reach the views, because
 * the fields are copied only once.
 */
package com.kf.universal.base.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.kf.universal.pay.onecar.R;

/**
 * 默认dialog
 */
public class UniversalPayCommonDialog extends BaseDialogFragment {

    /**
     * Assigned in initViews, so these view fields stay null until onViewCreated has run.
     */
    public TextView titleView;

    public TextView detailView;

    public TextView confirmButton;

    public View closeButton;

    /**
     * A null or empty title hides the title row instead of leaving a blank line.
     */
    @Nullable
    public String title;
    public String detail;
    public String buttonText;

    @Nullable
    public View.OnClickListener clickListener;

    private void initViews(View view) {
        closeButton = view.findViewById(R.id.universal_common_dialog_close);
        titleView = view.findViewById(R.id.universal_common_dialog_title);
        detailView = view.findViewById(R.id.universal_common_dialog_detail);
        confirmButton = view.findViewById(R.id.universal_common_dialog_btn);

        // The close button only dismisses and never calls clickListener.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void bindData() {
        confirmButton.setText(buttonText);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it still sees the fragment attached and
                // showing.
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                dismiss();
            }
        });
        detailView.setText(detail);
        // TextUtils.isEmpty treats both null and "" as empty, and GONE removes the row from the
        // layout entirely.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置按钮文字及点击事件
     */
    public void setButton(String text, View.OnClickListener clickListener) {
        this.buttonText = text;
        this.clickListener = clickListener;
    }

    /**
     * 设置描述文字
     */
    public void setDetail(String detail) {
        this.detail = detail;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(false);
        // requestWindowFeature has to run before the dialog receives its content view, which is
        // why it sits here and not in onStart.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A colour of 0 is fully transparent, so only the inflated layout's own background is
        // drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().getAttributes().windowAnimations = R.style.universal_pay_common_dialog_anim_style;
        return inflater.inflate(R.layout.universal_pay_common_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            // Reads the real screen size from the host activity so the window can span the full
            // width.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
            // The width is the screen width in pixels and the height wraps the content; on a
            // 1080-pixel-wide screen the window is 1080 pixels wide.
            dialog.getWindow().setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews has to come first, because bindData writes into the views it assigns.
        initViews(view);
        bindData();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Receives the fragment together with an int result.
     */
    public interface OnBtnClickListener {
        void onBtnClick(DialogFragment fragment, int rst);
    }
}
