/*
 * Shows short centred toasts through one shared Toast with a custom layout, whose views are cached
 * in static fields. show builds the toast lazily on first use and afterwards only updates the
 * cached text, icon and visibility before showing it again. setIconBackground picks the icon
 * drawable by IconType.
 */
package com.sdk.address.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.address.R;

public class ToastUtil {

    public enum IconType {
        INFO,
        COMPLETE,
        ERROR
    }

    public static View rootView;

    public static TextView titleView;

    public static ImageView iconView;

    public static TextView contentView;

    public static TextView subContentView;

    public static Toast toast;

    public static Toast spareToast = null;

    public static View spareView;

    public static ImageView spareIconView;

    public static TextView spareTextView;

    /**
     * Sets toast last, after the inflation and view lookups, so if any of them throws, toast stays
     * null and the next show retries.
     */
    public static void initToast(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.poi_one_addrss_report_common_toast, null);
        iconView = (ImageView) rootView.findViewById(R.id.imgViewIcon);
        contentView = (TextView) rootView.findViewById(R.id.txtViewContent);
        subContentView = (TextView) rootView.findViewById(R.id.subContent);
        toast = new Toast(context);
        toast.setView(rootView);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * A null type falls back to the info icon. Types are matched by comparing constant names. view
     * must be non-null.
     */
    public static void setIconBackground(Context ctx, IconType type, ImageView view) {
        if (type != null) {
            if (IconType.INFO.toString().equals(type.name())) {
                view.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.poi_one_address_toast_icon_info));
            } else if (IconType.COMPLETE.toString().equals(type.name())) {
                view.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.poi_one_address_toast_icon_complete));
            } else if (IconType.ERROR.toString().equals(type.name())) {
                view.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.poi_one_address_toast_icon_error));
            }
        } else {
            view.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.poi_one_address_toast_icon_info));
        }
    }

    public static void show(Context context, String msg) {
        // The application context is used for inflation and for the Toast, so the cached objects
        // are built from it rather than from the caller's context. The context passed in must not
        // be null.
        context = context.getApplicationContext();
        if (toast == null) {
            initToast(context);
        }
        contentView.setText(msg);
        // The shared view keeps whatever was set last time, so the sub-content line is hidden
        // again on every call.
        subContentView.setVisibility(View.GONE);
        setIconBackground(context, IconType.COMPLETE, iconView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
