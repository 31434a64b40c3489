// Stand-in for the home module's generated view binding (not served): a special order-boom privilege: title and two lines.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peltelin.driver.R;

public final class PrivilegeBoomSpecialBinding implements ViewBinding {
    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    private final LinearLayout rootView;

    private PrivilegeBoomSpecialBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivilegeBoomSpecialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivilegeBoomSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_home_privilege_boom_special, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivilegeBoomSpecialBinding bind(@NonNull View rootView) {
        TextView titleView = rootView.findViewById(R.id.privilege_boom_title);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.privilege_boom_title));
        }
        TextView firstTextView = rootView.findViewById(R.id.privilege_boom_first_text);
        if (firstTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.privilege_boom_first_text));
        }
        TextView secondTextView = rootView.findViewById(R.id.privilege_boom_second_text);
        if (secondTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.privilege_boom_second_text));
        }
        return new PrivilegeBoomSpecialBinding((LinearLayout) rootView, titleView, firstTextView, secondTextView);
    }
}
