/*
 * Binds the intercept list item layout, a ConstraintLayout root holding an image and a text view,
 * to typed fields. Inflation goes through bind, which finds both children and throws naming the
 * first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.didi.sdk.business.view.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class InterceptListItemBinding implements ViewBinding {

  @NonNull
  public final NetImageView imgView;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final KfTextView textView;

  public InterceptListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetImageView imgView, @NonNull KfTextView textView) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterceptListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterceptListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.hh_home_layout_intercept_custom_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterceptListItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the failure message reports iv_img or tv_text, whichever
    // was absent first.
    int id;
    missingId: {
      id = R.id.iv_img;
      NetImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.tv_text;
      KfTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new InterceptListItemBinding((ConstraintLayout) rootView, imgView, textView);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
