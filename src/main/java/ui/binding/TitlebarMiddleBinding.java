/*
 * Binds a title bar middle layout whose root view is itself the title KfTextView, so no child
 * lookup is needed.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.view.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class TitlebarMiddleBinding implements ViewBinding {

  @NonNull
  public final KfTextView rootView;

  @NonNull
  public final KfTextView titleText;

  /**
   * rootView and titleText are the same object when built by bind.
   */
  public TitlebarMiddleBinding(@NonNull KfTextView rootView, @NonNull KfTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public KfTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlebarMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitlebarMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.hh_driver_sdk_titlebar_default_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitlebarMiddleBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check makes a null root fail here with the name
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the title text
    KfTextView titleText = (KfTextView) rootView;

    // Throws ClassCastException above if the inflated root is not a KfTextView.
    return new TitlebarMiddleBinding((KfTextView) rootView, titleText);
  }
}
