// Stand-in for the home module's generated view binding (not served): one detail line of an order-boom privilege.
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

public final class PrivilegeBoomTagBinding implements ViewBinding {
    @NonNull
    public final TextView tagText;

    @NonNull
    private final LinearLayout rootView;

    private PrivilegeBoomTagBinding(@NonNull LinearLayout rootView, @NonNull TextView tagText) {
        this.rootView = rootView;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivilegeBoomTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivilegeBoomTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_home_privilege_boom_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivilegeBoomTagBinding bind(@NonNull View rootView) {
        TextView tagText = rootView.findViewById(R.id.privilege_boom_tag_text);
        if (tagText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.privilege_boom_tag_text));
        }
        return new PrivilegeBoomTagBinding((LinearLayout) rootView, tagText);
    }
}
