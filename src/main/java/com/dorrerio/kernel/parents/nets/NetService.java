/*
 * Wraps an Observable-based network API behind a lazily created singleton, so screens get one
 * method per server call for accounts, albums, baby records, shopping, questionnaires, friends,
 * resumes and evaluations. Most public methods take an observable from getApi(), sometimes reshape
 * it or merge several with zip or flatMap, and pass the result through addSchedulers. The request
 * then runs on an IO thread and its results arrive on the Android main thread. File uploads go to
 * two uploader objects built in the constructor. OSS clients are created once per endpoint and
 * kept in a shared map that the URL-signing utilities read through getOssClient. Callers reach all
 * of this through getInstance().
 */
package com.dorrerio.kernel.parents.nets;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.OSSClient;
import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.application.App;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.AbilityClassifyEntity;
import com.dorrerio.kernel.parents.entities.AbilityInfoEntity;
import com.dorrerio.kernel.parents.entities.AbilityQuestionesEntity;
import com.dorrerio.kernel.parents.entities.AbilityRankEntity;
import com.dorrerio.kernel.parents.entities.AbilityResultEntity;
import com.dorrerio.kernel.parents.entities.AbilityTrendEntity;
import com.dorrerio.kernel.parents.entities.AchieveEntity;
import com.dorrerio.kernel.parents.entities.AchieveInfoEntity;
import com.dorrerio.kernel.parents.entities.AddressEntity;
import com.dorrerio.kernel.parents.entities.AdvertisionEntity;
import com.dorrerio.kernel.parents.entities.AlbumCollectEntity;
import com.dorrerio.kernel.parents.entities.AlbumDetailsEntity;
import com.dorrerio.kernel.parents.entities.AlbumItemEntity;
import com.dorrerio.kernel.parents.entities.AlbumPurchasedItemEntity;
import com.dorrerio.kernel.parents.entities.AppShareInfo;
import com.dorrerio.kernel.parents.entities.ApplyListEntity;
import com.dorrerio.kernel.parents.entities.BabyAbilityEntity;
import com.dorrerio.kernel.parents.entities.BabyAbilityItemEntity;
import com.dorrerio.kernel.parents.entities.BabyCourseItemEntity;
import com.dorrerio.kernel.parents.entities.BabyEvalResultEntity;
import com.dorrerio.kernel.parents.entities.BabyHealthItemEntity;
import com.dorrerio.kernel.parents.entities.BabyInfoEntity;
import com.dorrerio.kernel.parents.entities.BabyNoticeEntity;
import com.dorrerio.kernel.parents.entities.BabyVaccineEntity;
import com.dorrerio.kernel.parents.entities.BaseInfoEntity;
import com.dorrerio.kernel.parents.entities.CampusListEntity;
import com.dorrerio.kernel.parents.entities.CartItemEntity;
import com.dorrerio.kernel.parents.entities.CartNumberEntity;
import com.dorrerio.kernel.parents.entities.CertificateItemEntity;
import com.dorrerio.kernel.parents.entities.CheckParentInfoEntity;
import com.dorrerio.kernel.parents.entities.ClassifyListEntity;
import com.dorrerio.kernel.parents.entities.ComplaintItemEntity;
import com.dorrerio.kernel.parents.entities.ComprehensiveEntity;
import com.dorrerio.kernel.parents.entities.ComprehensiveListEntity;
import com.dorrerio.kernel.parents.entities.ComprehensiveResultEntity;
import com.dorrerio.kernel.parents.entities.CourseClassifyEntity;
import com.dorrerio.kernel.parents.entities.CourseDetailsEntity;
import com.dorrerio.kernel.parents.entities.CourseTimeEntity;
import com.dorrerio.kernel.parents.entities.CoursecourseListEntity;
import com.dorrerio.kernel.parents.entities.CoverListEntity;
import com.dorrerio.kernel.parents.entities.DynamicBabyEntity;
import com.dorrerio.kernel.parents.entities.DynamicClazzEntity;
import com.dorrerio.kernel.parents.entities.DynamicIdEntity;
import com.dorrerio.kernel.parents.entities.DynamicItemEntity;
import com.dorrerio.kernel.parents.entities.DynamicMessageEntity;
import com.dorrerio.kernel.parents.entities.EntranceEntity;
import com.dorrerio.kernel.parents.entities.FeedbackDetailsEntity;
import com.dorrerio.kernel.parents.entities.FestivalDetailsEntity;
import com.dorrerio.kernel.parents.entities.FestivalEntity;
import com.dorrerio.kernel.parents.entities.FreightPriceEntity;
import com.dorrerio.kernel.parents.entities.FriendEntity;
import com.dorrerio.kernel.parents.entities.FriendProfileEntity;
import com.dorrerio.kernel.parents.entities.GoodsDetailsEntity;
import com.dorrerio.kernel.parents.entities.GoodsOrderResultEntity;
import com.dorrerio.kernel.parents.entities.GrowthPlanDetailsEntity;
import com.dorrerio.kernel.parents.entities.GrowthPlanEntity;
import com.dorrerio.kernel.parents.entities.GrowthPlanNewEntity;
import com.dorrerio.kernel.parents.entities.HasFriendsApplyEntity;
import com.dorrerio.kernel.parents.entities.HealthHistoryEntity;
import com.dorrerio.kernel.parents.entities.HomepageClassifyEntity;
import com.dorrerio.kernel.parents.entities.HomepageData;
import com.dorrerio.kernel.parents.entities.HomeworkDetailsEntity;
import com.dorrerio.kernel.parents.entities.HotKeyEntity;
import com.dorrerio.kernel.parents.entities.InterestCourseDetailsEntity;
import com.dorrerio.kernel.parents.entities.InterestCourseEntity;
import com.dorrerio.kernel.parents.entities.InvitationPersonEntity;
import com.dorrerio.kernel.parents.entities.InviteinfoEntity;
import com.dorrerio.kernel.parents.entities.KernelQuestionesEntity;
import com.dorrerio.kernel.parents.entities.KernelResultEntity;
import com.dorrerio.kernel.parents.entities.LeaveDetailsEntity;
import com.dorrerio.kernel.parents.entities.LeaveDurationEntity;
import com.dorrerio.kernel.parents.entities.LeaveIdEntity;
import com.dorrerio.kernel.parents.entities.LeaveItemEntity;
import com.dorrerio.kernel.parents.entities.LoginResultEntity;
import com.dorrerio.kernel.parents.entities.MailItemEntity;
import com.dorrerio.kernel.parents.entities.MatronAuthInfoEntity;
import com.dorrerio.kernel.parents.entities.MatronHomepageBanner;
import com.dorrerio.kernel.parents.entities.MatronHomepageData;
import com.dorrerio.kernel.parents.entities.MembershipEntity;
import com.dorrerio.kernel.parents.entities.MessageEntity;
import com.dorrerio.kernel.parents.entities.MessagesListInfo;
import com.dorrerio.kernel.parents.entities.MonitoringEntity;
import com.dorrerio.kernel.parents.entities.MyFriendsInfo;
import com.dorrerio.kernel.parents.entities.MyResumeEntity;
import com.dorrerio.kernel.parents.entities.MyShareCountEnity;
import com.dorrerio.kernel.parents.entities.NonSchoolbabyInfoEntity;
import com.dorrerio.kernel.parents.entities.NurseryMyAbilityInfoEntity;
import com.dorrerio.kernel.parents.entities.NurseryRankInfoEntity;
import com.dorrerio.kernel.parents.entities.OnlineTestEntity;
import com.dorrerio.kernel.parents.entities.OrderDetailEntity;
import com.dorrerio.kernel.parents.entities.OrderListEntity;
import com.dorrerio.kernel.parents.entities.OrderPageEntity;
import com.dorrerio.kernel.parents.entities.ParentBabyHomepageInfo;
import com.dorrerio.kernel.parents.entities.PictureItemEntity;
import com.dorrerio.kernel.parents.entities.QrCodeList;
import com.dorrerio.kernel.parents.entities.QuestionnaireListEntity;
import com.dorrerio.kernel.parents.entities.RebateConvertEntity;
import com.dorrerio.kernel.parents.entities.RebateEntity;
import com.dorrerio.kernel.parents.entities.RecipesListEntity;
import com.dorrerio.kernel.parents.entities.RecommendationEntity;
import com.dorrerio.kernel.parents.entities.RenewDetailsEntity;
import com.dorrerio.kernel.parents.entities.ReportOnlineEntity;
import com.dorrerio.kernel.parents.entities.ResultIdEntity;
import com.dorrerio.kernel.parents.entities.ResumeBaseInfoEntity;
import com.dorrerio.kernel.parents.entities.ResumeMyPhotosEntity;
import com.dorrerio.kernel.parents.entities.ResumeWorkListEntity;
import com.dorrerio.kernel.parents.entities.ReviewHistoryEntity;
import com.dorrerio.kernel.parents.entities.RichTextEntity;
import com.dorrerio.kernel.parents.entities.SchoolEverydayItemEntity;
import com.dorrerio.kernel.parents.entities.SchoolListEntity;
import com.dorrerio.kernel.parents.entities.SelfEvaluationEntity;
import com.dorrerio.kernel.parents.entities.ServiceMobileEntity;
import com.dorrerio.kernel.parents.entities.ShoppingClassifyEntity;
import com.dorrerio.kernel.parents.entities.ShoppingItemEntity;
import com.dorrerio.kernel.parents.entities.SignApplyDetailsEntity;
import com.dorrerio.kernel.parents.entities.SignApplyResultEntity;
import com.dorrerio.kernel.parents.entities.SignUpItemEntity;
import com.dorrerio.kernel.parents.entities.SurveyEntity;
import com.dorrerio.kernel.parents.entities.SwitchRoleEntity;
import com.dorrerio.kernel.parents.entities.UnreadEntity;
import com.dorrerio.kernel.parents.entities.UserBabyEntity;
import com.dorrerio.kernel.parents.entities.UserEntity;
import com.dorrerio.kernel.parents.entities.VersionEntity;
import com.dorrerio.kernel.parents.entities.WatchPointEntity;
import com.dorrerio.kernel.parents.entities.WhitdrawCovertEntiy;
import com.dorrerio.kernel.parents.entities.WhitdrawInfoEntity;
import com.dorrerio.kernel.parents.entities.WithdrawEntity;
import com.dorrerio.kernel.parents.entities.WonderfulMomentEntity;
import com.dorrerio.kernel.parents.entities.WorkPlayParamsEntity;
import com.dorrerio.kernel.parents.others.MatronGrowthComparator;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.FormatUtils;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.entities.PayResultEntity;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.AFUtil;
import com.leo.afbaselibrary.utils.FileUtil;
import com.leo.afbaselibrary.utils.StorageUrlSignUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.orhanobut.logger.Logger;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the OssClientTokenProvider interface of two different StorageUrlSignUtils classes
 * with the one getOssClient method, so the base library and the chat module draw their OSS clients
 * from the same per-endpoint cache.
 */
public class NetService implements StorageUrlSignUtils.OssClientTokenProvider,
        com.tencent.qcloud.tim.uikit.modules.chat.base.StorageUrlSignUtils.OssClientTokenProvider {
    /**
     * Created on the first getInstance() call; nothing in this class clears it, so the same object
     * serves every later caller.
     */
    private static NetService sInstance;

    /**
     * Cache of OSS clients keyed by endpoint host. Entries are added only by getOssClientDeal and
     * nothing in this class removes them, so each endpoint gets a single client for as long as the
     * singleton lives.
     */
    private Map<String, OSSClient> mOssClients = new HashMap<>();

    /**
     * Source of the API interfaces. Each getter below asks it again on every call and does not
     * cache the result here.
     */
    private Net mNet;
    /**
     * Upload helper for the default storage path, built once with the default API and one
     * UploadManager.
     */
    private NetUpload netUpload;
    /**
     * Uploader for the Ali OSS path, used only by uploadFileByAli and uploadFilesByAli.
     */
    private AliUpload aliUpload;

    private NetService() {
        // mNet must be assigned first, because getApi() on the next two lines reads it and would
        // throw a NullPointerException if it were still unset.
        mNet = Net.getInstance();
        netUpload = new NetUpload(getApi(), new UploadManager());
        aliUpload = new AliUpload(getApi());

        // When the storage utility reports Ali OSS as the backend, the client for the fixed
        // endpoint is built here up front rather than on the first signing request; getOssClient
        // stores it in mOssClients.
        if (StorageUrlSignUtils.getInstance().beAliOss()) {
            getOssClient("oss-cn-shanghai.aliyuncs.com");
        }
    }

    /**
     * Returns the shared instance. The first call also builds the uploaders and possibly an OSS
     * client, so that first call costs more than later ones.
     */
    public static NetService getInstance() {
        if (sInstance == null) {
            sInstance = new NetService();
        }
        return sInstance;
    }

    /**
     * Default API used by nearly every request in this class, by both uploaders and by the OSS
     * credentials provider.
     */
    NetApi getApi() {
        return mNet.getApi();
    }

    /**
     * This and the next two accessors expose the other API variants held by Net. Each delegates on
     * every call, so whatever Net returns at that moment is used.
     */
    NetApi getCustomApi() {
        return mNet.getCustomApi();
    }

    NetApi getYApi() {
        return mNet.getYApi();
    }

    NetApi getHealthAppraisalApi() {
        return mNet.getHealthAppraisalApi();
    }

    /**
     * Subscribes upstream on the IO scheduler and delivers on the main thread. Operators chained
     * inside the argument run on the IO thread. Operators chained after this call, such as the map
     * in getMyRecord or myCashBack, run on the main thread.
     */
    private <K> Observable<K> addSchedulers(Observable<K> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uploads raw bytes; ext is handed to NetUpload unchanged together with the activity and
     * listener.
     */
    public void uploadFile(BaseActivity activity, byte[] bytes, String ext, NetUpload.OnUploadCompletedListener listener) {
        netUpload.uploadFile(activity, bytes, ext, listener);
    }

    /**
     * Convenience overload that uploads with isPublic set to true.
     */
    public void uploadFile(BaseActivity activity, File file, NetUpload.OnUploadCompletedListener listener) {
        netUpload.uploadFile(activity, file, listener, true);
    }

    /**
     * Logs a readable size before uploading. File.length() returns 0 for a file that does not
     * exist, so the log then shows zero rather than failing.
     */
    public void uploadFile(BaseActivity activity, File file, NetUpload.OnUploadCompletedListener listener, boolean isPublic) {
        Logger.i("upload File size:%s", FileUtil.convertFileSize(file.length()));
        netUpload.uploadFile(activity, file, listener, isPublic);
    }

    /**
     * The list variants mirror the single-file ones: without the flag, the files are uploaded as
     * public.
     */
    public void uploadFiles(BaseActivity activity, List<File> files, NetUpload.OnUploadCompletedListener listener) {
        netUpload.uploadFiles(activity, files, listener, true);
    }

    public void uploadFiles(BaseActivity activity, List<File> files, NetUpload.OnUploadCompletedListener listener, boolean isPublic) {
        netUpload.uploadFiles(activity, files, listener, isPublic);
    }

    /**
     * Ali OSS uploads. Both entry points pass isPublic as true and offer no private option.
     */
    public void uploadFileByAli(BaseActivity activity, File file, AliUpload.OnUploadCompletedListener listener) {
        aliUpload.uploadFile(activity, file, listener, true);
    }

    public void uploadFilesByAli(BaseActivity activity, List<File> files, AliUpload.OnUploadCompletedListener listener) {
        aliUpload.uploadFiles(activity, files, listener, true);
    }

    /**
     * Delegates to NetUpload to turn a list of uploaded file results into the single string form
     * it produces.
     */
    public String getUploadResultString(List<String> files) {
        return netUpload.getUploadResultString(files);
    }

    /**
     * Registers the device push id with the platform fixed to "ANDROID" and the role fixed to
     * "STAFF".
     */
    public Observable<String> bindPushId(String pushId) {
        return addSchedulers(getApi().bindPushId(pushId, "ANDROID", "STAFF"));
    }

    /**
     * Sends the platform, the installed version code as a string and the process name. The
     * doOnNext replaces the download URL with a signed one before the entity reaches subscribers.
     * It runs on the IO thread because it sits inside addSchedulers. It signs with the application
     * context, not the context passed in.
     */
    public Observable<VersionEntity> getLatestVersion(Context context) {
        return addSchedulers(getApi().getLatestVersion("ANDROID",
                String.valueOf(AFUtil.getVersionCode(context)), AFUtil.getAppProcessName(context))
                .doOnNext(versionEntity -> versionEntity.setUrl(StorageUrlSignUtils.getInstance().signUrl(App.getContext(), versionEntity.getUrl()))));
    }

    public Observable<RichTextEntity> richText(String richType) {
        return addSchedulers(getApi().richText(richType));
    }

    public Observable<UnreadEntity> unreadNumber() {
        return addSchedulers(getApi().unreadNumber());
    }

    /**
     * Page 1 zips the unread count with the first page of 30 messages, so both requests must
     * succeed before anything is emitted. Later pages skip the unread call and build
     * MessagesListInfo with null in that slot, so only page 1 refreshes the unread part.
     */
    public Observable<MessagesListInfo> messages(int page) {
        if (page == 1) {
            return addSchedulers(Observable.zip(getApi().unreadNumber(), getApi().messages(page, 30), MessagesListInfo::new));
        } else {
            return addSchedulers(getApi().messages(page, 30).map(attentionDynamicInfo -> new MessagesListInfo(null, attentionDynamicInfo)));
        }
    }

    public Observable<JsonElement> messageRead(long messageId) {
        return addSchedulers(getApi().messageRead(messageId));
    }

    public Observable<MessageEntity> messageDetails(long messageId) {
        return addSchedulers(getApi().messageDetails(messageId));
    }

    public Observable<JsonElement> allMessageRead() {
        return addSchedulers(getApi().allMessageRead());
    }

    /**
     * Zips the banner request with the album classifies and builds HomepageData from both. In each
     * classify whose album list has an odd size, the first album is flagged to show big. For
     * example, a list of 5 gets item 0 flagged and a list of 4 is left untouched. Null or empty
     * lists are skipped.
     */
    public Observable<HomepageData> homepageData() {
        return addSchedulers(Observable.zip(getApi().getBanner(), getApi().homepageAlbum().map(homepageClassifyEntities -> {
            if (CommonUtil.isNotEmpty(homepageClassifyEntities)) {
                for (HomepageClassifyEntity classifyEntity : homepageClassifyEntities) {
                    List<AlbumItemEntity> albumItemEntities = classifyEntity.getAlbumList();
                    if (albumItemEntities != null && albumItemEntities.size() % 2 == 1) {
                        albumItemEntities.get(0).setShowBig(true);
                    }
                }
            }
            return homepageClassifyEntities;
        }), HomepageData::new));
    }

    /**
     * Applies the same odd-size marking as homepageData but without the banner request.
     */
    public Observable<List<HomepageClassifyEntity>> homepageAlbum() {
        return addSchedulers(getApi().homepageAlbum().map(homepageClassifyEntities -> {
            if (CommonUtil.isNotEmpty(homepageClassifyEntities)) {
                for (HomepageClassifyEntity classifyEntity : homepageClassifyEntities) {
                    List<AlbumItemEntity> albumItemEntities = classifyEntity.getAlbumList();
                    if (albumItemEntities != null && albumItemEntities.size() % 2 == 1) {
                        albumItemEntities.get(0).setShowBig(true);
                    }
                }
            }
            return homepageClassifyEntities;
        }));
    }

    /**
     * Applies the odd-size rule to one classify's albums. A null list passes through unchanged,
     * and an empty one is not marked because 0 is even.
     */
    public Observable<List<AlbumItemEntity>> homepageAlbumFresh(String classifyId) {
        return addSchedulers(getApi().homepageAlbumFresh(classifyId).map(albumItemEntities -> {
            if (albumItemEntities != null && albumItemEntities.size() % 2 == 1) {
                albumItemEntities.get(0).setShowBig(true);
            }
            return albumItemEntities;
        }));
    }

    public Observable<HotKeyEntity> hotKey() {
        return addSchedulers(getApi().hotKey());
    }

    /**
     * Search results come back 30 per page; keyword and classifyId are forwarded as given.
     */
    public Observable<PageListEntity<AlbumItemEntity>> searchAlbum(String keyword, String classifyId, int page) {
        return addSchedulers(getApi().searchAlbum(keyword, classifyId, page, 30));
    }

    public Observable<List<CourseClassifyEntity>> homepageClassifies() {
        return addSchedulers(getApi().homepageClassifies());
    }

    public Observable<PageListEntity<AlbumItemEntity>> classifyAlbum(String classifyId, int page) {
        return addSchedulers(getApi().classifyAlbum(classifyId, page, 30));
    }

    /**
     * Forwards to the API method spelled ablumDetails.
     */
    public Observable<AlbumDetailsEntity> albumDetails(long albumId) {
        return addSchedulers(getApi().ablumDetails(albumId));
    }

    /**
     * Pays for one album item with the chosen pay type and auth code; useBalance is forwarded as
     * given.
     */
    public Observable<PayResultEntity> payAblum(long itemId, String payType, String authCode, boolean useBalance) {
        return addSchedulers(getApi().payAblum(itemId, payType, authCode, useBalance));
    }

    public Observable<PayResultEntity> albumBought(long albumId, String itemId) {
        return addSchedulers(getApi().albumBought(albumId, itemId));
    }

    public Observable<WorkPlayParamsEntity> albumWorkPlayParams(long albumId, String itemId) {
        return addSchedulers(getApi().albumWorkPlayParams(albumId, itemId));
    }

    /**
     * Reports playback progress for one item of an album. playTime is passed unchanged, in the
     * unit the caller uses.
     */
    public Observable<JsonElement> updatePlayRecord(long albumId, long itemId, long playTime){
        return addSchedulers(getApi().updatePlayRecord(albumId, itemId, playTime));
    }

    public Observable<JsonElement> albumCollect(long albumId, boolean collect) {
        return addSchedulers(getApi().albumCollect(albumId, collect));
    }

    public Observable<List<RecipesListEntity>> babyRecipes(long babyInfoId) {
        return addSchedulers(getApi().babyRecipes(babyInfoId));
    }

    public Observable<BabyEvalResultEntity> healthInfo(Long babyId, String time) {
        return addSchedulers(getApi().healthInfo(babyId, time));
    }

    public Observable<List<BabyHealthItemEntity>> healthList() {
        return addSchedulers(getApi().healthList());
    }

    /**
     * Zips seven requests into one ParentBabyHomepageInfo: baby info, the festival map, up to 100
     * courses of the given year, the three newest achievements, wonderful moments, homework info
     * and the unread notice state. One failure fails the whole observable. Only the outer chain is
     * scheduled, so all seven are subscribed from the IO scheduler.
     */
    public Observable<ParentBabyHomepageInfo> parentBabyHomepageInfo(long babyId, int courseyear) {
        return addSchedulers(Observable.zip(getApi().babyInfo(), festivalObservable(babyId), getApi().courseList(babyId, courseyear, 100),
                newestObtainedAchieve(), getApi().wonderfulMoment(babyId), getApi().homeworkInfo(babyId), getApi().babyNoticeUnread(babyId), ParentBabyHomepageInfo::new));
    }

    public Observable<BabyInfoEntity> babyInfo() {
        return addSchedulers(getApi().babyInfo());
    }

    /**
     * Adds no schedulers of its own, because in this class it is used only inside the zip in
     * parentBabyHomepageInfo, which adds them.
     */
    private Observable<HashMap<String, FestivalEntity>> festivalObservable(long babyId) {
        return getApi().festivalInfo(babyId)
                .map(festivalEntities -> {
                    // Maps each formatted date string to its festival. Two festivals whose times
                    // format to the same string leave only the later one in the map. A null or
                    // empty list yields an empty map.
                    HashMap<String, FestivalEntity> festivalEntityMap = new HashMap<>();
                    if (CommonUtil.isNotEmpty(festivalEntities)) {
                        for (FestivalEntity festivalEntity : festivalEntities) {
                            // The date parts are read by position: characters 0–3 give the year,
                            // 5–6 the month and 8–9 the day. The formatted string must therefore
                            // have at least 10 characters with digits in those places, or
                            // substring or parseInt throws and the homepage zip fails.
                            String festivalTime = TimeUtil.getYMdTime(festivalEntity.getFestivalTime());
                            festivalEntity.setYear(Integer.parseInt(festivalTime.substring(0, 4)));
                            festivalEntity.setMonth(Integer.parseInt(festivalTime.substring(5, 7)));
                            festivalEntity.setDay(Integer.parseInt(festivalTime.substring(8, 10)));
                            festivalEntityMap.put(festivalTime, festivalEntity);
                        }
                    }
                    return festivalEntityMap;
                });

    }

    /**
     * Keeps the first three achievements from the achievement details. For example, five entries
     * yield items 0 to 2, and two entries yield both.
     */
    private Observable<List<AchieveEntity>> newestObtainedAchieve() {
        return getApi().achievementDetails()
                .map(achieveInfoEntity -> {
                    List<AchieveEntity> infoEntities = achieveInfoEntity.getAchievementInfo();
                    // subList returns a view of the server list; copying it into a new ArrayList
                    // gives the caller an independent list.
                    List<AchieveEntity> newApply = new ArrayList<>(infoEntities.size() > 3 ? infoEntities.subList(0, 3) : infoEntities);
                    return newApply;
                });
    }

    public Observable<AchieveInfoEntity> achievementDetails() {
        return addSchedulers(getApi().achievementDetails());
    }

    /**
     * Course list for one school year, fetched 30 per page here, while the homepage zip asks for
     * 100.
     */
    public Observable<PageListEntity<BabyCourseItemEntity>> courseList(long babyId, int courseyear) {
        return addSchedulers(getApi().courseList(babyId, courseyear, 30));
    }

    public Observable<List<WonderfulMomentEntity>> wonderfulMoment(long babyId) {
        return addSchedulers(getApi().wonderfulMoment(babyId));
    }

    public Observable<FestivalDetailsEntity> festivalDetails(long festivalId) {
        return addSchedulers(getApi().festivalDetails(festivalId));
    }

    public Observable<List<UserBabyEntity>> babyList() {
        return addSchedulers(getApi().babyList());
    }

    public Observable<List<BabyNoticeEntity>> babyNotice(long babyInfoId) {
        return addSchedulers(getApi().babyNotice(babyInfoId));
    }

    /**
     * abilitytype and babyInfoId are passed straight through; babyInfoId is boxed, so a null can
     * be forwarded.
     */
    public Observable<BabyAbilityEntity> babyAbility(String abilitytype, Long babyInfoId) {
        return addSchedulers(getApi().babyAbility(abilitytype, babyInfoId));
    }

    public Observable<List<BabyAbilityItemEntity>> babyAbilityList() {
        return addSchedulers(getApi().babyAbilityList());
    }

    public Observable<GrowthPlanEntity> growthPlan(long babyId) {
        return addSchedulers(getApi().growthPlan(babyId));
    }

    public Observable<GrowthPlanDetailsEntity> growthPlanDetails(long babyInfoId, String tNoticeId) {
        return addSchedulers(getApi().growthPlanDetails(babyInfoId, tNoticeId));
    }

    public Observable<List<WatchPointEntity>> growthPlanWatchPoints(long tNotifyId, String ptNoticeId) {
        return addSchedulers(getApi().growthPlanWatchPoints(tNotifyId, ptNoticeId));
    }

    public Observable<JsonElement> publishGrowthWatch(long tNotifyId, String ptNoticeId, String content, String images, String video) {
        return addSchedulers(getApi().publishGrowthWatch(tNotifyId, ptNoticeId, content, images, video));
    }

    public Observable<List<SchoolEverydayItemEntity>> schoolRoutine(long id) {
        return addSchedulers(getApi().schoolRoutine(id));
    }

    public Observable<HomeworkDetailsEntity> homeworkDetails(long babyInfoId) {
        return addSchedulers(getApi().homeworkDetails(babyInfoId));
    }

    public Observable<JsonElement> submitHomework(long babyInfoId, String content, String images) {
        return addSchedulers(getApi().submitHomework(babyInfoId, content, images));
    }

    /**
     * Submits a leave request, forwarding leaveType and leaveTo unchanged alongside the two id
     * arguments.
     */
    public Observable<LeaveIdEntity> submitLeave(long babyInfoId, long babyInfoId1, String leaveType, String leaveTo) {
        return addSchedulers(getApi().submitLeave(babyInfoId, babyInfoId1, leaveType, leaveTo));
    }

    public Observable<LeaveDurationEntity> leaveDuration(long babyInfoId, long babyInfoId1) {
        return addSchedulers(getApi().leaveDuration(babyInfoId, babyInfoId1));
    }

    public Observable<PageListEntity<LeaveItemEntity>> leaveList(int page) {
        return addSchedulers(getApi().leaveList(page, 30));
    }

    public Observable<LeaveDetailsEntity> leaveDetails(long leaveInfoId) {
        return addSchedulers(getApi().leaveDetails(leaveInfoId));
    }

    public Observable<JsonElement> leaveRevoke(long leaveInfoId) {
        return addSchedulers(getApi().leaveRevoke(leaveInfoId));
    }

    /**
     * Adds a baby through the field-by-field API call with its leading flag set to true. The Map
     * overload further down sends a free-form body instead.
     */
    public Observable<JsonElement> babyAdd(String babyName, String nickName, String babySex, long babyBirthday, String babySchool, String schoolYear, String schoolClass, String images) {
        return addSchedulers(getApi().babyAdd(true, babyName, nickName, babySex, babyBirthday, babySchool, schoolYear, schoolClass, images));
    }

    public Observable<LoginResultEntity> login(String mobile, String password, String verifyCode) {
        return addSchedulers(getApi().login(mobile, password, verifyCode));
    }

    public Observable<LoginResultEntity> register(String mobile, String password, String verifyCode) {
        return addSchedulers(getApi().register(mobile, password, verifyCode));
    }

    public Observable<String> getVerifyCode(String mobile, String type) {
        return addSchedulers(getApi().getVerifyCode(mobile, type));
    }

    public Observable<String> bindOperate(boolean bind, String mobile, String code) {
        return addSchedulers(getApi().bindOperate(bind, mobile, code));
    }

    /**
     * Sends the opinion and contact number with the platform fixed to "ANDROID".
     */
    public Observable<String> feedback(String opinion, String mobile) {
        return addSchedulers(getApi().feedback(opinion, mobile, "ANDROID"));
    }

    public Observable<UserEntity> profile() {
        return addSchedulers(getApi().profile());
    }

    /**
     * A non-null shareInfo is re-emitted without any request, so passing an existing value avoids
     * a network call; null triggers a fetch. Both paths get the same schedulers.
     */
    public Observable<AppShareInfo> shareInfo(AppShareInfo shareInfo) {
        Observable<AppShareInfo> observable;
        if (shareInfo != null) {
            observable = Observable.just(shareInfo);
        } else {
            observable = getApi().shareInfo();
        }
        return addSchedulers(observable);
    }

    public Observable<List<ReportOnlineEntity>> reportOnlineTime(List<ReportOnlineEntity> onlineEntities) {
        String json = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(onlineEntities);
        Logger.i(String.format("Report Online Time：\t%s", json));
        return addSchedulers(Observable.zip(Observable.just(onlineEntities), getApi().reportOnlineTime(json), (reportOnlineEntities, jsonElement) -> reportOnlineEntities));
    }

    public Observable<UserEntity> modifyProfile(String nickname, String pic, Long birthday, String sex) {
        return addSchedulers(getApi().modifyProfile(nickname, pic, birthday, sex));
    }

    public Observable<String> changePassword(String oldPassword, String password) {
        return addSchedulers(getApi().changePassword(oldPassword, password));
    }

    public Observable<String> resetPassword(String mobile, String password, String verifyCode) {
        return addSchedulers(getApi().resetPassword(mobile, password, verifyCode));
    }

    /**
     * Reads the token, role and baby code from entity, so entity must not be null; the other
     * arguments are forwarded unchanged.
     */
    public Observable<LoginResultEntity> bindMobile(LoginResultEntity entity, String password, String mobile, String verifyCode, String type) {
        return addSchedulers(getApi().bindMobile(entity.getToken(), entity.getUserRole(), entity.getBabyCode(), password, mobile, verifyCode, type));
    }

    public Observable<JsonElement> logout() {
        return addSchedulers(getApi().logout());
    }

    /**
     * Delegates to the storage URL utility, which receives the caller's context.
     */
    public void tryUrlSignInfo(Context context) {
        StorageUrlSignUtils.getInstance().tryUrlSignInfo(context);
    }

    /**
     * Looks the endpoint up without a lock first. On a miss it falls into the synchronized
     * getOssClientDeal, which checks the map again, so two threads that miss the same endpoint at
     * once still end up with one client.
     */
    @Override
    public OSSClient getOssClient(String endpoint) {
        OSSClient ossClient = mOssClients.get(endpoint);
        if (ossClient == null) {
            return getOssClientDeal(endpoint);
        }
        return ossClient;
    }

    private synchronized OSSClient getOssClientDeal(String endpoint) {
        OSSClient ossClient = mOssClients.get(endpoint);
        if (ossClient == null) {
            // Each new client gets its own credentials provider backed by the default API. It is
            // built with the application context, so it holds no reference to an activity.
            NetOssAuthCredentialsProvider ossAuthCredentialsProvider = new NetOssAuthCredentialsProvider(getApi());
            ossClient = new OSSClient(App.getContext(), endpoint, ossAuthCredentialsProvider);
            mOssClients.put(endpoint, ossClient);
        }
        return ossClient;
    }

    public Observable<AdvertisionEntity> advertising() {
        return addSchedulers(getApi().advertising());
    }

    /**
     * sort is boxed, so a null can be forwarded; results come 30 per page.
     */
    public Observable<PageListEntity<ShoppingItemEntity>> getShoppingItemList(String classifyId, String keyword, Long sort, int page) {
        return addSchedulers(getApi().getShoppingItemList(classifyId, keyword, sort, page, 30));
    }

    public Observable<List<ShoppingClassifyEntity>> getShoppingClassify() {
        return addSchedulers(getApi().getShoppingClassify());
    }

    public Observable<GoodsDetailsEntity> getGoodsDetail(long id) {
        return addSchedulers(getApi().getGoodsDetail(id));
    }

    public Observable<String> addToCart(long goodsId) {
        return addSchedulers(getApi().addToCart(goodsId));
    }

    /**
     * Unwraps the count from CartNumberEntity, so subscribers receive just the number.
     */
    public Observable<Long> cartNumber() {
        return addSchedulers(getApi().cartNumber().map(CartNumberEntity::getCarNum));
    }

    /**
     * cartIds is one string holding the ids, forwarded without parsing.
     */
    public Observable<JsonElement> removeFromCart(String cartIds) {
        return addSchedulers(getApi().removeFromCart(cartIds));
    }

    public Observable<PageListEntity<CartItemEntity>> cartList(int page) {
        return addSchedulers(getApi().cartList(page, 30));
    }

    public Observable<JsonElement> setGoodsSelected(long cartId, boolean be) {
        return addSchedulers(getApi().setGoodsSelected(cartId, be));
    }

    /**
     * Unlike the other list calls, this one takes the page size from the caller instead of using
     * 30.
     */
    public Observable<PageListEntity<AddressEntity>> myAddress(int page, int size) {
        return addSchedulers(getApi().myAddress(page, size));
    }

    /**
     * Loads up to 1000 addresses in one page and returns the first one flagged as default. If
     * there is no default or the list is empty, it returns a new empty AddressEntity rather than
     * null, since RxJava 2 does not allow map to emit null. It adds no schedulers because
     * getOrderPage zips it into a chain that has them; a direct caller runs on the subscribing
     * thread.
     */
    public Observable<AddressEntity> getDefaultAddress() {
        return getApi().myAddress(1, 1000).map(addressEntityPageListEntity -> {
            AddressEntity address = new AddressEntity();
            if (addressEntityPageListEntity.getContent().size() > 0) {
                for (AddressEntity addressEntity : addressEntityPageListEntity.getContent()) {
                    if (addressEntity.isBeDefault()) {
                        address = addressEntity;
                        break;
                    }
                }
            }
            return address;
        });
    }

    public Observable<GoodsOrderResultEntity> goodsCreateOrder(String cartIds, long addressId, String content, boolean useDeposit, String couponCode) {
        return addSchedulers(getApi().goodsCreateOrder(cartIds, addressId, content, useDeposit, couponCode));
    }

    public Observable<PayResultEntity> orderPay(long orderId, String payType) {
        return addSchedulers(getApi().orderPay(orderId, payType));
    }

    public Observable<FreightPriceEntity> getFreight(String cartIds, String deliveryId) {
        return addSchedulers(getApi().getFreight(cartIds, deliveryId));
    }

    /**
     * Zips the freight price, the default address and the delivery methods, so OrderPageEntity is
     * built only after all three emit.
     */
    public Observable<OrderPageEntity> getOrderPage(String cartIds, String deliveryId) {
        return addSchedulers(Observable.zip(getApi().getFreight(cartIds, deliveryId), getDefaultAddress(),
                getApi().deliveryMethod(), OrderPageEntity::new));
    }

    public Observable<PageListEntity<OrderListEntity>> orderList(String status, int page) {
        return addSchedulers(getApi().orderList(status, page, 30));
    }

    public Observable<JsonElement> cancelGoodsOrder(long orderId) {
        // Cancels with the order type fixed to "GOODS".
        return addSchedulers(getApi().cancelOrder(orderId, "GOODS"));
    }

    public Observable<JsonElement> ensureCommodity(long orderId) {
        return addSchedulers(getApi().ensureCommodity(orderId));
    }

    public Observable<OrderDetailEntity> orderDetails(long orderId) {
        return addSchedulers(getApi().orderDetails(orderId));
    }

    public Observable<JsonElement> modifyCartNumber(long cartId, int number) {
        return addSchedulers(getApi().modifyCartNumber(cartId, number));
    }

    /**
     * Collections and play records share one API call and are told apart by the enum name passed
     * as the type.
     */
    public Observable<PageListEntity<AlbumCollectEntity>> getMyCollect(int page) {
        return addSchedulers(getApi().myCollection(Constants.MyAblumType.COLLECT.name(), page, 30));
    }

    /**
     * Regroups one page of play records into a flat list for display. The map is chained after
     * addSchedulers, so this work runs on the main thread.
     */
    public Observable<PageListEntity<Object>> getMyRecord(int page) {
        return addSchedulers(getApi().myCollection(Constants.MyAblumType.RECORD.name(), page, 30))
                .map(pageListEntity -> {
                    // Groups records by age in days, each group preceded by its title
                    String[] titles = new String[]{"今天", "昨天", "前天", "更早"};
                    // The four titles read today, yesterday, the day before yesterday and earlier,
                    // matching buckets 0 to 3. Only the totals and the content are copied to the
                    // new page object; its other fields keep their defaults.
                    PageListEntity<Object> pageListEntity1 = new PageListEntity<>();
                    List<List<Object>> dayBasis = new ArrayList<>();
                    for (int i = 0; i < titles.length; i++) {
                        dayBasis.add(new ArrayList<>());
                    }
                    for (AlbumCollectEntity collectEntity : pageListEntity.getContent()) {
                        // getDayFromNow may be negative, so its magnitude is used. Math.min folds
                        // anything three or more days away into the last bucket; for example, ages
                        // 0, 1 and 5 land in buckets 0, 1 and 3.
                        int dayFromNow = Math.abs(TimeUtil.getDayFromNow(collectEntity.getCreateTime()));
                        dayBasis.get(Math.min(dayFromNow, titles.length - 1)).add(collectEntity);
                    }
                    List<Object> dataList = new ArrayList<>();
                    // Empty buckets get no title, so records of ages 0 and 5 produce title 0,
                    // record, title 3, record. The result mixes String titles and
                    // AlbumCollectEntity items, while totalElements still counts only records.
                    for (int i = 0; i < dayBasis.size(); i++) {
                        if (!CommonUtil.isEmpty(dayBasis.get(i))) {
                            dataList.add(titles[i]);
                            dataList.addAll(dayBasis.get(i));
                        }
                    }
                    pageListEntity1.setTotalElements(pageListEntity.getTotalElements());
                    pageListEntity1.setTotalPages(pageListEntity.getTotalPages());
                    pageListEntity1.setContent(dataList);
                    return pageListEntity1;
                });
    }

    public Observable<JsonElement> deleteMyCollect(String albumIds) {
        return addSchedulers(getApi().ablumRemove(albumIds, Constants.MyAblumType.COLLECT.name()));
    }

    public Observable<JsonElement> deleteMyRecord(String albumIds) {
        return addSchedulers(getApi().ablumRemove(albumIds, Constants.MyAblumType.RECORD.name()));
    }

    public Observable<PageListEntity<AlbumPurchasedItemEntity>> myPurchasedVideo(int page) {
        return addSchedulers(getApi().myPurchasedVideo(page, 30));
    }

    public Observable<PageListEntity<SignUpItemEntity>> signUpList(int page) {
        return addSchedulers(getApi().signUpList(page, 30));
    }

    /**
     * The form fields travel in the body map unchanged.
     */
    public Observable<SignApplyResultEntity> applyAdd(Map<String, Object> body) {
        return addSchedulers(getApi().applyAdd(body));
    }

    public Observable<SignApplyDetailsEntity> applyDetails(long applyInfoId) {
        return addSchedulers(getApi().applyDetails(applyInfoId));
    }

    public Observable<JsonElement> deleteAddress(long addressId) {
        return addSchedulers(getApi().deleteAddress(addressId));
    }

    public Observable<JsonElement> defaultAddress(long addressId) {
        return addSchedulers(getApi().defaultAddress(addressId));
    }

    public Observable<JsonElement> addressAdd(Map<String, Object> body) {
        return addSchedulers(getApi().addressAdd(body));
    }

    /**
     * Changes the mobile number with the type fixed to "BIND".
     */
    public Observable<JsonElement> modifyMobile(String mobile, String verifyCode) {
        return addSchedulers(getApi().modifyMobile(mobile, verifyCode, "BIND"));
    }

    public Observable<JsonElement> modifyPassword(String oldPassword, String newPassword) {
        return addSchedulers(getApi().modifyPassword(oldPassword, newPassword));
    }

    public Observable<PageListEntity<ComplaintItemEntity>> complaintList(int page) {
        return addSchedulers(getApi().complaintList(page, 30));
    }

    public Observable<JsonElement> addComplaint(Map<String, Object> body) {
        return addSchedulers(getApi().addComplaint(body));
    }

    public Observable<FeedbackDetailsEntity> feedbackDetails(long opinionId) {
        return addSchedulers(getApi().feedbackDetails(opinionId));
    }

    public Observable<MyShareCountEnity> myShare() {
        return addSchedulers(getApi().myShare());
    }


    public Observable<WithdrawEntity> withdrawDetails(long withdrawId) {
        return addSchedulers(getApi().withdrawDetails(withdrawId));
    }

    /**
     * Requests a withdrawal; the amount, account and name are forwarded as given.
     */
    public Observable<JsonElement> generalizeWithdraw(long promotionsMoney, String alipayAccount, String alipayName) {
        return addSchedulers(getApi().generalizeWithdraw(promotionsMoney, alipayAccount, alipayName));
    }

    public Observable<PageListEntity<InvitationPersonEntity>> generalizeList(int page) {
        return addSchedulers(getApi().generalizeList(page, 30));
    }

    /**
     * Reshapes the cash-back response after addSchedulers, so this runs on the main thread. Month
     * totals become a map from the getYmCh label of each month to its total. Each info row gets
     * the same kind of label in ymStr, which lets it be matched to a month total. Two months with
     * the same label keep the later total, and a null or empty month list gives an empty map.
     */
    public Observable<RebateConvertEntity> myCashBack(long month) {
        return addSchedulers(getApi().myCashBack(month)).map(rebateEntity -> {
            List<RebateEntity.MonthListBean> monthListBeans = rebateEntity.getMonthList();
            HashMap<String, Long> hashMap = new HashMap<>();
            if (CommonUtil.isNotEmpty(monthListBeans)) {
                for (RebateEntity.MonthListBean monthListBean : monthListBeans) {
                    hashMap.put(TimeUtil.getYmCh(monthListBean.getMonth()), monthListBean.getTotalMoney());
                }
            }
            List<RebateEntity.InfoListBean> infoListBeans = rebateEntity.getInfoList();
            if (CommonUtil.isNotEmpty(infoListBeans)) {
                for (RebateEntity.InfoListBean infoListBean : infoListBeans) {
                    infoListBean.setYmStr(TimeUtil.getYmCh(infoListBean.getCreateTime()));
                }
            }
            return new RebateConvertEntity(hashMap, infoListBeans);
        });
    }

    /**
     * Applies the same reshaping as myCashBack to withdrawal records, building WhitdrawCovertEntiy
     * with the list first and the map second.
     */
    public Observable<WhitdrawCovertEntiy> generalizeWithdrawList(long month) {
        return addSchedulers(getApi().generalizeWithdrawList(month)).map(whitdrawEntiy -> {
            List<RebateEntity.MonthListBean> monthListBeans = whitdrawEntiy.getMonthList();
            HashMap<String, Long> hashMap = new HashMap<>();
            if (CommonUtil.isNotEmpty(monthListBeans)) {
                for (RebateEntity.MonthListBean monthListBean : monthListBeans) {
                    hashMap.put(TimeUtil.getYmCh(monthListBean.getMonth()), monthListBean.getTotalMoney());
                }
            }
            List<WhitdrawInfoEntity> infoListBeans = whitdrawEntiy.getInfoList();
            if (CommonUtil.isNotEmpty(infoListBeans)) {
                for (WhitdrawInfoEntity infoListBean : infoListBeans) {
                    infoListBean.setYmStr(TimeUtil.getYmCh(infoListBean.getCreateTime()));
                }
            }
            return new WhitdrawCovertEntiy(infoListBeans, hashMap);
        });
    }

    /**
     * If the survey was already submitted, convertSurveyDeal merges the echoed answers into the
     * questions. The echo data is then cleared in every case, so subscribers see only the
     * questions. This map follows addSchedulers and runs on the main thread, unlike the same step
     * in getFamilyQuestions.
     */
    public Observable<SurveyEntity> getSurvey(String type) {
        return addSchedulers(getApi().getSurvey(type))
                .map(surveyEntity -> {
                    if (surveyEntity.isSubmitted()) {
                        FormatUtils.getInstance().convertSurveyDeal(surveyEntity.getQuestion(), surveyEntity.getEchoDisplay());
                    }
                    surveyEntity.setEchoDisplay(null);
                    return surveyEntity;
                });
    }

    @Deprecated
    public Observable<EntranceEntity> getEntrance() {
        return addSchedulers(getApi().getEntrance(Constants.EntranceType.QUESTION.name()))
                .map(entranceEntity -> {
                    // canChange is true when the questionnaire was already submitted and decides
                    // whether earlier answers are restored.
                    boolean canChange = entranceEntity.isIsSubmitted();
                    // Each option records the index of its question, so a selection can be traced
                    // back to that question.
                    for (int i = 0; i < entranceEntity.getQuestion().size(); i++) {
                        EntranceEntity.QuestionBean question = entranceEntity.getQuestion().get(i);
                        for (EntranceEntity.QuestionBean.OptionBean option : question.getOption()) {
                            option.setParentPosition(i);
                        }
                        // A region question is reduced to one option: the first is kept and the
                        // rest are dropped. Its title becomes the text of the first content entry
                        // of the first echoed answer when submitted. When not submitted, or when
                        // that text is empty, the title falls back to the "请选择地址" prompt (please
                        // choose an address). Its selected flag follows canChange.
                        if (TextUtils.equals(Constants.QuestionType.REGION.name(), question.getOptionType())) {
                            List<EntranceEntity.QuestionBean.OptionBean> beans = entranceEntity.getQuestion().get(i).getOption();
                            EntranceEntity.QuestionBean.OptionBean drawable = beans.get(0);
                            beans.clear();
                            String content = "";
                            if (canChange) {
                                content = entranceEntity.getEchoDisplay().get(0).getOptionContent().get(0).getText();
                            }
                            if (TextUtils.isEmpty(content)) {
                                content = "请选择地址";
                            }
                            drawable.setOptionTitle(content);
                            drawable.setBeSelected(canChange);
                            beans.add(drawable);
                        } else if (canChange) {
                            for (EntranceEntity.EchoDisplayBean displayBean : entranceEntity.getEchoDisplay()) {
                                for (EntranceEntity.QuestionBean questionBean : entranceEntity.getQuestion()) {
                                    if (displayBean.getQuestionId() == questionBean.getQuestionId()) {
                                        question = questionBean;
                                        break;
                                    }
                                }
                                for (EntranceEntity.EchoDisplayBean.OptionContentBean contentBean : displayBean.getOptionContent()) {
                                    for (EntranceEntity.QuestionBean.OptionBean optionBean : question.getOption()) {
                                        if (contentBean.getOptionId() == optionBean.getOptionId()) {
                                            optionBean.setBeSelected(true);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return entranceEntity;
                });
    }

    /**
     * Sends answers under the QUESTION type, the same type getEntrance loads.
     */
    public Observable<JsonElement> uploadEntrance(String json) {
        return addSchedulers(getApi().questionnaire(Constants.EntranceType.QUESTION.name(), json));
    }

    /**
     * Sends answers under the ENTRANCE type. With a login result, its token, role and baby code go
     * through the longer overload instead of the plain one.
     */
    public Observable<JsonElement> uploadQuestion(LoginResultEntity loginResultEntity, String json) {
        if (loginResultEntity == null) {
            return addSchedulers(getApi().questionnaire(Constants.EntranceType.ENTRANCE.name(), json));
        }
        return addSchedulers(getApi().questionnaire(loginResultEntity.getToken(), loginResultEntity.getUserRole(),
                loginResultEntity.getBabyCode(), json, Constants.EntranceType.ENTRANCE.name()));
    }

    /**
     * Loads the ENTRANCE survey, passing explicit credentials when a login result is given. The
     * conversion is the same as in getSurvey, but it sits inside addSchedulers, so here it runs on
     * the IO thread.
     */
    public Observable<SurveyEntity> getFamilyQuestions(LoginResultEntity loginResultEntity) {
        Observable<SurveyEntity> observable;
        if (loginResultEntity == null) {
            observable = getApi().getSurvey(Constants.EntranceType.ENTRANCE.name());
        } else {
            observable = getApi().getSurvey(loginResultEntity.getToken(), loginResultEntity.getUserRole(),
                    loginResultEntity.getBabyCode(), Constants.EntranceType.ENTRANCE.name());
        }
        return addSchedulers(observable
                .map(surveyEntity -> {
                    if (surveyEntity.isSubmitted()) {
                        FormatUtils.getInstance().convertSurveyDeal(surveyEntity.getQuestion(), surveyEntity.getEchoDisplay());
                    }
                    surveyEntity.setEchoDisplay(null);
                    return surveyEntity;
                }));
    }

    /**
     * Makes the same credential choice as getFamilyQuestions but returns the raw EntranceEntity
     * without marking any options.
     */
    public Observable<EntranceEntity> getQuestions(LoginResultEntity loginResultEntity) {
        if (loginResultEntity == null) {
            return addSchedulers(getApi().getEntrance(Constants.EntranceType.ENTRANCE.name()));
        }
        return addSchedulers(getApi().getEntrance(loginResultEntity.getToken(),
                loginResultEntity.getUserRole(), loginResultEntity.getBabyCode(), Constants.EntranceType.ENTRANCE.name()));
    }

    /**
     * Each entry gets the pinyin of its teacher name joined with no separator, and the list is
     * then sorted in place by MailItemEntity's natural ordering. Both steps come after
     * addSchedulers and run on the main thread.
     */
    public Observable<List<MailItemEntity>> newsletterList(String babyInfoId) {
        return addSchedulers(getApi().newsletterList(babyInfoId)).map(mailItemEntities -> {
            for (MailItemEntity mailItemEntity : mailItemEntities) {
                mailItemEntity.setPinYin(Pinyin.toPinyin(mailItemEntity.getTeacherName(), ""));
            }
            Collections.sort(mailItemEntities);
            return mailItemEntities;
        });
    }

    public Observable<List<DynamicBabyEntity>> getFriendsBaby() {
        return addSchedulers(getApi().getFriendsBaby());
    }

    /**
     * The filters travel in the body map unchanged.
     */
    public Observable<PageListEntity<DynamicItemEntity>> dynamicList(Map<String, Object> body) {
        return addSchedulers(getApi().dynamicList(body));
    }

    public Observable<JsonElement> dynamicLike(long dynamicinfoId, boolean operation) {
        return addSchedulers(getApi().dynamicLike(dynamicinfoId, operation));
    }

    /**
     * The zip turns the like response into the dynamic's id, and flatMap then fetches the details
     * with that id. The details are therefore requested only after the like call emits, and a
     * failed like ends the chain without a details request.
     */
    public Observable<DynamicItemEntity> dynamicLikeWithDetails(long dynamicinfoId, boolean operation) {
        return addSchedulers(Observable.zip(getApi().dynamicLike(dynamicinfoId, operation),
                Observable.just(dynamicinfoId), (jsonElement, along) -> along)
                .flatMap(aLong -> getApi().dynamicDetails(aLong)));
    }

    public Observable<JsonElement> dynamicReply(long dynamicinfoId, String content, Long parentId, String images) {
        return addSchedulers(getApi().dynamicReply(dynamicinfoId, content, parentId, images));
    }

    /**
     * Follows the same act-then-fetch sequence for replies: the details request starts only after
     * the reply call emits. parentId is boxed and may be null.
     */
    public Observable<DynamicItemEntity> dynamicReplyWithDetails(long dynamicinfoId, String content, Long parentId, String images) {
        return addSchedulers(Observable.zip(getApi().dynamicReply(dynamicinfoId, content, parentId, images)
                , Observable.just(dynamicinfoId), (jsonElement, along) -> along)
                .flatMap(aLong -> getApi().dynamicDetails(aLong)));
    }

    public Observable<DynamicItemEntity> dynamicDetails(long dynamicinfoId) {
        return addSchedulers(getApi().dynamicDetails(dynamicinfoId));
    }

    public Observable<JsonElement> deleteDynamic(long dynamicinfoId) {
        return addSchedulers(getApi().deleteDynamic(dynamicinfoId));
    }

    public Observable<PageListEntity<DynamicMessageEntity>> dynamicMessageList(int page) {
        return addSchedulers(getApi().dynamicMessageList(page, 30));
    }

    public Observable<UnreadEntity> dynamicUnreadNum() {
        return addSchedulers(getApi().dynamicUnreadNum());
    }

    public Observable<JsonElement> dynamicReadAll() {
        return addSchedulers(getApi().dynamicReadAll());
    }

    /**
     * Every field is sent as a string, including the baby id and the visibility value.
     */
    public Observable<DynamicIdEntity> dynamicAdd(String content, String images, String video, String attachment, String babyinfoId, String babyVisible) {
        return addSchedulers(getApi().dynamicAdd(content, images, video, attachment, babyinfoId, babyVisible));
    }

    public Observable<List<DynamicClazzEntity>> dynamicClazzList() {
        return addSchedulers(getApi().dynamicClazzList());
    }

    /**
     * Page 1 zips the invite info with the first 30 friends. Later pages put null in the invite
     * slot, so only page 1 refreshes it.
     */
    public Observable<MyFriendsInfo> myfriends(String babyInfoId, int page) {
        if (page == 1) {
            return addSchedulers(Observable.zip(getApi().inviteinfo(babyInfoId), getApi().myfriends(babyInfoId, page, 30), MyFriendsInfo::new));
        } else {
            return addSchedulers(getApi().myfriends(babyInfoId, page, 30).map(attentionDynamicInfo -> new MyFriendsInfo(null, attentionDynamicInfo)));
        }
    }

    public Observable<HasFriendsApplyEntity> applyNumber(String type) {
        return addSchedulers(getApi().applyNumber(type));
    }

    public Observable<List<ApplyListEntity>> applyList(String babyInfoId, long applyInfoId) {
        return addSchedulers(getApi().applyList(babyInfoId, applyInfoId));
    }

    public Observable<JsonElement> applyAudit(boolean passed, long applyInfoId, String refuseMsg) {
        return addSchedulers(getApi().applyAudit(passed, applyInfoId, refuseMsg));
    }

    public Observable<NonSchoolbabyInfoEntity> nonschoolbabyInfo() {
        return addSchedulers(getApi().nonschoolbabyInfo());
    }

    public Observable<JsonElement> addFriends(String mobile, String contactName) {
        return addSchedulers(getApi().addFriends(mobile, contactName));
    }

    public Observable<FriendProfileEntity> friendProfile(long applyInfoId) {
        return addSchedulers(getApi().friendProfile(applyInfoId));
    }

    public Observable<JsonElement> friendRemove(long contactId) {
        return addSchedulers(getApi().friendRemove(contactId));
    }

    public Observable<InviteinfoEntity> inviteinfo(String babyInfoId) {
        return addSchedulers(getApi().inviteinfo(babyInfoId));
    }

    /**
     * Map-body overload of babyAdd; the field-by-field version is above.
     */
    public Observable<JsonElement> babyAdd(Map<String, Object> body) {
        return addSchedulers(getApi().babyAdd(body));
    }

    public Observable<JsonElement> modifyFriendProfile(long friendId, String friendName, String contactName) {
        return addSchedulers(getApi().modifyFriendProfile(friendId, friendName, contactName));
    }

    public Observable<PageListEntity<CoursecourseListEntity>> myCoursecourseList(String type, int page) {
        return addSchedulers(getApi().myCoursecourseList(type, page, 30));
    }

    public Observable<CourseTimeEntity> courseTime() {
        return addSchedulers(getApi().courseTime());
    }

    public Observable<CourseDetailsEntity> courseDetails(long courseInfoId) {
        return addSchedulers(getApi().courseDetails(courseInfoId));
    }

    public Observable<JsonElement> courseSignIn(long courseInfoId) {
        return addSchedulers(getApi().courseSignIn(courseInfoId));
    }

    public Observable<RenewDetailsEntity> renewDetails(long courseInfoId) {
        return addSchedulers(getApi().renewDetails(courseInfoId));
    }

    /**
     * The filter values arrive in the map, and the page size of 30 is added as a separate
     * argument.
     */
    public Observable<PageListEntity<InterestCourseEntity>> interestCourseList(Map<String, Object> map) {
        return addSchedulers(getApi().interestCourseList(map, 30));
    }

    public Observable<InterestCourseDetailsEntity> interestCourseDetails(long shopInfoId) {
        return addSchedulers(getApi().interestCourseDetails(shopInfoId));
    }

    public Observable<PageListEntity<InterestCourseEntity>> myBookCourse(String type, int page) {
        return addSchedulers(getApi().myBookCourse(type, page, 30));
    }

    public Observable<JsonElement> bulkBooking(String shopInfoIds) {
        return addSchedulers(getApi().bulkBooking(shopInfoIds));
    }

    /**
     * Fetches membership info with the platform fixed to "ANDROID".
     */
    public Observable<MembershipEntity> vipInfo(String type) {
        return addSchedulers(getApi().vipInfo("ANDROID", type));
    }

    /**
     * Buys membership with the pay type, code and genInfoId, with the platform fixed to "ANDROID".
     */
    public Observable<PayResultEntity> boughtVip(String payType, String code, long genInfoId) {
        return addSchedulers(getApi().boughtVip(payType, code, genInfoId, "ANDROID"));
    }

    /**
     * Album and dynamic shares use one endpoint and differ only in the type string, "ALBUM" or
     * "DYNAMIC".
     */
    public Observable<JsonElement> albumShareSuccess(long albumId) {
        return addSchedulers(getApi().shareSuccess("ALBUM", albumId));
    }

    public Observable<JsonElement> dynamicShareSuccess(long dynamicId) {
        return addSchedulers(getApi().shareSuccess("DYNAMIC", dynamicId));
    }

    /**
     * Without a login result, the default call is used; otherwise its token and baby code are
     * passed explicitly. A response with an empty role is turned into a ResultException with code
     * 9001 and a message saying the returned parameters are abnormal, so subscribers get onError
     * instead of an entity without a role.
     */
    public Observable<SwitchRoleEntity> switchRole(LoginResultEntity loginResultEntity, boolean switchRole) {
        Observable<SwitchRoleEntity> observable;
        if (loginResultEntity == null) {
            observable = getApi().switchRole(switchRole);
        } else {
            observable = getApi().switchRole(loginResultEntity.getToken(), loginResultEntity.getBabyCode(), switchRole);
        }
        return addSchedulers(observable.map(switchRoleEntity -> {
            if (TextUtils.isEmpty(switchRoleEntity.getRole())) {
                throw new ResultException(9001, "返回参数异常");
            }
            return switchRoleEntity;
        }));
    }

    public Observable<Object> matronAuth(String matronName, String identityCard, String faceImage, String sysrelation) {
        return addSchedulers(getApi().matronAuth(matronName, identityCard, faceImage, sysrelation));
    }

    public Observable<MatronAuthInfoEntity> matronAuthInfo() {
        return addSchedulers(getApi().matronAuthInfo());
    }

    /**
     * Fetches the profile and stores the user and its baby code in shared preferences before
     * checking them, so an empty code is saved too. An empty code then fails the chain with code
     * 9002; otherwise the growth plan request for noticeTime follows.
     */
    public Observable<GrowthPlanEntity> matronBabyGrowth(long noticeTime) {
        return addSchedulers(getApi().profile()
                .flatMap(entity -> {
                    DataSharedPreferences.saveUserBean(entity);
                    DataSharedPreferences.saveBabyCode(entity.getBabyCode());
                    if (TextUtils.isEmpty(entity.getBabyCode())) {
                        throw new ResultException(9002, "没有查询到宝宝");
                    }
                    return getApi().growthPlan(noticeTime);
                }));
    }

    /**
     * Zips the profile and the baby list, then picks the baby code in flatMap. For example, a
     * profile whose getBabyCode() is empty but a list [A, B] saves A's code and loads the growth
     * plan. With no code and an empty list, the chain fails with code 9002.
     */
    public Observable<GrowthPlanEntity> matronBabyGrowthNew(long noticeTime) {
        return addSchedulers(Observable.zip(getApi().profile(), getApi().babyList(), new BiFunction<UserEntity, List<UserBabyEntity>, GrowthPlanNewEntity>() {
            @Override
            public GrowthPlanNewEntity apply(UserEntity userEntity, List<UserBabyEntity> userBabyEntities) throws Exception {
                DataSharedPreferences.saveUserBean(userEntity);
                // When the profile holds a baby record with an empty code and the account has
                // babies, the first listed baby replaces that record and the user is saved again.
                if (userEntity.getUserBabys() != null && TextUtils.isEmpty(userEntity.getUserBabys().getBabyCode()) && CommonUtil.isNotEmpty(userBabyEntities)) {
                    userEntity.setUserBabys(userBabyEntities.get(0));
                    DataSharedPreferences.saveUserBean(userEntity);
                }
                return new GrowthPlanNewEntity(userEntity, userBabyEntities);
            }
        }).flatMap(new Function<GrowthPlanNewEntity, Observable<GrowthPlanEntity>>() {
            @Override
            public Observable<GrowthPlanEntity> apply(GrowthPlanNewEntity entity) throws Exception {
                // The profile's own baby code comes first, then the first listed baby's. The
                // chosen code is saved to preferences before the growth plan request is made.
                if (entity.getUserEntity() != null && !TextUtils.isEmpty(entity.getUserEntity().getBabyCode())) {
                    DataSharedPreferences.saveBabyCode(entity.getUserEntity().getBabyCode());
                    return getApi().growthPlan(noticeTime);
                } else if (CommonUtil.isNotEmpty(entity.getUserBabyEntities())) {
                    DataSharedPreferences.saveBabyCode(entity.getUserBabyEntities().get(0).getBabyCode());
                    return getApi().growthPlan(noticeTime);
                } else {
                    throw new ResultException(9002, "没有查询到宝宝");
                }

            }
        }));

    }

    public Observable<JsonElement> bindPatriarch(String mobile, String babyCode) {
        return addSchedulers(getApi().bindPatriarch(mobile, babyCode));
    }

    public Observable<JsonElement> bindMatron(String familyNumber) {
        return addSchedulers(getApi().bindMatron(familyNumber));
    }

    /**
     * The zip stamps the requested test type onto the returned entity, so subscribers know which
     * type it belongs to.
     */
    public Observable<OnlineTestEntity> onlineTest(Constants.OnlineTestType onlineTestType) {
        return addSchedulers(Observable.zip(getApi().onlineTest(onlineTestType.name()), Observable.just(onlineTestType), (onlineTestEntity, onlineTestType1) -> {
            onlineTestEntity.setType(onlineTestType1);
            return onlineTestEntity;
        }));
    }

    public Observable<PageListEntity<CertificateItemEntity>> certificateList(int page) {
        return addSchedulers(getApi().certificateList(page, 30));
    }


    public Observable<JsonElement> certificateRemove(long certInfoId) {
        return addSchedulers(getApi().certificateRemove(certInfoId));
    }

    public Observable<JsonElement> createCertificate(Long babyInfoId, String title, long gainTime, long validTo, String gainAuth, String seniorImage) {
        return addSchedulers(getApi().createCertificate(babyInfoId, title, gainTime, validTo, gainAuth, seniorImage));
    }

    /**
     * Zips the banners with the matron homepage banners and trims each banner's growth info to
     * four items with getGrowthInfoDealed. now is the current time reduced to hours and minutes,
     * so the comparisons ignore the date.
     */
    public Observable<MatronHomepageData> matronHomepageData() {
        return addSchedulers(Observable.zip(getApi().getBanner(), getApi().homepageMatronBanner().map(matronHomepageBanners -> {
            if (matronHomepageBanners.size() > 0) {
                long now = TimeUtil.hmToLong(TimeUtil.getHmTime(System.currentTimeMillis()));
                for (MatronHomepageBanner matronHomepageBanner : matronHomepageBanners) {
                    matronHomepageBanner.setGrowpInfo(getGrowthInfoDealed(4, now, matronHomepageBanner.getGrowpInfo()));
                }
            }
            return matronHomepageBanners;
        }), MatronHomepageData::new));
    }

    // Keeps at most size entries, upcoming ones first, then filled up with past ones
    private List<MatronHomepageBanner.GrowpInfoBean> getGrowthInfoDealed(int size, long now, List<MatronHomepageBanner.GrowpInfoBean> growpInfoBeans) {
        // growthInfoBeans collects the result, belateds holds the items at or after now, and
        // behinds holds the items before now.
        List<MatronHomepageBanner.GrowpInfoBean> growthInfoBeans = new ArrayList<>();
        List<MatronHomepageBanner.GrowpInfoBean> belateds = new ArrayList<>();
        List<MatronHomepageBanner.GrowpInfoBean> behinds = new ArrayList<>();
        // A null or empty input yields an empty list.
        if (!CommonUtil.isNotEmpty(growpInfoBeans)) {
            return growthInfoBeans;
        }
        for (MatronHomepageBanner.GrowpInfoBean growpInfoBean : growpInfoBeans) {
            // Overwrites each bean's start in place with its hour-and-minute value so it can be
            // compared with now; the input beans keep the converted value afterwards.
            growpInfoBean.setTimeStart(TimeUtil.hmToLong(TimeUtil.getHmTime(growpInfoBean.getTimeStart())));
            // The comparison is >= 0, so an item starting exactly at now counts as upcoming.
            if (growpInfoBean.getTimeStart() - now >= 0) {
                belateds.add(growpInfoBean);
            } else {
                behinds.add(growpInfoBean);
            }
        }
        // With size or more upcoming items, only upcoming ones are used, and the last size entries
        // of the sorted list are taken. For example, 6 upcoming items with size 4 keep sorted
        // positions 2 to 5.
        if (belateds.size() >= size) {
            Collections.sort(belateds, new MatronGrowthComparator(now));
            growthInfoBeans.addAll(belateds.subList(belateds.size() - size, belateds.size()));
        } else {
            // With fewer than size upcoming items, all of them are kept, and past items sorted by
            // the same comparator fill the gap from the front of their list. For example, size 4
            // with 1 upcoming and 5 past gives a difference of 3 and adds past items 0 to 2.
            if (belateds.size() > 1) {
                Collections.sort(belateds, new MatronGrowthComparator(now));
            }
            if (belateds.size() > 0) {
                growthInfoBeans.addAll(belateds);
            }
            if (behinds.size() > 1) {
                Collections.sort(behinds, new MatronGrowthComparator(now));
            }
            int difference = size - growthInfoBeans.size();
            if (behinds.size() <= difference) {
                if (behinds.size() > 0) {
                    growthInfoBeans.addAll(behinds);
                }
            } else {
                growthInfoBeans.addAll(behinds.subList(0, difference));
            }
        }
        // The collected list is reversed before it is returned, so the last item added comes
        // first.
        if (growthInfoBeans.size() > 0) {
            Collections.reverse(growthInfoBeans);
        }
        return growthInfoBeans;
    }

    public Observable<PageListEntity<ReviewHistoryEntity>> matronAbilityHistory(String babyId, int page) {
        return addSchedulers(getApi().matronAbilityHistory(babyId, page, 30));
    }

    public Observable<PageListEntity<ReviewHistoryEntity>> matronKernelHistory(String babyId, int page) {
        return addSchedulers(getApi().matronKernelHistory(babyId, page, 30));
    }

    public Observable<AbilityInfoEntity> abilityInfo() {
        return addSchedulers(getApi().abilityInfo());
    }

    public Observable<AbilityInfoEntity> kernelInfo() {
        return addSchedulers(getApi().kernelInfo());
    }

    /**
     * Forwards the flag, degree and babyCode as given.
     */
    public Observable<KernelQuestionesEntity> kernelQuestiones(boolean isOralExamination, int degree, String babyCode) {
        return addSchedulers(getApi().kernelQuestiones(isOralExamination, degree, babyCode));
    }

    public Observable<ResultIdEntity> kernelUpload(String questionType, int degree, String optionIdsJson) {
        return addSchedulers(getApi().kernelUpload(questionType, degree, optionIdsJson));
    }

    public Observable<KernelResultEntity> kernelResult(long resultId) {
        return addSchedulers(getApi().kernelResult(resultId));
    }


    public Observable<List<AbilityQuestionesEntity>> abilityQuestiones(int degree) {
        return addSchedulers(getApi().abilityQuestiones(degree));
    }

    public Observable<ResultIdEntity> abilityUpload(String questionType, int degree, String optionIdsJson) {
        return addSchedulers(getApi().abilityUpload(questionType, degree, optionIdsJson));
    }

    public Observable<AbilityResultEntity> abilityResult(long resultId) {
        return addSchedulers(getApi().abilityResult(resultId));
    }

    public Observable<PageListEntity<SchoolListEntity>> schoolList(String schoolName, int page) {
        return addSchedulers(getApi().schoolList(schoolName, page, 30));
    }

    public Observable<List<BabyVaccineEntity>> babyVaccine() {
        return addSchedulers(getApi().babyVaccine());
    }

    public Observable<JsonElement> babyVaccine(Map<String, Object> body) {
        return addSchedulers(getApi().babyVaccine(body));
    }

    public Observable<JsonElement> submitRemark(String feedback, long babyAppId) {
        return addSchedulers(getApi().submitRemark(feedback, babyAppId));
    }


    /**
     * Both health calls take the token as an explicit argument along with their other data.
     */
    public Observable<JsonElement> healthAppraisal(String token, Map<String, String> body) {
        return addSchedulers(getApi().healthAppraisal(token, body));
    }


    public Observable<List<HealthHistoryEntity>> healthHistory(String token, String babyName) {
        return addSchedulers(getApi().healthHistory(token, babyName));
    }

    public Observable<MonitoringEntity> monitoring(long intelInfoId) {
        return addSchedulers(getApi().monitoring(intelInfoId));
    }

    public Observable<List<CampusListEntity>> campusList() {
        return addSchedulers(getApi().campusList());
    }

    public Observable<PageListEntity<PictureItemEntity>> pictureList(String kernalImgDateTime, int page) {
        return addSchedulers(getApi().pictureList(kernalImgDateTime, page, 30));
    }

    public Observable<JsonElement> pictureDelete(String code, String pics) {
        return addSchedulers(getApi().pictureDelete(code, pics));
    }

    public Observable<JsonElement> pictureBind(String code, String pic) {
        return addSchedulers(getApi().pictureBind(code, pic));
    }

    public Observable<ServiceMobileEntity> serviceMobile() {
        return addSchedulers(getApi().serviceMobile());
    }

    public Observable<List<AbilityClassifyEntity>> abilityClassify() {
        return addSchedulers(getApi().abilityClassify());
    }

    public Observable<AbilityRankEntity> abilityRankList(boolean kernalAbility, String kernalDateTime) {
        return addSchedulers(getApi().abilityRankList(kernalAbility, kernalDateTime));
    }

    /**
     * Zips the my-ability and ability-increase requests into AbilityTrendEntity; both must
     * succeed.
     */
    public Observable<AbilityTrendEntity> abilitytRend() {
        return addSchedulers(Observable.zip(getApi().myAbility(), getApi().abilityIncrease(), AbilityTrendEntity::new));
    }

    public Observable<MyResumeEntity> myResume() {
        return addSchedulers(getApi().myResume());
    }

    /**
     * Loads the base info and two classify lists, for codes s and t, through one zip and passes
     * them to BaseInfoEntity in that order.
     */
    public Observable<BaseInfoEntity> resumeBaseInfo(String s, String t) {
        return addSchedulers(Observable.zip(getApi().resumeBaseInfo(), getApi().getClassifyList(s), getApi().getClassifyList(t),
                new Function3<ResumeBaseInfoEntity, List<ClassifyListEntity>, List<ClassifyListEntity>, BaseInfoEntity>() {
                    @Override
                    public BaseInfoEntity apply(ResumeBaseInfoEntity resumeBaseInfoEntity, List<ClassifyListEntity> classifyListEntities, List<ClassifyListEntity> classifyListEntities2) throws Exception {
                        return new BaseInfoEntity(resumeBaseInfoEntity ,classifyListEntities, classifyListEntities2);
                    }
                }));
    }

    public Observable<List<ResumeWorkListEntity>> workList() {
        return addSchedulers(getApi().workList());
    }

    public Observable<JsonElement> resumesaveWorkInfo(Map<String, Object> map) {
        return addSchedulers(getApi().resumesaveWorkInfo(map));
    }

    public Observable<RecommendationEntity> resumerecommendation() {
        return addSchedulers(getApi().resumerecommendation());
    }

    public Observable<JsonElement> delRecommendation(long id) {
        return addSchedulers(getApi().delRecommendation(id));
    }

    public Observable<JsonElement> saveRecommendation(Map<String, Object> map) {
        return addSchedulers(getApi().saveRecommendation(map));
    }

    public Observable<SelfEvaluationEntity> selfEvaluation() {
        return addSchedulers(getApi().selfEvaluation());
    }

    public Observable<JsonElement> saveEvaluation(String content, long id) {
        return addSchedulers(getApi().saveEvaluation(content, id));
    }

    public Observable<List<CoverListEntity>> coverList() {
        return addSchedulers(getApi().coverList());
    }

    public Observable<JsonElement> matronmanycover(long id, long baby) {
        return addSchedulers(getApi().matronmanycover(id, baby));
    }

    public Observable<JsonElement> kernelcover(long id, long baby) {
        return addSchedulers(getApi().kernelcover(id, baby));
    }

    public Observable<List<QuestionnaireListEntity>> questionnaireListEntity() {
        return addSchedulers(getApi().questionnaireListEntity());
    }

    public Observable<NurseryMyAbilityInfoEntity> nurseryMyAbilityInfo() {
        return addSchedulers(getApi().nurseryMyAbilityInfo());
    }

    public Observable<NurseryRankInfoEntity> nurseryRankInfo(String kernalDateTime) {
        return addSchedulers(getApi().nurseryRankInfo(kernalDateTime));
    }

    public Observable<List<ClassifyListEntity>> getClassifyList(String s) {
        return addSchedulers(getApi().getClassifyList(s));
    }

    /**
     * This overload takes an id and a classify id and returns a raw JsonElement rather than a
     * list.
     */
    public Observable<JsonElement> getClassifyList(long id, String classifyId) {
        return addSchedulers(getApi().getClassifyList(id, classifyId));
    }

    public Observable<JsonElement> resumeSaveBaseInfo(Map<String, Object> map) {
        return addSchedulers(getApi().resumeSaveBaseInfo(map));
    }

    public Observable<ResumeMyPhotosEntity> resumeMyPhotos() {
        return addSchedulers(getApi().resumeMyPhotos());
    }

    public Observable<JsonElement> resumeDelPhoto(long id) {
        return addSchedulers(getApi().resumeDelPhoto(id));
    }

    public Observable<JsonElement> resumeUploadPhoto(String photos, String photoType) {
        return addSchedulers(getApi().resumeUploadPhoto(photos, photoType));
    }

    /**
     * The filter map is passed as given; matching parent entries come back as a list.
     */
    public Observable<List<CheckParentInfoEntity>> checkParentInfo(Map<String, Object> map) {
        return addSchedulers(getApi().checkParentInfo(map));
    }

    public Observable<PageListEntity<CheckParentInfoEntity>> applyFriendList(int page) {
        return addSchedulers(getApi().applyFriendList(page, 30));
    }

    /**
     * Approves or rejects a contact request; refundReason is forwarded with the decision.
     */
    public Observable<JsonElement> throughcontact(long id, boolean isPass, String refundReason) {
        return addSchedulers(getApi().throughcontact(id, isPass, refundReason));
    }

    public Observable<JsonElement> addcontact(String mobile, boolean checkLevel) {
        return addSchedulers(getApi().addcontact(mobile, checkLevel));
    }

    public Observable<List<ComprehensiveEntity>> comprehensive(int kernalClassify_Type) {
        return addSchedulers(getApi().comprehensive(kernalClassify_Type));
    }

    public Observable<PageListEntity<ComprehensiveListEntity>> comprehensiveList(String kernalCode, int page) {
        return addSchedulers(getApi().comprehensiveList(kernalCode, page, 30));
    }

    public Observable<ResultIdEntity> uploadComprehensive(String classify, int kernalClassify_Type, String postParams) {
        return addSchedulers(getApi().uploadComprehensive(classify, kernalClassify_Type, postParams));
    }

    public Observable<ComprehensiveResultEntity> comprehensiveResult(long evaluationId) {
        return addSchedulers(getApi().comprehensiveResult(evaluationId));
    }

    public Observable<JsonElement> comprehensivecover(long id, long code) {
        return addSchedulers(getApi().comprehensivecover(id, code));
    }

    public Observable<FriendEntity> applyFriendNo() {
        return addSchedulers(getApi().applyFriendNo());
    }

    public Observable<List<MonitoringEntity>> monitoringList() {
        return addSchedulers(getApi().monitoringList());
    }

    /**
     * Fetches the QR code list; chooseQrCode below sends the chosen codes as one string.
     */
    public Observable<List<QrCodeList>> getQrCodeList() {
        return addSchedulers(getApi().getQrCodeList());
    }
    public Observable<JsonElement> chooseQrCode(String codeList) {
        return addSchedulers(getApi().chooseQrCode(codeList));
    }
}
