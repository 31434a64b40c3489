// Stand-in for the map SDK's asset reader (not served): the bytes of a file from the app's assets or, when not from assets, from a path.
package assets;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AssetReader {
    private AssetReader() {
    }

    public static byte[] readBytes(Context context, String fileName, boolean fromAssets) throws IOException {
        try (InputStream in = fromAssets ? context.getAssets().open(fileName) : new FileInputStream(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }
}
