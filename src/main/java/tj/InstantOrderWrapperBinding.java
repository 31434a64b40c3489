/*
 * Wraps an inflated layout whose root is a FrameLayout, with no child views looked up. Both
 * inflate overloads build the view and pass it to bind, which only casts the root and stores it
 * for getRoot.
 */
package tj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.orderselector.R;

public final class InstantOrderWrapperBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public InstantOrderWrapperBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstantOrderWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstantOrderWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the layout take its params from it, while attaching is left to the next
    // step; a true attachToParent with a null parent throws here.
    View root = inflater.inflate(R.layout.hh_orderselector_fragment_instant_order_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstantOrderWrapperBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new InstantOrderWrapperBinding((FrameLayout) rootView);
  }
}
