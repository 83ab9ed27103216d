/*
 * Stores and reads app settings in the default SharedPreferences, keyed by string. Each typed
 * put/get pair goes through getSP or getEd. These cache one SharedPreferences and one Editor in
 * static fields on first use. Objects are stored as Base64 text of their Java serialization,
 * through the string pair. When the context is null or the key is empty, writes are skipped and
 * reads return the given default.
 */
package com.welrarex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.welrarex.application.App;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

//用于对文字保存到文件的操作
public class SharedPreferenceUtil {

    /**
     * Set once, from the first non-null context passed to getSP, and reused afterwards; later
     * contexts only serve as a null check.
     */
    private static SharedPreferences settings;
    /**
     * One Editor shared by every put method and by clear. Each write calls apply on it, which
     * updates memory at once and writes to disk asynchronously.
     */
    private static SharedPreferences.Editor editor;

    //boolean
    public static void putBoolean(Context context, String key, boolean defValue) {
        // A null context or an empty key makes the write a silent no-op. The same guard in the
        // getters returns defValue instead.
        if (context != null) {
            if (!TextUtils.isEmpty(key)) {
                getEd(context).putBoolean(key, defValue).apply();
            }

        }
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        if (context != null) {
            if (!TextUtils.isEmpty(key)) {
                return getSP(context).getBoolean(key, defValue);
            }
        }
        return defValue;
    }

    //int
    public static void putInt(Context context, String key, int defValue) {
        if (context != null) {
            if (!TextUtils.isEmpty(key)) {
                getEd(context).putInt(key, defValue).apply();
            }
        }

    }

    public static int getInt(Context context, String key, int defValue) {
        if (context != null) {
            if (!TextUtils.isEmpty(key)) {
                return getSP(context).getInt(key, defValue);
            }
        }
        return defValue;
    }

    //long
    public static void putLong(Context context, String key, long defValue) {
        if (context != null) {
            if (!TextUtils.isEmpty(key)) {
                getEd(context).putLong(key, defValue).apply();
            }
        }

    }

    public static long getLong(Context context, String key, long defValue) {
        if (context != null) {
            if (!TextUtils.isEmpty(key)) {
                return getSP(context).getLong(key, defValue);
            }
        }
        return defValue;
    }

    //String
    public static void putString(Context context, String key, String defValue) {
        if (context != null) {
            if (!TextUtils.isEmpty(key)) {
                getEd(context).putString(key, defValue).apply();
            }
        }

    }

    public static String getString(Context context, String key, String defValue) {
        if (context != null) {
            if (!TextUtils.isEmpty(key)) {
                return getSP(context).getString(key, defValue);
            }
        }
        return defValue;
    }

    //object
    public static void putObject(Context context, String key, Object defValue) throws IOException {
        // A null value returns before anything is written, so an earlier value under the key
        // stays. A non-null value must be Serializable, or writeObject throws
        // NotSerializableException.
        if (defValue == null) {
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(defValue);
        // Base64.DEFAULT wraps the output with line breaks; getObject decodes with the same flag,
        // which accepts them.
        String obj2Str = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        baos.close();
        oos.close();
        putString(context, key, obj2Str);
    }

    public static Object getObject(Context context, String key) throws IOException, ClassNotFoundException {
        // A missing key reads as the empty string and comes back as null, the same as a null
        // context or an empty key.
        String obj2Str = getString(context, key, "");
        if (TextUtils.isEmpty(obj2Str)) {
            return null;
        }
        byte[] obj2Byte = Base64.decode(obj2Str.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(obj2Byte);
        ObjectInputStream ois = new ObjectInputStream(bais);
        // The stored object's class must be loadable here, or readObject throws
        // ClassNotFoundException; callers cast the result themselves.
        Object obj = ois.readObject();
        bais.close();
        ois.close();
        return obj;
    }

    public static SharedPreferences getSP(Context context) {
        if (context == null) {
            return null;
        }
        if (settings == null) {
            settings = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return settings;
    }

    public static SharedPreferences.Editor getEd(Context context) {
        if (context == null) {
            return null;
        }
        if (editor == null) {
            editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        }
        return editor;
    }

    /**
     * Removes the key through the shared Editor, using the application instance as context instead
     * of a caller-supplied one.
     */
    public static void clear(String key) {
        getEd(App.getInstance()).remove(key).apply();

    }
}
