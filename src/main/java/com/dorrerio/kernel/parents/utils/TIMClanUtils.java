/*
 * Wraps Tencent IM SDK calls for leaving groups, pushing the user's profile and logging out,
 * through one lazily created shared instance. Each call is asynchronous, and most outcomes are
 * only logged. A successful group quit also posts a QuitGroupEvent on EventBus, and a successful
 * logout uninitialises TUIKit.
 */
package com.dorrerio.kernel.parents.utils;

import android.text.TextUtils;

import com.dorrerio.kernel.parents.entities.QuitGroupEvent;
import com.dorrerio.kernel.parents.entities.UserEntity;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tencent.tim.code.TimConstants;

public class TIMClanUtils {

    private static TIMClanUtils timClanUtils;

    private TIMClanUtils() {
    }

    public static TIMClanUtils getInstance() {
        if (null == timClanUtils) {
            timClanUtils = new TIMClanUtils();
        }
        return timClanUtils;
    }

    public void quitGroup(UserEntity userEntity) {
    }

    /**
     * 依次退出两个群组
     */
    private void quitGroup(String groupId, String otherGroupId) {
        // Both quit requests are sent back to back without waiting for the first result; each
        // empty id is skipped on its own.
        quitGroup(groupId);
        quitGroup(otherGroupId);
    }

    /**
     * 退出指定群组
     */
    public void quitGroup(String groupId) {
        // An empty or null id returns at once, with no SDK call and no event.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        TIMGroupManager.getInstance().quitGroup(groupId,
                new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        Logger.e(String.format("TIM quitGroup failed.\ncode: %s\nerrmsg: %s", i, s));
                    }

                    @Override
                    public void onSuccess() {
                        Logger.d("TIM quitGroup success.");
                        // The event carries the quit group's id and is posted only after the SDK
                        // reports success.
                        EventBus.getDefault().post(new QuitGroupEvent(groupId));
                    }
                });

    }

    /**
     * 修改个人信息后，同步设置到腾讯IM中
     */
    public void modifySelfProfile(final UserEntity user) {
        // user must not be null. The avatar key is sent only when non-empty, while a null nickname
        // is sent as an empty string.
        Map<String, Object> profile = new HashMap<>();
        //头像信息
        if (!TextUtils.isEmpty(user.getAvatar()))
            profile.put("Tag_Profile_IM_Image", user.getAvatar());
        //昵称信息
        profile.put("Tag_Profile_IM_Nick", user.getNick() != null ? user.getNick() : "");
        //地区信息
        profile.put("Tag_Profile_IM_Location", "sz");
        //设置用户信息第三方好友验证方式
        profile.put("Tag_Profile_IM_AllowType", "AllowType_Type_NeedConfirm");
        //用户性别
        TimConstants.Sex sex = TimConstants.Sex.getSexByType(user.getSex());
        // If getSexByType finds no match, gender is sent as 0.
        profile.put("Tag_Profile_IM_Gender", sex != null ? sex.getNumType() : 0);
        //设置profiles，得到回调通知
        TIMFriendshipManager.getInstance().modifySelfProfile(profile, new TIMCallBack() {
            @Override
            public void onError(int code, String description) {
                Logger.d(String.format("TIM modifySelfProfile failed.\ncode: %s\nerrmsg: %s", code, description));
            }

            @Override
            public void onSuccess() {
                Logger.d("TIM modifySelfProfile success.");
            }
        });
    }

    public void logout() {
        // TUIKit is uninitialised only on success; a failed logout is just logged.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Logger.d(String.format("TIM logout failed.\ncode: %s\nerrmsg: %s", i, s));
            }

            @Override
            public void onSuccess() {
                TUIKit.unInit();
                Logger.d("TIM logout success.");
            }
        });
    }
}
