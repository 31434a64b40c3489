/*
 * Builds or binds the order list footer layout, a FrameLayout root holding one KfTextView. inflate
 * creates the view tree and delegates to bind, which looks up the child by id and fails if it is
 * absent.
 */
package tj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.didi.sdk.business.core.orderselector.R;
import com.didi.sdk.tools.widgets.KfTextView;

/**
 * 订单列表页下方模块的view binding
 */
public final class OrderListFooterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final KfTextView refreshTipsBtn;

  public OrderListFooterBinding(@NonNull FrameLayout rootView,
      @NonNull KfTextView refreshTipsBtn) {
    this.rootView = rootView;
    this.refreshTipsBtn = refreshTipsBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attachToParent is honored by addView below, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.hh_orderselector_layout_order_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListFooterBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means the lookup came back null, and id still holds the id that
    // failed for the message below.
    missingId: {
      id = R.id.refreshTipsBtn;
      KfTextView refreshTipsBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshTipsBtn == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a FrameLayout throws ClassCastException here.
      return new OrderListFooterBinding((FrameLayout) rootView, refreshTipsBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
