/*
 * Inflates the common title bar through view binding and lets its owner place it and set a title
 * with a back button. The bar is not attached to parent, so the caller adds getView itself, as
 * BaseRawActivity does.
 */
package com.didi.sdk.business.view.titlebar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ui.binding.CommonTitlebarBinding;

/**
 * The common title bar of a page: back button, centred title and right text.
 */
public class CommonTitleBar {

    private final CommonTitlebarBinding binding;

    public CommonTitleBar(LayoutInflater inflater, ViewGroup parent) {
        // parent only supplies layout params for the root, and false leaves the root unattached.
        binding = CommonTitlebarBinding.inflate(inflater, parent, false);
    }

    public View getView() {
        return binding.getRoot();
    }

    /** Shows the title with the back button, which calls backListener when tapped. */
    public void setTitleHasBack(CharSequence title, View.OnClickListener backListener) {
        binding.titleText.setText(title);
        binding.backView.setVisibility(View.VISIBLE);
        binding.backView.setOnClickListener(backListener);
    }
}
