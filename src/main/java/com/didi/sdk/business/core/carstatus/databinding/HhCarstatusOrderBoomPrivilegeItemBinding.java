/*
 * Binds a list item layout's views to typed final fields: a title text, a content text and a
 * TagFlowLayout of tags, under a ConstraintLayout root. inflate loads the layout, attaches it only
 * when asked, and passes its root to bind. bind resolves the three children by id in order and
 * throws NullPointerException naming the first absent id rather than returning a partial binding.
 */
package com.didi.sdk.business.core.carstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.didi.sdk.business.core.carstatus.R;
import com.didi.sdk.tools.widgets.tag.TagFlowLayout;

public final class HhCarstatusOrderBoomPrivilegeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TagFlowLayout tflList;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public HhCarstatusOrderBoomPrivilegeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TagFlowLayout tflList, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tflList = tflList;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhCarstatusOrderBoomPrivilegeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhCarstatusOrderBoomPrivilegeItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; inflating detached while naming the parent still gives
    // the root the parent's layout params, which matters for an item sized by its container.
    View root = inflater.inflate(R.layout.hh_carstatus_order_boom_privilege_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhCarstatusOrderBoomPrivilegeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId:
    {
      id = R.id.tfl_list;
      TagFlowLayout tflList = ViewBindings.findChildViewById(rootView, id);
      if (tflList == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; the root must be a ConstraintLayout or
      // the cast throws.
      return new HhCarstatusOrderBoomPrivilegeItemBinding((ConstraintLayout) rootView, tflList,
          tvContent, tvTitle);
    }
    // Turns the failing id into its resource name, so a missing tag list, for example, reports the
    // tfl_list entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
