/*
 * Binds the bottom reserve time picker dialog layout, a LinearLayout root with cancel and confirm
 * KfTextView children. inflate builds the tree and hands it to bind, which requires both buttons
 * and fails on the first one missing.
 */
package tj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.didi.sdk.business.core.orderselector.R;
import com.didi.sdk.tools.widgets.KfTextView;

/**
 * 订单列表页底部预下单时间选择dialog的view binding
 */
public final class ReservePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final KfTextView cancelBtn;

  @NonNull
  public final KfTextView confirmBtn;

  public ReservePickerBinding(@NonNull LinearLayout rootView, @NonNull KfTextView cancelBtn,
      @NonNull KfTextView confirmBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReservePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReservePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; addView below attaches when asked and throws if
    // parent is null.
    View root = inflater.inflate(R.layout.hh_orderselector_layout_reserve_picker_dialog_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReservePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cancel is looked up first, so if both buttons are absent the error names cancelBtn.
      id = R.id.cancelBtn;
      KfTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so after a break it holds the id of the view that
      // was not found.
      id = R.id.confirmBtn;
      KfTextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      return new ReservePickerBinding((LinearLayout) rootView, cancelBtn, confirmBtn);
    }
    // getResourceName turns the numeric id into its resource name so the unchecked exception
    // carries a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
