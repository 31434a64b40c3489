// Stand-in for the SDK's app-info helper (not served): the app's storage folders.
package hz;

import android.content.Context;

import java.io.File;

public class AppInfoProvider {

    /** The named folder under the app's external files folder, or under its internal one when there is no external storage. */
    public static File getStorageDir(Context context, String name) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        return new File(root, name);
    }

    public static File getDir(Context context, String name) {
        return getStorageDir(context, name);
    }
}
