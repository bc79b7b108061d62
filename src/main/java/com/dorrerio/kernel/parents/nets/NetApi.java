/*
 * Declares the Retrofit service interface for the app's REST backend, and Retrofit builds a
 * working implementation from its annotations. Each abstract method maps to one POST path. Almost
 * all paths are relative and resolve against the base URL given to the Retrofit builder; the two
 * upload-parameter methods use an absolute URL constant instead. Request data travels as
 * form-encoded fields, field maps or per-call headers. Replies are parsed into entity classes,
 * Gson JsonElement trees, Strings or paged wrappers. Every method but one returns an RxJava
 * Observable, which with Retrofit's RxJava adapter sends its request only when subscribed; the
 * interface itself holds no state beyond its constants.
 */
package com.dorrerio.kernel.parents.nets;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.entities.AbilityClassifyEntity;
import com.dorrerio.kernel.parents.entities.AbilityEntity;
import com.dorrerio.kernel.parents.entities.AbilityIncreaseEntity;
import com.dorrerio.kernel.parents.entities.AbilityInfoEntity;
import com.dorrerio.kernel.parents.entities.AbilityQuestionesEntity;
import com.dorrerio.kernel.parents.entities.AbilityRankEntity;
import com.dorrerio.kernel.parents.entities.AbilityResultEntity;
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
import com.dorrerio.kernel.parents.entities.BannerEntity;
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
import com.dorrerio.kernel.parents.entities.DeliverWayEntity;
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
import com.dorrerio.kernel.parents.entities.FriendsEntity;
import com.dorrerio.kernel.parents.entities.GoodsDetailsEntity;
import com.dorrerio.kernel.parents.entities.GoodsOrderResultEntity;
import com.dorrerio.kernel.parents.entities.GrowthPlanDetailsEntity;
import com.dorrerio.kernel.parents.entities.GrowthPlanEntity;
import com.dorrerio.kernel.parents.entities.HasFriendsApplyEntity;
import com.dorrerio.kernel.parents.entities.HasUnreadEntity;
import com.dorrerio.kernel.parents.entities.HealthHistoryEntity;
import com.dorrerio.kernel.parents.entities.HomepageClassifyEntity;
import com.dorrerio.kernel.parents.entities.HomeworkDetailsEntity;
import com.dorrerio.kernel.parents.entities.HomeworkItemEntity;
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
import com.dorrerio.kernel.parents.entities.MembershipEntity;
import com.dorrerio.kernel.parents.entities.MessageEntity;
import com.dorrerio.kernel.parents.entities.MonitoringEntity;
import com.dorrerio.kernel.parents.entities.MyResumeEntity;
import com.dorrerio.kernel.parents.entities.MyShareCountEnity;
import com.dorrerio.kernel.parents.entities.NonSchoolbabyInfoEntity;
import com.dorrerio.kernel.parents.entities.NurseryMyAbilityInfoEntity;
import com.dorrerio.kernel.parents.entities.NurseryRankInfoEntity;
import com.dorrerio.kernel.parents.entities.OnlineTestEntity;
import com.dorrerio.kernel.parents.entities.OrderDetailEntity;
import com.dorrerio.kernel.parents.entities.OrderListEntity;
import com.dorrerio.kernel.parents.entities.OssUploadParams;
import com.dorrerio.kernel.parents.entities.PictureItemEntity;
import com.dorrerio.kernel.parents.entities.QrCodeList;
import com.dorrerio.kernel.parents.entities.QuestionnaireListEntity;
import com.dorrerio.kernel.parents.entities.RebateEntity;
import com.dorrerio.kernel.parents.entities.RecipesListEntity;
import com.dorrerio.kernel.parents.entities.RecommendationEntity;
import com.dorrerio.kernel.parents.entities.RenewDetailsEntity;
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
import com.dorrerio.kernel.parents.entities.UploadParamsEntity;
import com.dorrerio.kernel.parents.entities.UserBabyEntity;
import com.dorrerio.kernel.parents.entities.UserEntity;
import com.dorrerio.kernel.parents.entities.VersionEntity;
import com.dorrerio.kernel.parents.entities.WatchPointEntity;
import com.dorrerio.kernel.parents.entities.WhitdrawItemEntiy;
import com.dorrerio.kernel.parents.entities.WithdrawEntity;
import com.dorrerio.kernel.parents.entities.WonderfulMomentEntity;
import com.dorrerio.kernel.parents.entities.WorkPlayParamsEntity;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.entities.PayResultEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface NetApi {

    /**
     * These compile-time String constants can be read by any class through the interface name;
     * only the values below feed into request annotations here.
     */
    String healthAppraisalApiUrl = "http://203.0.113.10:48080/app/mock/33/";//接口文档地址：健康评价
    String rapUrl = "http://203.0.113.10:48080/app/mock/32/";//接口文档地址
    /**
     * Like domainName it ends in restapi/ with a trailing slash, so the relative paths below would
     * resolve the same way if this string were used as the base.
     */
    String yapiUrl = "http://203.0.113.10:3001/mock/15/restapi/";//接口文档地址：课程相关的接口

    /**
     * Host name only, with no scheme or trailing slash, so it cannot serve as a Retrofit base URL
     * on its own.
     */
    String endpoint = "oss-cn-shanghai.aliyuncs.com";
    /**
     * The trailing slash matters: Retrofit resolves relative paths such as baby/evaluate against
     * the base, and without the slash the final restapi segment would be replaced instead of
     * extended.
     */
    String domainName = "http://testadmin.school-app.example/zuul/app/restapi/";
    /**
     * Initialised from domainName at compile time, so both names always hold the same string.
     */
    String baseUrl = domainName;
    String aliOssApi = domainName + "common/ossUploadParams";

    @FormUrlEncoded
    @POST("baby/evaluate")
    Observable<BabyAbilityEntity> babyAbility(@Field("studentCode") String studentCode,
                                              @Field("evaluateSize") Long evaluateSize);

    // 成长-查看健康跟踪记录（家长）
    @FormUrlEncoded
    @POST("baby/healthHistory")
    Observable<List<HealthHistoryEntity>> healthHistory(@Field("studentCode") String studentCode,
                                                        @Field("type") String type);

    //健康跟踪列表查询
    @POST("baby/healthList")
    Observable<List<BabyHealthItemEntity>> healthList();

    // 成长-成长跟踪分析(孩子端)
    @FormUrlEncoded
    @POST("baby/healthInfo")
    Observable<BabyEvalResultEntity> healthInfo(@Field("evaluateSize") Long evaluateSize,
                                                @Field("studentCode") String studentCode);

    //课程专区
    @POST("homepage/getClassify")
    Observable<List<CourseClassifyEntity>> homepageClassifies();

    //兴趣班课程列表
    @FormUrlEncoded
    @POST("baby/interestCourseList")
    Observable<PageListEntity<InterestCourseEntity>> interestCourseList(@FieldMap Map<String, Object> param, @Field("size") int size);

    /**
     * All three parameters are primitives, so every request carries them; time 0, page 2, size 20
     * encodes as time=0&page=2&size=20.
     */
    @FormUrlEncoded
    @POST("baby/courseList")
    Observable<PageListEntity<BabyCourseItemEntity>> courseList(@Field("time") long time, @Field("page") int page, @Field("size") int size);

    //课程详情
    @FormUrlEncoded
    @POST("baby/courseDetails")
    Observable<CourseDetailsEntity> courseDetails(@Field("recordId") long recordId);

    //兴趣班课程详情
    @FormUrlEncoded
    @POST("baby/interestCourseDetails")
    Observable<InterestCourseDetailsEntity> interestCourseDetails(@Field("courseId") long courseId);

    //兴趣班 我的课程 课表信息
    @POST("baby/myCourse/courseTime")
    Observable<CourseTimeEntity> courseTime();

    //订单支付
    @FormUrlEncoded
    @POST("commodity/pay")
    Observable<PayResultEntity> orderPay(@Field("orderId") long orderId, @Field("payment") String payment);

    // 获取OSS上传参数
    @POST(aliOssApi)
    Observable<OssUploadParams> ossUploadParams();

    /**
     * Same absolute URL as ossUploadParams, but it returns a Retrofit Call that the caller runs
     * with execute() or enqueue(). A Call can be executed only once, so a retry needs clone().
     */
    @POST(aliOssApi)
    Call<OssUploadParams> callUploadParams();

    /**
     * The reply is left as a raw Gson JsonElement, so callers read any fields by hand; both ids
     * are primitives and are always sent.
     */
    @FormUrlEncoded
    @POST("evaluation/matron/comprehensivecover")
    Observable<JsonElement> comprehensivecover(@Field("coverId") long coverId,
                                               @Field("evaluationId") long evaluationId);

    // 成长-上传家庭自评信息
    @FormUrlEncoded
    @POST("evaluation/matron/uploadComprehensive")
    Observable<ResultIdEntity> uploadComprehensive(@Field("targetBabyCode") String targetBabyCode,
                                                   @Field("monthAge") int monthAge,
                                                   @Field("result") String result);

    // 成长-家庭自评结果
    @FormUrlEncoded
    @POST("evaluation/matron/comprehensiveResult")
    Observable<ComprehensiveResultEntity> comprehensiveResult(@Field("resultId") long resultId);

    // 保存疫苗信息
    @FormUrlEncoded
    @POST("baby/saveVaccineInfo")
    Observable<JsonElement> babyVaccine(@FieldMap Map<String, Object> param);

    // 成长-结果列表(家庭)
    @FormUrlEncoded
    @POST("evaluation/matron/comprehensiveList")
    Observable<PageListEntity<ComprehensiveListEntity>> comprehensiveList(@Field("targetBabyCode") String targetBabyCode,
                                                                          @Field("page") int page,
                                                                          @Field("size") int size);

    // 成长-幼儿园综合评估-初始化数据
    @FormUrlEncoded
    @POST("evaluation/matron/comprehensive")
    Observable<List<ComprehensiveEntity>> comprehensive(@Field("monthAge") int monthAge);


    // 成长-查看能力评价结果(历史)
    @FormUrlEncoded
    @POST("evaluation/matron/abilityHistory")
    Observable<PageListEntity<ReviewHistoryEntity>> matronAbilityHistory(@Field("targetBabyCode") String targetBabyCode,
                                                                         @Field("page") int page,
                                                                         @Field("size") int size);

    // 在校日常
    @FormUrlEncoded
    @POST("baby/schoolRoutine")
    Observable<List<SchoolEverydayItemEntity>> schoolRoutine(@Field("time") long time);

    /**
     * Takes the same coverId and evaluationId pair as comprehensivecover and kernelcover; only the
     * path differs.
     */
    @FormUrlEncoded
    @POST("evaluation/matron/manycover")
    Observable<JsonElement> matronmanycover(@Field("coverId") long coverId,
                                            @Field("evaluationId") long evaluationId);

    // 家长-切换角色
    @FormUrlEncoded
    @POST("account/matron/switchRole")
    Observable<SwitchRoleEntity> switchRole(@Header("token") String param,
                                            @Header("babyCode") String param1,
                                            @Field("matron") boolean matron);

    /**
     * Overload without headers: only matron goes out, as true or false. The overload above also
     * sets token and babyCode headers, and Retrofit skips any header passed as null.
     */
    @FormUrlEncoded
    @POST("account/matron/switchRole")
    Observable<SwitchRoleEntity> switchRole(@Field("matron") boolean matron);

    // 家长-删除已获得证书
    @FormUrlEncoded
    @POST("account/matron/certificateRemove")
    Observable<JsonElement> certificateRemove(@Field("certificateId") long certificateId);

    // 家长-上传已获得证书
    @FormUrlEncoded
    @POST("account/matron/createCertificate")
    Observable<JsonElement> createCertificate(@Field("certificateId") Long certificateId,
                                              @Field("name") String name,
                                              @Field("studyTime") long studyTime,
                                              @Field("time") long time,
                                              @Field("images") String images,
                                              @Field("certificateCode") String certificateCode);

    // 家长-获取已获得证书
    @FormUrlEncoded
    @POST("account/matron/certificateList")
    Observable<PageListEntity<CertificateItemEntity>> certificateList(@Field("page") int page,
                                                                      @Field("size") int size);

    // 家长-添加绑定成员(绑定配偶)
    @FormUrlEncoded
    @POST("homepage/matron/bindPatriarch")
    Observable<JsonElement> bindPatriarch(@Field("mobile") String mobile,
                                          @Field("relationship") String relationship);

    // 家长-添加绑定成员(绑定宝妈)
    @FormUrlEncoded
    @POST("homepage/matron/bindMatron")
    Observable<JsonElement> bindMatron(@Field("mobile") String mobile);

    // 在线考试
    @FormUrlEncoded
    @POST("homepage/matron/onlineTest")
    Observable<OnlineTestEntity> onlineTest(@Field("type") String type);

    // 上报在线时长
    @FormUrlEncoded
    @POST("account/onlineTime")
    Observable<JsonElement> reportOnlineTime(@Field("params") String param);

    // 提交问卷评测信息
    @FormUrlEncoded
    @POST("account/questionnaire")
    Observable<JsonElement> questionnaire(@Header("token") String param,
                                          @Header("userRole") String param1,
                                          @Header("babyCode") String param2,
                                          @Field("optionInfo") String optionInfo,
                                          @Field("type") String type);

    /**
     * Overload without headers. Form fields are written in parameter order, so type precedes
     * optionInfo here, and the two overloads post to the same path.
     */
    @FormUrlEncoded
    @POST("account/questionnaire")
    Observable<JsonElement> questionnaire(@Field("type") String type,
                                          @Field("optionInfo") String optionInfo);

    // 问卷调查集合
    @POST("user/questionnaireList")
    Observable<List<QuestionnaireListEntity>> questionnaireListEntity();

    // 回帖
    @FormUrlEncoded
    @POST("dynamic/reply")
    Observable<JsonElement> dynamicReply(@Field("objectId") long objectId,
                                         @Field("content") String content,
                                         @Field("replyId") Long replyId,
                                         @Field("type") String type);

    // 删除动态
    @FormUrlEncoded
    @POST("dynamic/deleteDynamic")
    Observable<JsonElement> deleteDynamic(@Field("dynamicId") long dynamicId);

    // 动态列表
    @FormUrlEncoded
    @POST("dynamic/dynamicList")
    Observable<PageListEntity<DynamicItemEntity>> dynamicList(@FieldMap Map<String, Object> param);

    /**
     * Returns a plain List with no page or size. If babyCode is null the field is omitted and the
     * form body is empty.
     */
    @FormUrlEncoded
    @POST("dynamic/newsletterList")
    Observable<List<MailItemEntity>> newsletterList(@Field("babyCode") String babyCode);

    // 一键已读
    @POST("dynamic/readAll")
    Observable<JsonElement> dynamicReadAll();

    // 动态点赞
    @FormUrlEncoded
    @POST("dynamic/like")
    Observable<JsonElement> dynamicLike(@Field("objectId") long objectId,
                                        @Field("isLike") boolean isLike);

    // 获取家长视图下的所有孩子班级
    @POST("dynamic/classList")
    Observable<List<DynamicClazzEntity>> dynamicClazzList();

    // 获取好友关系儿童
    @POST("dynamic/getFrindesBaby")
    Observable<List<DynamicBabyEntity>> getFriendsBaby();

    // 动态详情
    @FormUrlEncoded
    @POST("dynamic/dynamicDetails")
    Observable<DynamicItemEntity> dynamicDetails(@Field("dynamicId") long dynamicId);

    // 动态/消息未读数
    @POST("dynamic/unreadNum")
    Observable<UnreadEntity> dynamicUnreadNum();

    // 新增动态
    @FormUrlEncoded
    @POST("dynamic/dynamicAdd")
    Observable<DynamicIdEntity> dynamicAdd(@Field("content") String content,
                                           @Field("resource") String resource,
                                           @Field("type") String type,
                                           @Field("customClassify") String customClassify,
                                           @Field("lookType") String lookType,
                                           @Field("targetBabyCode") String targetBabyCode);

    // 动态消息列表
    @FormUrlEncoded
    @POST("dynamic/messageList")
    Observable<PageListEntity<DynamicMessageEntity>> dynamicMessageList(@Field("page") int page,
                                                                        @Field("size") int size);

    // 获得七牛token
    @POST("common/qiniuToken")
    Observable<UploadParamsEntity> getUploadToken();

    // 获取热词
    @POST("homepage/hotKey")
    Observable<HotKeyEntity> hotKey();

    // 购买专辑
    @FormUrlEncoded
    @POST("homepage/payAblum")
    Observable<PayResultEntity> payAblum(@Field("ablumId") long albumId,
                                         @Field("payment") String payment,
                                         @Field("inviteUserId") String inviteUserId,
                                         @Field("isShare") boolean is_share);

    @FormUrlEncoded
    @POST("homepage/ablumDetails")
    Observable<AlbumDetailsEntity> ablumDetails(@Field("ablumId") long albumId);

    /**
     * albumIds is a single String, so several ids must already be joined by the caller before the
     * call.
     */
    @FormUrlEncoded
    @POST("user/ablumRemove")
    Observable<JsonElement> ablumRemove(@Field("albumIds") String albumIds, @Field("type") String type);

    /**
     * No form annotation, because there are no fields; the POST carries an empty body and the
     * reply is a list of banners.
     */
    @POST("homepage/getBanner")
    Observable<List<BannerEntity>> getBanner();

    /**
     * The whole list comes back in one response, with no paging parameters.
     */
    @POST("common/coverList")
    Observable<List<CoverListEntity>> coverList();

    /**
     * A null classifyType omits the only field, leaving an empty form body.
     */
    @FormUrlEncoded
    @POST("common/getClassifyList")
    Observable<List<ClassifyListEntity>> getClassifyList(@Field("classifyType") String classifyType);

    /**
     * Overloads getClassifyList by parameter list, but it posts to
     * account/matron/certificateRemoveImage with a certificate id and image path, and returns a
     * raw JsonElement.
     */
    @FormUrlEncoded
    @POST("account/matron/certificateRemoveImage")
    Observable<JsonElement> getClassifyList(@Field("certificateId") long certificateId, @Field("imagePath") String imagePath);

    /**
     * type chooses which rich-text record is requested; the reply maps to a single RichTextEntity.
     */
    @FormUrlEncoded
    @POST("common/richText")
    Observable<RichTextEntity> richText(@Field("type") String type);

    /**
     * Bodiless POST whose reply is parsed into one AdvertisionEntity.
     */
    @POST("common/advertising")
    Observable<AdvertisionEntity> advertising();

    /**
     * Bodiless POST whose reply is parsed into one ServiceMobileEntity.
     */
    @POST("common/serviceMobile")
    Observable<ServiceMobileEntity> serviceMobile();

    /**
     * versionCode is declared as a String, so a numeric version code must be converted by the
     * caller. Any of the three Strings passed as null is left out.
     */
    @FormUrlEncoded
    @POST("common/latestVersion")
    Observable<VersionEntity> getLatestVersion(@Field("platform") String platform, @Field("versionCode") String versionCode, @Field("packageName") String packageName);

    /**
     * Shares the path account/getEntrance with both getSurvey overloads; only the declared return
     * type differs, so the same reply JSON is mapped into EntranceEntity here and SurveyEntity
     * there.
     */
    @FormUrlEncoded
    @POST("account/getEntrance")
    Observable<EntranceEntity> getEntrance(@Field("type") String type);

    /**
     * Header overload: token, userRole and babyCode are set for this one request only, and a null
     * header argument is skipped rather than sent empty.
     */
    @FormUrlEncoded
    @POST("account/getEntrance")
    Observable<EntranceEntity> getEntrance(@Header("token") String param,
                                           @Header("userRole") String param1,
                                           @Header("babyCode") String param2,
                                           @Field("type") String type);

    /**
     * The reply is declared as String, so the converter on the Retrofit instance must be able to
     * produce a String body. The phone parameter goes out under the key mobile.
     */
    @FormUrlEncoded
    @POST("account/getCode")
    Observable<String> getVerifyCode(@Field("mobile") String phone, @Field("type") String type);

    /**
     * The password parameter is sent under the key newPassword.
     */
    @FormUrlEncoded
    @POST("account/resetPassword")
    Observable<String> resetPassword(@Field("mobile") String mobile, @Field("code") String code,
                                     @Field("newPassword") String password);

    /**
     * Fixed-field form of babyAdd. create and babyBirthDay are primitives and always sent, so a
     * birthday of 0 goes out as babyBirthDay=0, while each null String field is dropped.
     */
    @FormUrlEncoded
    @POST("baby/babyAdd")
    Observable<JsonElement> babyAdd(@Field("create") boolean create
            , @Field("babyPhoto") String babyPhoto, @Field("babyName") String babyName
            , @Field("babySex") String babySex, @Field("babyBirthDay") long babyBirthDay
            , @Field("dressSize") String dressSize, @Field("trousersSize") String trousersSize
            , @Field("shoesSize") String shoesSize, @Field("relationship") String relationship);

    @FormUrlEncoded
    @POST("baby/babyAdd")
    Observable<JsonElement> babyAdd(@FieldMap Map<String, Object> param);

    /**
     * Bodiless POST to baby/babyInfo, distinct from babyInfo(), which posts to baby/myBabyInfo.
     */
    @POST("baby/babyInfo")
    Observable<NonSchoolbabyInfoEntity> nonschoolbabyInfo();

    /**
     * bind is a primitive boolean and always goes out as true or false alongside thirdId and type.
     */
    @FormUrlEncoded
    @POST("account/wechatOperate")
    Observable<String> bindOperate(@Field("bind") boolean bind, @Field("thirdId") String thirdId,
                                   @Field("type") String type);

    /**
     * The avatar and nick arguments fill the weChatAvatar and weChatNick keys. The three header
     * values apply to this request only, and a null header is skipped.
     */
    @FormUrlEncoded
    @POST("account/bindMobile")
    Observable<LoginResultEntity> bindMobile(@Header("token") String param,
                                             @Header("userRole") String param1,
                                             @Header("babyCode") String param2,
                                             @Field("mobile") String mobile, @Field("code") String code,
                                             @Field("weChatAvatar") String avatar, @Field("weChatNick") String nick);

    /**
     * recordId is always sent, since it is a primitive long.
     */
    @FormUrlEncoded
    @POST("baby/renewDetails")
    Observable<RenewDetailsEntity> renewDetails(@Field("recordId") long recordId);

    /**
     * planId and babyCode go out under the keys growthPlanId and targetBabyCode.
     */
    @FormUrlEncoded
    @POST("baby/watchpoint")
    Observable<List<WatchPointEntity>> growthPlanWatchPoints(@Field("growthPlanId") long planId,
                                                             @Field("targetBabyCode") String babyCode);

    /**
     * watchId is passed as a String while planId is a long. The images argument is one String, so
     * several image references must be joined by the caller.
     */
    @FormUrlEncoded
    @POST("baby/addObservationPoint")
    Observable<JsonElement> publishGrowthWatch(@Field("growthPlanId") long planId,
                                               @Field("watchpointId") String watchId,
                                               @Field("content") String content,
                                               @Field("images") String imgs,
                                               @Field("targetBabyCode") String babyCode);

    /**
     * Parameter names differ from the keys: washId is sent as targetBabyCode, type as payment,
     * meal_id as mealId and device as deviceType.
     */
    @FormUrlEncoded
    @POST("baby/boughtVip")
    Observable<PayResultEntity> boughtVip(@Field("targetBabyCode") String washId,
                                          @Field("payment") String type,
                                          @Field("mealId") long meal_id,
                                          @Field("deviceType") String device);

    /**
     * workId is always sent, and videoId is dropped when null; the reply maps to
     * WorkPlayParamsEntity.
     */
    @FormUrlEncoded
    @POST("homepage/playParams")
    Observable<WorkPlayParamsEntity> albumWorkPlayParams(@Field("workId") long workId,
                                                         @Field("videoId") String videoId);

    // 成长计划
    @FormUrlEncoded
    @POST("baby/growthPlan")
    Observable<GrowthPlanEntity> growthPlan(@Field("time") long time);

    // 购买专辑
    @FormUrlEncoded
    @POST("homepage/payAblum")
    Observable<PayResultEntity> albumBought(@Field("ablumId") long albumId,
                                            @Field("payment") String payment);

    // 是否收藏
    @FormUrlEncoded
    @POST("homepage/albumCollect")
    Observable<JsonElement> albumCollect(@Field("albumId") long albumId,
                                         @Field("collect") boolean collect);

    // 获取已购买的作品列表
    @FormUrlEncoded
    @POST("user/orderBuyAlbumList")
    Observable<PageListEntity<AlbumPurchasedItemEntity>> myPurchasedVideo(@Field("page") int page,
                                                                          @Field("size") int size);

    // 阿里图片上传
    @FormUrlEncoded
    @POST("account/matron/pictureBind")
    Observable<JsonElement> pictureBind(@Field("type") String type,
                                        @Field("pictureUrls") String videoUrl);

    // 阿里图片删除
    @FormUrlEncoded
    @POST("account/matron/pictureDelete")
    Observable<JsonElement> pictureDelete(@Field("type") String type, @Field("pictureIds") String pictureIds);

    // 获取分类图片
    @FormUrlEncoded
    @POST("account/matron/pictureList")
    Observable<PageListEntity<PictureItemEntity>> pictureList(@Field("type") String type,
                                                              @Field("page") int page, @Field("size") int size);

    /**
     * Same key pair as growthPlanWatchPoints (growthPlanId and targetBabyCode), but it returns a
     * single details entity.
     */
    @FormUrlEncoded
    @POST("baby/growthPlanDetails")
    Observable<GrowthPlanDetailsEntity> growthPlanDetails(@Field("growthPlanId") long planId,
                                                          @Field("targetBabyCode") String babyCode);

    // 我的课表
    @FormUrlEncoded
    @POST("baby/myCourse/courseList")
    Observable<PageListEntity<CoursecourseListEntity>> myCoursecourseList(
            @Field("type") String type,
            @Field("page") int page, @Field("size") int size);

    /**
     * Paged list; for example, page 1 and size 10 encode as page=1&size=10.
     */
    @FormUrlEncoded
    @POST("baby/leaveList")
    Observable<PageListEntity<LeaveItemEntity>> leaveList(@Field("page") int page, @Field("size") int size);

    /**
     * The beId parameter is sent under the key courseId.
     */
    @FormUrlEncoded
    @POST("baby/signIn")
    Observable<JsonElement> courseSignIn(@Field("courseId") long beId);

    // 设置修改头像或昵称
    @FormUrlEncoded
    @POST("account/modifyProfile")
    Observable<UserEntity> modifyProfile(@Field("nick") String nick,
                                         @Field("avatar") String avatar, @Field("birthday") Long birthday,
                                         @Field("sex") String sex);

    // 修改密码
    @FormUrlEncoded
    @POST("account/changePassword")
    Observable<String> changePassword(@Field("oldPassword") String oldPassword,
                                      @Field("newPassword") String newPassword);

    // 获取用户信息
    @POST("account/profile")
    Observable<UserEntity> profile();

    // 获取用户分享信息
    @POST("account/shareInfo")
    Observable<AppShareInfo> shareInfo();

    // 修改手机号
    @FormUrlEncoded
    @POST("user/modifyMobile")
    Observable<JsonElement> modifyMobile(@Field("mobile") String mobile,
                                         @Field("code") String code,
                                         @Field("type") String type);

    /**
     * 简历
     */
    //基本工作信息
    @POST("resume/baseInfo")
    Observable<ResumeBaseInfoEntity> resumeBaseInfo();

    //工作经历
    @POST("resume/workList")
    Observable<List<ResumeWorkListEntity>> workList();

    //个人推荐资料
    @POST("resume/recommendation")
    Observable<RecommendationEntity> resumerecommendation();

    //个人评价
    @POST("resume/selfEvaluation")
    Observable<SelfEvaluationEntity> selfEvaluation();

    //我的作品
    @POST("resume/myPhotos")
    Observable<ResumeMyPhotosEntity> resumeMyPhotos();

    //我的作品-上传
    @FormUrlEncoded
    @POST("resume/uploadPhoto")
    Observable<JsonElement> resumeUploadPhoto(@Field("photoType") String photoType, @Field("photoUrls") String photoUrls);

    //我的作品-删除
    @FormUrlEncoded
    @POST("resume/delPhoto")
    Observable<JsonElement> resumeDelPhoto(@Field("photoId") long photoId);

    //基本信息-保存
    @FormUrlEncoded
    @POST("resume/saveBaseInfo")
    Observable<JsonElement> resumeSaveBaseInfo(@FieldMap Map<String, Object> parms);

    //工作信息-保存
    @FormUrlEncoded
    @POST("resume/saveWorkInfo")
    Observable<JsonElement> resumesaveWorkInfo(@FieldMap Map<String, Object> parms);

    //个人推荐资料-保存
    @FormUrlEncoded
    @POST("resume/saveRecommendation")
    Observable<JsonElement> saveRecommendation(@FieldMap Map<String, Object> parms);

    //个人评价-保存
    @FormUrlEncoded
    @POST("resume/saveEvaluation")
    Observable<JsonElement> saveEvaluation(@Field("evaluation") String evaluation, @Field("id") long id);

    //个人推荐资料-删除
    @FormUrlEncoded
    @POST("resume/delRecommendation")
    Observable<JsonElement> delRecommendation(@Field("id") long id);

    // 报名列表
    @FormUrlEncoded
    @POST("user/applyList")
    Observable<PageListEntity<SignUpItemEntity>> signUpList(@Field("page") int page,
                                                            @Field("size") int size);

    /**
     * Both values are Strings and are omitted when null.
     */
    @FormUrlEncoded
    @POST("baby/vipInfo")
    Observable<MembershipEntity> vipInfo(@Field("platform") String platform, @Field("targetBabyCode") String targetBabyCode);

    /**
     * A type filter plus paging; all three fields are present unless type is null.
     */
    @FormUrlEncoded
    @POST("user/orderList")
    Observable<PageListEntity<OrderListEntity>> orderList(@Field("type") String type, @Field("page") int page,
                                                          @Field("size") int size);

    /**
     * Bodiless POST returning a single AbilityEntity.
     */
    @POST("teacherUser/myAbility")
    Observable<AbilityEntity> myAbility();

    /**
     * Returns the full category list with no paging.
     */
    @POST("teacherUser/abilityClassify")
    Observable<List<AbilityClassifyEntity>> abilityClassify();

    /**
     * mode is a primitive boolean, so it is always sent as true or false, while a null abilityCode
     * is dropped.
     */
    @FormUrlEncoded
    @POST("teacherUser/abilityRankList")
    Observable<AbilityRankEntity> abilityRankList(@Field("mode") boolean mode, @Field("abilityCode") String abilityCode);

    /**
     * Bodiless POST returning a list of AbilityIncreaseEntity.
     */
    @POST("teacherUser/abilityIncrease")
    Observable<List<AbilityIncreaseEntity>> abilityIncrease();

    /**
     * Returns AbilityInfoEntity, the same type that kernelInfo returns from its own path.
     */
    @POST("evaluation/matron/abilityInfo")
    Observable<AbilityInfoEntity> abilityInfo();

    /**
     * monthAge is a primitive int and always sent; the reply is a list of question entities.
     */
    @FormUrlEncoded
    @POST("evaluation/matron/abilityQuestiones")
    Observable<List<AbilityQuestionesEntity>> abilityQuestiones(@Field("monthAge") int monthAge);

    /**
     * abilityId is always sent, as it is a primitive long.
     */
    @FormUrlEncoded
    @POST("evaluation/matron/abilityResult")
    Observable<AbilityResultEntity> abilityResult(@Field("abilityId") long abilityId);

    /**
     * Takes the same targetBabyCode, monthAge and result fields as kernelUpload and
     * uploadComprehensive, and gets the same ResultIdEntity reply type. result is one String, so
     * any structure must be serialised by the caller.
     */
    @FormUrlEncoded
    @POST("evaluation/matron/abilityUpload")
    Observable<ResultIdEntity> abilityUpload(@Field("targetBabyCode") String targetBabyCode,
                                             @Field("monthAge") int monthAge,
                                             @Field("result") String result);

    /**
     * Bodiless POST to baby/achievement returning one AchieveInfoEntity.
     */
    @POST("baby/achievement")
    Observable<AchieveInfoEntity> achievementDetails();

    /**
     * Map-based form; a null key or value in the map makes Retrofit throw before the request is
     * built.
     */
    @FormUrlEncoded
    @POST("user/addComplaint")
    Observable<JsonElement> addComplaint(@FieldMap Map<String, Object> param);

    /**
     * Posts to friends/addFriends with an invitation code, unlike addcontact, which posts to
     * account/addFriends with different keys.
     */
    @FormUrlEncoded
    @POST("friends/addFriends")
    Observable<JsonElement> addFriends(@Field("invitationCode") String invitationCode,
                                       @Field("relationship") String relationship);

    /**
     * The reply is declared as String, so the Retrofit converter must support String bodies.
     */
    @FormUrlEncoded
    @POST("commodity/addToCart")
    Observable<String> addToCart(@Field("commodityId") long commodityId);

    /**
     * isIntimacy is always sent as true or false, and friendAccount is dropped when null.
     */
    @FormUrlEncoded
    @POST("account/addFriends")
    Observable<JsonElement> addcontact(@Field("friendAccount") String friendAccount,
                                       @Field("isIntimacy") boolean isIntimacy);

    /**
     * Map-based form; entries must be non-null, or Retrofit throws IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("user/addressAdd")
    Observable<JsonElement> addressAdd(@FieldMap Map<String, Object> param);

    /**
     * Bodiless POST, so no form annotation.
     */
    @POST("message/allRead")
    Observable<JsonElement> allMessageRead();

    /**
     * Map-based form whose reply is parsed into SignApplyResultEntity rather than a raw
     * JsonElement.
     */
    @FormUrlEncoded
    @POST("user/applyAdd")
    Observable<SignApplyResultEntity> applyAdd(@FieldMap Map<String, Object> param);

    /**
     * state is always sent as true or false, applyId is always sent, and a null intimacy is
     * dropped.
     */
    @FormUrlEncoded
    @POST("friends/applyAudit")
    Observable<JsonElement> applyAudit(@Field("state") boolean state, @Field("applyId") long applyId,
                                       @Field("intimacy") String intimacy);

    /**
     * applyId is a primitive long and always present.
     */
    @FormUrlEncoded
    @POST("user/applyDetails")
    Observable<SignApplyDetailsEntity> applyDetails(@Field("applyId") long applyId);

    /**
     * Paged list of CheckParentInfoEntity, the same element type that checkParentInfo returns as a
     * plain List.
     */
    @FormUrlEncoded
    @POST("account/applyFriendList")
    Observable<PageListEntity<CheckParentInfoEntity>> applyFriendList(@Field("page") int page,
                                                                      @Field("size") int size);

    /**
     * Bodiless POST returning one FriendEntity.
     */
    @POST("account/applyFriendNo")
    Observable<FriendEntity> applyFriendNo();

    /**
     * Returns a plain List, yet applyId is a primitive long, so it is always sent, with 0 if the
     * caller passes 0.
     */
    @FormUrlEncoded
    @POST("friends/applyList")
    Observable<List<ApplyListEntity>> applyList(@Field("babyCode") String babyCode, @Field("applyId") long applyId);

    /**
     * A null targetBabyCode leaves the form body empty.
     */
    @FormUrlEncoded
    @POST("friends/applyNumber")
    Observable<HasFriendsApplyEntity> applyNumber(@Field("targetBabyCode") String targetBabyCode);

    /**
     * Bodiless POST returning a list of BabyAbilityItemEntity.
     */
    @POST("baby/evaluateList")
    Observable<List<BabyAbilityItemEntity>> babyAbilityList();

    /**
     * Posts to baby/myBabyInfo; the reply maps to BabyInfoEntity.
     */
    @POST("baby/myBabyInfo")
    Observable<BabyInfoEntity> babyInfo();

    /**
     * Returns all entries as one List, with no paging.
     */
    @POST("baby/babyList")
    Observable<List<UserBabyEntity>> babyList();

    /**
     * time is always sent, as a primitive long.
     */
    @FormUrlEncoded
    @POST("baby/babyNotice")
    Observable<List<BabyNoticeEntity>> babyNotice(@Field("time") long time);

    /**
     * Uses the same time field as babyNotice but returns a HasUnreadEntity instead of the notices.
     */
    @FormUrlEncoded
    @POST("baby/babyNoticeUnread")
    Observable<HasUnreadEntity> babyNoticeUnread(@Field("time") long time);

    /**
     * The key is dayTime, not time as in most date-based calls here.
     */
    @FormUrlEncoded
    @POST("baby/recipes")
    Observable<List<RecipesListEntity>> babyRecipes(@Field("dayTime") long dayTime);

    /**
     * Overloads babyVaccine by arity: this bodiless one posts to baby/babyVaccine and returns
     * records, while the map version posts to baby/saveVaccineInfo.
     */
    @POST("baby/babyVaccine")
    Observable<List<BabyVaccineEntity>> babyVaccine();

    /**
     * The reply is declared as String; any of the three arguments passed as null is omitted.
     */
    @FormUrlEncoded
    @POST("common/bindPush")
    Observable<String> bindPushId(@Field("pushId") String pushId, @Field("platform") String platform,
                                  @Field("client") String client);

    /**
     * courseIds is one String, so several ids are joined by the caller.
     */
    @FormUrlEncoded
    @POST("baby/bulkBooking")
    Observable<JsonElement> bulkBooking(@Field("courseIds") String courseIds);

    /**
     * Bodiless POST returning the full campus list.
     */
    @POST("baby/campusList")
    Observable<List<CampusListEntity>> campusList();

    /**
     * orderId is always sent, and orderType is dropped when null.
     */
    @FormUrlEncoded
    @POST("user/cancelOrder")
    Observable<JsonElement> cancelOrder(@Field("orderId") long orderId, @Field("orderType") String orderType);

    /**
     * Cart contents are paged like the other lists, with page and size always present.
     */
    @FormUrlEncoded
    @POST("commodity/goodsCartList")
    Observable<PageListEntity<CartItemEntity>> cartList(@Field("page") int page, @Field("size") int size);

    /**
     * Bodiless POST returning a CartNumberEntity.
     */
    @POST("commodity/cartNum")
    Observable<CartNumberEntity> cartNumber();

    /**
     * Map-based form; null map keys or values make Retrofit throw IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("account/checkParentInfo")
    Observable<List<CheckParentInfoEntity>> checkParentInfo(@FieldMap Map<String, Object> param);

    /**
     * qrCodeType is the only field, so passing null produces an empty form body.
     */
    @FormUrlEncoded
    @POST("share/chooseQrCode")
    Observable<JsonElement> chooseQrCode(@Field("qrCodeType") String qrCodeType);

    /**
     * Paged counterpart of homepageAlbumFresh, posted to a different path (homepageAlbumRefresh
     * rather than refresh).
     */
    @FormUrlEncoded
    @POST("homepage/homepageAlbumRefresh")
    Observable<PageListEntity<AlbumItemEntity>> classifyAlbum(@Field("classifyCode") String classifyCode,
                                                              @Field("page") int page, @Field("size") int size);

    /**
     * Paged list of ComplaintItemEntity.
     */
    @FormUrlEncoded
    @POST("user/complaintList")
    Observable<PageListEntity<ComplaintItemEntity>> complaintList(@Field("page") int page, @Field("size") int size);

    /**
     * The key here is id, while deleteAddress sends addressId; form keys must match exactly what
     * the server reads.
     */
    @FormUrlEncoded
    @POST("user/defaultAddress")
    Observable<JsonElement> defaultAddress(@Field("id") long id);

    /**
     * addressId is always sent, as it is a primitive long.
     */
    @FormUrlEncoded
    @POST("user/addressRemove")
    Observable<JsonElement> deleteAddress(@Field("addressId") long addressId);

    /**
     * Bodiless POST returning the available delivery methods as a List.
     */
    @POST("commodity/deliveryMethod")
    Observable<List<DeliverWayEntity>> deliveryMethod();

    /**
     * orderId is always sent, since it is a primitive long.
     */
    @FormUrlEncoded
    @POST("user/ensureCommodity")
    Observable<JsonElement> ensureCommodity(@Field("orderId") long orderId);

    /**
     * The reply is declared as String; images is one String, so multiple image references are
     * joined by the caller.
     */
    @FormUrlEncoded
    @POST("account/feedback")
    Observable<String> feedback(@Field("content") String content, @Field("images") String images,
                                @Field("type") String type);

    /**
     * The parameter and key are both complaintId, although the method reads feedback details.
     */
    @FormUrlEncoded
    @POST("user/feedbackDetails")
    Observable<FeedbackDetailsEntity> feedbackDetails(@Field("complaintId") long complaintId);

    /**
     * festivalId is always sent, as it is a primitive long.
     */
    @FormUrlEncoded
    @POST("baby/festivalDetails")
    Observable<FestivalDetailsEntity> festivalDetails(@Field("festivalId") long festivalId);

    /**
     * time is always sent; the reply is a list of FestivalEntity.
     */
    @FormUrlEncoded
    @POST("baby/festivalInfo")
    Observable<List<FestivalEntity>> festivalInfo(@Field("time") long time);

    /**
     * friendId is always sent, as it is a primitive long.
     */
    @FormUrlEncoded
    @POST("friends/friendProfile")
    Observable<FriendProfileEntity> friendProfile(@Field("friendId") long friendId);

    /**
     * friendId is always sent; the reply is a raw JsonElement.
     */
    @FormUrlEncoded
    @POST("friends/friendRemove")
    Observable<JsonElement> friendRemove(@Field("friendId") long friendId);

    /**
     * Paged list of InvitationPersonEntity.
     */
    @FormUrlEncoded
    @POST("share/generalizeList")
    Observable<PageListEntity<InvitationPersonEntity>> generalizeList(@Field("page") int page,
                                                                      @Field("size") int size);

    /**
     * amount is a long, so it is always sent as a whole number; any scaling of currency units
     * happens outside this interface.
     */
    @FormUrlEncoded
    @POST("share/generalizeWithdraw")
    Observable<JsonElement> generalizeWithdraw(@Field("amount") long amount, @Field("wxNick") String wxNick,
                                               @Field("wxOpenId") String wxOpenId);

    /**
     * Despite the List in its name, the reply is parsed into a single WhitdrawItemEntiy.
     */
    @FormUrlEncoded
    @POST("share/generalizeWithdrawList")
    Observable<WhitdrawItemEntiy> generalizeWithdrawList(@Field("time") long time);

    /**
     * Both arguments are plain Strings, so the caller builds any joined id and quantity lists
     * before the call.
     */
    @FormUrlEncoded
    @POST("commodity/getFreight")
    Observable<FreightPriceEntity> getFreight(@Field("commodityIds") String commodityIds,
                                              @Field("boughtNums") String boughtNums);

    /**
     * commodityId is always sent, as it is a primitive long.
     */
    @FormUrlEncoded
    @POST("commodity/commodityDetails")
    Observable<GoodsDetailsEntity> getGoodsDetail(@Field("commodityId") long commodityId);

    /**
     * Bodiless POST returning a List of QrCodeList.
     */
    @POST("share/getQrCodeList")
    Observable<List<QrCodeList>> getQrCodeList();

    /**
     * Bodiless POST returning all shopping categories as one List.
     */
    @POST("commodity/getCommodityClassify")
    Observable<List<ShoppingClassifyEntity>> getShoppingClassify();

    /**
     * Null Strings and a null classifyId are dropped, so ("toy", null, null, 1, 20) encodes as
     * commodityName=toy&page=1&size=20.
     */
    @FormUrlEncoded
    @POST("commodity/commodityList")
    Observable<PageListEntity<ShoppingItemEntity>> getShoppingItemList(@Field("commodityName") String commodityName,
                                                                       @Field("sortType") String sortType,
                                                                       @Field("classifyId") Long classifyId,
                                                                       @Field("page") int page, @Field("size") int size);

    /**
     * Same path as getEntrance(type), but the reply is mapped into SurveyEntity.
     */
    @FormUrlEncoded
    @POST("account/getEntrance")
    Observable<SurveyEntity> getSurvey(@Field("type") String type);

    /**
     * Header overload of getSurvey; the three header values apply to this request only, and a null
     * one is skipped.
     */
    @FormUrlEncoded
    @POST("account/getEntrance")
    Observable<SurveyEntity> getSurvey(@Header("token") String param,
                                       @Header("userRole") String param1,
                                       @Header("babyCode") String param2,
                                       @Field("type") String type);

    /**
     * addressId and fromCart are primitives and always sent; commodityIds and commodityNumber are
     * joined Strings, and a null code is omitted.
     */
    @FormUrlEncoded
    @POST("commodity/createOrder")
    Observable<GoodsOrderResultEntity> goodsCreateOrder(@Field("commodityIds") String commodityIds,
                                                        @Field("addressId") long addressId,
                                                        @Field("commodityNumber") String commodityNumber,
                                                        @Field("fromCart") boolean fromCart,
                                                        @Field("code") String code);

    @FormUrlEncoded
    @POST("doctor/healthAppraisal")
    Observable<JsonElement> healthAppraisal(@Field("studentCode") String studentCode,
                                            @FieldMap Map<String, String> param);

    /**
     * Bodiless POST returning a List of HomepageClassifyEntity.
     */
    @POST("homepage/homepageAlbum")
    Observable<List<HomepageClassifyEntity>> homepageAlbum();

    /**
     * Returns an unpaged List for one classifyCode, unlike the paged classifyAlbum.
     */
    @FormUrlEncoded
    @POST("homepage/refresh")
    Observable<List<AlbumItemEntity>> homepageAlbumFresh(@Field("classifyCode") String classifyCode);

    /**
     * Bodiless POST returning a List of MatronHomepageBanner.
     */
    @POST("homepage/matron/banner")
    Observable<List<MatronHomepageBanner>> homepageMatronBanner();

    /**
     * The key is homeWorkId with a capital W, while submitHomework sends homeworkId; form keys are
     * case-sensitive.
     */
    @FormUrlEncoded
    @POST("baby/homeworkDetails")
    Observable<HomeworkDetailsEntity> homeworkDetails(@Field("homeWorkId") long homeWorkId);

    /**
     * time is always sent, as a primitive long.
     */
    @FormUrlEncoded
    @POST("baby/homeworkInfo")
    Observable<List<HomeworkItemEntity>> homeworkInfo(@Field("time") long time);

    /**
     * A null targetBabyCode leaves the form body empty.
     */
    @FormUrlEncoded
    @POST("friends/inviteinfo")
    Observable<InviteinfoEntity> inviteinfo(@Field("targetBabyCode") String targetBabyCode);

    /**
     * Returns AbilityInfoEntity, the same type as abilityInfo, from the kernelInfo path.
     */
    @POST("evaluation/matron/kernelInfo")
    Observable<AbilityInfoEntity> kernelInfo();

    /**
     * down and monthAge are primitives and always sent, and a null type is dropped.
     */
    @FormUrlEncoded
    @POST("evaluation/matron/kernelQuestiones")
    Observable<KernelQuestionesEntity> kernelQuestiones(@Field("down") boolean down, @Field("monthAge") int monthAge,
                                                        @Field("type") String type);

    /**
     * kernelId is always sent, as it is a primitive long.
     */
    @FormUrlEncoded
    @POST("evaluation/matron/kernelResult")
    Observable<KernelResultEntity> kernelResult(@Field("kernelId") long kernelId);

    /**
     * Same fields and ResultIdEntity reply as abilityUpload, on the kernelUpload path.
     */
    @FormUrlEncoded
    @POST("evaluation/matron/kernelUpload")
    Observable<ResultIdEntity> kernelUpload(@Field("targetBabyCode") String targetBabyCode,
                                            @Field("monthAge") int monthAge,
                                            @Field("result") String result);

    /**
     * Same coverId and evaluationId pair as comprehensivecover and matronmanycover, on its own
     * path.
     */
    @FormUrlEncoded
    @POST("evaluation/matron/kernelcover")
    Observable<JsonElement> kernelcover(@Field("coverId") long coverId,
                                        @Field("evaluationId") long evaluationId);

    /**
     * leaveId is always sent, as it is a primitive long.
     */
    @FormUrlEncoded
    @POST("baby/leaveDetails")
    Observable<LeaveDetailsEntity> leaveDetails(@Field("leaveId") long leaveId);

    /**
     * Both bounds are primitives and always sent; the reply LeaveDurationEntity holds what the
     * server returns for that range.
     */
    @FormUrlEncoded
    @POST("baby/leaveDuration")
    Observable<LeaveDurationEntity> leaveDuration(@Field("beginTime") long beginTime, @Field("endTime") long endTime);

    /**
     * leaveId is always sent; the reply is a raw JsonElement.
     */
    @FormUrlEncoded
    @POST("baby/leaveRevoke")
    Observable<JsonElement> leaveRevoke(@Field("leaveId") long leaveId);

    /**
     * login carries the account identifier under the key login; code and type complete the form,
     * and null values are dropped.
     */
    @FormUrlEncoded
    @POST("account/login")
    Observable<LoginResultEntity> login(@Field("login") String login, @Field("code") String code,
                                        @Field("type") String type);

    /**
     * Bodiless POST to common/logout.
     */
    @POST("common/logout")
    Observable<JsonElement> logout();

    /**
     * Declared as Observable<Object>; with a Gson converter the reply becomes Gson's default types
     * (maps, lists, numbers, Strings) rather than an entity.
     */
    @FormUrlEncoded
    @POST("account/matron/auth")
    Observable<Object> matronAuth(@Field("name") String name, @Field("idCard") String idCard,
                                  @Field("front") String front, @Field("back") String back);

    /**
     * Bodiless POST returning one MatronAuthInfoEntity.
     */
    @POST("account/matron/authInfo")
    Observable<MatronAuthInfoEntity> matronAuthInfo();

    /**
     * Same key set and ReviewHistoryEntity pages as matronAbilityHistory, on the kernelHistory
     * path.
     */
    @FormUrlEncoded
    @POST("evaluation/matron/kernelHistory")
    Observable<PageListEntity<ReviewHistoryEntity>> matronKernelHistory(@Field("targetBabyCode") String targetBabyCode,
                                                                        @Field("page") int page,
                                                                        @Field("size") int size);

    /**
     * messageId is always sent, as it is a primitive long.
     */
    @FormUrlEncoded
    @POST("message/messageDetail")
    Observable<MessageEntity> messageDetails(@Field("messageId") long messageId);

    /**
     * messageId is always sent; the reply is a raw JsonElement.
     */
    @FormUrlEncoded
    @POST("message/messageReaded")
    Observable<JsonElement> messageRead(@Field("messageId") long messageId);

    /**
     * Paged list of MessageEntity.
     */
    @FormUrlEncoded
    @POST("message/list")
    Observable<PageListEntity<MessageEntity>> messages(@Field("page") int page, @Field("size") int size);

    /**
     * commodityNumber is an int and is always sent, so 0 goes out as commodityNumber=0.
     */
    @FormUrlEncoded
    @POST("commodity/modifyCartNumber")
    Observable<JsonElement> modifyCartNumber(@Field("commodityId") long commodityId,
                                             @Field("commodityNumber") int commodityNumber);

    /**
     * friendId is always sent, and a null relationship or intimacy is dropped.
     */
    @FormUrlEncoded
    @POST("friends/modifyFriendProfile")
    Observable<JsonElement> modifyFriendProfile(@Field("friendId") long friendId,
                                                @Field("relationship") String relationship,
                                                @Field("intimacy") String intimacy);

    /**
     * Posts to user/modifyPassword and returns JsonElement, whereas changePassword posts the same
     * keys to account/changePassword and returns String.
     */
    @FormUrlEncoded
    @POST("user/modifyPassword")
    Observable<JsonElement> modifyPassword(@Field("oldPassword") String oldPassword,
                                           @Field("newPassword") String newPassword);

    /**
     * Posts to baby/monitorDetails with key id; the reply is a single MonitoringEntity.
     */
    @FormUrlEncoded
    @POST("baby/monitorDetails")
    Observable<MonitoringEntity> monitoring(@Field("id") long id);

    /**
     * Returns MonitoringEntity items too, as an unpaged List.
     */
    @POST("baby/monitoring")
    Observable<List<MonitoringEntity>> monitoringList();

    /**
     * Paged list of AddressEntity.
     */
    @FormUrlEncoded
    @POST("user/myAddress")
    Observable<PageListEntity<AddressEntity>> myAddress(@Field("page") int page, @Field("size") int size);

    /**
     * Pages of InterestCourseEntity, the same element type as interestCourseList.
     */
    @FormUrlEncoded
    @POST("baby/myBookCourse")
    Observable<PageListEntity<InterestCourseEntity>> myBookCourse(@Field("type") String type,
                                                                  @Field("page") int page, @Field("size") int size);

    /**
     * time is always sent; the reply is one RebateEntity.
     */
    @FormUrlEncoded
    @POST("share/myCashback")
    Observable<RebateEntity> myCashBack(@Field("time") long time);

    /**
     * A type filter plus paging; type is dropped when null.
     */
    @FormUrlEncoded
    @POST("user/myCollection")
    Observable<PageListEntity<AlbumCollectEntity>> myCollection(@Field("type") String type,
                                                                @Field("page") int page, @Field("size") int size);

    /**
     * Bodiless POST returning one MyResumeEntity.
     */
    @POST("resume/myResume")
    Observable<MyResumeEntity> myResume();

    /**
     * Bodiless POST returning one MyShareCountEnity.
     */
    @POST("share/myShare")
    Observable<MyShareCountEnity> myShare();

    /**
     * targetBabyCode is dropped when null, while page and size are always sent.
     */
    @FormUrlEncoded
    @POST("friends/myFriends")
    Observable<PageListEntity<FriendsEntity>> myfriends(@Field("targetBabyCode") String targetBabyCode,
                                                        @Field("page") int page, @Field("size") int size);

    /**
     * Bodiless POST returning one NurseryMyAbilityInfoEntity.
     */
    @POST("nursery/myAbilityInfo")
    Observable<NurseryMyAbilityInfoEntity> nurseryMyAbilityInfo();

    /**
     * abilityType is the only field, so null produces an empty body.
     */
    @FormUrlEncoded
    @POST("nursery/rankInfo")
    Observable<NurseryRankInfoEntity> nurseryRankInfo(@Field("abilityType") String abilityType);

    /**
     * orderId is always sent, as it is a primitive long.
     */
    @FormUrlEncoded
    @POST("user/orderDetails")
    Observable<OrderDetailEntity> orderDetails(@Field("orderId") long orderId);

    /**
     * Returns LoginResultEntity, the same reply type as login and bindMobile.
     */
    @FormUrlEncoded
    @POST("account/register")
    Observable<LoginResultEntity> register(@Field("mobile") String mobile, @Field("code") String code,
                                           @Field("password") String password);

    /**
     * The key is commodityCarIds, and the value is one String holding whatever ids the caller
     * joined.
     */
    @FormUrlEncoded
    @POST("commodity/commodityRemove")
    Observable<JsonElement> removeFromCart(@Field("commodityCarIds") String commodityCarIds);

    /**
     * adCode is dropped when null, while page and size are always sent.
     */
    @FormUrlEncoded
    @POST("account/schoolList")
    Observable<PageListEntity<SchoolListEntity>> schoolList(@Field("adCode") String adCode,
                                                            @Field("page") int page, @Field("size") int size);

    /**
     * A null keyWord or classifyCode is omitted, so ("a", null, 1, 10) encodes as
     * keyWord=a&page=1&size=10.
     */
    @FormUrlEncoded
    @POST("homepage/searchAlbum")
    Observable<PageListEntity<AlbumItemEntity>> searchAlbum(@Field("keyWord") String keyWord,
                                                            @Field("classifyCode") String classifyCode,
                                                            @Field("page") int page, @Field("size") int size);

    /**
     * select is always sent as true or false together with commodityCarId.
     */
    @FormUrlEncoded
    @POST("commodity/cartGoodsSelect")
    Observable<JsonElement> setGoodsSelected(@Field("commodityCarId") long commodityCarId,
                                             @Field("select") boolean select);

    /**
     * objectId is always sent, and a null type is dropped.
     */
    @FormUrlEncoded
    @POST("share/successInfo")
    Observable<JsonElement> shareSuccess(@Field("type") String type, @Field("objectId") long objectId);

    /**
     * homeworkFiles is one String, so several file references are joined by the caller.
     */
    @FormUrlEncoded
    @POST("baby/submitHomework")
    Observable<JsonElement> submitHomework(@Field("homeworkId") long homeworkId,
                                           @Field("homeworkContent") String homeworkContent,
                                           @Field("homeworkFiles") String homeworkFiles);

    /**
     * beginTime and endTime are primitives and always sent; a null leaveType or leaveDetails is
     * omitted.
     */
    @FormUrlEncoded
    @POST("baby/submitLeave")
    Observable<LeaveIdEntity> submitLeave(@Field("beginTime") long beginTime, @Field("endTime") long endTime,
                                          @Field("leaveType") String leaveType,
                                          @Field("leaveDetails") String leaveDetails);

    /**
     * kernelId is always sent, and a null content is dropped.
     */
    @FormUrlEncoded
    @POST("evaluation/matron/submitRemark")
    Observable<JsonElement> submitRemark(@Field("content") String content, @Field("kernelId") long kernelId);

    /**
     * id and isIntimacy are always sent, and friendState is omitted when null.
     */
    @FormUrlEncoded
    @POST("account/checkFriends")
    Observable<JsonElement> throughcontact(@Field("id") long id, @Field("isIntimacy") boolean isIntimacy,
                                           @Field("friendState") String friendState);

    /**
     * Returns UnreadEntity, the same type as dynamicUnreadNum, but from message/unreadNumber.
     */
    @POST("message/unreadNumber")
    Observable<UnreadEntity> unreadNumber();

    /**
     * All three values are primitive longs, so albumId, workId and playTime are always present.
     */
    @FormUrlEncoded
    @POST("homepage/updatePlayRecord")
    Observable<JsonElement> updatePlayRecord(@Field("albumId") long albumId, @Field("workId") long workId,
                                             @Field("playTime") long playTime);

    /**
     * withdrawId is always sent, as it is a primitive long.
     */
    @FormUrlEncoded
    @POST("share/withdrawDetails")
    Observable<WithdrawEntity> withdrawDetails(@Field("withdrawId") long withdrawId);

    /**
     * time is always sent; the reply is an unpaged List of WonderfulMomentEntity.
     */
    @FormUrlEncoded
    @POST("baby/wonderfulMoment")
    Observable<List<WonderfulMomentEntity>> wonderfulMoment(@Field("time") long time);
}
