/*
 * Binds the common title bar layout to typed references for its back, title, right-text,
 * debug-text and placeholder children. Callers either inflate the layout through an inflate method
 * or pass an existing root to bind; both paths end in bind, which looks up each child and fails
 * fast when any is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.didi.sdk.business.view.R;
import com.didi.sdk.business.view.titlebar.DefaultTitleLeftView;
import com.didi.sdk.tools.widgets.KfTextView;

public final class CommonTitlebarBinding implements ViewBinding {

  @NonNull
  public final DefaultTitleLeftView backView;

  @NonNull
  public final KfTextView rightText;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final KfTextView titleText;

  @NonNull
  public final KfTextView debugText;

  @NonNull
  public final View placeholderView;

  /**
   * Takes already-resolved views; bind is the normal way to build one, since it checks every child
   * exists first.
   */
  public CommonTitlebarBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultTitleLeftView backView, @NonNull KfTextView rightText,
      @NonNull KfTextView titleText, @NonNull KfTextView debugText,
      @NonNull View placeholderView) {
    this.rootView = rootView;
    this.backView = backView;
    this.rightText = rightText;
    this.titleText = titleText;
    this.debugText = debugText;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but a parent lets the parent supply layout params; attaching is
    // then done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.hh_layout_common_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitlebarBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first child not found.
    int id;
    missingId: {
      id = R.id.iv_titlebar_back;
      DefaultTitleLeftView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.tv_titlebar_right;
      KfTextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.tv_titlebar_title;
      KfTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txt_debug;
      KfTextView debugText = ViewBindings.findChildViewById(rootView, id);
      if (debugText == null) {
        break missingId;
      }

      id = R.id.v_titlebar_placeholder;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise the cast throws ClassCastException.
      return new CommonTitlebarBinding((RelativeLayout) rootView, backView, rightText, titleText,
          debugText, placeholderView);
    }
    // Reached only when a lookup returned null; the resource name of that id goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
