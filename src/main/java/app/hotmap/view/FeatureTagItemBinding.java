/*
 * Binds the feature tag item layout, a root row plus two image views and two text views found by
 * id. inflate builds the view without attaching it, adds it to the parent only on request, then
 * hands it to bind. bind checks the four children in order and throws on the first one absent.
 */
package app.hotmap.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.didi.sdk.business.core.hotmap.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class FeatureTagItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NetImageView rfGuideIcon;

  @NonNull
  public final NetImageView rfIcon;

  @NonNull
  public final KfTextView highlightText;

  @NonNull
  public final KfTextView text;

  public FeatureTagItemBinding(@NonNull LinearLayout rootView,
      @NonNull NetImageView rfGuideIcon, @NonNull NetImageView rfIcon,
      @NonNull KfTextView highlightText, @NonNull KfTextView text) {
    this.rootView = rootView;
    this.rfGuideIcon = rfGuideIcon;
    this.rfIcon = rfIcon;
    this.highlightText = highlightText;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent's layout params apply and leaves
    // attachment to the addView call. That call requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.hh_hotmapv2_recommend_card_item_feature_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureTagItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in field order, and each one overwrites id before searching, so the error
      // below reports whichever child was missing first.
      id = R.id.iv_rf_guide_icon;
      NetImageView rfGuideIcon = ViewBindings.findChildViewById(rootView, id);
      if (rfGuideIcon == null) {
        break missingId;
      }

      id = R.id.iv_rf_icon;
      NetImageView rfIcon = ViewBindings.findChildViewById(rootView, id);
      if (rfIcon == null) {
        break missingId;
      }

      id = R.id.tv_rf_highlight_text;
      KfTextView highlightText = ViewBindings.findChildViewById(rootView, id);
      if (highlightText == null) {
        break missingId;
      }

      id = R.id.tv_rf_text;
      KfTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException when bind is given a view of
      // another type.
      return new FeatureTagItemBinding((LinearLayout) rootView, rfGuideIcon, rfIcon, highlightText,
          text);
    }
    // For example, if both icons are found but tv_rf_highlight_text is missing, that is the name
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
