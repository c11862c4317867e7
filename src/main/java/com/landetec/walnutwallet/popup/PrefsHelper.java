/*
 * Reads and writes one named preferences file; every put commits at once, and open builds a new
 * helper on each call while also overwriting the static instance.
 */
package com.landetec.walnutwallet.popup;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper around one SharedPreferences file opened with MODE_PRIVATE.
 */
public class PrefsHelper {
    /**
     * Holds whichever helper open created last, which may belong to a different file than the
     * caller expects.
     */
    public static PrefsHelper instance;
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;

    public PrefsHelper(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // One editor is created per helper and reused for every write; commit blocks until the
        // write finishes, and its boolean result is ignored.
        this.editor = this.prefs.edit();
    }

    public static PrefsHelper open(Context context, String name) {
        instance = new PrefsHelper(context, name);
        return instance;
    }

    public void putString(String key, String value) {
        this.editor.putString(key, value);
        this.editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        this.editor.putBoolean(key, value);
        this.editor.commit();
    }

    public void putInt(String key, int value) {
        this.editor.putInt(key, value);
        this.editor.commit();
    }

    public void putLong(String key, long value) {
        this.editor.putLong(key, value);
        this.editor.commit();
    }

    /**
     * Removes every key in this file, not only the keys this helper wrote.
     */
    public void clear() {
        this.editor.clear();
        this.editor.commit();
    }

    public String getString(String name, String defaultValue) {
        return this.prefs.getString(name, defaultValue);
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        return this.prefs.getBoolean(name, defaultValue);
    }

    public int getInt(String name, int defaultValue) {
        return this.prefs.getInt(name, defaultValue);
    }

    public long getLong(String name, long defaultValue) {
        return this.prefs.getLong(name, defaultValue);
    }
}
