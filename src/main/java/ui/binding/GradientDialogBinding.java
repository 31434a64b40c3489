/*
 * Binds the gradient dialog layout to typed references for its header, icon, title, content,
 * button row and negative and positive buttons. Both inflate overloads delegate to bind, which
 * resolves the seven children in a fixed order and throws on the first one missing, so a returned
 * binding has every field set.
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
import com.didi.sdk.tools.widgets.BarrageNetImageView;
import com.didi.sdk.tools.widgets.KfTextView;

public final class GradientDialogBinding implements ViewBinding {

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final KfTextView contentView;

  @NonNull
  public final View gradientHeaderView;

  @NonNull
  public final BarrageNetImageView iconView;

  @NonNull
  public final KfTextView negativeButton;

  @NonNull
  public final KfTextView positiveButton;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final KfTextView titleView;

  /**
   * Stores the views as given without checks; use bind to get a binding whose children were
   * verified.
   */
  public GradientDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull KfTextView contentView,
      @NonNull View gradientHeaderView, @NonNull BarrageNetImageView iconView,
      @NonNull KfTextView negativeButton, @NonNull KfTextView positiveButton,
      @NonNull KfTextView titleView) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.contentView = contentView;
    this.gradientHeaderView = gradientHeaderView;
    this.iconView = iconView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradientDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout params declared on the XML root are not applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradientDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets it create layout params for the root; adding is done
    // separately, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.kf_layout_gradient_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradientDialogBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the labeled block is left early it still holds the id
    // that was not found.
    int id;
    // Lookups run from buttonLayout first to titleView last; a layout lacking any of these ids
    // makes bind throw.
    missingId: {
      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.contentView;
      KfTextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.gradientHeaderView;
      View gradientHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (gradientHeaderView == null) {
        break missingId;
      }

      id = R.id.iconView;
      BarrageNetImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      KfTextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      KfTextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      KfTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new GradientDialogBinding((LinearLayout) rootView, buttonLayout, contentView,
          gradientHeaderView, iconView, negativeButton, positiveButton, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
