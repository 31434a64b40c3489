/*
 * Binds the default title bar right-hand layout, a LinearLayout root containing one KfTextView
 * button, to typed fields; inflate delegates to bind, which throws when the button id is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.didi.sdk.business.view.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class TitlebarRightBinding implements ViewBinding {

  @NonNull
  public final KfTextView rightBtn;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Does no checking; bind verifies the button exists before calling it.
   */
  public TitlebarRightBinding(@NonNull LinearLayout rootView, @NonNull KfTextView rightBtn) {
    this.rootView = rootView;
    this.rightBtn = rightBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlebarRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitlebarRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.hh_driver_sdk_titlebar_default_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitlebarRightBinding bind(@NonNull View rootView) {
    // Set before the lookup so the exception can name titlebar_right_btn when it is absent.
    int id;
    missingId: {
      id = R.id.titlebar_right_btn;
      KfTextView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new TitlebarRightBinding((LinearLayout) rootView, rightBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
