/*
 * Inflates the broadcast item layout and pairs its root with the icon and text child views, so
 * callers reach them through typed fields. Both inflate overloads lead into bind, which looks up
 * each child by id and stops at the first one missing, reporting its resource name.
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
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class BroadcastItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the same LinearLayout as rootView, because bind passes the root in both positions.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final NetImageView newsBroadcastIcon;

  @NonNull
  public final KfTextView newsBroadcastText;

  public BroadcastItemBinding(@NonNull LinearLayout rootView,
      @NonNull NetImageView newsBroadcastIcon, @NonNull LinearLayout content,
      @NonNull KfTextView newsBroadcastText) {
    this.rootView = rootView;
    this.content = content;
    this.newsBroadcastIcon = newsBroadcastIcon;
    this.newsBroadcastText = newsBroadcastText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BroadcastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BroadcastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params only. Attachment is
    // left to addView below, so a non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.hh_hotmapv2_item_broadcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BroadcastItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.iv_news_broadcast_icon;
      NetImageView newsBroadcastIcon = ViewBindings.findChildViewById(rootView, id);
      if (newsBroadcastIcon == null) {
        break missingId;
      }

      // The root itself serves as content, so this cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.tv_news_broadcast;
      KfTextView newsBroadcastText = ViewBindings.findChildViewById(rootView, id);
      if (newsBroadcastText == null) {
        break missingId;
      }

      return new BroadcastItemBinding((LinearLayout) rootView, newsBroadcastIcon, content,
          newsBroadcastText);
    }
    // id still holds the last id tried, which is the one not found. If the icon is found but the
    // text is not, the message names tv_news_broadcast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
