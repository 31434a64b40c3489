/*
 * Binds the reward recommend title layout, a LinearLayout root with one image view, and exposes
 * both. The inflate overloads build the view without attaching it, add it to the parent only when
 * asked, and delegate to bind, which finds the icon by id.
 */
package app.hotmap.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.didi.sdk.business.core.hotmap.R;
import com.didi.sdk.tools.widgets.NetImageView;

public final class RewardRecommendTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NetImageView rewardRecommendTitleIcon;

  public RewardRecommendTitleBinding(@NonNull LinearLayout rootView,
      @NonNull NetImageView rewardRecommendTitleIcon) {
    this.rootView = rootView;
    this.rewardRecommendTitleIcon = rewardRecommendTitleIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardRecommendTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardRecommendTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params with attach set to false. Attachment happens only
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hh_hotmapv2_item_reward_recommend_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardRecommendTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.reward_recommend_title_icon;
      NetImageView rewardRecommendTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardRecommendTitleIcon == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new RewardRecommendTitleBinding((LinearLayout) rootView, rewardRecommendTitleIcon);
    }
    // Only the icon lookup can fail, so the reported name is always reward_recommend_title_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
