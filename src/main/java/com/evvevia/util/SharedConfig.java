/*
 * Lazily created singleton over one private SharedPreferences file that holds user id, FCM token
 * and web URL strings; each getter returns an empty string when its key is unset.
 */
package com.evvevia.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedConfig {
    private static final String NAME = "com.evvevia.SharedConfig";
    //Fields
    private static final String USER_ID = "userId";
    private static final String FCMToken = "FCMToken";
    private static final String URLWEB = "URLWeb";

    private SharedPreferences preferences;
    private static Context mContext;

    private static SharedConfig sharedConfig = null;

    /**
     * Reads mContext, so getInstance must have set it before this runs.
     */
    public SharedConfig() {
        preferences = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedConfig getInstance(Context context) {
        if (sharedConfig == null) {
            // Only the context from the first call is kept; later calls ignore their argument.
            mContext = context;
            sharedConfig = new SharedConfig();
        }
        return sharedConfig;
    }

    private SharedPreferences.Editor edit() {
        return preferences.edit();
    }

    public String getUserID() {
        return preferences.getString(USER_ID, "");
    }

    public void setUserID(String id) {
        // commit writes synchronously, so the value is stored by the time the setter returns.
        edit().putString(USER_ID, id).commit();
    }

    public String getFCMToken() {
        return preferences.getString(FCMToken, "");
    }

    public void setFCMToken(String fcmtoken) {
        edit().putString(FCMToken, fcmtoken).commit();
    }
    public String getWebUrl() {
        return preferences.getString(URLWEB, "");
    }

    public void setWebUrl(String url) {
        edit().putString(URLWEB, url).commit();
    }


}
