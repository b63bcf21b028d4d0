/*
 * Process-wide mutable state shared across the app: stored-key names, logged-in user values,
 * storage paths fixed at class load, server base URLs, per-feature app ids, and lists cached for
 * repair screens. Apart from choiceItems, every field is public and non-final, so any class can
 * overwrite a value and every reader then sees the change. TeachingTaskActivityO, for example,
 * reads titleBarColor to colour its title bar.
 */
package com.sylevo.mobileschool.util;

import android.os.Environment;

import com.sylevo.mobileschool.common.communication.model.BaseInfoBean;
import com.sylevo.mobileschool.common.communication.model.RepairTypeResponse;
import com.sylevo.mobileschool.common.communication.model.StuBaseInfoBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Constant {
    /**
     * These four hold short literal key names, not the user's values, which live in fields such as
     * userType and userName.
     */
    public static String accessToken = "token";
    public static String userTypeKey = "usertype";
    public static String userNameKey = "username";
    public static String passwordKey = "password";

    public static String userPassword = "";
    public static String mdKeys = "keys";
    public static String userType = "1";
    /**
     * Zero until assigned; userName and the other uninitialised strings start as null.
     */
    public static long timestamp;
    public static String userName;
    public static String handshakePassword;
    public static String cacheValueK;
    public static String fineReportPassword = "";
    public static String userCn;

    /**
     * take picture menu items
     */
    public static final String[] choiceItems = { "拍照", "从相册选取" };

    /**
     * Read once when Constant is first loaded, so every path built from it is fixed from then on.
     */
    public static String externalStorageDir = Environment
            .getExternalStorageDirectory().getPath();
    public static String avatarDir = externalStorageDir + "/avart";
    /**
     * Static initializers run top to bottom, so avatarDir must stay above this line or cameraDir
     * would begin with "null".
     */
    public static String cameraDir = Constant.avatarDir + "/camera";
    /**
     * dateFormat and startDate have to be declared before startTimeText. That value is a 14-digit
     * yyyyMMddHHmmss stamp of when Constant was first loaded, not the current time.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyyMMddHHmmss");
    private static Date startDate = new Date(System.currentTimeMillis());
    public static String startTimeText = dateFormat.format(startDate);


    /**
     * serverUrl and the three after it end with a slash, while reportServerUrl does not, so paths
     * are joined to them differently.
     */
    public static String serverUrl = "http://203.0.113.182:8089/";

    public static String tokenServerUrl = "http://203.0.113.185/";
    public static String dataCenterUrl = "http://203.0.113.186/";
    public static String serverUrl184 = "http://203.0.113.184/";
    public static String reportServerUrl = "http://203.0.113.189:8080/FineReport/ReportServer";


    /**
     * These cached objects stay null until something assigns them.
     */
    public static BaseInfoBean baseInfo;

    public static StuBaseInfoBean stuBaseInfo;

    public static List<RepairTypeResponse.ListBean> repairTypes;


    /**
     * cache dir for avatar file
     */
    public static String avatarPath = externalStorageDir + "/mobileschool/avatar/";
    /**
     * A relative prefix with no leading slash; jxhdPrefix extends it to
     * "download/mobileschool/jxhd/", while jxhdDir below is an absolute external-storage path.
     */
    public static String downloadPrefix = "download/mobileschool/";

    public static String jxhdPrefix = downloadPrefix + "jxhd/";
    public static String jxhdDir = externalStorageDir + "/jxhd";
    public static String jxhdCameraDir = jxhdDir + "/camera";

    public static String newsLoadFinishAction = "news_load_finish";

    public static String orgCode = "cpzy2016";
    /**
     * The default light colour makes TeachingTaskActivityO keep its dark title text and icons.
     */
    public static String titleBarColor = "#F8F8F8";
    /**
     * Feature app ids are opaque strings in mixed forms: most have 32 characters, but busAppId and
     * repairAppId are single digits, so none should be assumed to have a fixed length or format.
     */
    public static String salaryAppId = "2cd4f0aa09904cd3b683ff1387f95022";
    public static String appIdR = "2f1d9d4e6f8e4175a051f588c1845640";
    public static String appIdS = "5ceb950bbd7543398716f698aa6c81ef";
    public static String eleRepairAppId = "7950899ef5ac4a1d8cea1c349f55f23a";
    public static String archiveAppId = "ace59dcb5d1243b081352ef428e6269a";
    public static String schoolOverviewAppId = "d88mju70096hdndhkk9875322366";
    public static String schoolSceneryAppId = "d88mju70096hdndhkk987532236h";
    public static String appIdX = "df69c1c0a46f472a8db5703339b40584";
    public static String newsAppId = "e8401db2c7a2432c9885f7a8770dfc67";
    public static String noticeAppId = "e8401db2c7a2432c9885f7a8770dfc68";
    public static String yellowPageAppId = "e8401db2c7a2432c9885f7a8770dfc69";
    public static String appIdBa = "ea14732db865494c905cb6d1d1fc7587";
    public static String appIdCa = "eed15f29b4cf440aa07d77d7f552f390";
    public static String busAppId = "1";
    public static String repairAppId = "2";
    public static String lostFoundAppId = "0c1db24264dd404d88325f6f164fc4f5";
    public static String teacherSearchAppId = "8accbb4b0930419a9a3b905b0eb4930a";
    public static String statisticsAppId = "055883737d3a4e67bdde7bcb01acf5a5";
    public static String appIdIa = "75daab9090fc4818b107cc2ecf3b6f38";
    public static String appIdJa = "e9aa1431456d4b2d9eda031c9a5bc121";
    public static String appIdKa = "415ffbc952714f108b21fe39fd411459";
    public static String appIdLa = "058f0d7199cc416d908a917465f7b4dc";
    public static String appIdMa = "64e60a2aea5f4901aad3493f5aeeedbf";
    public static String punishmentAppId = "23bd50ae168a4516817b824fed0e44a9";
    public static String appIdOa = "06a2114e57bd4e03897924bb249f1bf8";
    public static String rewardAppId = "744a593c4c5145bcacaeaef1ed9561b6";
    public static String appIdQa = "66b6bb32be684e56af589f4198e750b1";
    public static String appIdRa = "2824f919155a4576a599c1aeba7f76bd";
    public static String appIdSa = "37801544c9ab41feb9b5a34e4954f1d6";
    public static String studentLeaveAppId = "890bc071ebb74abdb2f8b7318629ede8";
    public static String studentSearchAppId = "b0125cb1223a449983907a98826acfcc";
    public static String visitorAppointmentAppId = "2019103101";
    public static String appIdWa = "43cb0689686f466d98daa348a4e1198d";
    public static String appIdXa = "09a18ed3590543a6b5b031f2890b50ea";
    public static String appIdYa = "996aba0557d24d6fa8f840eb0f53acde";
    public static String appIdZa = "cb3fcdfdaf9742cf8844f9ff08e2c52a";
    public static String appIdAaUpper = "1ac357522bea4ad7b91feb6ef288535b";
    /**
     * Starts at zero on every process start; nothing here persists it.
     */
    public static int unreadCount = 0;
    public static String extraBundleKey = "extra_bundle";

    /**
     * lostType and foundType tell lost-item and found-item records apart.
     */
    public static String lostType = "1";
    public static String foundType = "2";
    public static String lostFoundKey = "myLostFound";
    public static String emptyString = "";
    public static String downloadPageUrl = "http://fir.im/9n5b";
    /**
     * These repair arrays stay null until assigned, so readers must handle null.
     */
    public static String[] eleRepairSubjectNames;
    public static String[] eleRepairSubjectIds;
    public static String[] repairSubjectNames;

    public static String[] repairSubjectIds;
    public static String[] eleRepairerNames;
    public static String[] eleRepairerUserNames;
    public static String[] repairerNames;
    public static String[] repairerUserNames;
    /**
     * app id of the daily-report web app (数据日报) whose pushes open its page; the code names no
     * value for it
     */
    public static String dailyReportAppId;
}
