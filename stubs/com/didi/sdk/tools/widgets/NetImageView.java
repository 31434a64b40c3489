// Stand-in for the tools widget library (not served): an image view that loads urls through Glide.
package com.didi.sdk.tools.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.didi.sdk.tools.imageloader.ImageLoader;

public class NetImageView extends AppCompatImageView {

    public NetImageView(Context context) {
        super(context);
    }

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Loads the url into this view; a null or empty url clears it. */
    public void load(String url) {
        loadImage(this, url);
    }

    public void setImageUrl(String url) {
        load(url);
    }

    /** Loads the url into the view; a null or empty url clears the view. */
    public static void loadImage(ImageView view, String url) {
        if (view == null) {
            return;
        }
        if (url == null || url.isEmpty()) {
            view.setImageDrawable(null);
            return;
        }
        ImageLoader.loadImage(view, url);
    }
}
