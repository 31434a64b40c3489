/*
 * Static checks, sharing no state, that identify the device's ROM family. The EMUI and MIUI checks
 * load build.prop from the system root directory into a Properties object and look for vendor
 * keys, returning false if the file cannot be read. The Flyme check inspects the build display
 * string, and a separate check compares the SDK level with API 30.
 */
package m0;

import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class RomDetector {

    public static final String miuiVersionCodeKey = "ro.miui.ui.version.code";
    public static final String miuiVersionNameKey = "ro.miui.ui.version.name";
    public static final String miuiStorageKey = "ro.miui.internal.storage";
    public static final String emuiApiLevelKey = "ro.build.hw_emui_api_level";

    /**
     * Always returns true without inspecting the device.
     */
    public static boolean isSupported() {
	return true;
    }

    public static boolean isEmui() {
	File file = new File(Environment.getRootDirectory(), "build.prop");
	if (!file.exists()) {
	    return false;
	}
	FileInputStream in = null;
	try {
	    in = new FileInputStream(file);
	    Properties prop = new Properties();
	    prop.load(in);
	    // Only the key's presence counts; its value, even an empty one, is ignored.
	    return (prop.containsKey(emuiApiLevelKey));
	} catch (Exception e) {
	    return false;
	} finally {
	    if (in != null) {
		try {
		    in.close();
		} catch (IOException e) {
		    e.printStackTrace();
		}
	    }
	}
    }

    /**
     * 检测原则, 判断MIUI的键值是否存在 : ro.miui.ui.version.code ro.miui.ui.version.name
     * ro.miui.internal.storage
     */
    public static boolean isMiui() {
	boolean isMiui = false;
	FileInputStream in = null;
	try {
	    in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
	    final Properties properties = new Properties();
	    properties.load(in);
	    // A non-null value for any one of the three MIUI keys is enough.
	    if (properties.getProperty(miuiVersionCodeKey) != null || properties.getProperty(miuiVersionNameKey) != null
		    || properties.getProperty(miuiStorageKey) != null) {
		isMiui = true;
	    }
	} catch (final Exception e) {
	    return false;
	} finally {
	    if (in != null) {
		try {
		    in.close();
		} catch (IOException e) {
		}
	    }
	}
	return isMiui;
    }

    public static boolean isFlyme() {
	// Case-sensitive prefix match, so a display string starting with lowercase flyme gives false.
	return Build.DISPLAY.startsWith("Flyme");
    }

    /**
     * Android版本11（API级别30）或更高版本
     */
    public static boolean isAndroid11OrLater() {
	return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
