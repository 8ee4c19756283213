/*
 * Process-wide holder of the login state, backed by shared preferences. A mode flag stored in
 * yyd_pref selects which of two preference files, one for user mode and one for referee mode,
 * holds the cached LoginResp JSON. Switching mode therefore swaps to that mode's stored login.
 * getLoginResp loads lazily, and the id and role accessors call it first, returning null, 0 or
 * false while no login is stored.
 */
package com.talvolin.yyd.core;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.talvolin.yyd.AppContext;
import com.talvolin.yyd.resp.LoginResp;
import com.talvolin.yyd.util2.PushManager;
import com.talvolin.yyd.util2.SharedPrefsUtil;
import com.google.gson.Gson;

public class UserSession {
    public static final Gson gson = new Gson();
    /**
     * Created eagerly when the class loads, so the constructor's preference reads run on first
     * access and rely on AppContext.getInstance() by then.
     */
    private static UserSession instance = new UserSession();
    private boolean userMode;
    private LoginResp loginResp;

    private UserSession() {
        reload();
    }

    public static UserSession getInstance() {
        return instance;
    }

    public void reload() {
        loadUserMode();
        getLoginResp();
    }

    private void loadUserMode() {
        userMode = SharedPrefsUtil.getBoolean(AppContext.getInstance(),
                "yyd_pref", "key_is_user", false);
    }

    /**
     * Does nothing if the mode is unchanged. Otherwise it persists the flag and clears the cache,
     * so getLoginResp reads from the new mode's file.
     */
    public void setUserMode(boolean mode) {
        if (userMode != mode) {
            userMode = mode;
            SharedPrefsUtil.putBoolean(AppContext.getInstance(),
                    "yyd_pref", "key_is_user", mode);
            //切换之后读取对应积累的数据
            loginResp = null;
            getLoginResp();
        }
    }

    public boolean isUserMode() {
        return userMode;
    }

    /**
     * 获取存储的登录数据
     */
    public synchronized LoginResp getLoginResp() {
        if (loginResp == null) {
            String userJson = SharedPrefsUtil.getString(AppContext.getInstance(),
                    userMode ? "yyd_pref_user" : "yyd_pref_referee",
                    "key_user", null);
            // Both a missing key (null) and the empty string written by logout leave loginResp
            // null, so the next call reads the preferences again.
            if (!TextUtils.isEmpty(userJson)) {
                loginResp = gson.fromJson(userJson, LoginResp.class);
            }
        }
        return loginResp;
    }

    /**
     * 存储登录数据
     */
    public synchronized void setLoginResp(LoginResp loginResp) {
        // A null argument is ignored, leaving both the cache and the stored JSON as they were.
        if (loginResp != null) {
            this.loginResp = loginResp;
            String userJson = gson.toJson(loginResp);
            SharedPrefsUtil.putString(AppContext.getInstance(),
                    userMode ? "yyd_pref_user" : "yyd_pref_referee",
                    "key_user", userJson);
        }
    }

    public synchronized String getTeamId() {
        getLoginResp();
        return loginResp == null ? null : loginResp.getData().getTeamId();
    }

    public synchronized int getUserId() {
        getLoginResp();
        return loginResp == null ? 0 : loginResp.getData().getUserId();
    }

    public synchronized boolean isCaptain() {
        getLoginResp();
        // Role is compared as a string: "1" counts as captain here and "2" as team manager below.
        return loginResp != null && "1".equals(loginResp.getData().getRoleId());
    }

    public synchronized boolean isTeamManager() {
        getLoginResp();
        return loginResp != null && "2".equals(loginResp.getData().getRoleId());
    }

    public boolean isBallNumInvalid() {
        getLoginResp();
        // -1 is the fallback. With no login, or a value Integer.parseInt rejects, the exception is
        // caught and the result is true; "3" gives false and "-2" gives true.
        int detailsBallNum = -1;
        try {
            detailsBallNum = Integer.parseInt(loginResp.getData().getDetailsBallNum());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detailsBallNum < 0;
    }

    /**
     * Clears the cache and the stored JSON of the current mode only, leaving the other mode's
     * login stored. Then it relaunches the app's launch intent with FLAG_ACTIVITY_CLEAR_TOP and
     * sets the push alias to an empty string.
     */
    public void logout(Activity activity) {
        loginResp = null;
        SharedPrefsUtil.putString(
                AppContext.getInstance(),
                userMode ? "yyd_pref_user" : "yyd_pref_referee",
                "key_user", "");
        Intent i = activity.getPackageManager()
                .getLaunchIntentForPackage(activity.getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
        PushManager.setAlias("");
    }
}
