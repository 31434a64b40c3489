// Stand-in for the address SDK's generated view binding (not served): the row of the city list.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peltelin.driver.R;

public final class CityItemBinding implements ViewBinding {
    @NonNull
    public final TextView cityName;

    @NonNull
    private final View rootView;

    private CityItemBinding(@NonNull View rootView, @NonNull TextView cityName) {
        this.rootView = rootView;
        this.cityName = cityName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument inflate is given here; classes made by Android view binding also
     * have a one-argument inflate(LayoutInflater), which this stub lacks.
     */
    @NonNull
    public static CityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.city_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CityItemBinding bind(@NonNull View rootView) {
        TextView cityName = rootView.findViewById(R.id.city_name);
        if (cityName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.city_name));
        }
        return new CityItemBinding(rootView, cityName);
    }
}
