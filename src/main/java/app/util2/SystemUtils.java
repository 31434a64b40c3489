/*
 * Static helpers shared by the tracking code, holding no mutable state. They cover null-safe
 * collection and time checks, a private preferences file, and audio, Bluetooth, screen and
 * keyguard queries. They also zip a byte array, read streams, decode the hex used by
 * CipherUtils.decrypt, and compute simple statistics over double arrays. The audio queries catch
 * exceptions and report false.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didichuxing.tracklib.model.SensorData;
import com.didichuxing.tracklib.model.SensorType;
import com.didichuxing.tracklib.model.TrackData;
import com.peltelin.driver.util.PrivacyHookUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class SystemUtils {

    public static final String TAG = "Utils";

    public static final String[] WHITELIST_PACKAGES =
            new String[]{"com.didichuxing.trackdemo", "com.sdu.didi.gsui", "com.huaxiaozhu.driver", "com.sdu.didi.psnger"};

    public static boolean isReady() {
        return true;
    }

    public static boolean isCollectionEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * Polls from the head only while the head entry is expired and stops at the first live one, so
     * it assumes the oldest entries sit at the front; an expired entry behind a live one stays
     * queued.
     */
    public static void removeExpired(Queue<? extends TrackData> queue, long time) {
        if (!isCollectionEmpty(queue)) {
            TrackData m;
            while ((m = queue.peek()) != null && m.isExpire(time)) {
                queue.poll();
            }
        }
    }

    /**
     * A timeout of zero or less always counts as elapsed; with time 1000, timeout 500 and a device
     * clock at 1600, 600 >= 500 gives true.
     */
    public static boolean isTimeout(long time, long timeout) {
        long now = System.currentTimeMillis();
        return timeout <= 0 || now - time >= timeout;
    }

    /**
     * Measured against server time, not the device clock; a time of zero or less is never older,
     * and 86400000 ms is 24 hours.
     */
    public static boolean isOlderThanDay(long time) {
        return time > 0 && com.didichuxing.tracklib.component.http.ServerTime.getCurrentTime() - time >= 86400000L;
    }

    /**
     * Every caller shares one private preferences file, and editPrefs returns a new editor that
     * the caller must apply or commit.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("SP_DRIVER_NAME", Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor editPrefs(Context context) {
        return getPrefs(context).edit();
    }

    /**
     * 转换成ms
     */
    public static long secondsToMillis(double second) {
        // The cast truncates toward zero, so 1.2345 s becomes 1234.5 and then 1234 ms.
        return (long) (second * 1000);
    }

    /**
     * Null is accepted and IOException is swallowed, but other exceptions thrown by close still
     * propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
        }
    }

    /**
     * Interleaves the first two values of each sample as [x0, y0, x1, y1, ...], so two samples
     * give an array of four; each sample's data must hold at least two values.
     */
    public static double[] toDoubleArray(List<SensorData> list) {
        if (isCollectionEmpty(list)) {
            return null;
        }
        double[] result = new double[list.size() * 2];
        for (int i = 0; i < list.size(); i++) {
            SensorData data = list.get(i);
            result[i * 2] = data.getData()[0];
            result[i * 2 + 1] = data.getData()[1];
        }
        return result;
    }

    /**
     * 当前是否通过蓝牙A2DP播放音频
     */
    public static boolean isA2dpConnected(Context context) {
        boolean isOn = false;
        try {
            // Any failure to obtain or query the audio service is reported as false.
            AudioManager audioManager = (AudioManager) PrivacyHookUtil.getSystemServiceHooked(context, Context.AUDIO_SERVICE);
            if (audioManager != null) {
                isOn = audioManager.isBluetoothA2dpOn();
            }
        } catch (Exception e) {
            // ignored
        }
        return isOn;
    }

    /**
     * 是否连接着蓝牙耳机
     */
    @SuppressLint("MissingPermission")
    public static boolean isBluetoothHeadsetConnected(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The permission check runs before getProfileConnectionState, so without permission the
        // method returns false instead of querying the profile.
        return adapter != null
                && hasBluetoothPermission(context)
                && adapter.getProfileConnectionState(BluetoothProfile.HEADSET)
                == BluetoothAdapter.STATE_CONNECTED;
    }

    /**
     * 是否连接着有线耳机
     */
    public static boolean isWiredHeadsetOn(Context context) {
        boolean isOn = false;
        try {
            AudioManager audioManager = (AudioManager) PrivacyHookUtil.getSystemServiceHooked(context, Context.AUDIO_SERVICE);
            if (audioManager != null) {
                isOn = audioManager.isWiredHeadsetOn();
            }
        } catch (Exception e) {
            // ignored
        }
        return isOn;
    }

    /**
     * 扬声器播放状态
     */
    public static boolean isSpeakerphoneOn(Context context) {
        boolean isOn = false;
        try {
            AudioManager audioManager = (AudioManager) PrivacyHookUtil.getSystemServiceHooked(context, Context.AUDIO_SERVICE);
            if (audioManager != null) {
                isOn = audioManager.isSpeakerphoneOn();
            }
        } catch (Exception e) {
            // ignored
        }
        return isOn;
    }

    public static boolean isScreenOn(Context context) {
        if (context == null) {
            return false;
        }
        PowerManager pm = (PowerManager) PrivacyHookUtil.getSystemServiceHooked(context, Context.POWER_SERVICE);
        if (pm != null) {
            // Interactive means the device is awake and ready for input, which is how a screen-on
            // state is judged here.
            return pm.isInteractive();
        }
        return false;
    }

    public static boolean isKeyguardLocked2(Context context) {
        KeyguardManager km = (KeyguardManager) PrivacyHookUtil.getSystemServiceHooked(context, Context.KEYGUARD_SERVICE);
        return km.isKeyguardLocked();
    }

    /**
     * Writes the whole input as one zip entry named zipTarget; null input returns null.
     */
    public static byte[] zipBytes(byte[] fileBytes, @NonNull String zipTarget) {
        if (fileBytes != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ZipOutputStream os = new ZipOutputStream(new BufferedOutputStream(byteArrayOutputStream));
            InputStream is = new ByteArrayInputStream(fileBytes);

            try {
                // 新建一个ZipEntry
                ZipEntry entry = new ZipEntry(zipTarget);
                // 添加ZipEntry到ZipOutputStream中
                os.putNextEntry(entry);

                byte[] buffer = new byte[1024];
                int len = -1;
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
                os.closeEntry();
                // Closing finishes the zip and flushes the buffered stream into the byte array;
                // the array read below would be incomplete before this close.
                os.close();
            } catch (IOException e) {
            }

            // If an IOException was swallowed above, whatever bytes had reached the array are
            // still returned.
            byte[] zipBytes = byteArrayOutputStream.toByteArray();

            LogUtils.d("Utils", "[compressZip] original size: " + fileBytes.length
                    + " compressed size: " + zipBytes.length);
            return zipBytes;
        }
        return null;
    }

    /**
     * The caller's buffer sets the chunk size, and the stream is closed once reading reaches its
     * end; a null stream returns null.
     */
    public static byte[] readAllBytes(InputStream is, @NonNull byte[] buffer) throws IOException {
        if (is != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int readCount;
            while ((readCount = is.read(buffer)) != -1) {
                baos.write(buffer, 0, readCount);
            }
            closeQuietly(is);
            return baos.toByteArray();
        }
        return null;
    }

    /**
     * hex编码字符串转byte数组
     */
    public static byte[] hexToBytes(String str) {
        if (!TextUtils.isEmpty(str)) {
            int len = str.length();
            byte[] result = new byte[len / 2];
            for (int i = 0; i < len; i += 2) {
                result[i / 2] = (byte) ((Character.digit(str.charAt(i), 16) << 4)
                        + Character.digit(str.charAt(i + 1), 16));
            }
            return result;
        }
        return null;
    }

    /**
     * Null or empty input returns 0, which cannot be told apart from a real maximum of 0; a NaN
     * anywhere makes the result NaN.
     */
    public static double findMax(double[] values) {
        if (values == null || values.length <= 0) {
            return 0;
        }

        double max = values[0];
        for (double value : values) {
            max = Math.max(max, value);
        }
        return max;
    }

    public static double findMin(double[] values) {
        if (values == null || values.length <= 0) {
            return 0;
        }

        double min = values[0];
        for (double value : values) {
            min = Math.min(min, value);
        }
        return min;
    }

    /**
     * Largest absolute difference between neighbouring values: {1, 4, 2} gives |1-4| = 3 and |4-2|
     * = 2, so 3; fewer than two values give 0.
     */
    public static double maxAbsDelta(double[] values) {
        if (values.length < 2) {
            return 0;
        }

        double maxAbsDelta = 0;
        for (int i = 0; i < values.length - 1; i++) {
            double v1 = values[i];
            double v2 = values[i + 1];
            maxAbsDelta = Math.max(maxAbsDelta, Math.abs(v1 - v2));
        }
        return maxAbsDelta;
    }

    /**
     * Arithmetic mean; null or empty input returns 0 rather than NaN.
     */
    public static double average(double[] values) {
        if (values == null || values.length <= 0) {
            return 0;
        }

        double v = 0;
        for (double value : values) {
            v += value;
        }
        v /= values.length;
        return v;
    }

    /**
     * NaN is neither infinity, so it returns false.
     */
    public static boolean isInfinite(double v) {
        return v == Double.NEGATIVE_INFINITY || v == Double.POSITIVE_INFINITY;
    }

    public static boolean isFlagSet(@NonNull SensorType sensorType) {
        // Tests only the bit worth 0x20: type 0x21 gives true and 0x11 gives false.
        return (sensorType.getType() & 0x20) == 0x20;
    }

    public static boolean isCacheExpired(TrackData data, long interval) {
        // Null data is never expired; with an interval of 0, any entry whose timestamp is not
        // ahead of the device clock counts as expired.
        return data != null && System.currentTimeMillis() - data.getTimeStamp() >= interval;
    }

    public static boolean hasBluetoothPermission(Context context) {
        // From API 31 only BLUETOOTH_CONNECT is needed; earlier versions need both coarse location
        // and BLUETOOTH, and a null context gives false.
        if (Build.VERSION.SDK_INT >= 31) {
            return context != null
                    && context.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED;
        }
        return context != null
                && context.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION")
                == PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission("android.permission.BLUETOOTH") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns a constant true, as do isReady, isAvailable and isEnabled, so gating on them never
     * skips work.
     */
    public static boolean isAllowed() {
        return true;
    }

    public static boolean isAvailable() {
        return true;
    }

    public static boolean isEnabled() {
        return true;
    }
}
