/*
 * Reads and writes Java .properties files, using UTF-8 unless an encoding is given. Reads go
 * through loadProperties, which returns an empty Properties instead of failing when the file or
 * its directory is missing or unreadable; the getProperty2, getPropertyWithEncoding and
 * getAllProperties methods are views over that result. Writes are read-modify-write: saveProperty
 * loads the current contents through loadExisting, changes one key, then rewrites the whole file.
 */
package com.didi.sdk.tools.utils;

import android.annotation.SuppressLint;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

public final class PropertiesUtils {

    public static HashMap<String, String> getAllProperties(String filePath) {
        return getAllProperties(filePath, "utf-8");
    }

    public static String getProperty2(String filePath, String key) {
        return getPropertyWithEncoding(filePath, "utf-8", key);
    }

    public static String getPropertyWithEncoding(String filePath, String encoding, String key) {
        Properties props = loadProperties(filePath, encoding);
        // Returns null when the key is absent or the file could not be loaded.
        return props.getProperty(key);
    }

    public static Properties loadProperties(String filePath) {
        return loadProperties(filePath, "utf-8");
    }

    @SuppressLint("NewApi")
    public static Properties loadProperties(String filePath, String encoding) {
        Properties props = new Properties();
        InputStreamReader isr = null;
        try {
            File file = new File(filePath);
            // A bare file name has no parent, so new File(null) throws NullPointerException, which
            // the catch turns into an empty result.
            File parentFile = new File(file.getParent());
            if (!parentFile.exists()) {
                return props;
            }
            if (!file.exists()) {
                return props;
            }
            isr = new InputStreamReader(new FileInputStream(file), encoding);
            props.load(isr);
            isr.close();
            // Closing here and nulling isr keeps the finally block from closing it a second time;
            // finally only closes the reader when load threw.
            isr = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != isr) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return props;
    }

    public static void setProperty(String filePath, String key, String value) {
        saveProperty(filePath, "utf-8", key, value);
    }

    @SuppressLint("NewApi")
    public static void saveProperty(String file, String encoding, String key, String value) {
        Properties props;
        try {
            // Unlike loadProperties, a read failure here aborts the save, so an unreadable file is
            // not replaced by one holding only the new key.
            props = loadExisting(new File(file), encoding);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        OutputStreamWriter os = null;
        try {
            // A null key or value makes Properties throw NullPointerException, which the
            // IOException handler does not catch.
            props.setProperty(key, value);
            os = new OutputStreamWriter(new FileOutputStream(file), encoding);
            // store rewrites the whole file: every key is written back, any comments previously in
            // the file are lost, and the header is an empty comment line followed by a timestamp
            // line.
            props.store(os, "");
            os.close();
            os = null;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != os) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static Properties loadExisting(File file, String encoding) throws IOException {
        Properties props = new Properties();
        if (!file.exists()) {
            return props;
        }
        // A missing file gives an empty Properties. Read errors propagate to the caller, and once
        // the reader is open, finally closes it even when load throws.
        InputStreamReader isr = new InputStreamReader(new FileInputStream(file), encoding);
        try {
            props.load(isr);
        } finally {
            isr.close();
        }
        return props;
    }

    public static HashMap<String, String> getAllProperties(String filePath, String encoding) {
        HashMap<String, String> map = new HashMap<>();
        Properties pps = loadProperties(filePath, encoding);
        // No defaults are set, so the keys are exactly the file's entries; a missing or unreadable
        // file yields an empty map.
        Enumeration enu = pps.propertyNames();
        while (enu.hasMoreElements()) {
            String strKey = (String) enu.nextElement();
            String strValue = pps.getProperty(strKey);
            map.put(strKey, strValue);
        }
        return map;
    }

}
