/*
 * Reads Android system properties by reflection on android.os.SystemProperties.get(String), which
 * is looked up when the instance is built. getInstance builds that instance lazily, and
 * getProperty calls the cached Method and trims its result.
 */
package com.teltavel.plugin.ui;

import java.lang.reflect.Method;

/**
 * 获取系统属性
 */
public class SystemPropertiesReader {
    public static Method getPropertyMethod;
    public static SystemPropertiesReader instance;
    public SystemPropertiesReader() {
        Method method = null;
        Class systemProperties;
        try {
            systemProperties = Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException ex) {
            systemProperties = null;
            try {
                // Falls back to the system class loader when Class.forName cannot find the class.
                systemProperties = ClassLoader.getSystemClassLoader().loadClass("android.os.SystemProperties");
            } catch (ClassNotFoundException ignored) {
            }
        }

        if (systemProperties != null) {
            try {
                method = systemProperties.getMethod("get", String.class);
            } catch (Exception ignored) {
            }
        }
        // Static and null when the class or its get method is unavailable; in that case every
        // lookup returns an empty string.
        getPropertyMethod = method;
    }

    public static SystemPropertiesReader getInstance() {
        if (instance == null) {
            synchronized (SystemPropertiesReader.class) {
                // Checked again under the lock so two threads racing past the first check build
                // only one instance.
                if (instance == null) {
                    instance = new SystemPropertiesReader();
                }
            }
        }
        return instance;
    }

    public final String getProperty(String key) {
        if (key == null) {
            return "";
        }

        String result = null;
        try {
            if (getPropertyMethod != null) {
                // get is static, so invoke takes a null receiver.
                result = (String) getPropertyMethod.invoke(null, key);
            }
            if (result != null) {
                // Surrounding whitespace is dropped, e.g. " 1 " comes back as "1".
                return result.trim();
            }
        } catch (Exception ex) {
        }

        // A null key, no method, a null result or any reflection exception all end here with an
        // empty string.
        return "";
    }
}
