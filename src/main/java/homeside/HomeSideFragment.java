package homeside;

import androidx.fragment.app.Fragment;

/**
 * The side page of the home screen; the page tracker reports it as "home_side_page". The app's
 * code gives it no content of its own.
 */
public class HomeSideFragment extends Fragment {
}
