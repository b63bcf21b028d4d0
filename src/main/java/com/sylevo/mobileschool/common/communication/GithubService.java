/*
 * Declares the HTTP calls the app makes, as a Retrofit interface that ServiceBaseGenerator turns
 * into a client. Each method returns an unexecuted Call; the caller runs it with execute or
 * enqueue, and Gson parses the body into the named bean. Three request styles recur: openplatform
 * paths take an access_token query value and often a first/last window, sjzx paths take verify, a
 * person number and interName, and path-templated calls carry every argument inside the URL.
 * Relative paths resolve against the base URL, a leading slash drops the base path, and an
 * absolute URL replaces the host.
 */
package com.sylevo.mobileschool.common.communication;

import com.sylevo.mobileschool.common.communication.model.AppListResponse;
import com.sylevo.mobileschool.common.communication.model.AppUnReadListResponse;
import com.sylevo.mobileschool.common.communication.model.BannerBean;
import com.sylevo.mobileschool.common.communication.model.BaseInfoBean;
import com.sylevo.mobileschool.common.communication.model.BaseOtherInfoBean;
import com.sylevo.mobileschool.common.communication.model.BusListBean;
import com.sylevo.mobileschool.common.communication.model.BusListDetailsBean;
import com.sylevo.mobileschool.common.communication.model.CategoryBean;
import com.sylevo.mobileschool.common.communication.model.CategoryDetailBean;
import com.sylevo.mobileschool.common.communication.model.CategoryListBean;
import com.sylevo.mobileschool.common.communication.model.ChangePwdBean;
import com.sylevo.mobileschool.common.communication.model.ClassifyListBean;
import com.sylevo.mobileschool.common.communication.model.DealResponse;
import com.sylevo.mobileschool.common.communication.model.FamilyListBean;
import com.sylevo.mobileschool.common.communication.model.FeedBackBean;
import com.sylevo.mobileschool.common.communication.model.FirVersionInfoResponse;
import com.sylevo.mobileschool.common.communication.model.GetNewNListBean;
import com.sylevo.mobileschool.common.communication.model.GetPwdBean;
import com.sylevo.mobileschool.common.communication.model.GetUserAvatarBean;
import com.sylevo.mobileschool.common.communication.model.GetUserTypeBean;
import com.sylevo.mobileschool.common.communication.model.GiveLessonsBean;
import com.sylevo.mobileschool.common.communication.model.HonorListBean;
import com.sylevo.mobileschool.common.communication.model.LatestPublishBean;
import com.sylevo.mobileschool.common.communication.model.LostDeleteBean;
import com.sylevo.mobileschool.common.communication.model.LostFoundListBean;
import com.sylevo.mobileschool.common.communication.model.MessageListResponse;
import com.sylevo.mobileschool.common.communication.model.MySceneryBean;
import com.sylevo.mobileschool.common.communication.model.NewNoticeTypeBean;
import com.sylevo.mobileschool.common.communication.model.NewsDetailBean;
import com.sylevo.mobileschool.common.communication.model.NewsListResponse;
import com.sylevo.mobileschool.common.communication.model.NnDetailBean;
import com.sylevo.mobileschool.common.communication.model.PaperListBean;
import com.sylevo.mobileschool.common.communication.model.ProfessionalListBean;
import com.sylevo.mobileschool.common.communication.model.RepairApplyAuthorityResponse;
import com.sylevo.mobileschool.common.communication.model.RepairDetailResponse;
import com.sylevo.mobileschool.common.communication.model.RepairListResponse;
import com.sylevo.mobileschool.common.communication.model.RepairSubjectResponse;
import com.sylevo.mobileschool.common.communication.model.RepairTypeResponse;
import com.sylevo.mobileschool.common.communication.model.RepairerResponse;
import com.sylevo.mobileschool.common.communication.model.ReviewBean;
import com.sylevo.mobileschool.common.communication.model.SchoolOverviewDetailBean;
import com.sylevo.mobileschool.common.communication.model.SchoolOverviewItemBean;
import com.sylevo.mobileschool.common.communication.model.SchoolOverviewTagBean;
import com.sylevo.mobileschool.common.communication.model.SchoolYellowPageAreaBean;
import com.sylevo.mobileschool.common.communication.model.StuBaseInfoBean;
import com.sylevo.mobileschool.common.communication.model.StuCfinfoBean;
import com.sylevo.mobileschool.common.communication.model.StuCjinfoBean;
import com.sylevo.mobileschool.common.communication.model.StuJlinfoBean;
import com.sylevo.mobileschool.common.communication.model.StuLeaveinfoBean;
import com.sylevo.mobileschool.common.communication.model.StuParentListBean;
import com.sylevo.mobileschool.common.communication.model.StuPhoneListBean;
import com.sylevo.mobileschool.common.communication.model.StudyListBean;
import com.sylevo.mobileschool.common.communication.model.TeacherListBean;
import com.sylevo.mobileschool.common.communication.model.TeacherListBeans;
import com.sylevo.mobileschool.common.communication.model.TeachingEvaluationBean;
import com.sylevo.mobileschool.common.communication.model.TrainListBean;
import com.sylevo.mobileschool.common.communication.model.UpdateAvatarBean;
import com.sylevo.mobileschool.common.communication.model.UpdateImgBean;
import com.sylevo.mobileschool.common.communication.model.UploadImageResponse;
import com.sylevo.mobileschool.common.communication.model.UserOtherInfoBean;
import com.sylevo.mobileschool.common.communication.model.ZsInfoBean;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service for the platform's HTTP APIs.
 */
public interface GithubService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * in the base URL is dropped; a null username leaves the query parameter out entirely.
     */
    @GET("/FineReport/getUser")
    Call<GetPwdBean> getFineReportUser(@Query("username") String username);

    /**
     * The Java parameters page and limit are sent under the query keys first and last, the window
     * names the other openplatform list calls use; nothing here converts a page number into an
     * offset, so the value passed as page reaches the server unchanged as first.
     */
    @POST("openplatform/a/content/contentPublishing/classification")
    Call<CategoryBean> getGetCategory(@Query("access_token") String token, @Query("first") int page, @Query("last") int limit);

    /**
     * Also sends page and limit as first and last; because requestSource and position are ints
     * they are always sent, even as zero, while the String status is omitted when null.
     */
    @POST("openplatform/a/poster/poster/posterList")
    Call<BannerBean> getGetBanner(@Query("access_token") String token, @Query("first") int page, @Query("last") int limit,
                                  @Query("status") String status, @Query("requestSource") int requestSource,
                                  @Query("position") int position);

    /**
     * Lists published content within the first/last window; approve and requestSource are ints and
     * therefore always appear in the query, while a null contentType is left out.
     */
    @POST("openplatform/a/content/contentPublishing/contentList")
    Call<LatestPublishBean> getGetLatestPublish(@Query("access_token") String token, @Query("first") int first, @Query("last") int last,
                                                @Query("approve") int approve, @Query("requestSource") int requestSource,
                                                @Query("contentType") String contentType);

    @FormUrlEncoded
    @POST("openplatform/a/yellowpages/yellowPages/deptList")
    Call<SchoolYellowPageAreaBean> getGetSchoolYellowPageArea(@Query("access_token") String token, @Query("first") int first,
                                                          @Query("last") int last, @Field("param") String param);

    /**
     * Lists content types in the first/last window; the detail call below looks one up by its id,
     * sent as a query value rather than as a path segment.
     */
    @POST("openplatform/a/type/contentType/contentTypeList")
    Call<CategoryListBean> getContentTypeList(@Query("access_token") String access_token, @Query("first") int first, @Query("last") int last);
    @POST("openplatform/a/type/contentType/details")
    Call<CategoryDetailBean> getContentTypeDetail(@Query("access_token") String access_token, @Query("id") String id);

    /**
     * The old and new passwords go in the form body rather than the URL, so they are not part of
     * the request line; the username naming the account travels in the query string next to the
     * token.
     */
    @FormUrlEncoded
    @POST("openplatform/a/sys/userInfo/updateUserPwd")
    Call<ChangePwdBean> getChangePwd(@Query("access_token") String access_token, @Query("username") String username,
                                     @Field("opassword") String opassword, @Field("npassword") String npassword);

    /**
     * Sends the avatar as a plain query string rather than as a multipart part, so only text
     * reaches the server through this call.
     */
    @POST("openplatform/a/sys/userInfo/updateUserAvatar")
    Call<UpdateAvatarBean> getUpdateAvatar(@Query("access_token") String access_token, @Query("username") String username,
                                           @Query("avatar") String avatar);

    /**
     * Despite the method name the path is getUserInfo, and the reply is parsed into
     * GetUserTypeBean; any reply fields the bean does not declare are dropped by Gson.
     */
    @POST("openplatform/a/sys/userInfo/getUserInfo")
    Call<GetUserTypeBean> getGetUserType(@Query("access_token") String access_token, @Query("username") String username);

    /**
     * Reads the avatar for the username named in the query, under the same userInfo path as the
     * password and avatar updates above.
     */
    @POST("openplatform/a/sys/userInfo/getUserAvatar")
    Call<GetUserAvatarBean> getGetUserAvatar(@Query("access_token") String access_token, @Query("username") String username);

    /**
     * The Java parameter is named jgh but is sent under the query key xh, as in every sjzx/student
     * call, whereas the sjzx/teacher calls send the same argument as jgh.
     */
    @POST("sjzx/student/familyinfo")
    Call<StuParentListBean> getGetStuParentList(@Query("verify") String verify, @Query("xh") String jgh, @Query("interName") String interName);

    /**
     * Same verify, xh and interName triple as the other student lookups; only the path and the
     * bean that parses the reply differ.
     */
    @POST("sjzx/student/txinfo")
    Call<StuPhoneListBean> getGetStuPhoneList(@Query("verify") String verify, @Query("xh") String jgh, @Query("interName") String interName);

    /**
     * Reads the student base record; a null verify, xh or interName is left out of the query
     * rather than sent empty, so the server sees that key as missing.
     */
    @POST("sjzx/student/baseinfo")
    Call<StuBaseInfoBean> getGetStuBaseInfo(@Query("verify") String verify, @Query("xh") String jgh, @Query("interName") String interName);

    /**
     * Teacher counterpart of the student base lookup: the staff number goes out under jgh instead
     * of xh.
     */
    @POST("sjzx/teacher/baseinfo")
    Call<BaseInfoBean> getGetBaseInfo(@Query("verify") String verify, @Query("jgh") String jgh, @Query("interName") String interName);

    /**
     * Shares its path with getOtherInfos below; the two differ only in which bean Gson fills from
     * the same reply, so callers pick the shape they need by picking the method.
     */
    @POST("sjzx/teacher/otherinfo")
    Call<BaseOtherInfoBean> getOtherInfo(@Query("verify") String verify, @Query("jgh") String jgh, @Query("interName") String interName);

    /**
     * Same request as getOtherInfo, with the reply parsed into UserOtherInfoBean instead.
     */
    @POST("sjzx/teacher/otherinfo")
    Call<UserOtherInfoBean> getOtherInfos(@Query("verify") String verify, @Query("jgh") String jgh, @Query("interName") String interName);

    /**
     * The only student call here with paging: page and pageSize are ints and so are always sent,
     * even as zero, next to the usual verify, xh and interName.
     */
    @POST("sjzx/student/qjinfo")
    Call<StuLeaveinfoBean> getQjInfo(@Query("verify") String verify, @Query("xh") String jgh, @Query("interName") String interName,
                                     @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Sends userId, token and content id all in the query; the reply is parsed with UpdateImgBean,
     * the same bean several unrelated write calls reuse for their result.
     */
    @POST("openplatform/a/content/contentPublishing/like")
    Call<UpdateImgBean> getGetLike(@Query("userId") String userId, @Query("access_token") String access_token, @Query("id") String id);

    /**
     * Adds content to a collection; no user id is sent, only the token, contentId and type.
     */
    @POST("openplatform/a/content/contentPublishing/addMyCollection")
    Call<UpdateImgBean> addMyCollection(@Query("access_token") String access_token, @Query("contentId") String contentId,
                                        @Query("type") String type);

    /**
     * Teacher lookup on the jszginfo path keyed by jgh; like the other sjzx calls it carries no
     * access_token, only verify.
     */
    @POST("sjzx/teacher/jszginfo")
    Call<TeacherListBean> getTchInfo(@Query("verify") String verify, @Query("jgh") String jgh, @Query("interName") String interName);

    /**
     * Shares the familyinfo name with the student parent lookup but uses the teacher path and the
     * jgh key.
     */
    @POST("sjzx/teacher/familyinfo")
    Call<FamilyListBean> getFamilyList(@Query("verify") String verify, @Query("jgh") String jgh, @Query("interName") String interName);

    /**
     * Reads the zyzginfo records for a teacher with the standard verify, jgh and interName triple,
     * parsed into ProfessionalListBean.
     */
    @POST("sjzx/teacher/zyzginfo")
    Call<ProfessionalListBean> getGetProfessionalList(@Query("verify") String verify, @Query("jgh") String jgh, @Query("interName") String interName);

    /**
     * Teacher lookup on the teachinfo path, parsed into GiveLessonsBean.
     */
    @POST("sjzx/teacher/teachinfo")
    Call<GiveLessonsBean> getTeachInfo(@Query("verify") String verify, @Query("jgh") String jgh, @Query("interName") String interName);

    /**
     * Teacher lookup on the reviewinfo path, parsed into TeachingEvaluationBean.
     */
    @POST("sjzx/teacher/reviewinfo")
    Call<TeachingEvaluationBean> getReviewInfo(@Query("verify") String verify, @Query("jgh") String jgh, @Query("interName") String interName);

    /**
     * Teacher lookup on the pxinfo path, parsed into TrainListBean.
     */
    @POST("sjzx/teacher/pxinfo")
    Call<TrainListBean> getPxInfo(@Query("verify") String verify, @Query("jgh") String jgh, @Query("interName") String interName);

    /**
     * Teacher lookup on the honorinfo path, parsed into HonorListBean.
     */
    @POST("sjzx/teacher/honorinfo")
    Call<HonorListBean> getGetHonorList(@Query("verify") String verify, @Query("jgh") String jgh, @Query("interName") String interName);

    /*
    获取论文列表
     */
    @POST("sjzx/teacher/lwfbinfo")
    Call<PaperListBean> getGetPaperList(@Query("verify") String verify, @Query("jgh") String jgh, @Query("interName") String interName);

    /*
    获取课题
     */
    @POST("sjzx/teacher/studyinfo")
    Call<StudyListBean> getStudyList(@Query("verify") String verify, @Query("jgh") String jgh, @Query("interName") String interName);

    /**
     * 获取老师照片
     */
    @FormUrlEncoded
    @POST("sjzx/teacher/getTeacherImage")
    Call<ResponseBody> getTeacherImage(@Query("verify") String verify, @Query("jgh") String jgh, @Query("interName") String interName,
                                       @Field("search") String search);

    /**
     * Student lookup on the cjinfo path, parsed into StuCjinfoBean; the jgh argument is again sent
     * under xh.
     */
    @POST("sjzx/student/cjinfo")
    Call<StuCjinfoBean> getGetCj(@Query("verify") String verify, @Query("xh") String jgh, @Query("interName") String interName);

    /**
     * Same shape as getGetCj, against the cfinfo path and parsed into StuCfinfoBean.
     */
    @POST("sjzx/student/cfinfo")
    Call<StuCfinfoBean> getGetCf(@Query("verify") String verify, @Query("xh") String jgh, @Query("interName") String interName);

    /**
     * Every argument, the free-text description included, travels in the query string, so the text
     * is URL-encoded into the request line; a null id or delflag is omitted rather than sent.
     */
    @POST("openplatform/a/opinion/feedback/saveUpdate")
    Call<FeedBackBean> GetOpinion(@Query("access_token") String access_token,
                                  @Query("id") String id, @Query("description") String description,
                                  @Query("opinionTypeId") String opinionTypeId, @Query("delflag") String delflag
    );

    /**
     * Student lookup on the zsinfo path with the xh key.
     */
    @POST("sjzx/student/zsinfo")
    Call<ZsInfoBean> getGetZsInfo(@Query("verify") String verify, @Query("xh") String jgh, @Query("interName") String interName);

    /**
     * Student lookup on the jlinfo path with the xh key.
     */
    @POST("sjzx/student/jlinfo")
    Call<StuJlinfoBean> getGetJlInfo(@Query("verify") String verify, @Query("xh") String jgh, @Query("interName") String interName);

    /**
     * Window and lineDirection go in the query while operationTime and name go in the form body; a
     * null field is dropped from the body, which leaves that filter unsent.
     */
    @FormUrlEncoded
    @POST("openplatform/a/line/carLine/carLineList")
    Call<BusListBean> getGetBusList(@Query("access_token") String access_token, @Query("first") int first,
                                    @Query("last") int last, @Query("lineDirection") String lineDirection,
                                    @Field("operationTime") String operationTime, @Field("name") String name);

    @FormUrlEncoded
    @POST("openplatform/a/line/carLine/details")
    Call<BusListDetailsBean> getBusDetails(@Query("access_token") String access_token, @Field("id") String id);

    /**
     * Takes the same parameters as getGetNesList and yields the same NewsListResponse, so one
     * caller can list notices or news with identical arguments and only the path differs; title
     * goes in the body, the rest in the query.
     */
    @FormUrlEncoded
    @POST("openplatform/a/notice/notice/list")
    Call<NewsListResponse> getGetNoticeList(@Query("access_token") String access_token, @Field("title") String title,
                                                  @Query("sourceTypeId") String sourceTypeId, @Query("first") int first,
                                                  @Query("last") int last, @Query("orderBy") String orderBy,
                                                  @Query("type") int type, @Query("requestSource") int requestSource);

    /**
     * Deletes a lost-and-found entry by id; the reply bean is LostDeleteBean rather than the
     * shared UpdateImgBean.
     */
    @POST("openplatform/a/lostFound/deleteMylostFound")
    Call<LostDeleteBean> getGetDeleteMyLostFound(@Query("access_token") String access_token, @Query("id") String id);

    /**
     * Lists types under the opinion path within a first/last window, parsed into ClassifyListBean.
     */
    @POST("openplatform/a/opinion/type/typeList")
    Call<ClassifyListBean> getTypeList(@Query("access_token") String access_token, @Query("first") int first,
                                               @Query("last") int last);

    /**
     * Lists school summary entries, passing the orderBy string through as given; requestSource is
     * an int and always sent.
     */
    @POST("openplatform/a/school/summary/list")
    Call<SchoolOverviewItemBean> getGetSchoolSummaryList(@Query("access_token") String access_token, @Query("orderBy") String orderBy,
                                                       @Query("requestSource") int requestSource);

    /**
     * News counterpart of getGetNoticeList with identical parameters; type and requestSource are
     * ints and always present, while a null title is left out of the body.
     */
    @FormUrlEncoded
    @POST("openplatform/a/news/news/list")
    Call<NewsListResponse> getGetNesList(@Query("access_token") String access_token, @Field("title") String title,
                                               @Query("sourceTypeId") String sourceTypeId, @Query("first") int first,
                                               @Query("last") int last, @Query("orderBy") String orderBy,
                                               @Query("type") int type, @Query("requestSource") int requestSource);

    /**
     * Looks up a department by departmentId and parses the reply into SchoolOverviewTagBean.
     */
    @POST("openplatform/a/school/department/showDetail")
    Call<SchoolOverviewTagBean> getSchoolOverviewTag(@Query("access_token") String access_token, @Query("departmentId") String departmentId);

    /**
     * Detail keyed by moduleId on the module/showDetail path, even though the Java name says
     * department.
     */
    @POST("openplatform/a/school/module/showDetail")
    Call<SchoolOverviewDetailBean> getDepartmentDetail(@Query("access_token") String access_token, @Query("moduleId") String moduleId,
                                                 @Query("type") String type, @Query("requestSource") int requestSource);

    /**
     * Sends only an appId and requestSource, so any ordering is decided by the server; the reply
     * is the shared UpdateImgBean.
     */
    @POST("openplatform/a/app/app/positionSort")
    Call<UpdateImgBean> getPositionSort(@Query("access_token") String access_token, @Query("appId") String appId,
                                                  @Query("requestSource") int requestSource);

    /**
     * The leading slash here, unlike the sibling appList calls, makes the path resolve from the
     * host root and drops any base path segment.
     */
    @POST("/openplatform/a/app/app/appAll")
    Call<AppListResponse> getGetAppAll(@Query("access_token") String access_token, @Query("description") String description,
                                               @Query("first") int first, @Query("last") int last,
                                               @Query("appType") String appType, @Query("status") String status);

    /**
     * getGetMyAppList below hits the same path with one extra myApp value; leaving myApp out, as
     * here, is the only difference between the two requests.
     */
    @POST("openplatform/a/app/app/appList")
    Call<AppListResponse> getGetAppList(@Query("access_token") String access_token, @Query("description") String description,
                                               @Query("first") int first, @Query("last") int last,
                                               @Query("appType") String appType, @Query("status") String status,
                                               @Query("requestSource") int requestSource, @Query("displayPosition") String displayPosition);

    /**
     * Same as getGetAppList plus the myApp query value; passing null for myApp omits it and makes
     * this the very same request as getGetAppList.
     */
    @POST("openplatform/a/app/app/appList")
    Call<AppListResponse> getGetMyAppList(@Query("access_token") String access_token, @Query("description") String description,
                                               @Query("first") int first, @Query("last") int last,
                                               @Query("appType") String appType, @Query("status") String status, @Query("myApp") String myApp,
                                               @Query("requestSource") int requestSource, @Query("displayPosition") String displayPosition);

    /**
     * Removes an app by appId; the reply is the shared UpdateImgBean.
     */
    @POST("openplatform/a/app/app/deleMyApp")
    Call<UpdateImgBean> getGetDeleMyApp(@Query("access_token") String access_token, @Query("appId") String appId);

    /**
     * Takes only the token, so the server decides from it whose collection to return.
     */
    @POST("openplatform/a/content/contentPublishing/myCollection")
    Call<MySceneryBean> getMySceneryCollection(@Query("access_token") String access_token);

    /**
     * The Java parameter userId is sent under the query key type, and myLostFound is a separate
     * string; a null for either omits that key.
     */
    @POST("openplatform/a/lostFound/lostFoundList")
    Call<LostFoundListBean> getGetLostFoundList(@Query("access_token") String access_token, @Query("first") int first,
                                                @Query("last") int last, @Query("type") String userId,
                                                @Query("myLostFound") String myLostFound, @Query("requestSource") int requestSource);

    /**
     * Posts a comment on a lost-and-found entry: the entry id goes in the query, the text and the
     * target user in the form body.
     */
    @FormUrlEncoded
    @POST("openplatform/a/lostFound/review")
    Call<ReviewBean> getGetReview(@Query("access_token") String access_token, @Query("lostFoundId") String lostFoundId,
                                  @Field("content") String content, @Field("toUserId") String toUserId);

    /**
     * Multipart save: each map entry becomes one part named by its key and carrying its
     * RequestBody, while id and type stay in the query; Retrofit refuses a null map or a null
     * value inside it.
     */
    @Multipart
    @POST("openplatform/a/lostFound/appSaveUpdate")
    Call<UpdateImgBean> getGetLostSaveUpdate(@Query("access_token") String access_token, @Query("id") String id, @Query("type") String type,
                                             @PartMap Map<String, RequestBody> maps);

    /**
     * Generic image upload with the same map-to-parts scheme; the result is parsed into
     * UploadImageResponse, unlike the content upload, which returns UpdateImgBean.
     */
    @Multipart
    @POST("openplatform/a/upimage/uploadImg")
    Call<UploadImageResponse> uploadImg(@Query("access_token") String access_token, @Query("type") String type,
                                      @PartMap Map<String, RequestBody> maps);

    /**
     * 获取当前公告model
     */
    @POST("MessageInfo-portlet/Message/messageInfo/{pageSize}/{pageNum}/{typeId}/{searchTitle}/getMessageInfList.json")
    Call<GetNewNListBean> getGetANUnReadList(@Path("pageSize") int pageSize, @Path("pageNum") int pageNum, @Path("typeId") int typeId, @Path("searchTitle") String searchTitle);

    /**
     * Notice detail by id: the Java parameter newsId is sent as noticeId, while getGetNewsItem
     * sends its id as newsId to the news path; both parse into NewsDetailBean.
     */
    @POST("openplatform/a/notice/notice/showDetail")
    Call<NewsDetailBean> getGetNoticeItem(@Query("access_token") String access_token, @Query("noticeId")String newsId);
    //获取公告类型
    @POST("MessageInfo-portlet/Message/messageInfo/getMessageType.json")
    Call<NewNoticeTypeBean> getMessageType(@Query("name") String name, @Query("handshakePassword") String handshakePassword);

    /**
     * 根据id获取详细信息
     */
    @POST("MessageInfo-portlet/Message/messageInfo/{infoId}/getInfoDetail.json")
    Call<NnDetailBean> getGetNItem(@Path("infoId") String newsId);

    /**
     * 根据id获取详细信息
     */
    @POST("openplatform/a/news/news/showDetail")
    Call<NewsDetailBean> getGetNewsItem(@Query("access_token") String token, @Query("newsId") String newsId);

    /**
     * 查看老师授权的学生
     */
    @FormUrlEncoded
    @POST("sjzx/teacher/getAuthorityStu")
    Call<TeacherListBeans> getTchstuInfo(@Query("verify") String verify, @Query("jgh") String jgh, @Query("interName") String interName,
                                               @Field("search") String param, @Query("page") int page);


    /**
     * 老师授权
     *
     * @return
     */
    @FormUrlEncoded
    @POST("sjzx/teacher/getAuthority")
    Call<TeacherListBeans> getTchInfos(@Query("verify") String verify, @Query("jgh") String jgh, @Query("interName") String interName,
                                             @Field("search") String search, @Field("depSearch") String depSearch, @Query("page") int page);

    /**
     * 上传图片
     *
     * @return
     */
    @Multipart
    @POST("openplatform/a/content/contentPublishing/uploadImg")
    Call<UpdateImgBean> getUpdateImg(@Query("access_token") String access_token, @Query("contentTypeId") String contentTypeId,
                                     @PartMap Map<String, RequestBody> maps);

    /**
     * 获取版本信息
     * @return
     */
    @GET("http://fir.im/api/v2/app/version/YOUR_FIR_APP_ID?token=YOUR_FIR_API_TOKEN")
    Call<FirVersionInfoResponse> getVersion();
    /**
     * 获取token  登录
     * @return
     */
    @FormUrlEncoded
    @POST("/cas/v1/tickets")
    Call<ResponseBody> login(@Field("username")String username,@Field("password")String password




    );

    /**
     * 获取修复项目
     * @return
     */
    @POST("repair-work-portlet/RepairWork/repair/getRepairSubject.json")
    Call<RepairTypeResponse> getRepairType();

    /**
     * 获取修复工程师
     * @return
     */
    @POST("repair-work-portlet/RepairWork/repair/{typeId}/getRepairer.json")
    Call<RepairerResponse> getRepairer(@Path("typeId") int typeId
    );

    /**
     * 获取审核人员
     * @return
     */
    @POST("repair-work-portlet/RepairWork/repair/{typeId}/getApplyAuthority.json")
    Call<RepairApplyAuthorityResponse> getRepairApplyAuthority(@Path("typeId") int typeId
    );

    /**
     * 获取申请维修
     * @return
     */
    @POST("repair-work-portlet/RepairWork/repair/{typeId}/getRepairSubject.json")
    Call<RepairSubjectResponse> getRepairSubject(@Path("typeId") int typeId
    );



    /**
     * 获取报修列表
     * @return
     */
    @POST("repair-work-portlet/RepairWork/repair/{pageSize}/{pageNum}/{typeId}/{subject}/{startDate}/{endDate}/{state}/getRepairList.json")
    Call<RepairListResponse> getRepairList(@Path("pageSize") int pageSize,
                                           @Path("pageNum") int pageNum,
                                           @Path("typeId") int typeId,
                                           @Path("subject") String subject,
                                           @Path("startDate") String startDate,
                                           @Path("endDate") String endDate,
                                           @Path("state") String state
    );

    /**
     * 获取报修详情
     * @return
     */
    @POST("repair-work-portlet/RepairWork/repair/{applyId}/getDetailInfo.json")
    Call<RepairDetailResponse> getRepairDetail(@Path("applyId") String applyId
    );
    /**
     * 申请报修
     * @return
     */
    @Multipart
    @POST("repair-work-portlet/RepairWork/repair/{typeId}/{repairThemeId}/{place}/{brokeTime}/{phone}/{reason}/{note}/applyRepair.json")
    Call<DealResponse> applyRepair(@Path("typeId") int typeId,
                                   @Path("repairThemeId") String repairThemeId,
                                   @Path("place") String place,
                                   @Path("brokeTime") String brokeTime,
                                   @Path("phone") String phone,
                                   @Path("reason") String reason,
                                   @Path("note") String note,
                                   @PartMap() Map<String, RequestBody> maps
    );
    /**
     * 同意维修
     * @return
     */
    @POST("repair-work-portlet/RepairWork/repair/{repairId}/{repairLinks}/{repairtLinksContent}/{chooseRepair}/approveRepair.json")
    Call<DealResponse> approveRepair(@Path("repairId") String repairId,
                                   @Path("repairLinks") String repairLinks,
                                   @Path("repairtLinksContent") String repairtLinksContent,
                                   @Path("chooseRepair") String chooseRepair
    );


    /**
     * 绑定信息,客户端接入信息
     * @return
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:9080/news/userBind")
    Call<DealResponse> userBind(@Field("user")String user,
                                @Field("clientid")String clientid,
                                @Field("ostype")String ostype);

    /**
     * 查询个应用未读信息列表
     * @return
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:9080/news/applist")
    Call<AppUnReadListResponse> applist(@Field("user")String user);

    /**
     * 查询消息列表
     * @return
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:9080/news/list")
    Call<MessageListResponse> getMessageList(@Field("limit")String limit,
                                             @Field("orderby")String orderby,
                                             @Field("where")String where
                                             );

    /**
     * 各个应用未读数量
     * @return
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:9080/news/unReadedCount")
    Call<DealResponse> unReadedCount(@Field("user")String user);

    /**
     * Like the other calls to that fixed host, this absolute URL bypasses the base URL entirely;
     * user, sourceappid and msgid all go in the form body.
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:9080/news/delete")
    Call<DealResponse> delete(@Field("user")String user,
                              @Field("sourceappid")String sourceappid,
                              @Field("msgid")String msgid
    );

}
