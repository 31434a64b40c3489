/*
 * Exposes each view of an intercept dialog layout as a typed final field: a close image, a title
 * text, left and right buttons, and a MaxHeightRecyclerView list, all under a ConstraintLayout
 * root. Both inflate overloads load the layout and pass its root to bind. bind looks up each child
 * by id in a fixed order. It either builds the binding or throws NullPointerException naming the
 * first id it could not find, so a built binding never holds a null field.
 */
package com.didi.sdk.business.core.carstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.didi.sdk.business.core.carstatus.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.recyclerview.MaxHeightRecyclerView;

public final class HhCarstatusOrderBoomInterceptDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final KfTextView hhLeftButton;

  @NonNull
  public final KfTextView hhRightButton;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final KfTextView ktvTitle;

  @NonNull
  public final MaxHeightRecyclerView rvPrivilegeList;

  public HhCarstatusOrderBoomInterceptDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull KfTextView hhLeftButton, @NonNull KfTextView hhRightButton, @NonNull ImageView ivClose,
      @NonNull KfTextView ktvTitle, @NonNull MaxHeightRecyclerView rvPrivilegeList) {
    this.rootView = rootView;
    this.hhLeftButton = hhLeftButton;
    this.hhRightButton = hhRightButton;
    this.ivClose = ivClose;
    this.ktvTitle = ktvTitle;
    this.rvPrivilegeList = rvPrivilegeList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhCarstatusOrderBoomInterceptDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a parent, so a container it
    // is added to later must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhCarstatusOrderBoomInterceptDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets the parent supply layout params, and it keeps the
    // returned view as the layout root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.hh_carstatus_order_boom_intercept_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, so that
      // combination must not be passed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhCarstatusOrderBoomInterceptDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId:
    {
      id = R.id.hh_left_button;
      KfTextView hhLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (hhLeftButton == null) {
        break missingId;
      }

      id = R.id.hh_right_button;
      KfTextView hhRightButton = ViewBindings.findChildViewById(rootView, id);
      if (hhRightButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ktv_title;
      KfTextView ktvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ktvTitle == null) {
        break missingId;
      }

      id = R.id.rv_privilege_list;
      MaxHeightRecyclerView rvPrivilegeList = ViewBindings.findChildViewById(rootView, id);
      if (rvPrivilegeList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new HhCarstatusOrderBoomInterceptDialogBinding((ConstraintLayout) rootView,
          hhLeftButton, hhRightButton, ivClose, ktvTitle, rvPrivilegeList);
    }
    // id still holds the value set just before the failed lookup, so a missing title, for example,
    // reports the title's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
