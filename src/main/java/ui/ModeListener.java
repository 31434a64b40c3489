/*
 * Contract for a listener that handles a ListenModeResponse, binds to a Fragment, receives
 * activity results and accepts child listeners.
 */
package ui;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;

public interface ModeListener<V extends Creator> {
    int REQUEST_CODE = 1001;

    void onResponse(ListenModeResponse response);

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void bind(Fragment fragment, ListenModeResponse response);

    void addListener(ModeListener listener);
}
