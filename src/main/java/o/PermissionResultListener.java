/*
 * Callback contract for delivering a permission request's outcome to the requester.
 */
package o;

public interface PermissionResultListener {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
