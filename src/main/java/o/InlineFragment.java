/*
 * Headless retained fragment that issues activity and permission requests for callers and routes
 * each result back to the listener registered under its request code. Requests store the listener
 * in the matching SparseArray before starting the platform call; the result override fetches it by
 * code, removes it, then invokes it.
 */
package o;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class InlineFragment extends Fragment {

    /**
     * Pending listeners keyed by request code, held from request until result; at most one per
     * code.
     */
    public SparseArray<ActivityResultListener> activityCallbacks = new SparseArray<>();

    public SparseArray<PermissionResultListener> permissionCallbacks = new SparseArray<>();

    /**
     * 创建Fragment实例
     *
     * @return InlineFragment实例
     */
    public static InlineFragment newInstance() {
        return new InlineFragment();
    }

    /**
     * If the code is already pending, nothing is requested and the first listener stays; a second
     * call with code 7 before 7's result arrives is dropped.
     */
    public void requestPermission(String[] permissions, int requestCode, PermissionResultListener listener) {
        PermissionResultListener lastListener = permissionCallbacks.get(requestCode);
        if (lastListener != null) {
            new StringBuilder().append("There is already a permission request for requestCode ").append(requestCode);
            return;
        }
        permissionCallbacks.put(requestCode, listener);
        this.requestPermissions(permissions, requestCode);
    }

    public void startActivityFor(Intent intent, final int requestCode, ActivityResultListener listener) {
        ActivityResultListener lastListener = activityCallbacks.get(requestCode);
        if (lastListener != null) {
            new StringBuilder().append("There is already a activity request for requestCode ").append(requestCode);
            return;
        }
        activityCallbacks.put(requestCode, listener);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultListener listener = activityCallbacks.get(requestCode);
        // Removing before invoking frees the code for reuse; results with no registered listener
        // are ignored.
        activityCallbacks.remove(requestCode);
        if (listener != null) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps pending listeners across configuration changes such as
        // rotation.
        setRetainInstance(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionResultListener listener = permissionCallbacks.get(requestCode);
        permissionCallbacks.remove(requestCode);
        if (listener != null) {
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
