/*
 * Stores and reads the app's persistent settings in the default SharedPreferences of the
 * application context, as plain values or as Gson JSON for the user, upload-credential and
 * advertisement objects. Each write goes through apply(), so the value is in memory at once and
 * reaches disk later. A missing string key reads back as "", which the Gson readers turn into
 * null, so callers of getUserBean, getStsInfo and getAdvertision must handle null. Saving the user
 * also clears the AppContent cache, and clearLoginInfo runs a fixed sequence of resets across the
 * storage, network and messaging singletons.
 */
package com.dorrerio.kernel.parents.data;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.dorrerio.kernel.parents.application.App;
import com.dorrerio.kernel.parents.application.AppContent;
import com.dorrerio.kernel.parents.entities.AdvertisionEntity;
import com.dorrerio.kernel.parents.entities.OssUploadParams;
import com.dorrerio.kernel.parents.entities.UserEntity;
import com.dorrerio.kernel.parents.nets.Net;
import com.dorrerio.kernel.parents.utils.TIMClanUtils;

public class DataSharedPreferences {
    /**
     * Fixed preference keys. The public ones are also passed in by callers through the generic
     * getters and setters below.
     */
    private static final String STS_INFO = "STS_INFO";
    private static final String USER_INFO = "USER_INFO";
    private static final String USER_TOKEN = "USER_TOKEN";
    private static final String BABY_CODE = "BABY_CODE";
    private static final String JPUSH_ID = "JPUSH_ID";

    public static final String Guide_Interact = "guide_interact";
    private static final String LOGIN_NAME = "LOGIN_NAME";
    public static final String ADVERTION = "ADVERTION";


    /**
     * Looked up on every call rather than cached, so App.getInstance() must already be set before
     * any method here runs.
     */
    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance().getApplicationContext());
    }

    /**
     * AppContent is cleared after every user write, including the empty write from clearLoginInfo,
     * so its cache is rebuilt from the new value.
     */
    public static void saveUserString(String user) {
        getPreferences().edit().putString(USER_INFO, user).apply();
        AppContent.getInstance().clear();
    }

    private static String getUserString() {
        return getPreferences().getString(USER_INFO, "");
    }

    public static void saveUserBean(UserEntity user) {
        saveUserString(new Gson().toJson(user));
    }

    /**
     * With no stored user the string is "", and Gson returns null for it rather than an empty
     * UserEntity.
     */
    public static UserEntity getUserBean() {
        String userString = getUserString();
        return new Gson().fromJson(userString, UserEntity.class);
    }

    public static void saveStsInfoString(String stsInfo) {
        getPreferences().edit().putString(STS_INFO, stsInfo).apply();
    }

    private static String getStsInfoString() {
        return getPreferences().getString(STS_INFO, "");
    }

    public static void saveStsInfo(OssUploadParams stsInfo) {
        saveStsInfoString(new Gson().toJson(stsInfo));
    }

    /**
     * Returns null when nothing was saved, because the stored default is "".
     */
    public static OssUploadParams getStsInfo() {
        return new Gson().fromJson(getStsInfoString(), OssUploadParams.class);
    }

    public static void saveToken(String token) {
        getPreferences().edit().putString(USER_TOKEN, token).apply();
    }

    public static String getToken() {
        return getPreferences().getString(USER_TOKEN, "");
    }

    /**
     * Only ever writes true under the caller's key. getFirst reports false until this has run once
     * for that key.
     */
    public static void saveFirst(String key) {
        getPreferences().edit().putBoolean(key, true).apply();
    }

    public static boolean getFirst(String key) {
        return getPreferences().getBoolean(key, false);
    }

    /**
     * Every call also marks the app as on the foreground, even when clearLoginInfo saves an empty
     * code.
     */
    public static void saveBabyCode(String code) {
        getPreferences().edit().putString(BABY_CODE, code).apply();
        App.getInstance().setAppOnForeground(true);
    }


    public static String getBabyCode() {
        return getPreferences().getString(BABY_CODE, "");
    }

    public static void saveLoginName(String loginName) {
        getPreferences().edit().putString(LOGIN_NAME, loginName).apply();
    }

    public static String getLoginName() {
        return getPreferences().getString(LOGIN_NAME, "");
    }

    public static void saveString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return getPreferences().getString(key, "");
    }

    public static void saveInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    /**
     * Absent keys read as 0, so a stored 0 cannot be told apart from a missing one.
     */
    public static int getInt(String key) {
        return getPreferences().getInt(key, 0);
    }

    public static void saveBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static void saveLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    public static void setJPushId(String id) {
        getPreferences().edit().putString(JPUSH_ID, id).apply();
    }

    public static String getJPushId() {
        return getPreferences().getString(JPUSH_ID, "");
    }

    /**
     * The key carries the current self id, so each account keeps its own flag. For example, id 42
     * gives ALLOW_FLOW_PLAY_42. Reading before the id is known uses whatever String.format makes
     * of that value.
     */
    public static boolean getAllowFlowPlay() {
        return getPreferences().getBoolean(String.format("ALLOW_FLOW_PLAY_%s", AppContent.getInstance().getSelfId()), false);
    }

    public static void saveAllowFlowPlay(boolean allow) {
        getPreferences().edit().putBoolean(String.format("ALLOW_FLOW_PLAY_%s", AppContent.getInstance().getSelfId()), allow).apply();
    }

    /**
     * Clears the token and baby code first, then the Net and AppContent singletons, then the
     * stored user (which clears AppContent a second time), and logs out of TIM last.
     */
    public static void clearLoginInfo() {
        saveToken("");
        saveBabyCode("");
        Net.getInstance().clear();
        AppContent.getInstance().clear();
        DataSharedPreferences.saveUserString("");
        TIMClanUtils.getInstance().logout();
    }

    /**
     * The ADVERTION key holds JSON written by saveAdvertision, and reads back as null when nothing
     * was saved.
     */
    public static AdvertisionEntity getAdvertision() {
        String data = getPreferences().getString(ADVERTION, "");
        return new Gson().fromJson(data, AdvertisionEntity.class);
    }

    public static void saveAdvertision(AdvertisionEntity data) {
        getPreferences().edit().putString(ADVERTION, new Gson().toJson(data)).apply();
    }
}
