/*
 * Static helpers for an Android app: resource and bitmap loading, dp-to-pixel and screen-size
 * lookup, connectivity and IP queries, opening system settings screens with fallbacks, dialogs and
 * toasts, file sizes, an APK copy-and-install flow, hex/AES/XOR string transforms and numeric
 * rounding. A few public statics are process-wide mutable state: cached screen height and width, a
 * cached typeface and the last accepted click time. Helpers fill these lazily, and nothing here
 * resets them. Many helpers take their context from the application singleton instead of a
 * parameter, so they assume it exists. Failures are mostly swallowed: the exception is printed and
 * a default such as null, false, 0 or an empty string is returned.
 */
package com.peltelin.driver.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;

import appcore.AppContextUtils;

import com.didi.sdk.business.api.AppInfoProvider;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.LoadingHelper;
import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.foundation.util.FileUtils;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AppUtils {
    public static final int MAX_BYTE_VALUE = 255;
    public static final String EMPTY = "";
    public static final String EMPTY_TEXT = "";
    public static final int KILOBYTE = 1024;
    public static final int SMALL_BUFFER_SIZE = 128;
    public static final int MILLIS_PER_SECOND = 1000;
    public static final int HALF_TURN_DEGREES = 180;
    public static final double EARTH_CIRCUMFERENCE_METERS = 20037508.34D;
    public static final int VALUE_SIXTEEN = 16;
    /**
     * Filled lazily by getTypeface. A failed load leaves it null, so a later call tries again.
     */
    public static Typeface cachedTypeface = null;
    /**
     * Zero means "not measured yet". getScreenHeight stores the first nonzero reading and returns
     * it from then on.
     */
    public static int cachedScreenHeight;
    /**
     * Time in milliseconds of the last click accepted by isFastDoubleClick. It starts at 0, so the
     * first click is always accepted.
     */
    public static long lastClickTime;
    public static final int VALUE_TWEN = 20;
    public static final int VALUE_TWO = 2;
    public static final String TAG = "AppUtils";
    public static final int VALUE_TWENTY_ONE = 21;
    /**
     * Added before the int cast in dpToPxWithContext, so positive results round to the nearest
     * pixel instead of truncating.
     */
    public static final float ROUNDING_OFFSET = 0.5f;
    /**
     * Tolerance used by isApproximatelyEqual.
     */
    public static final double EPSILON = 1.0E-7D;
    /**
     * Cache for getScreenWidth, with the same zero-means-unmeasured rule as cachedScreenHeight.
     */
    public static int cachedScreenWidth;

    /**
     * Resolves through the application context, so the drawable gets the application's theme, not
     * an activity's.
     */
    public static final Drawable getDrawableById(int resID) {
        return ContextCompat.getDrawable(HHDriverApplication.getInstance(), resID);
    }

    /**
     * Uses the global context. For example, 10dp at density 2.0 gives (int)(0.5 + 20) = 20px.
     */
    public static int dp2px(float dpValue) {
        return dpToPxWithContext(AppContextUtils.getContext(), dpValue);
    }

    /**
     * Decodes a raw resource as ARGB_8888. Returns null if opening or decoding throws, because the
     * empty catch falls through to the final return.
     */
    public static Bitmap decodeRawBitmap(int resID) {
        Bitmap bitmap = null;
        InputStream is = null;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inPurgeable = true;
            options.inInputShareable = true;

            Resources resources = HHDriverApplication.getInstance().getResources();
            is = resources.openRawResource(resID);
            bitmap = BitmapFactory.decodeStream(is, null, options);

            // Returning inside try still runs the finally block, so the stream is closed before
            // the caller gets the bitmap.
            return bitmap;
        } catch (Exception e) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }

        }

        return bitmap;
    }

    public static final boolean isHttpUrl(String url) {
        return HtmlTextUtils.isEmpty(url) ? false : url.startsWith("http:") || url.startsWith("https:");
    }

    /**
     * Reports true only when an active network exists and is connected. The roaming query does not
     * change the result. The context must be non-null.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            activeNetworkInfo.isRoaming();
            return true;
        }
        return false;
    }

    /**
     * Plain negation of matchesLengthPattern. See that method for how the match is decided.
     */
    public static boolean isNotNumeric(String str) {
        return !matchesLengthPattern(str);

    }

    /**
     * Builds a regex whose text is the decimal form of the string's length minus one, then matches
     * the whole string against it. For "0", the pattern is "0", so the result is true. For "12",
     * the pattern is "1", so the result is false. An empty string becomes the pattern "-1", which
     * does not match.
     */
    public static boolean matchesLengthPattern(String str) {
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        Pattern pattern = Pattern.compile(str.length() - 1 + "");
        return pattern.matcher(str).matches();

    }

    /**
     * A null activity returns at once. Otherwise the location source settings open with request
     * code 100, and the general settings screen is the fallback. If both fail, an error dialog
     * chosen from the switch state is shown.
     */
    public static void openLocationSettings(Activity activity, PermissionSwitchUtils.PermissionSwitchState permissionSwitchState) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        try {
            activity.startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                activity.startActivityForResult(intent, 100);
            } catch (Exception e2) {
                showLocationSwitchError(permissionSwitchState);
            }
        }
    }


    /**
     * Any exception from the first start triggers the general settings fallback, and a toast is
     * shown if that fails too. A null activity throws NullPointerException in both attempts, so it
     * also ends in the toast.
     */
    public static void openWifiSettings(Activity activity) {

        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_WIFI_SETTINGS);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                activity.startActivity(intent);
            } catch (Exception e2) {
                ToastUtils.showShortInfoRes(R.string.hh_main_txt_dialog_wifi_error_msg);
            }

        }


    }

    /**
     * The content becomes the dialog title, and the message is null.
     */
    public static void showDialog(Context contex, String content) {
        showInfoDialog(contex, content, null);

    }

    /**
     * The current top activity is passed on as the context. showInfoDialog dereferences it, so a
     * top activity must exist.
     */
    public static void showDialogOnTopActivity(String content) {
        showDialog(BaseRawActivity.getTopActivity(), content);

    }

    /**
     * Builds a dialog with one cancelable button of type 1, labelled from a string resource, and
     * hands it to LoadingHelper for display.
     */
    public static void showInfoDialog(Context context, String title, String message) {

        DialogServiceProvider.DialogInfo dialogInfo = new DialogServiceProvider.DialogInfo.Builder().setTitle(title).setMessage(message).setButtonInfo(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().setType(1).setCancelable(true).setText(context.getString(R.string.hh_main_i_known)).build()).build();
        LoadingHelper.getInstance().showDialog(context, dialogInfo);
    }

    /**
     * Null does nothing. GPS_ONLY selects the GPS-only message, and NETWORK_ONLY selects the
     * power-save message. Any other state gets the generic GPS error message, shown on the top
     * activity.
     */
    public static void showLocationSwitchError(PermissionSwitchUtils.PermissionSwitchState permissionSwitchState) {
        if (permissionSwitchState == null) {
            return;
        }
        showDialogOnTopActivity(PermissionSwitchUtils.PermissionSwitchState.LOCATION_SWITCH_GPS_ONLY == permissionSwitchState ? HtmlTextUtils.getStringById(HHDriverApplication.getInstance(), R.string.hh_main_txt_dialog_gps_only_error_msg) : PermissionSwitchUtils.PermissionSwitchState.LOCATION_SWITCH_NETWORK_ONLY == permissionSwitchState ? HtmlTextUtils.getStringById(HHDriverApplication.getInstance(), R.string.hh_main_txt_dialog_power_save_mode_error_msg) : HtmlTextUtils.getStringById(HHDriverApplication.getInstance(), R.string.hh_main_txt_dialog_gps_error_msg));
    }


    /**
     * A negative scale is clamped to 0. BigDecimal.valueOf goes through the double's shortest
     * decimal text, so roundDouble(2.675, 2) gives 2.68. HALF_UP rounds away from zero, so
     * roundDouble(-1.5, 0) gives -2.0.
     */
    public static double roundDouble(double number, int scale) {
        if (scale < 0) {
            scale = 0;
        }
        BigDecimal bd = BigDecimal.valueOf(number);
        bd = bd.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Returns the text after the last '/'. "a/b.apk" gives "b.apk". With no slash, lastIndexOf
     * returns -1, so the whole string is returned. Null throws.
     */
    public static String getFileName(String str) {
        return str.substring(str.lastIndexOf("/") + 1);
    }


    /**
     * Takes the size from available() on a freshly opened stream. A null or missing file is logged
     * and gives 0. Open or read failures are printed and also leave 0.
     */
    public static long getFileSize(File file) {
        long fileSize = 0;
        if (file != null && file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                fileSize = fis.available();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            LogFacade.getLogger().e("AppUtils", "获取文件大小 文件不存在!");
        }
        return fileSize;
    }

    /**
     * Recursively sums file sizes. listFiles returns null for a non-directory or an unreadable
     * one, and that contributes 0. Recursion depth follows the directory depth.
     */
    public static long getDirSize(File file) throws Exception {
        long size = 0L;
        File[] fileList = file.listFiles();
        if (fileList != null && fileList.length > 0) {
            for (File f : fileList) {
                if (f != null && f.exists()) {
                    size = size + (f.isDirectory() ? getDirSize(f) : getFileSize(f));
                }
            }
        }
        return size;
    }


    /**
     * Rounds to 7 decimals before converting. 1.123456789 gives "1.1234568". Large values use
     * String.valueOf's exponent form, so 1.0E7 gives "1.0E7".
     */
    public static String roundToString(double number) {
        double doubleValue = roundDouble(number, 7);
        return String.valueOf(doubleValue);
    }

    /**
     * Computes pixels*meters divided by (EARTH_CIRCUMFERENCE_METERS*cos(latitude in radians)/180).
     * Then it rounds to four decimals by formatting and parsing back. With pixels 1, meters
     * 20037508.34 and latitude 0, this gives exactly 180.0.
     */
    public static double metersToLongitudeDegrees(float pixels, double meters, double latitude) {
        double v = (pixels * meters) / (EARTH_CIRCUMFERENCE_METERS * Math.cos(latitude * Math.PI / 180.0D) / 180.0D);
        try {
            // DecimalFormat uses the default locale. If that locale writes a comma as the decimal
            // separator, Double.valueOf throws, and the catch returns the unrounded v.
            DecimalFormat df = new DecimalFormat("#.0000");
            String res = df.format(v);
            return Double.valueOf(res);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Colour only. A size of 0.0f skips the size span, and false skips the bold span.
     */
    public static SpannableString buildStyledTextDefault(String text, int begin, int end, int color) {
        return buildStyledText(text, begin, end, color, 0.0f, false);

    }


    /**
     * Every span covers [begin, end) with exclusive flags, so text typed at either edge is not
     * styled. The size is in dp, cast to int, and applied only when positive. Indices outside the
     * text make setSpan throw.
     */
    public static SpannableString buildStyledText(String text, int begin, int end, int color, float textSize, boolean isBold) {
        SpannableString charStyles = new SpannableString(text);
        charStyles.setSpan(new ForegroundColorSpan(color), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (textSize > 0.0f) {
            AbsoluteSizeSpan span = new AbsoluteSizeSpan((int) textSize, true);
            charStyles.setSpan(span, begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (isBold) {
            charStyles.setSpan(new StyleSpan(Typeface.BOLD), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return charStyles;

    }


    /**
     * Returns null for null or empty ciphertext or key. Otherwise it decodes the hex and passes
     * the bytes to aesDecrypt.
     */
    public static String aesDecryptHex(String encryptToHex, String key) {
        if (encryptToHex == null || encryptToHex.length() == 0) {
            return null;
        }
        if (key == null || key.length() == 0) {
            return null;
        }
        byte[] input = hexToBytes(encryptToHex);
        return aesDecrypt(input, key);
    }


    /**
     * Reads two hex digits per byte. A trailing odd digit is ignored, and an empty string gives
     * null. A non-hex character throws NumberFormatException, and null throws
     * NullPointerException.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex.length() < 1) {
            return null;
        }
        byte[] result = new byte[hex.length() / 2];

        for (int i = 0; i < hex.length() / 2; i++) {
            int high = Integer.parseInt(hex.substring(i * 2, i * 2 + 1), 16);

            int low = Integer.parseInt(hex.substring(i * 2 + 1, i * 2 + 2), 16);

            // For example, "ff" gives 15*16+15 = 255. The byte cast wraps it to -1, and any value
            // from 128 to 255 becomes negative.
            result[i] = ((byte) (high * VALUE_SIXTEEN + low));

        }

        return result;

    }

    /**
     * VALUE_TWO is passed as the cipher mode, which matches Cipher.DECRYPT_MODE. Key bytes come
     * from the platform default charset. The key must give a valid AES key length, or init throws.
     * Any failure, including bad padding, is printed and returns null.
     */
    public static String aesDecrypt(byte[] data, String key) {

        try {
            IvParameterSpec iv = new IvParameterSpec("".getBytes());
            SecretKeySpec skySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(VALUE_TWO, skySpec, iv);
            byte[] decrypted = cipher.doFinal(data);
            if (decrypted != null) {
                // The plaintext bytes are decoded with the platform default charset.
                String res = new String(decrypted);
                return res;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Requires API 26. Opens this package's unknown-sources settings only when install requests
     * are not already allowed, and a failure to start the screen is ignored.
     */
    @RequiresApi(api = 26)
    public static void openUnknownSourcesSettings(final Context context) {
        if (!context.getPackageManager().canRequestPackageInstalls()) {
            Uri packageUri = Uri.parse("package:" + context.getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * A missing "location_mode" setting counts as off. Every other mode value, including
     * battery-saving modes, gives true.
     */
    public static boolean isLocationModeEnabled() {
        int currentLocationMode;
        Context context = HHDriverApplication.getInstance();
        try {
            currentLocationMode = Settings.Secure.getInt(context.getContentResolver(), "location_mode");
        } catch (Settings.SettingNotFoundException e) {
            currentLocationMode = Settings.Secure.LOCATION_MODE_OFF;
        }

        return currentLocationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * Looks up setMobileDataEnabled(boolean) by name on the manager's runtime class and invokes
     * it. If the lookup or the call throws, the throwable is printed and nothing else happens.
     */
    public static void setMobileDataState(@NonNull Context context, boolean enabled) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            try {
                Method dataConnSwitchmethod;
                Class taskHandlerClass;

                taskHandlerClass = cm.getClass();
                dataConnSwitchmethod = taskHandlerClass
                        .getMethod("setMobileDataEnabled", Boolean.TYPE);
                dataConnSwitchmethod.invoke(cm, enabled);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Invokes getMobileDataEnabled by reflection. It returns false when the manager is null or
     * anything throws, so false can also mean "unknown".
     */
    public static boolean isMobileDataEnabled(@NonNull Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            try {
                Class cmClass = cm.getClass();
                Method method = cmClass.getMethod("getMobileDataEnabled");
                boolean isOpen = (boolean) method.invoke(cm);
                return isOpen;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns the state read before any change. If Wi-Fi is connected, it returns false without
     * reading or changing anything. If data is off and enabled is true, it calls
     * setMobileDataState and returns false. If data is already on and enabled is true, it just
     * returns true.
     */
    public static boolean toggleMobileData(@NonNull Context context, boolean enabled) {
        if (isWifiConnected()) {
            return false;
        }
        boolean isEnable = isMobileDataEnabled(context);
        if (isEnable == enabled) {
            return isEnable;
        }
        setMobileDataState(context, enabled);
        return isEnable;
    }


    /**
     * Checks the Wi-Fi network specifically, not the active one. It returns true only when Wi-Fi
     * info exists and is connected.
     */
    public static boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) AppContextUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (null != activeNetwork) {
            if (activeNetwork.isConnected()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Splits on commas without trimming, so "a.b, c.d" compares " c.d" with its leading space.
     * Names are compared case-insensitively with running process names, and the first match
     * returns true. A null process list throws inside the try and gives false.
     */
    public static boolean isAppRunning(String packageNames) {
        boolean isRunning = false;
        if (HtmlTextUtils.isEmpty(packageNames)) {
            return false;
        }
        String[] packageNamesArr = packageNames.split(",");
        ActivityManager activityManager = (ActivityManager) HHDriverApplication.getInstance().getSystemService(Activity.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();

        try {
            for (int i = 0; i < packageNamesArr.length; i++) {
                for (ActivityManager.RunningAppProcessInfo info : list) {
                    if (packageNamesArr[i].equalsIgnoreCase(info.processName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isRunning;
    }


    /**
     * Each setting is written in its own try, so a failure writing auto_time does not stop the
     * auto_time_zone write.
     */
    public static void enableAutoTimeSettings() {
        Context context = HHDriverApplication.getInstance();
        try {
            Settings.System.putInt(context.getContentResolver(), "auto_time", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Settings.System.putInt(context.getContentResolver(), "auto_time_zone", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the absolute path of an "upgrade" directory under the files directory, creating it
     * if needed. It ends with a separator, so callers append a file name directly.
     */
    public static String getUpgradeDir() {
        return getOrCreateDir(EMPTY + File.separator + "upgrade");
    }

    /**
     * Copies the installed APK from sourceDir into the upgrade directory under the same file name
     * and returns that name. Copy errors are only printed, so a name is returned even after a
     * partial copy. Null is returned only when the own package cannot be found.
     */
    public static String copyApkToUpgradeDir(Context context) {
        String filePath = null;
        try {
            filePath = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).sourceDir;

        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        String fileName = getFileName(filePath);
        // Removes any copy left by an earlier call before the new file is created.
        FileUtils.deleteFile(getUpgradeDir() + fileName);

        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            File newApk = new File(getUpgradeDir() + fileName);
            newApk.createNewFile();
            File sourceApk = new File(filePath);
            int byteread;
            fis = new FileInputStream(sourceApk);
            fos = new FileOutputStream(newApk);
            // The loop writes each chunk as read and stops when read returns -1 at the end of the
            // source.
            byte[] buffer = new byte[1024 * 128]; // 128 KB
            while ((byteread = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, byteread);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    // Flushes before closing so buffered bytes reach the file.
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return fileName;
    }

    /**
     * Runs a command and returns the largest value found in the third column of its output,
     * where one unit suffix is scaled by 1000.
     */
    public static String readMaxColumnValue() {
        InputStream is = null;
        try {
            List<String> lines = new ArrayList<>();
            is = Runtime.getRuntime().exec("").getInputStream();
            DataInputStream dis = new DataInputStream(is);
            is.available();
            String line;
            while ((line = dis.readLine()) != null) {
                lines.add(line);
            }
            float maxValue = 0.0f;
            for (String item : lines) {
                // Turns each run of spaces into '#' and splits, so columns are the space-separated
                // fields. "a  b   c" becomes ["a","b","c"], and a leading space gives an empty
                // first field.
                String[] columns = item.replaceAll(" +", "#").split("#");
                if (columns != null && columns.length >= 3 && !columns[2].endsWith("")) {
                    String column = columns[2];
                    if (column.endsWith("")) {
                        float value = Float.parseFloat(column.substring(0, column.length() - 1));
                        if (value > maxValue) {
                            maxValue = value;
                        }
                    } else if (column.endsWith("")) {
                        float value = Float.parseFloat(column.substring(0, column.length() - 1)) * 1000.0f;
                        if (value > maxValue) {
                            maxValue = value;
                        }
                    }
                }
            }
            // The maximum is returned as float text. It stays "0.0" when no line yields a value.
            return maxValue + "";
        } catch (IOException e) {
            e.printStackTrace();
            // Only IOException is caught here and turned into null. Other exceptions reach the
            // caller after the stream is closed.
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * XORs each character with the key character at the same index modulo the key length and keeps
     * the low 8 bits. 'A' (65) with 'B' (66) gives 3. Bytes go to ByteUtils.encodeToString. Empty
     * text or key, or any exception, returns null.
     */
    public static String xorEncrypt(String plainText, String key) {
        String result = null;
        try {
            char[] cs_plainText;
            char[] cs_key;
            if (!HtmlTextUtils.isEmpty(plainText) && !HtmlTextUtils.isEmpty(key)) {
                cs_plainText = plainText.toCharArray();
                cs_key = key.toCharArray();
            } else {
                return null;
            }

            byte[] bb_temp = new byte[cs_plainText.length];

            for (int i = 0; i < cs_plainText.length; i++) {
                // Characters above 255 lose their high bits through the & 255 mask.
                bb_temp[i] = (byte) ((cs_plainText[i] ^ cs_key[i % cs_key.length]) & 255);
            }
            result = ByteUtils.encodeToString(bb_temp);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns an empty string without READ_PHONE_STATE, and also when the lookup throws, for
     * example a security exception. Otherwise it returns whatever the telephony manager reports,
     * which may be null.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        try {
            if (PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PermissionChecker.PERMISSION_GRANTED) {
                return "";
            }
            TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephonyMgr != null) {
                return mTelephonyMgr.getDeviceId();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Empty input gives EMPTY. The one-argument URLEncoder.encode uses the platform default
     * charset and encodes spaces as '+', so "a b&c" gives "a+b%26c".
     */
    public static String urlEncode(String str) {
        if (HtmlTextUtils.isEmpty(str)) {
            return EMPTY;
        }
        return URLEncoder.encode(str);
    }

    /**
     * Shows the failure toast, then moves focus to the given field, which must be non-null. The
     * two password helpers below follow the same pattern.
     */
    public static void showRegisterLicenseError(EditText errorTxt) {
        ToastUtils.showShortInfoRes(R.string.hh_main_register_reg_license_fail);
        errorTxt.requestFocus();
    }


    public static void showSamePasswordError(EditText errorTxt) {
        ToastUtils.showShortInfoRes(R.string.hh_main_register_same_password);
        errorTxt.requestFocus();
    }

    public static void showSimplePasswordError(EditText errorTxt) {

        ToastUtils.showShortInfoRes(R.string.hh_main_register_simple_password);
        errorTxt.requestFocus();
    }


    /**
     * Returns the SIM operator code, or an empty string when it is null. The telephony service is
     * assumed to be present.
     */
    public static String getSimOperator() {
        String phoneIMSI = "";
        TelephonyManager telephonyManager = (TelephonyManager) HHDriverApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager.getSimOperator();
        if (operator == null) {
            phoneIMSI = "";
        } else {
            phoneIMSI = operator;
        }
        return phoneIMSI;
    }

    /**
     * Wi-Fi is checked first and wins over cellular. Without a telephony manager, or for a
     * cellular type outside the three listed groups, the result is "UNKNOWN". Each listed group
     * returns the literal in its own branch.
     */
    @NonNull
    public static String getNetworkType() {
        Context context = HHDriverApplication.getInstance();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo mWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWifi.isConnected()) {
                return "wifi";
            }
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            int networkType = manager.getNetworkType();
            if (networkType == TelephonyManager.NETWORK_TYPE_GPRS || networkType == TelephonyManager.NETWORK_TYPE_EDGE || networkType == TelephonyManager.NETWORK_TYPE_CDMA) {
                return "";
            } else if (networkType == TelephonyManager.NETWORK_TYPE_UMTS || networkType == TelephonyManager.NETWORK_TYPE_EVDO_0 || networkType == TelephonyManager.NETWORK_TYPE_EVDO_A || networkType == TelephonyManager.NETWORK_TYPE_HSDPA) {
                return "";
            } else if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                return "";
            } else {
                return "UNKNOWN";
            }
        }
        return "UNKNOWN";
    }

    /**
     * Runs on a background scheduler. It sets the file mode, builds a content URI through the
     * FileProvider authority "<package>.fileprovider", and grants read access to the receiving
     * installer.
     */
    public static void installApk(@NonNull final Context context, @NonNull final String apkFile) {
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sets mode 644 (owner read/write, others read). A failure to run chmod is
                    // printed and the install still proceeds.
                    Runtime.getRuntime().exec("chmod 644 " + apkFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                File apkfile = new File(apkFile);
                Uri uri = Uri.fromFile(apkfile);
                uri = FileProvider.getUriForFile(AppContextUtils.getContext(), AppContextUtils.getContext().getPackageName() + ".fileprovider", apkfile);
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setDataAndType(uri, "application/vnd.android.package-archive");
                if (Build.VERSION.SDK_INT >= 26) {
                    // Starts the unknown-sources screen only when install permission is missing.
                    // The installer activity is started right after either way.
                    AppUtils.openInstallPermissionSettings(context);
                }
                context.startActivity(install);
            }
        });

    }

    /**
     * Delegates to openUnknownSourcesSettings, which needs API 26. installApk guards its call with
     * a version check.
     */
    public static void openInstallPermissionSettings(Context context) {
        AppUtils.openUnknownSourcesSettings(context);
    }

    /**
     * API level 29 is Android 10.
     */
    public static boolean isAndroid10OrAbove() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /**
     * Below API 23 (M), the overlay permission is granted at install, so true is returned without
     * calling canDrawOverlays.
     */
    public static boolean isOverlayPermissionGranted() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || canDrawOverlays();
    }

    /**
     * Settings.canDrawOverlays exists only from API 23, so callers on older versions should go
     * through isOverlayPermissionGranted.
     */
    public static boolean canDrawOverlays() {
        return Settings.canDrawOverlays(AppContextUtils.getContext());
    }

    /**
     * Returns null when there is no connectivity manager or no active network.
     */
    public static String getActiveNetworkIp(@NonNull Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                return getIpByNetworkInfo(activeNetwork);
            }
        }
        return null;
    }


    /**
     * Wi-Fi and mobile both scan every interface through getIpAddress, so the address may come
     * from an interface other than the active one. Other network types return null.
     */
    public static String getIpByNetworkInfo(NetworkInfo mActiveNetInfo) {
        if (mActiveNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return getIpAddress();
        } else if (mActiveNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return getIpAddress();
        }
        return null;
    }


    /**
     * Returns the first non-loopback, non-link-local address in interface enumeration order, which
     * can be IPv4 or IPv6. It returns null when none is found, or when anything throws, including
     * a null interface list.
     */
    public static String getIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Rejects a click within 1000 ms of the last accepted one. Rejected clicks do not update
     * lastClickTime. With an accept at 0, a tap at 500 is rejected and a tap at 1200 is accepted.
     * A clock that goes backwards gives timeD <= 0, which is accepted.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


    /**
     * Reports the app-wide notification setting through NotificationManagerCompat, which also
     * handles older API levels.
     */
    public static boolean areNotificationsEnabled2(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Rejects only the literal "123456" and the empty string. Null passes both equals checks and
     * returns true.
     */
    public static boolean isValidPassword(String password) {
        return !"123456".equals(password) && !"".equals(password);
    }


    /**
     * Resolves the path under the app's files directory and creates missing parents. It returns
     * the absolute path plus a separator whether or not mkdirs succeeded.
     */
    public static String getOrCreateDir(@NonNull String dirPathCur) {
        if (TextUtils.isEmpty(dirPathCur)) {
            dirPathCur = "";
        }
        File dir = AppInfoProvider.getInstance().getAppContext().getFilesDir();
        File appDir = new File(dir, dirPathCur);

        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        return appDir.getAbsolutePath() + File.separator;
    }

    /**
     * Tries the development settings action first, then an explicit settings component. If both
     * are missing, the failures are only printed.
     */
    public static void openDevelopmentSettings(Context context) {
        Intent intent = new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
        intent.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Intent intent2 = new Intent();
            intent2.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
            intent2.setClassName("com.android.settings",
                    "com.android.settings.DevelopmentSettings");
            try {
                context.startActivity(intent2);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Once a nonzero height is cached, the context is ignored and orientation changes are not
     * reflected. A null context before caching returns 0 and caches nothing.
     */
    public static int getScreenHeight(Context context) {
        if (cachedScreenHeight != 0) {
            return cachedScreenHeight;
        }
        if (context == null) {
            return 0;
        }
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        cachedScreenHeight = dm.heightPixels;
        return cachedScreenHeight;
    }

    /**
     * Same caching and null rules as getScreenHeight, applied to widthPixels.
     */
    public static int getScreenWidth(Context context) {
        if (cachedScreenWidth != 0) {
            return cachedScreenWidth;
        }
        if (context == null) {
            return 0;
        }
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        cachedScreenWidth = dm.widthPixels;
        return cachedScreenWidth;
    }


    /**
     * The difference must be strictly below 1e-7. 0.1+0.2 against 0.3 gives true. NaN on either
     * side gives false.
     */
    public static boolean isApproximatelyEqual(double d1, double d2) {
        if (Math.abs(d1 - d2) < EPSILON) {// 差值
            return true;
        }
        return false;
    }

    /**
     * dp to px
     */
    public static int dpToPxWithContext(Context context, float dpValue) {
        try {
            Resources res = context.getResources();
            DisplayMetrics metrics = res.getDisplayMetrics();
            return (int) (ROUNDING_OFFSET + dpValue * metrics.density);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) (dpValue);
    }

    public static Typeface getTypeface() {
        String fontPath = "";
        if (HtmlTextUtils.isEmpty(fontPath)) {
            return null;
        }
        // After a successful load, the cached typeface is returned without touching assets. A
        // failed load is printed and leaves the cache null.
        if (cachedTypeface == null) {
            try {
                AssetManager assets = HHDriverApplication.getInstance().getAssets();
                cachedTypeface = Typeface.createFromAsset(assets, fontPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cachedTypeface;
    }

    /**
     * Scales by 1024 steps and formats with two decimals and no unit suffix, so the caller must
     * know the unit. 0 gives EMPTY, 512 gives "512.00", and 1536 gives "1.50". Negative sizes fall
     * into the first branch.
     */
    public static String formatFileSize(long fileS) {
        java.text.DecimalFormat df = new java.text.DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS == 0) {
            return EMPTY;
        }

        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "";

        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "";

        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / (1024 * 1024)) + "";
        } else {
            fileSizeString = df.format((double) fileS / (1024 * 1024 * 1024)) + "";
        }
        return fileSizeString;
    }

    /**
     * Requires the active network to be both available and connected. A null context, a missing
     * manager or any exception gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            boolean isNetworkAvailable = networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
            return isNetworkAvailable;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
