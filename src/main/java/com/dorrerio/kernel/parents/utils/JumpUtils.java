/*
 * Sends taps, messages, banners, chats and incoming scheme intents to the matching screen. Each
 * screen gets its arguments in a Bundle under the keys "value_1", "value_2" and "value_3", and
 * each key's meaning depends on the target. A single shared instance holds the time of the last
 * jump, which the message, banner and chat entry points use to ignore taps that come less than 400
 * ms apart. Chat opening and closing first work out the group type: chat-room groups are joined
 * before the chat opens and quit on close. The group type comes from the locally cached info when
 * present, otherwise from an asynchronous server query.
 */
package com.dorrerio.kernel.parents.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jzvd.JZDataSource;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.application.App;
import com.dorrerio.kernel.parents.entities.AlbumItemEntity;
import com.dorrerio.kernel.parents.entities.BannerEntity;
import com.dorrerio.kernel.parents.entities.MessageEntity;
import com.dorrerio.kernel.parents.uis.activities.HtmlActivity;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.ability.BabyAbilityActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.course.ClassRecordDetailsActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.course.CourseDetailsActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.health.BabyHealthAppraisalActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.leave.LeaveDetailsActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.relatives.ApplyForActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.relatives.JoinRelativesActivity;
import com.dorrerio.kernel.parents.uis.activities.baby.relatives.RelativesListActivity;
import com.dorrerio.kernel.parents.uis.activities.dynamic.ChatActivity;
import com.dorrerio.kernel.parents.uis.activities.dynamic.DynamicDetailActivity;
import com.dorrerio.kernel.parents.uis.activities.homepage.AlbumDetailsActivity;
import com.dorrerio.kernel.parents.uis.activities.message.MessageDetailsActivity;
import com.dorrerio.kernel.parents.uis.activities.order.GoodsOrderDetailsActivity;
import com.dorrerio.kernel.parents.uis.activities.user.FeedDetailActivity;
import com.dorrerio.kernel.parents.uis.activities.user.MyPurchasedActivity;
import com.dorrerio.kernel.parents.uis.activities.user.MyRebateActivity;
import com.dorrerio.kernel.parents.uis.activities.user.MyShareActivity;
import com.dorrerio.kernel.parents.uis.activities.user.MyWhitdrawActivity;
import com.dorrerio.kernel.parents.uis.widgets.jzvd.CustomListJzvd;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.StorageUrlSignUtils;
import com.leo.afbaselibrary.utils.ToastUtils;
import com.leo.afbaselibrary.utils.glide.GlideApp;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

public class JumpUtils {

    /**
     * Created on the first getInstance call and reused after that, so every caller shares one
     * mLastJumpTime.
     */
    private static JumpUtils jumpUtils;
    /**
     * Time in milliseconds of the previous beFastJumpClick call; it starts at 0, so the first call
     * is not treated as fast.
     */
    private long mLastJumpTime;

    public static JumpUtils getInstance() {
        if (jumpUtils == null) {
            jumpUtils = new JumpUtils();
        }

        return jumpUtils;
    }

    /**
     * 当前点击是否快速点击(防抖动)
     *
     * @return true:此次点击可能是快速点击,建议忽略
     */
    public boolean beFastJumpClick() {
        long nowTime = System.currentTimeMillis();
        // The timestamp is updated even when the click is rejected, so steady tapping keeps being
        // rejected. For example, calls at 1000 and 1300 give 300 < 400, so the second returns
        // true; a call at 1800 then gives 500, so it returns false.
        boolean beFastJumpClick = nowTime - mLastJumpTime < 400;
        mLastJumpTime = nowTime;
        return beFastJumpClick;
    }

    /**
     * These overloads do not debounce; a null entity does nothing.
     */
    public void onAlbumClick(BaseActivity baseActivity, AlbumItemEntity albumEntity) {
        if (null == albumEntity) {
            return;
        }

        onAlbumClick(baseActivity, albumEntity.getAlbumId(), false);
    }

    public void onAlbumClick(BaseActivity baseActivity, AlbumItemEntity albumEntity, boolean beShare) {
        if (null == albumEntity) {
            return;
        }

        onAlbumClick(baseActivity, albumEntity.getAlbumId(), beShare);
    }

    /**
     * Used by the banner and scheme paths, which have only an id; uId is left null.
     */
    private void onAlbumClick(BaseActivity baseActivity, long albumId, boolean beShare) {
        onAlbumClick(baseActivity, albumId, null, beShare);
    }

    public void onAlbumClick(BaseActivity baseActivity, long albumId, String uId, boolean beShare) {
        // Both storage permissions are requested together with the rationale text. Opening
        // AlbumDetailsActivity is handed to checkPermission as the callback.
        String[] PERMISSIONS_STORAGE = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        baseActivity.checkPermission(() -> {
            Bundle bundle = new Bundle();
            bundle.putLong("value_1", albumId);
            bundle.putString("value_2", uId);
            bundle.putBoolean("value_3", beShare);
            baseActivity.startActivity(AlbumDetailsActivity.class, bundle);
        }, "正常使用APP，观看视频等需要以下权限", PERMISSIONS_STORAGE);
    }

    public void onMessageClick(BaseActivity baseActivity, MessageEntity messageEntity) {
        if (beFastJumpClick() || null == messageEntity) {
            return;
        }

        Bundle bundle = new Bundle();
        // Most targets read the related id from value_1; the friend and renew cases below build a
        // new bundle, and the default case overwrites this value.
        bundle.putLong("value_1", messageEntity.getRelatedId());

        // Switching directly on a null String would throw NullPointerException, so the switch uses
        // the result of CommonUtil.getNoneNullStr.
        String relatedType = CommonUtil.getNoneNullStr(messageEntity.getRelatedType());
        switch (relatedType) {
            case "COURSE_DETAILS":
                baseActivity.startActivity(CourseDetailsActivity.class, bundle);
                break;
            case "ALUBM_BOUGHT_RECORD":
                baseActivity.startActivity(MyPurchasedActivity.class);
                break;
            case "ABILITY_TEST_RESULT":
                bundle.putString("value_2", messageEntity.getRelatedBabyCode());
                baseActivity.startActivity(BabyAbilityActivity.class, bundle);
                break;
            case "BODY_TEST_RESULT":
                bundle.putString("value_2", messageEntity.getRelatedBabyCode());
                baseActivity.startActivity(BabyHealthAppraisalActivity.class, bundle);
                break;
            case "LEAVE_AUDIT":
            case "LEAVE_APPLY":
                baseActivity.startActivity(LeaveDetailsActivity.class, bundle);
                break;
            case "GOOD_ORDER":
                baseActivity.startActivity(GoodsOrderDetailsActivity.class, bundle);
                break;
            case "PROMOTE":
                baseActivity.startActivity(MyShareActivity.class, bundle);
                break;
            case "SHARE_REWARDS":
                baseActivity.startActivity(MyRebateActivity.class);
                break;
            case "WITHDRAW_RECORDS":
                baseActivity.startActivity(MyWhitdrawActivity.class);
                break;
            case "COMPLAINT":
            case "FEEDBACK":
                // FeedDetailActivity titles itself by the type in value_2.
                bundle.putString("value_2", relatedType);
                baseActivity.startActivity(FeedDetailActivity.class, bundle);
                break;
            // A new bundle is needed because this screen expects a String baby code in value_1 and
            // the long id in value_2, the reverse of the bundle above.
            case "FRIEND_APPLY":
                bundle = new Bundle();
                bundle.putString("value_1", messageEntity.getRelatedBabyCode());
                bundle.putLong("value_2", messageEntity.getRelatedId());
                baseActivity.startActivity(ApplyForActivity.class, bundle);
                break;
            case "FRIEND_DETAILS":
                bundle = new Bundle();
                bundle.putString("value_1", messageEntity.getRelatedBabyCode());
                baseActivity.startActivity(RelativesListActivity.class, bundle);
                break;
            case "FRIEND_AUDIT":
                baseActivity.startActivity(JoinRelativesActivity.class);
                break;
            // Both renew types open the same record screen with the fixed marker "CONTRACT" in
            // value_1.
            case "COURSE_RENEW_DETAILS":
            case "CONTRACT_RENEW_DETAILS":
                bundle = new Bundle();
                bundle.putString("value_1", "CONTRACT");
                bundle.putLong("value_2", messageEntity.getRelatedId());
                baseActivity.startActivity(ClassRecordDetailsActivity.class, bundle);
                break;
            default:
                // Unknown or empty types show the message itself, so value_1 becomes the message
                // id in place of the related id.
                bundle.putLong("value_1", messageEntity.getMessageId());
                baseActivity.startActivity(MessageDetailsActivity.class, bundle);
                break;
        }
    }

    public void onBannerClick(BaseActivity baseActivity, BannerEntity bannerEntity) {
        if (beFastJumpClick() || null == bannerEntity) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("value_1", bannerEntity.getRelatedId());
        String bannerType = CommonUtil.getNoneNullStr(bannerEntity.getRelatedType());
        switch (bannerType) {
            case "ALBUM":
                // Albums go through the storage-permission path shared with onAlbumClick, with
                // sharing off.
                onAlbumClick(baseActivity, bannerEntity.getRelatedId(), false);
                break;
            case "LINK":
                // A LINK banner with an empty link, and any other banner type, does nothing; the
                // page title is passed as an empty string.
                if (!TextUtils.isEmpty(bannerEntity.getLink())) {
                    HtmlActivity.start(baseActivity, "", bannerEntity.getLink());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Not debounced. The path is signed first and then passed through the App proxy before
     * playback, and the video loops.
     */
    public void openVideoPlay(Context context, String videoPath) {
        JZDataSource jzDataSource = new JZDataSource(App.getProxy().getProxyUrl(StorageUrlSignUtils.getInstance().signUrlLong(context, videoPath)), "");
        jzDataSource.looping = true;
        CustomListJzvd customListJzvd = (CustomListJzvd) CustomListJzvd.startFullscreenPortrait(context, CustomListJzvd.class, jzDataSource);
        // The player may come back null, in which case no poster is loaded.
        if (null != customListJzvd) {
            // The poster is a signed video-frame URL, and the black drawable is shown both while
            // it loads and on failure.
            GlideApp.with(context)
                    .load(StorageUrlSignUtils.getInstance().signUrlVideoFrame(context, videoPath, 10L))
                    .error(R.drawable.bg_black_normal)
                    .placeholder(R.drawable.bg_black_normal)
                    .into(customListJzvd.posterImageView);
        }

    }

    public void openChatPage(BaseActivity baseActivity, ChatInfo chatInfo) {
        if (beFastJumpClick() || chatInfo == null) {
            return;
        }

        // One-to-one and other non-group conversations open at once without any lookup.
        if (TIMConversationType.Group.equals(chatInfo.getType())) {
            TIMGroupDetailInfo timGroupDetailInfo = TIMGroupManager.getInstance().queryGroupInfo(chatInfo.getId());
            // The cached group info is used only when it carries a non-empty group type; otherwise
            // the server is asked.
            if (timGroupDetailInfo != null && !TextUtils.isEmpty(timGroupDetailInfo.getGroupType())) {
                if (isChatRoomGroup(timGroupDetailInfo.getGroupType())) {
                    openChatRoom(baseActivity, chatInfo);
                } else {
                    directOpenChatPage(baseActivity, chatInfo);
                }
            } else {
                List<String> ids = new ArrayList<>();
                ids.add(chatInfo.getId());
                TIMGroupManager.getInstance().getGroupInfo(ids, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
                    @Override
                    public void onError(int i, String s) {
                        // On a query error the failure is only logged and no page opens.
                        Logger.e(String.format("openChatPage getGroupInfo error\ncode = %s info = %s", i, s));
                    }

                    @Override
                    public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfoResults) {
                        // Only the first result is checked, since the query asks for a single id.
                        if (CommonUtil.isNotEmpty(timGroupDetailInfoResults) && null != timGroupDetailInfoResults.get(0)) {
                            TIMGroupDetailInfoResult groupDetailInfo = timGroupDetailInfoResults.get(0);
                            if (isChatRoomGroup(groupDetailInfo.getGroupType())) {
                                openChatRoom(baseActivity, chatInfo);
                            } else {
                                directOpenChatPage(baseActivity, chatInfo);
                            }
                        } else {
                            Logger.e("openChatPage getGroupInfo list null");
                        }
                    }
                });
            }
        } else {
            directOpenChatPage(baseActivity, chatInfo);
        }
    }

    /**
     * The chat page opens only after the join succeeds. If the join fails, the user sees the error
     * description, the failure is logged and quitGroup is called for that id.
     */
    private void openChatRoom(BaseActivity baseActivity, ChatInfo chatInfo) {
        TIMGroupManager.getInstance().applyJoinGroup(chatInfo.getId(), "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                ToastUtils.toast(baseActivity, desc);
                Logger.e(String.format("TIM applyJoinGroup failed.\ncode: %s\nerrmsg: %s", code, desc));
                TIMClanUtils.getInstance().quitGroup(chatInfo.getId());
            }

            @Override
            public void onSuccess() {
                directOpenChatPage(baseActivity, chatInfo);
            }
        });
    }

    public boolean isChatRoomGroup(String groupType) {
        // Matches exactly three type strings, case-sensitively; null or any other value gives
        // false.
        return TextUtils.equals("ChatRoom", groupType) || TextUtils.equals("AVChatRoom", groupType) ||
                TextUtils.equals("BChatRoom", groupType);
    }

    private void directOpenChatPage(BaseActivity baseActivity, ChatInfo chatInfo) {
        Bundle bundle = new Bundle();
        // The whole ChatInfo is passed as a Serializable under value_1.
        bundle.putSerializable("value_1", chatInfo);
        baseActivity.startActivity(ChatActivity.class, bundle);
    }

    /**
     * Mirrors the lookup in openChatPage but only quits chat-room groups; other groups and
     * non-group chats are left alone. chatInfo must not be null because it is used without a
     * check, and this method is not debounced.
     */
    public void closeChatPage(ChatInfo chatInfo) {
        if (TIMConversationType.Group.equals(chatInfo.getType())) {
            TIMGroupDetailInfo timGroupDetailInfo = TIMGroupManager.getInstance().queryGroupInfo(chatInfo.getId());
            if (timGroupDetailInfo != null && !TextUtils.isEmpty(timGroupDetailInfo.getGroupType())) {
                if (isChatRoomGroup(timGroupDetailInfo.getGroupType())) {
                    TIMClanUtils.getInstance().quitGroup(chatInfo.getId());
                }
            } else {
                List<String> ids = new ArrayList<>();
                ids.add(chatInfo.getId());
                TIMGroupManager.getInstance().getGroupInfo(ids, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
                    @Override
                    public void onError(int i, String s) {
                        Logger.e(String.format("openChatPage getGroupInfo error\ncode = %s info = %s", i, s));
                    }

                    @Override
                    public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfoResults) {
                        if (CommonUtil.isNotEmpty(timGroupDetailInfoResults) && null != timGroupDetailInfoResults.get(0)) {
                            TIMGroupDetailInfoResult groupDetailInfo = timGroupDetailInfoResults.get(0);
                            if (isChatRoomGroup(groupDetailInfo.getGroupType())) {
                                TIMClanUtils.getInstance().quitGroup(chatInfo.getId());
                            }
                        } else {
                            Logger.e("openChatPage getGroupInfo list null");
                        }
                    }
                });
            }
        }
    }

    public void openSchemeTarget(MainActivity mainActivity, Intent data) {
        // Intents without a schemePath extra are ignored, as are paths not listed below.
        String schemePath = data.getStringExtra("schemePath");
        if (TextUtils.isEmpty(schemePath)) {
            return;
        }

        switch (schemePath) {
            case "/albumOpen":
                // A missing aId falls back to 0. "/albumOpen" passes the beShare extra, while
                // "/albumBought" passes the uId extra and always turns sharing off.
                onAlbumClick(mainActivity, data.getLongExtra("aId", 0), data.getBooleanExtra("beShare", false));
                break;
            case "/albumBought":
                onAlbumClick(mainActivity, data.getLongExtra("aId", 0), data.getStringExtra("uId"), false);
                break;
            case "/dynamicOpen":
                Bundle bundle = new Bundle();
                bundle.putLong("value_1", data.getLongExtra("dynamicId", 0));
                mainActivity.startActivity(DynamicDetailActivity.class, bundle);
                break;
            default:
                break;
        }
    }

}
