package com.ixlalor.gamespace.feature.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.ixlalor.gamespace.utils.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Application configurations
 */
@SuppressWarnings({"unused"})
public class AppConfig
{
    /* Fields */
    private static final HashMap<String, ArrayList<String>> configs = new HashMap<>(); // configuration values by key
    private static final String TAG = "AppConfig";
    // Set at the start of loadConfigs2, before any reading, so a read failure or a malformed line
    // still leaves it true and the getters then see only the lines parsed so far.
    private static boolean loaded = false; // flag of loading configurations

    /* Ensure configurations have been loaded */
    private static void ensureLoaded() {
        if (!loaded)
            throw new IllegalStateException("loadConfigs() not called");
    }

    /** Get config as boolean value */
    public static boolean getBoolean(String key) {
        String value = getString(key);
        // A missing key gives false; otherwise only the exact text "1", or "true" in any letter
        // case, counts as true.
        return value == null ? false : (value.equals("1") || value.equalsIgnoreCase("true"));
    }

    /** Get config as string value */
    public static String getString(String key) {
        ensureLoaded();
        final ArrayList<String> values = configs.get(key);
        // Null for a missing key; a stored list is never empty, because loadConfigs2 adds a value
        // each time it creates or clears one.
        return values != null && values.size() > 0 ? values.get(0) : null;
    }
    /** Get list of config string */
    public static ArrayList<String> getStrings(String key) {
        ensureLoaded();
        final ArrayList<String> values = configs.get(key);
        // Returns a new list, so callers can change it without touching the shared map; a missing
        // key gives an empty list, never null.
        return (values != null ? new ArrayList<String>(values) : new ArrayList<>());
    }

    /** Get config as int value */
    public static int getInt(String key) {
        String value = getString(key);
        if (value == null)
            return 0;
        try {
            // Integer.valueOf accepts only an optional sign and decimal digits, so any other text
            // falls into the catch and yields 0.
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            Log2.error(TAG, "Key '" + key + "' does not point to an int config");
            return 0;
        }
    }
    /** Get config as int value */
    public static int getIntOrDefault(String key, int defValue) {
        // Same as getInt, except that both a missing key and unparsable text give defValue instead
        // of 0.
        String value = getString(key);
        if (value == null)
            return defValue;
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            Log2.error(TAG, "Key '" + key + "' does not point to an int config");
            return defValue;
        }
    }

    /** Get config as long value */
    public static long getLongOrDefault(String key, long defValue) {
        // Long counterpart of getIntOrDefault: text beyond the int range parses here, while getInt
        // would log an error and return 0.
        String value = getString(key);
        if (value == null)
            return defValue;
        try {
            return Long.valueOf(value);
        } catch (NumberFormatException e) {
            Log2.error(TAG, "Key '" + key + "' does not point to an long config");
            return defValue;
        }
    }

    /** Load configurations */
    public static void loadConfigs2(Context context) {
        // Check load status
        if (loaded)
            return;
        // Marked as loaded before the asset is opened, so a second call returns at once even if
        // this one failed partway.
        loaded = true;

        // Open file from assets manager
        InputStream fileStream = null;
        InputStreamReader fileStreamReader = null;
        BufferedReader fileReader = null;
        AssetManager assets = context.getAssets();
        try {
            // Load
            fileStream = assets.open("app_configs");
            fileStreamReader = new InputStreamReader(fileStream);
            fileReader = new BufferedReader(fileStreamReader);
            // Line format is an optional leading '+', then the key, '=', and base64 text. The
            // split is at the first '=', so any '=' padding stays with the value. Blank lines and
            // lines starting with '#' are skipped after trimming.
            for (String line = fileReader.readLine(); line != null; line = fileReader.readLine()) {
                // Trim and Skip
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#"))
                    continue;
                // get separator position
                int separatePos = line.indexOf('=');
                // A non-blank, non-comment line without '=' throws a RuntimeException, which is
                // not caught here. The finally block closes the streams, and the exception leaves
                // loadConfigs2 with the earlier lines already stored.
                if (separatePos == -1)
                    throw new RuntimeException("Invalid config line '" + line + "'");
                // Get key
                boolean isExtra = line.startsWith("+");
                // Only the whole line is trimmed, so spaces around '=' remain part of the key and
                // of the encoded value.
                String key = (isExtra ? line.substring(1, separatePos) : line.substring(0, separatePos));
                // Get value
                String value = "http://" + StringDecoder.decodeBase64(line.substring(separatePos + 1));
                // Put to configurations
                ArrayList<String> values = configs.get(key);
                // Example: "+k=A" then "+k=B" stores two values for k, and a later "k=C" clears
                // both and leaves one. A '+' line for an unseen key simply starts a new list.
                if (values != null)
                {
                    if (isExtra)
                        values.add(value);
                    else
                    {
                        Log2.info(TAG, "App config of key '" + key + "' is overwritten to " + value);
                        values.clear();
                        values.add(value);
                    }
                }
                else
                {
                    values = new ArrayList<>();
                    values.add(value);
                    configs.put(key, values);
                }
                Log.i(TAG, "K=" + key + ", V=" + value);
            }
        }
        catch (IOException ex)
        {
            // An I/O error ends loading quietly with a warning, and keys read before it remain
            // available.
            Log.w(TAG, "Read app configs error, msg = " + ex.getMessage());
            return;
        }
        finally
        {
            if (fileStream != null) {
                try {
                    fileStream.close();
                }
                catch (IOException e) {
                    // ignore
                }
            }
            if (fileStreamReader != null)
            {
                try {
                    fileStreamReader.close();
                }
                catch (IOException e) {
                    // ignore
                }
            }
            if (fileReader != null)
            {
                try {
                    fileReader.close();
                }
                catch (IOException e) {
                    // ignore
                }
            }
        }
    }
}
