/*
 * Collects the backend and web-page addresses the app requests, as static strings built once when
 * the class is first loaded. REST endpoints are BASE_YZX plus a path, where BASE_YZX comes from
 * the system property cloudtostudy.api or a built-in default. The request methods in
 * ApiYzxInterface pass these fields to the HTTP builders. Page routes are VUE_INDEX plus a
 * fragment after its '#', for screens shown as web pages. Each composed field copies its base
 * during static initialization, so the property must be set before the class is first touched.
 * Reassigning BASE_YZX or VUE_INDEX later does not change URLs already built.
 */
package com.torvazo.cloudtostudy.http;

public class ApiUrl {


    /**
     * Read only once, at class initialization; a property set after this class has loaded is not
     * seen.
     */
    public static String BASE_YZX = System.getProperty("cloudtostudy.api", "https://api.service.example");

    /**
     * Reads the same property and default as BASE_YZX, so the two start with the same value.
     */
    public static String BASE_YZX_IMG = System.getProperty("cloudtostudy.api", "https://api.service.example");

    /**
     * Static fields initialize in textual order, so this must stay below BASE_YZX; placed above
     * it, the concatenation would see null and produce "null/app".
     */
    private static String BASE_YZX_APP = BASE_YZX + "/app";

    //保存版本
    public static String save_vision = "/appVersion/save";

    //首页资讯
    public static String get_zixun = String.format("%s%s", BASE_YZX, "/realTimeInfo/page");

    //资讯轮播图
    public static String get_zixun_banner = String.format("%s%s", BASE_YZX, "/app/advancedSetting/rotationChart");

    //是否观看
    public static String get_user = String.format("%s%s", BASE_YZX, "/studentCenter/isItVip");

    //搜索题库
    public static String get_question_num = String.format("%s%s", BASE_YZX, "/app/questionRepository/getQuestionStatistics");

    //获取验证码
    public static String get_code = String.format("%s%s", BASE_YZX, "/app/sms/sendSmsCode");

    //找回密码
    public static String get_PSW = String.format("%s%s", BASE_YZX, "/app/sms/change/pwd");

    //检查版本
    public static String check_vision = String.format("%s%s", BASE_YZX, "/appVersion/getAppversion");

    //根据手机号获取机构

    public static String yzx_getEnterprise = String.format("%s%s", BASE_YZX, "/ignored/enterpeise/listByPhone");

    //登录
    public static String yzx_login = String.format("%s%s", BASE_YZX, "/app/login");

    //修改昵称
    public static String updateName = String.format("%s%s", BASE_YZX, "/app/updateName");

    //出入修改密码
    public static String changePwd = String.format("%s%s", BASE_YZX, "/app/pwd");


    //获取首页滚动图,
    public static String yzx_find_all = String.format("%s%s", BASE_YZX, "/app/advancedSetting/list");


    //获取首页（精品推荐）
    public static String recommend_page = String.format("%s%s", BASE_YZX, "/app/product/recommendPage");


    //获取我的产品（我的产品）
    public static String product_page = String.format("%s%s", BASE_YZX, "/app/product/myPage");


    //获取产品详情
    public static String product_detail = String.format("%s%s", BASE_YZX, "/app/product/detail");


    //获取章节列表
    public static String product_list = String.format("%s%s", BASE_YZX, "/app/product/chapter/list");


    //获取产品详情(我的产品）（精品产品）
    public static String package_product_detail = String.format("%s%s", BASE_YZX, "/organization/package/detail");


    //获取章节列表
    public static String pay_product_list = String.format("%s%s", BASE_YZX, "/app/product/recommendPageChapterList");


    //最近学习记录
    public static String save_redis_chapter_video_record = String.format("%s%s", BASE_YZX, "/app/chapterVideoRecord/saveRedisChapterVideoRecord");


    //获取课程记录
    public static String video_record_list = String.format("%s%s", BASE_YZX, "/app/chapterVideoRecord/page");


    //获取科目
    public static String product_category_list = String.format("%s%s", BASE_YZX, "/app/questionRepository/productCategoryList");


    //每年真题试卷列表
    public static String every_year_exam_que_list = String.format("%s%s", BASE_YZX, "/app/exerciseDetail/list");


    //获取机构log/名
    public static String qiye_logo_name = String.format("%s%s", BASE_YZX, "/app/current/enterprise/info");

    //获得最近学习视频记录
    public static String video_recording = String.format("%s%s", BASE_YZX, "/app/chapterVideoRecord/getByProductId");


    //============================    试卷  ==============================
    public static String BASE_YZX_YZX = "http://192.168.6.14:8080";
    /**
     * A file URL pointing into the app's packaged asset folder rather than at a network host.
     */
    public static String BASE_YZX_YZX_ASSET = "file:////android_asset/dist/index.html";


    //上线
    public static String VUE_INDEX = "https://web.service.example/tiku/#";

    //考试中心
    public static String VUE_ExamCenter = VUE_INDEX + "/ExamCenter";

    //试卷详情
    public static String VUE_InformationList = VUE_INDEX + "/InformationList";

    //模拟试卷
    public static String VUE_MockExamQuestionList = VUE_INDEX + "/MockExamQuestionList";

    //每年真题
    public static String VUE_EveryYearRealPaper = VUE_INDEX + "/EveryYearRealPaper";

    //试卷目录
    public static String VUE_PaperCatalog = VUE_INDEX + "/PaperCatalog";


    //巩固练习
    public static String VUE_SectionList = VUE_INDEX + "/SectionList";
    /**
     * Each route here is a fragment appended to VUE_INDEX, so editing VUE_INDEX moves all of them
     * together.
     */
    public static String VUE_DailyPracticeList = VUE_INDEX + "/DailyPracticeList";
    public static String VUE_DailyPracticeList2 = VUE_INDEX + "/Answer";//开始答题接口


    /**
     * Both this and VUE_DailyPracticeList2 are marked as starting answering, but they open
     * different routes.
     */
    public static String VUE_DailyPracticeList3 = VUE_INDEX + "/startDoQuestionDetail";//开始答题接口


    public static String VUE_ErrorBookList = VUE_INDEX + "/ErrorBookList";


    public static String VUE_QUESTION_RECORD = VUE_INDEX + "/QuestionRecord";
    public static String VUE_SHOUCANG = VUE_INDEX + "/quecollectList";

    public static String VUE_STUDYPLANT = VUE_INDEX + "/StudyPlan";


}
