/*
 * Static helpers for an Android app, reached mostly through the Application that AppHelper
 * supplies: permission and settings checks, dialogs, unit and geometry conversions, AES decryption
 * of hex text, APK installation, file and storage sizing, process lookup, password checks and
 * network address lookup. The methods share no state except the lazily loaded NUMBER_FONT cache.
 * Several helpers chain together: decryptHex feeds hexToBytes into decryptAes, getDcimSize walks
 * getDirectorySize and getFileSize before formatting with formatFileSize, and installApk may route
 * through openInstallPermissionSettings before starting the installer.
 */
package com.didi.sdk.foundation.tools;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.util.PrivacyHookUtil;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import device.DeviceInfo;

/**
 * 应用相关的常用工具方法
 */

public final class AppUtils {

    /**
     * Cache filled on the first successful getNumberFont call; it stays null after a failed load,
     * so the next call tries again.
     */
    public static Typeface NUMBER_FONT;
    public static final int KEY_SIZE_BITS = 128;
    public static final int BLOCK_SIZE = 128 / 8;
    public static final int HALF_CIRCLE_DEGREES = 180;
    public static final String IV = "0102030405060708";
    public static final int KB_SIZE = 1024;
    public static final int MIN_FREE_MB = 20;
    public static final String TAG = "AppUtils";
    public static final int DIALOG_BUTTON_STYLE = 2;
    public static final String FONT_PATH = "fonts/BarlowSemiCondensed-Medium.ttf";
    /**
     * Half of the equatorial circumference in meters; dividing it by 180 gives meters per degree
     * of longitude at the equator.
     */
    public static final double HALF_EARTH_CIRCUMFERENCE = 20037508.34D;
    public static final float HALF_VALUE = 0.5f;
    /**
     * Absolute tolerance used by isNearlyEqual.
     */
    public static final double EPSILON = 0.0000001;
    public static final int API_LEVEL_LOLLIPOP = 21;
    public static final int MB_PER_GB = 1000;
    public static int sFlag;
    public static int sState;


    public static boolean canDrawOverlays() {
        // Settings.canDrawOverlays exists only from API 23, so callers should go through
        // hasOverlayPermission.
        return Settings.canDrawOverlays(AppHelper.getApplication());
    }

    public static boolean hasOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return canDrawOverlays();
        } else {
            // Below API 23 overlay permission is granted at install time, so it is reported as
            // held.
            return true;
        }
    }

    public static void openInstallPermissionSettings(Context context) {
        openUnknownSourceSettings(context);
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public static void openUnknownSourceSettings(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Returns early when the app may already install packages, so no settings page is opened
        // needlessly.
        if (packageManager.canRequestPackageInstalls()) {
            return;
        }
        Uri packageUrl = Uri.parse("package:" + AppHelper.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUrl);
        // NEW_TASK lets the settings page start from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // 无法打开设置页时忽略
        }
    }

    public static boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static void showMessage(String message) {
        // The message is shown as the dialog title, because the two-argument overload passes it as
        // the title with a null message.
        showDialog(AppHelper.getCurrentFragmentActivity(), message);
    }

    public static void showDialog(Context context, String message) {
        showDialog(context, message, null);
    }

    public static void showDialog(final Context context, String title, String message) {
        DialogServiceProvider.DialogInfo dialogInfo = new DialogServiceProvider.DialogInfo.Builder()
                .setTitle(title)
                .setMessage(message)
                .setLeftBtn(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                        .setText("我知道了")
                        .setHighlight(true)
                        .setStyle(DIALOG_BUTTON_STYLE)
                        .create())
                .create();

        AppHelper.createDialogFragment(context, dialogInfo);
    }

    public static boolean isLocationEnabled() {
        // A missing setting defaults to 0, which equals LOCATION_MODE_OFF, so an unknown mode
        // counts as disabled.
        int locationMode = Settings.Secure.getInt(AppHelper.getApplication().getContentResolver(), Settings.Secure.LOCATION_MODE, 0);
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    public static boolean isNearlyEqual(double a, double b) {
        // For example 0.1 + 0.2 against 0.3 differ by about 5.5e-17, well below 1e-7, so they
        // count as equal.
        return Math.abs(a - b) < EPSILON;
    }

    public static String getIpByNetworkInfo(NetworkInfo networkInfo) {
        // Wi-Fi and mobile take the same lookup; any other network type, such as Ethernet, yields
        // null, and a null networkInfo throws.
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return getLocalIpAddress();
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return getLocalIpAddress();
        }
        return null;
    }

    public static double metersToLongitudeDegrees(float meters, double scale, double latitude) {
        // The cosine shrinks the equatorial half-circumference to the circle at this latitude;
        // dividing by 180 then gives meters per degree.
        final double latitudeCircumference = Math.cos(latitude * Math.PI / HALF_CIRCLE_DEGREES) * HALF_EARTH_CIRCUMFERENCE;
        double longitudeDegrees = meters * scale / (latitudeCircumference / HALF_CIRCLE_DEGREES);
        try {
            DecimalFormat df = new DecimalFormat("#.0000");
            // At latitude 0 with meters 1000 and scale 1, 1000 / 111319.49 is about 0.008983,
            // formatted to ".0090" and parsed as 0.009. If the locale writes a comma decimal,
            // parsing fails and the unrounded value is returned.
            longitudeDegrees = Double.valueOf(df.format(longitudeDegrees));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return longitudeDegrees;
    }

    public static Typeface getNumberFont() {
        if (TextUtil.isEmpty(FONT_PATH)) {
            return null;
        }
        if (NUMBER_FONT == null) {
            try {
                NUMBER_FONT = Typeface.createFromAsset(AppHelper.getApplication().getAssets(), FONT_PATH);
            } catch (Exception ex) {
                AppHelper.logInfo("Failed to load number font. ", ex);
            }
        }
        return NUMBER_FONT;
    }

    public static String decryptHex(String sHexes, String sKey) {
        // Null or empty input or key returns null before any decoding.
        if (sHexes == null || sHexes.length() == 0
                || sKey == null || sKey.length() == 0) {
            return null;
        }
        byte[] buffer = hexToBytes(sHexes);
        return decryptAes(buffer, sKey);
    }

    public static String decryptAes(byte[] content, String key) {
        try {
            IvParameterSpec zeroIv = new IvParameterSpec(IV.getBytes());
            // The key bytes come from the platform default charset and must total 16, 24 or 32
            // bytes; any other length makes init throw.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, zeroIv);
            byte[] result = cipher.doFinal(content);
            if (result != null) {
                return new String(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] hexToBytes(String sHex) {
        if (sHex.length() < 1) {
            return null;
        } else {
            // An odd-length string loses its last character, since the byte count is length / 2.
            byte[] encrypted = new byte[sHex.length() / 2];
            for (int i = 0; i < sHex.length() / 2; i++) {
                // Each pair of hex digits becomes one byte; a non-hex character throws
                // NumberFormatException. For "ff", 15 * 16 + 15 = 255, cast to (byte) -1.
                int high = Integer.parseInt(sHex.substring(i * 2, i * 2 + 1), 16);
                int low = Integer.parseInt(sHex.substring(i * 2 + 1, i * 2 + 2), 16);
                encrypted[i] = (byte) (high * 16 + low);
            }
            return encrypted;
        }
    }

    public static SpannableString buildStyledText(String text, int startIndex, int endIndex,
                                                  int textColor) {
        // Applies only the color, since a size of 0 skips the size span and isBold is false.
        return buildStyledText(text, startIndex, endIndex, textColor, 0, false);
    }

    public static SpannableString buildStyledText(String text, int startIndex, int endIndex,
                                                  int textColor, float textSize, boolean isBold) {
        SpannableString spannableString = new SpannableString(text);
        // startIndex and endIndex must lie within text, or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(textColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (textSize > 0f) {
            // The size is taken in dip because the span's second argument is true, and a
            // fractional value is truncated.
            spannableString.setSpan(new AbsoluteSizeSpan((int) textSize, true), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (isBold) {
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static final Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(AppHelper.getApplication(), resId);
    }

    public static void installApk(@NonNull final Context context, @NonNull final String path) {
        // The work is handed to Schedulers.execute, so the method returns before the installer
        // starts.
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Makes the file world-readable before the installer opens it; a failure is
                    // printed and installation still goes on.
                    Runtime.getRuntime().exec("chmod 644 " + path);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final File file = new File(path);
                Uri uri = Uri.fromFile(file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                int sdkInt = Build.VERSION.SDK_INT;
                int permission = intent.FLAG_GRANT_READ_URI_PERMISSION;
                intent.addFlags(permission);
                // The authority is the package name plus ".fileprovider" and must match a
                // FileProvider declared in the manifest; a file outside that provider's paths
                // makes getUriForFile throw.
                Uri contentUri = FileProvider.getUriForFile(AppHelper.getApplication(), AppHelper.getPackageName() + ".fileprovider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                if (sdkInt >= Build.VERSION_CODES.O) {
                    // From API 26 this may open the unknown-sources page, which returns at once
                    // when installs are already allowed; the installer is then started anyway.
                    openInstallPermissionSettings(context);
                }
                context.startActivity(intent);

            }
        });
    }

    public static void enableAutoTime() {
        Context context = AppHelper.getApplication();
        try {
            // Each setting is written in its own try, so a failure on the first, such as a
            // SecurityException, does not skip the second.
            Settings.System.putInt(context.getContentResolver(), Settings.System.AUTO_TIME, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Settings.System.putInt(context.getContentResolver(), Settings.System.AUTO_TIME_ZONE, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int dipToPx(Context ctx, float dip) {
        float px = dip;
        try {
            DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
            // Adding 0.5 before truncation rounds positive values: at density 2.75, 10 dip gives
            // 27.5 + 0.5 = 28 px.
            px = dip * metrics.density + HALF_VALUE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If metrics could not be read, the dip value itself is truncated and returned.
        return (int) px;
    }

    public static int dipToPxAppContext(float dip) {
        return dipToPx(AppHelper.getApplication().getApplicationContext(), dip);
    }

    public static Bitmap loadBitmap(int resId) {
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Forces 32-bit ARGB decoding regardless of the source format.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inPurgeable = true;
            options.inInputShareable = true;
            is = AppHelper.getApplication().getResources().openRawResource(resId);
            // Any exception leaves bitmap null, and the stream is still closed in finally.
            bitmap = BitmapFactory.decodeStream(is, null, options);
        } catch (Exception e) {
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public static boolean isProcessRunning(String process) {
        boolean result = false;
        if (TextUtil.isEmpty(process)) {
            return false;
        }

        // Names are comma-separated and not trimmed, so in "a, b" the second name is " b" and
        // never matches.
        String[] pros = process.split(",");
        final Context context = AppHelper.getApplication();
        ActivityManager am = (ActivityManager) PrivacyHookUtil.getSystemServiceHooked(context, Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> PIDs = am.getRunningAppProcesses();
        try {
            for (String pro : pros) {
                for (ActivityManager.RunningAppProcessInfo info : PIDs) {
                    // Case-insensitive match; the first hit returns true. A null process list
                    // throws inside the try and results in false.
                    if (pro.equalsIgnoreCase(info.processName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static final boolean isHttpUrl(String location) {
        if (TextUtil.isEmpty(location)) {

            return false;
        }
        return location.startsWith("http:") || location.startsWith("https:");
    }

    /**
     * 确定目录是否存在，如果不存在进行创建
     *
     * @param path 目标路径
     * @return 目标绝对路径
     */
    public static String ensureDirectory(@NonNull String path) {
        StringBuilder sb = new StringBuilder();
        sb.append("upgrade dir ").append(path);
        File destDir = new File(path);
        if (!destDir.exists()) {
            // The result of mkdirs is ignored; the path is returned even if creation failed.
            destDir.mkdirs();
        }
        // The returned path always ends with a separator, so callers can append a file name
        // directly.
        return destDir.getAbsolutePath() + File.separator;
    }

    public static String getUpgradeDir() {
        final File cacheDir = AppHelper.getApplication().getCacheDir();
        // Lives under the app cache directory, for example <cacheDir>/upgrade/.
        String path = cacheDir.getAbsolutePath() + File.separator + "upgrade";
        return ensureDirectory(path);
    }

    /**
     * 通过 df 命令输出，取各行第三列中的最大容量，单位为 M
     *
     * @return 最大容量，读取失败时为 null
     */
    public static String getMaxPartitionSize() {
        InputStream is = null;
        try {
            List<String> lines = new ArrayList<>();
            is = Runtime.getRuntime().exec("df").getInputStream();
            DataInputStream dis = new DataInputStream(is);
            is.available();
            String line;
            // Every line is kept before parsing, including the header.
            while ((line = dis.readLine()) != null) {
                lines.add(line);
            }
            float maxSize = 0.0F;
            for (String item : lines) {
                // Runs of spaces collapse to '#' before splitting, so columns[2] is the third
                // whitespace-separated field.
                String[] columns = item.replaceAll(" +", "#").split("#");
                // Values in K are skipped, and the header field fails both suffix checks below, so
                // neither can become the maximum.
                if (columns != null && columns.length > 2 && !columns[2].endsWith("K")) {
                    String value = columns[2];
                    if (value.endsWith("M")) {
                        if (Float.valueOf(value.substring(0, value.length() - 1)) > maxSize) {
                            maxSize = Float.valueOf(value.substring(0, value.length() - 1));
                        }
                        continue;
                    }
                    if (value.endsWith("G")) {
                        // G is scaled by 1000, not 1024; for "10.2G" the candidate is 10200. A
                        // non-numeric value with an M or G suffix throws NumberFormatException,
                        // which this catch does not handle.
                        if (Float.valueOf(value.substring(0, value.length() - 1)) * 1000.0F > maxSize) {
                            maxSize = Float.valueOf(value.substring(0, value.length() - 1)) * 1000.0F;
                        }
                    }
                }
            }
            // Gives text like "10200.0M", or "0.0M" when no line qualified.
            return maxSize + "M";
        } catch (IOException e) {
            e.printStackTrace();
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
     * 获取文件大小,是系统取值上限
     *
     * @param file 文件
     * @return 文件大小
     */
    public static long getFileSize(final File file) {
        long size = 0;
        if (file != null && file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // available() returns an int, so sizes are capped at Integer.MAX_VALUE bytes.
                size = fis.available();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            // A null or missing file logs a warning and yields 0.
            AppHelper.logWarning(TAG + "获取文件大小 文件不存在!");
        }
        return size;
    }

    /**
     * 获取文件夹大小
     *
     * @param file 文件夹
     */
    public static long getDirectorySize(File file) throws Exception {
        long size = 0L;
        // listFiles returns null for a non-directory or unreadable path, which adds nothing and
        // yields 0.
        File[] fileList = file.listFiles();
        if (fileList != null && fileList.length > 0) {
            for (File temp : fileList) {
                if (temp == null || !temp.exists()) {
                    continue;
                }
                if (temp.isDirectory()) {
                    // Recurses into every subdirectory, so the total covers the whole tree.
                    size += getDirectorySize(temp);
                } else {
                    size += getFileSize(temp);
                }
            }
        }
        return size;
    }


    /**
     * 是否为主进程
     */
    public static boolean isMainProcess(Context context) {

        String mainProcessName = DeviceInfo.getMainProcessName(context);
        String currentProcessName = getProcessName(context);
        LogFacade.getLogger().info(TAG + "processName " + currentProcessName);

        // An empty current process name also counts as main, so failed lookups are treated as the
        // main process.
        return TextUtils.equals(mainProcessName, currentProcessName) || TextUtils.isEmpty(currentProcessName);
    }

    public static String getProcessName(Context context) {
        String processName = null;
        // Android 9.0 及以上直接使用 Application.getProcessName()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // API 28 offers the process name directly.
            processName = Application.getProcessName();
        } else {
            //反射ActivityThread.currentProcessName
            try {
                // Before API 28 the name is read by reflection; a failure is printed and the pid
                // lookup below is tried.
                processName = (String) Class.forName("android.app.ActivityThread")
                        .getDeclaredMethod("currentProcessName").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        try {
            // 回退：在运行中的进程里按 pid 查找
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) PrivacyHookUtil.getSystemServiceHooked(context, Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                // Matches this process by pid; returns null when none matches or the list cannot
                // be read.
                if (process.pid == pid) {

                    return process.processName;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getSimOperator() {
        Context context = AppHelper.getApplication();
        TelephonyManager telManager = (TelephonyManager) PrivacyHookUtil.getSystemServiceHooked(context, Context.TELEPHONY_SERVICE);
        String operator = telManager.getSimOperator();
        // A null operator becomes "", so callers never receive null.
        if (operator == null) {
            operator = "";
        }
        return operator;
    }

    public static String formatFileSize(long fileS) {// 转换文件大小
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSize = "";
        // Zero returns "0B" without decimals; other values always show two decimals.
        if (fileS == 0) {
            return "0B";
        } else if (fileS < KB_SIZE) {
            fileSize = df.format((double) fileS) + "B";
        } else if (fileS < KB_SIZE * KB_SIZE) {
            // Thresholds step by 1024: 1536 gives 1.5 formatted as "1.50KB", and 512 gives
            // "512.00B". Negative input falls into the byte branch.
            fileSize = df.format((double) fileS / KB_SIZE) + "KB";
        } else if (fileS < KB_SIZE * KB_SIZE * KB_SIZE) {
            fileSize = df.format((double) fileS / (KB_SIZE * KB_SIZE)) + "MB";
        } else {
            fileSize = df.format((double) fileS / (KB_SIZE * KB_SIZE * KB_SIZE)) + "GB";
        }
        return fileSize;
    }

    public static boolean isExternalStorageAvailable() {
        try {
            String state = Environment.getExternalStorageState();
            // Read-only and still-checking media are also reported as available.
            if (Environment.MEDIA_MOUNTED.equalsIgnoreCase(state)
                    || Environment.MEDIA_CHECKING.equalsIgnoreCase(state)
                    || Environment.MEDIA_MOUNTED_READ_ONLY
                    .equalsIgnoreCase(state)) {
                return true;
            }
        } catch (Throwable e) {
            AppHelper.logWarning(Log.getStackTraceString(e));
        }
        return false;
    }

    public static boolean hasEnoughExternalStorage() {
        if (!isExternalStorageAvailable()) {
            return false;
        }
        final File externalStorageDirectory = Environment.getExternalStorageDirectory();
        StatFs fs = new StatFs(externalStorageDirectory.getPath());
        long blockSize = fs.getBlockSize();
        long availableBlocks = fs.getAvailableBlocks();
        // Free bytes converted to MB: 6000 free blocks of 4096 bytes is 24576000 bytes, 23 MB,
        // which exceeds 20 and returns true.
        long availableSize = (availableBlocks * blockSize) / (1024 * 1024);
        return availableSize > MIN_FREE_MB;
    }

    public static boolean isSafePassword(String password) {
        // Returns false only for these two exact strings; every other value, null included,
        // returns true.
        return !"123456".equals(password) && !"654321".equals(password);
    }

    public static boolean hasRepeatedChars(String password) {
        if (TextUtils.isEmpty(password)) {
            password = "";
        }
        // The group must repeat for the full length, so the whole string must be one character:
        // "aaaa" matches, "aaab" does not, a single character matches, and empty input matches
        // nothing.
        String patternString = "^.*(.)\\1{" + Math.max(0, password.length() - 1) + "}.*$";
        Pattern pattern = Pattern.compile(patternString);
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    public static double roundDouble(double value, int precision) {
        if (precision < 0) {
            // Negative precision is clamped to 0, so rounding goes to a whole number.
            precision = 0;
        }
        // BigDecimal.valueOf uses the decimal text of the double, so 2.675 at precision 2 rounds
        // half-up to 2.68.
        final BigDecimal bd = BigDecimal.valueOf(value);
        final BigDecimal setScale = bd.setScale(precision, BigDecimal.ROUND_HALF_UP);
        return setScale.doubleValue();
    }


    /**
     * 获取相册尺寸
     *
     * @return 暂考虑外部存储
     */
    public static String getDcimSize() {
        if (isExternalStorageAvailable()) {
            try {
                // A missing DCIM folder lists as null, giving size 0 and "0B".
                final File folder = new File(Environment.getExternalStorageDirectory() + "/DCIM");
                //包含子目录
                long size = getDirectorySize(folder);
                return formatFileSize(size);
            } catch (Exception e) {
                e.printStackTrace();
                // Returns null on failure and also when storage is unavailable.
                return null;
            }
        }
        return null;
    }

    public static String urlEncode(String s) {
        if (TextUtil.isEmpty(s)) {
            return "";
        }
        // The one-argument encode uses the platform default charset and turns spaces into "+";
        // null or empty input gives "".
        return URLEncoder.encode(s);
    }

    public static String getAppName(int resId) {
        // Reads the app_name string from the application resources.
        return AppHelper.getApplication().getResources().getString(R.string.app_name);
    }

    public static String getFileName(String path) {
        // With no '/' the whole string is returned, a trailing '/' gives "", and a null path
        // throws.
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * 获取移动设备本地IP
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Returns the first address that is neither loopback nor link-local, IPv4 or
                    // IPv6, in interface enumeration order; null when none qualifies or
                    // enumeration fails.
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {

                        return PrivacyHookUtil.getHostAddress(inetAddress);
                    }
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return null;
    }


}
