/*
 * Binds request helpers to one tagged InlineFragment per activity, adding it on first use, and
 * forwards permission and activity requests to it. With a null or finishing activity no fragment
 * is bound and each request method does nothing.
 */
package o;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class InlineRequester {

    public static final String FRAGMENT_TAG = "INLINE_ACTIVITY_RESULT_FRAGMENT";

    public InlineFragment fragment;


    public static InlineRequester of(Fragment fragment) {
        // getActivity can be null for a detached fragment, which leaves the requester inert.
        return of(fragment.getActivity());
    }

    public static InlineRequester of(FragmentActivity activity) {
        return new InlineRequester(activity);
    }


    public InlineRequester(FragmentActivity activity) {
        if (activity != null && !activity.isFinishing()) {
            fragment = getOrCreateFragment(activity);
        }
    }


    public void requestPermissions(String[] permissions, int requestCode, PermissionResultListener listener) {
        if (fragment != null) {
            fragment.requestPermission(permissions, requestCode, listener);
        }
    }


    public void startActivityForResult(Intent intent, int requestCode, ActivityResultListener listener) {
        if (fragment != null) {
            fragment.startActivityFor(intent, requestCode, listener);
        }
    }


    public final InlineFragment getOrCreateFragment(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Lookup by tag reuses one fragment per activity, so all requesters share its pending
        // listeners.
        InlineFragment InlineFragment = (InlineFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (InlineFragment == null) {
            InlineFragment = InlineFragment.newInstance();
            fragmentManager.beginTransaction().add(InlineFragment, FRAGMENT_TAG).commitAllowingStateLoss();
            // Runs the add at once so the fragment is attached before a request is sent through
            // it.
            fragmentManager.executePendingTransactions();
        }
        return InlineFragment;
    }
}
