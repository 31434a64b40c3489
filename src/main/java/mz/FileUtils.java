/*
 * Stateless static helpers: a hex MD5 of a string, null-tolerant closing, human-readable byte
 * sizes, and a network check made through the privacy hook wrapper.
 */
package mz;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.peltelin.driver.util.PrivacyHookUtil;

import java.io.Closeable;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

public class FileUtils {
    public static String md5(String val) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(val.getBytes("UTF-8"));

            // Signum 1 keeps the number positive, so toString(16) has no minus sign. Leading zero
            // bytes are dropped, which is why the loop pads the result to 32 hex digits.
            BigInteger bi = new BigInteger(1, md.digest());

            String result = bi.toString(16);
            while (result.length() < 32) {
                result = "0" + result;
            }

            return result;
        } catch (Exception e) {
            return null;
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Integer division truncates at each step. For example, 1536 gives 1536/1024 = 1, which is
     * "1KB", and 1536 MB worth of bytes reaches the last branch as 1536, then 153600/1024 = 150,
     * which is "1.50GB".
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return String.valueOf(size) + "B";
        } else {
            size = size / 1024;
        }
        if (size < 1024) {
            return String.valueOf(size) + "KB";
        } else {
            size = size / 1024;
        }

        if (size < 1024) {
            size = size * 100;
            return String.valueOf((size / 100)) + "." + String.valueOf((size % 100)) + "MB";
        } else {
            size = size * 100 / 1024;
            return String.valueOf((size / 100)) + "." + String.valueOf((size % 100)) + "GB";
        }
    }



    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }

        // Uses the application context, and returns false when no connectivity service comes back.
        ConnectivityManager connectivity = (ConnectivityManager) PrivacyHookUtil.getSystemServiceHooked(context.getApplicationContext(), Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        // No active network gives null here, which counts as unavailable.
        return networkInfo != null && networkInfo.isAvailable();
    }


}
