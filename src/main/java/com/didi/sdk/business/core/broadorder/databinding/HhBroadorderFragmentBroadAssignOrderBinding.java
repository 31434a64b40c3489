/*
 * Typed view binding for the layout hh_broadorder_fragment_broad_assign_order: it holds final
 * references to the ConstraintLayout root and thirteen child views. inflate() creates the tree
 * from that layout and optionally adds it to a parent, then hands the root to bind(). bind() looks
 * up each child by id in a fixed order and either returns a complete binding or throws, naming the
 * first id it could not find. Callers read the public fields directly; nothing here changes after
 * construction.
 */
package com.didi.sdk.business.core.broadorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.didi.sdk.business.core.broadorder.R;
import com.didi.sdk.business.core.broadorder.view.view.BroadOrderButton;
import com.didi.sdk.business.core.broadorder.view.view.BroadOrderGrabButton;
import com.didi.sdk.business.core.broadorder.view.view.OrderCardInfoView;
import com.didi.sdk.tools.widgets.AutoFitNetImageView;
import com.didi.sdk.tools.widgets.NetImageView;
import com.didi.sdk.tools.widgets.RoundImageView;

@SuppressWarnings("unused")
public final class HhBroadorderFragmentBroadAssignOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Every view field is non-null once bind() succeeds, because bind() throws before construction
   * if any lookup fails.
   */
  @NonNull
  public final RoundImageView broadorderCardBg;

  @NonNull
  public final FrameLayout broadOrderShowOrderMap;

  @NonNull
  public final NetImageView broadOrderTopBigTag;

  @NonNull
  public final FrameLayout broadorderCardAnimalBg;

  @NonNull
  public final FrameLayout broadorderCardLayout;

  @NonNull
  public final LottieAnimationView broadorderCardLottieView;

  @NonNull
  public final BroadOrderGrabButton btnBroadOrderGrab;

  @NonNull
  public final BroadOrderButton btnContinue;

  @NonNull
  public final BroadOrderButton btnRefuse;

  @NonNull
  public final Space marginSpacer;

  @NonNull
  public final AutoFitNetImageView nivTopCategory;

  /**
   * Bound from its own id, niv_top_category1, separate from nivTopCategory's id.
   */
  @NonNull
  public final AutoFitNetImageView nivTopCategory1;

  @NonNull
  public final OrderCardInfoView viewBroadOrderCard;

  /**
   * The public constructor performs no checks; callers other than bind() must supply non-null
   * views themselves.
   */
  public HhBroadorderFragmentBroadAssignOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView broadorderCardBg, @NonNull FrameLayout broadOrderShowOrderMap,
      @NonNull NetImageView broadOrderTopBigTag, @NonNull FrameLayout broadorderCardAnimalBg,
      @NonNull FrameLayout broadorderCardLayout,
      @NonNull LottieAnimationView broadorderCardLottieView,
      @NonNull BroadOrderGrabButton btnBroadOrderGrab, @NonNull BroadOrderButton btnContinue,
      @NonNull BroadOrderButton btnRefuse, @NonNull Space marginSpacer,
      @NonNull AutoFitNetImageView nivTopCategory, @NonNull AutoFitNetImageView nivTopCategory1,
      @NonNull OrderCardInfoView viewBroadOrderCard) {
    this.rootView = rootView;
    this.broadorderCardBg = broadorderCardBg;
    this.broadOrderShowOrderMap = broadOrderShowOrderMap;
    this.broadOrderTopBigTag = broadOrderTopBigTag;
    this.broadorderCardAnimalBg = broadorderCardAnimalBg;
    this.broadorderCardLayout = broadorderCardLayout;
    this.broadorderCardLottieView = broadorderCardLottieView;
    this.btnBroadOrderGrab = btnBroadOrderGrab;
    this.btnContinue = btnContinue;
    this.btnRefuse = btnRefuse;
    this.marginSpacer = marginSpacer;
    this.nivTopCategory = nivTopCategory;
    this.nivTopCategory1 = nivTopCategory1;
    this.viewBroadOrderCard = viewBroadOrderCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhBroadorderFragmentBroadAssignOrderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params on the root tag are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhBroadorderFragmentBroadAssignOrderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view is added manually below, and bind() always receives the
    // inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.hh_broadorder_fragment_broad_assign_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhBroadorderFragmentBroadAssignOrderBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a failed lookup it still names the missing view
    // for the exception message.
    int id;
    // Labeled block: each failed lookup breaks out, skipping the constructor and falling through
    // to the throw below; a full pass returns from inside the block.
    missingId: {
      // Lookups run in alphabetical id order, so if several views are missing only the first in
      // this sequence is reported.
      id = R.id.broad_order_card_bg;
      // findChildViewById searches the root's descendants, so views may sit in nested groups; a
      // view with this id but another class fails with ClassCastException at this assignment.
      RoundImageView broadorderCardBg = ViewBindings.findChildViewById(rootView, id);
      if (broadorderCardBg == null) {
        break missingId;
      }

      id = R.id.broad_order_show_order_map;
      FrameLayout broadOrderShowOrderMap = ViewBindings.findChildViewById(rootView, id);
      if (broadOrderShowOrderMap == null) {
        break missingId;
      }

      id = R.id.broad_order_top_big_tag;
      NetImageView broadOrderTopBigTag = ViewBindings.findChildViewById(rootView, id);
      if (broadOrderTopBigTag == null) {
        break missingId;
      }

      id = R.id.broadorder_card_animal_bg;
      FrameLayout broadorderCardAnimalBg = ViewBindings.findChildViewById(rootView, id);
      if (broadorderCardAnimalBg == null) {
        break missingId;
      }

      id = R.id.broadorder_card_layout;
      FrameLayout broadorderCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (broadorderCardLayout == null) {
        break missingId;
      }

      id = R.id.broadorder_card_lottie_view;
      LottieAnimationView broadorderCardLottieView = ViewBindings.findChildViewById(rootView, id);
      if (broadorderCardLottieView == null) {
        break missingId;
      }

      id = R.id.btn_broad_order_grab;
      BroadOrderGrabButton btnBroadOrderGrab = ViewBindings.findChildViewById(rootView, id);
      if (btnBroadOrderGrab == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      BroadOrderButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      BroadOrderButton btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.marginSpacer;
      Space marginSpacer = ViewBindings.findChildViewById(rootView, id);
      if (marginSpacer == null) {
        break missingId;
      }

      id = R.id.niv_top_category;
      AutoFitNetImageView nivTopCategory = ViewBindings.findChildViewById(rootView, id);
      if (nivTopCategory == null) {
        break missingId;
      }

      id = R.id.niv_top_category1;
      AutoFitNetImageView nivTopCategory1 = ViewBindings.findChildViewById(rootView, id);
      if (nivTopCategory1 == null) {
        break missingId;
      }

      id = R.id.view_broad_order_card;
      OrderCardInfoView viewBroadOrderCard = ViewBindings.findChildViewById(rootView, id);
      if (viewBroadOrderCard == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root class
      // throws ClassCastException here.
      return new HhBroadorderFragmentBroadAssignOrderBinding((ConstraintLayout) rootView,
          broadorderCardBg, broadOrderShowOrderMap, broadOrderTopBigTag, broadorderCardAnimalBg,
          broadorderCardLayout, broadorderCardLottieView, btnBroadOrderGrab, btnContinue, btnRefuse,
          marginSpacer, nivTopCategory, nivTopCategory1, viewBroadOrderCard);
    }
    // getResourceName turns the numeric id into its package:type/name form; a missing btn_refuse,
    // for example, yields a message ending in id/btn_refuse.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so the exception always reports exactly one missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
