// Stand-in for Tencent IM (can't be had here): profiles in the in-process IM store.
package com.tencent.imsdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps profiles only in TIMManager's in-process store. getUsersProfile never reads forceUpdate,
 * whereas Tencent IM, given true, fetches the profiles from its server.
 */
public class TIMFriendshipManager {
    public static final String TIM_PROFILE_TYPE_KEY_NICK = "Tag_Profile_IM_Nick";
    public static final String TIM_PROFILE_TYPE_KEY_FACEURL = "Tag_Profile_IM_Image";

    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    /**
     * Applies the nick and avatar entries to the logged-in user's profile; other entries are not kept.
     */
    public void modifySelfProfile(Map<String, Object> profile, TIMCallBack callBack) {
        TIMManager manager = TIMManager.getInstance();
        String user = manager.getLoginUser();
        if (TextUtils.isEmpty(user)) {
            manager.postError(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (profile == null || profile.isEmpty()) {
            manager.postError(callBack, TIMManager.ERR_INVALID_PARAMETERS, "empty profile");
            return;
        }
        synchronized (manager) {
            TIMUserProfile self = manager.profileOf(user);
            if (profile.containsKey(TIM_PROFILE_TYPE_KEY_NICK)) {
                self.setNickName(String.valueOf(profile.get(TIM_PROFILE_TYPE_KEY_NICK)));
            }
            if (profile.containsKey(TIM_PROFILE_TYPE_KEY_FACEURL)) {
                self.setFaceUrl(String.valueOf(profile.get(TIM_PROFILE_TYPE_KEY_FACEURL)));
            }
        }
        manager.postSuccess(callBack);
    }

    /**
     * The known profiles among ids, in order; unknown ids are left out.
     */
    public void getUsersProfile(List<String> ids, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callBack) {
        TIMManager manager = TIMManager.getInstance();
        if (TextUtils.isEmpty(manager.getLoginUser())) {
            manager.postError(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMUserProfile> result = new ArrayList<>();
        for (String id : ids) {
            TIMUserProfile profile = manager.findProfile(id);
            if (profile != null) {
                result.add(profile);
            }
        }
        manager.postValue(callBack, result);
    }
}
