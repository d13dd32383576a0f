package com.talnevel.dgj.util.common;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A small disk cache in the app's cache folder: one file a key, each entry with its expiry time
 * (none for plain strings).
 */
public final class CacheManager {
    private final File dir;

    private CacheManager(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static CacheManager get(Context context) {
        return new CacheManager(new File(context.getCacheDir(), "CacheManager"));
    }

    public static CacheManager getCache(Context context) {
        return get(context);
    }

    public void put(String key, Serializable value, int saveSeconds) {
        long expiresAt = saveSeconds > 0 ? System.currentTimeMillis() + saveSeconds * 1000L : Long.MAX_VALUE;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeLong(expiresAt);
            out.writeObject(value);
        } catch (Exception e) {
            remove(key);
        }
    }

    public void put(String key, String value) {
        put(key, value, -1);
    }

    /** The entry, or null when there is none, it has expired (and is dropped) or can't be read. */
    public Object getAsObject(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            if (in.readLong() >= System.currentTimeMillis()) {
                return in.readObject();
            }
        } catch (Exception ignored) {
        }
        remove(key);
        return null;
    }

    public String getAsString(String key) {
        Object value = getAsObject(key);
        return value instanceof String ? (String) value : null;
    }

    public boolean remove(String key) {
        return new File(dir, key).delete();
    }
}
