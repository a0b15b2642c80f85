/*
 * Persists small per-device values in two private SharedPreferences files through static setters
 * and getters, each of which looks the file up again from the given Context. Owner name, session
 * id and access and refresh tokens go to the primary file; counters, times, interval, expiry and
 * device-description strings go to the secondary one. File and key names are constants resolved
 * once at class load. Most setters commit synchronously, so a getter called right afterwards sees
 * the value; setLongValue alone uses apply. Getters fall back to null, 0, an empty string or -1,
 * depending on the entry.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    /**
     * Name of the primary file; every session value is kept there, so changing it leaves earlier
     * stored values unreachable.
     */
    private static final String prefsName = Strings.decrypt("");
    private static final String ownerName = Strings.decrypt("");
    private static final String sessionId = Strings.decrypt("");
    private static final String accessToken = Strings.decrypt("");
    private static final String refreshToken = Strings.decrypt("");
    /**
     * Name of the secondary file, used by the count, time and device-description accessors and by
     * the caller-keyed long accessors.
     */
    private static final String secondaryPrefsName = Strings.decrypt("");
    private static final String deviceName = Strings.decrypt("");
    private static final String timestamp = Strings.decrypt("");
    private static final String count = Strings.decrypt("");
    private static final String lastSync = Strings.decrypt("");
    private static final String interval = Strings.decrypt("");
    private static final String region = Strings.decrypt("");
    private static final String locale = Strings.decrypt("");
    private static final String zone = Strings.decrypt("");
    private static final String model = Strings.decrypt("");
    private static final String expiry = Strings.decrypt("");
    /**
     * Public key names for use outside this class; none of the accessors here refer to them.
     */
    public static final String sharedKeyA = Strings.decrypt("");
    public static final String sharedKeyB = Strings.decrypt("");

    /**
     * MODE_PRIVATE limits the file to this app, and any Context of the same app reaches the same
     * data.
     */
    public static SharedPreferences getPrimaryPrefs(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSecondaryPrefs(Context context) {
        return context.getSharedPreferences(secondaryPrefsName, Context.MODE_PRIVATE);
    }

    /**
     * commit writes to disk on the calling thread and blocks until it is done; its boolean result
     * is not returned. The other fixed-key setters follow the same pattern.
     */
    public static void setCount(Context context, int countValue) {
        SharedPreferences preferences = PrefsStore.getSecondaryPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(count, countValue);
        editor.commit();
    }

    public static void setTimestamp(Context context, long timestampValue) {
        SharedPreferences preferences = PrefsStore.getSecondaryPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(timestamp, timestampValue);
        editor.commit();
    }

    /**
     * Passing null to putString removes the entry, after which getAccessToken returns null again.
     */
    public static void setAccessToken(Context context, String accessTokenValue) {
        SharedPreferences preferences = PrefsStore.getPrimaryPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(accessToken, accessTokenValue);
        editor.commit();
    }

    /**
     * Stores a long under a caller-chosen key in the secondary file, so a key equal to one of the
     * fixed secondary names would overwrite that entry. apply updates memory at once and writes to
     * disk in the background, so getLongValue called right after already returns the new value.
     */
    public static void setLongValue(Context context, String keyName, long longValue) {
        SharedPreferences preferences = PrefsStore.getSecondaryPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(keyName, longValue);
        editor.apply();
    }

    public static void setOwnerName(Context context, String ownerNameValue) {
        SharedPreferences preferences = PrefsStore.getPrimaryPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ownerName, ownerNameValue);
        editor.commit();
    }

    public static void setLastSync(Context context, long lastSyncValue) {
        SharedPreferences preferences = PrefsStore.getSecondaryPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(lastSync, lastSyncValue);
        editor.commit();
    }

    public static void setInterval(Context context, long intervalValue) {
        SharedPreferences preferences = PrefsStore.getSecondaryPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(interval, intervalValue);
        editor.commit();
    }

    public static void setSessionId(Context context, String sessionIdValue) {
        SharedPreferences preferences = PrefsStore.getPrimaryPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(sessionId, sessionIdValue);
        editor.commit();
    }

    public static void setExpiry(Context context, long expiryValue) {
        SharedPreferences preferences = PrefsStore.getSecondaryPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(expiry, expiryValue);
        editor.commit();
    }

    public static void setRefreshToken(Context context, String refreshTokenValue) {
        SharedPreferences preferences = PrefsStore.getPrimaryPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(refreshToken, refreshTokenValue);
        editor.commit();
    }

    public static void setDeviceName(Context context, String deviceNameValue) {
        SharedPreferences preferences = PrefsStore.getSecondaryPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(deviceName, deviceNameValue);
        editor.commit();
    }

    public static void setRegion(Context context, String regionValue) {
        SharedPreferences preferences = PrefsStore.getSecondaryPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(region, regionValue);
        editor.commit();
    }

    public static void setLocale(Context context, String localeValue) {
        SharedPreferences preferences = PrefsStore.getSecondaryPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(locale, localeValue);
        editor.commit();
    }

    public static void setZone(Context context, String zoneValue) {
        SharedPreferences preferences = PrefsStore.getSecondaryPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(zone, zoneValue);
        editor.commit();
    }

    public static void setModel(Context context, String modelValue) {
        SharedPreferences preferences = PrefsStore.getSecondaryPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(model, modelValue);
        editor.commit();
    }

    /**
     * Returns null when no owner name has been stored; the other primary-file getters share this
     * default, which lets callers tell an unset value from an empty one.
     */
    public static String getOwnerName(Context context) {
        return PrefsStore.getPrimaryPrefs(context).getString(ownerName, null);
    }

    /**
     * An unset count reads as 0, the same as a stored 0.
     */
    public static int getCount(Context context) {
        return PrefsStore.getSecondaryPrefs(context).getInt(count, 0);
    }

    public static long getTimestamp(Context context) {
        return PrefsStore.getSecondaryPrefs(context).getLong(timestamp, 0L);
    }

    public static String getAccessToken(Context context) {
        return PrefsStore.getPrimaryPrefs(context).getString(accessToken, null);
    }

    /**
     * Returns 0 when the key is absent; a key holding a non-long value makes getLong throw
     * ClassCastException.
     */
    public static long getLongValue(Context context, String keyName) {
        return PrefsStore.getSecondaryPrefs(context).getLong(keyName, 0L);
    }

    public static String getSessionId(Context context) {
        return PrefsStore.getPrimaryPrefs(context).getString(sessionId, null);
    }

    public static long getLastSync(Context context) {
        return PrefsStore.getSecondaryPrefs(context).getLong(lastSync, 0L);
    }

    public static long getInterval(Context context) {
        return PrefsStore.getSecondaryPrefs(context).getLong(interval, 0L);
    }

    public static String getRefreshToken(Context context) {
        return PrefsStore.getPrimaryPrefs(context).getString(refreshToken, null);
    }

    /**
     * Secondary-file strings default to an empty string rather than null, so callers need no null
     * check but cannot tell an unset value from a stored empty one.
     */
    public static String getDeviceName(Context context) {
        return PrefsStore.getSecondaryPrefs(context).getString(deviceName, "");
    }

    public static String getRegion(Context context) {
        return PrefsStore.getSecondaryPrefs(context).getString(region, "");
    }

    public static String getLocale(Context context) {
        return PrefsStore.getSecondaryPrefs(context).getString(locale, "");
    }

    public static String getZone(Context context) {
        return PrefsStore.getSecondaryPrefs(context).getString(zone, "");
    }

    public static String getModel(Context context) {
        return PrefsStore.getSecondaryPrefs(context).getString(model, "");
    }

    /**
     * -1 marks an expiry that was never stored, separating it from a stored 0.
     */
    public static long getExpiry(Context context) {
        return PrefsStore.getSecondaryPrefs(context).getLong(expiry, -1L);
    }
}
