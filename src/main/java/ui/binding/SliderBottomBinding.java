/*
 * Binds a layout merged straight into a caller-supplied parent, exposing that parent as root along
 * with its SliderBottom child.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.didi.sdk.business.view.R;
import com.didi.sdk.business.view.siderbutton.SliderBottom;

public final class SliderBottomBinding implements ViewBinding {

  @NonNull
  public final View rootView;

  @NonNull
  public final SliderBottom slideBtn;

  public SliderBottomBinding(@NonNull View rootView, @NonNull SliderBottom slideBtn) {
    this.rootView = rootView;
    this.slideBtn = slideBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check, since inflating into the parent requires one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so the parent itself becomes
    // the binding root.
    inflater.inflate(R.layout.gopick_bottombar_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SliderBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.slide_btn;
      SliderBottom slideBtn = ViewBindings.findChildViewById(rootView, id);
      if (slideBtn == null) {
        break missingId;
      }

      // rootView is kept as given, of any View type, with no cast.
      return new SliderBottomBinding(rootView, slideBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown when slide_btn is not found among the descendants of rootView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
