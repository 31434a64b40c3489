// Stand-in for the address SDK's page host (not served): what a container of the address page asks of the activity that holds it.
package host;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.sdk.address.commute.container.BaseAddressContainer;

public interface HostContract {

    interface HostActivity {
        Activity getActivity();

        FragmentManager getSupportFragmentManager();

        void finishWithResult(boolean cancelable);

        void onSaveFinished(BaseAddressContainer container, boolean success);

        void showLoading();

        void hideLoading();
    }
}
