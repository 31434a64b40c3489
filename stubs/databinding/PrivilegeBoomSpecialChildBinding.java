// Stand-in for the home module's generated view binding (not served): a special order-boom privilege of a category: title, category icon and name, tags and detail lines.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.tools.widgets.NetImageView;
import com.didi.sdk.tools.widgets.tag.TagFlowLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peltelin.driver.R;

public final class PrivilegeBoomSpecialChildBinding implements ViewBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final NetImageView nivOrderCategoryIcon;

    @NonNull
    public final TextView categoryName;

    @NonNull
    public final TagFlowLayout tagFlowLayout;

    @NonNull
    public final LinearLayout tagContainer;

    @NonNull
    private final LinearLayout rootView;

    private PrivilegeBoomSpecialChildBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull NetImageView nivOrderCategoryIcon, @NonNull TextView categoryName, @NonNull TagFlowLayout tagFlowLayout, @NonNull LinearLayout tagContainer) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.nivOrderCategoryIcon = nivOrderCategoryIcon;
        this.categoryName = categoryName;
        this.tagFlowLayout = tagFlowLayout;
        this.tagContainer = tagContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivilegeBoomSpecialChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivilegeBoomSpecialChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_home_privilege_boom_special_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivilegeBoomSpecialChildBinding bind(@NonNull View rootView) {
        TextView titleText = rootView.findViewById(R.id.privilege_boom_child_title);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.privilege_boom_child_title));
        }
        NetImageView nivOrderCategoryIcon = rootView.findViewById(R.id.niv_order_category_icon);
        if (nivOrderCategoryIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.niv_order_category_icon));
        }
        TextView categoryName = rootView.findViewById(R.id.privilege_boom_category_name);
        if (categoryName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.privilege_boom_category_name));
        }
        TagFlowLayout tagFlowLayout = rootView.findViewById(R.id.privilege_boom_tag_flow);
        if (tagFlowLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.privilege_boom_tag_flow));
        }
        LinearLayout tagContainer = rootView.findViewById(R.id.privilege_boom_tag_container);
        if (tagContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.privilege_boom_tag_container));
        }
        return new PrivilegeBoomSpecialChildBinding((LinearLayout) rootView, titleText, nivOrderCategoryIcon, categoryName, tagFlowLayout, tagContainer);
    }
}
