// Stand-in for the state-detection module's generated view binding (not served): a state row: title, time and action button.
package gl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peltelin.driver.R;

public final class ItemRalbeRaBinding implements ViewBinding {
    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final TextView actionView;

    @NonNull
    private final LinearLayout rootView;

    private ItemRalbeRaBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull TextView timeView, @NonNull TextView actionView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.timeView = timeView;
        this.actionView = actionView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRalbeRaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRalbeRaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_state_detection_item_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRalbeRaBinding bind(@NonNull View rootView) {
        TextView titleView = rootView.findViewById(R.id.state_item_title);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.state_item_title));
        }
        TextView timeView = rootView.findViewById(R.id.state_item_time);
        if (timeView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.state_item_time));
        }
        TextView actionView = rootView.findViewById(R.id.state_item_action);
        if (actionView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.state_item_action));
        }
        return new ItemRalbeRaBinding((LinearLayout) rootView, titleView, timeView, actionView);
    }
}
