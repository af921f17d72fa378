/*
 * Turns each backend operation into a static method that fills a parameter map or JSON body and
 * hands it to one of the private builders. The builders fire an asynchronous OkHttpUtils request
 * to an ApiUrl address and deliver the result through the caller's MyOkHttpCallBack. Every public
 * request method goes through a builder that reads the login token from SPUtils at call time and
 * sends it as the token header, so a token stored after login applies to the next call.
 * saveRedisChapterVideoRecord keeps a static start-time mark between calls, so START_WATCH should
 * open each viewing before WATCHING and WATCHED reports. The getters at the end read stored login
 * and organization values.
 */
package com.torvazo.cloudtostudy.http;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvazo.cloudtostudy.model.yzxmodel.BaseBean;
import com.torvazo.cloudtostudy.model.yzxmodel.EnterpriseModel;
import com.torvazo.cloudtostudy.model.yzxmodel.HomeBanner;
import com.torvazo.cloudtostudy.model.yzxmodel.ISWatchBean;
import com.torvazo.cloudtostudy.model.yzxmodel.NewHomeBnanner;
import com.torvazo.cloudtostudy.model.yzxmodel.ProductCategoryListModel;
import com.torvazo.cloudtostudy.model.yzxmodel.ProductChapterListModel;
import com.torvazo.cloudtostudy.model.yzxmodel.ProductDetailModel;
import com.torvazo.cloudtostudy.model.yzxmodel.ProductPageModel;
import com.torvazo.cloudtostudy.model.yzxmodel.QiLogoNameBean;
import com.torvazo.cloudtostudy.model.yzxmodel.QuestionNumBean;
import com.torvazo.cloudtostudy.model.yzxmodel.RecommendPageModel;
import com.torvazo.cloudtostudy.model.yzxmodel.SmsCodeBean;
import com.torvazo.cloudtostudy.model.yzxmodel.VideoRecordListModel;
import com.torvazo.cloudtostudy.model.yzxmodel.VideoRecordingModel;
import com.torvazo.cloudtostudy.model.yzxmodel.VisionModel;
import com.torvazo.cloudtostudy.model.yzxmodel.YzxLogin;
import com.torvazo.cloudtostudy.model.yzxmodel.ZiXunBean;
import com.torvazo.cloudtostudy.utils.AppLog;
import com.torvazo.cloudtostudy.utils.GsonUtils;
import com.torvazo.cloudtostudy.utils.SDDateUtil;
import com.torvazo.cloudtostudy.utils.SPKeyValuesUtils;
import com.torvazo.cloudtostudy.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;

import org.json.JSONObject;

public class ApiYzxInterface {

    /**
     * Builds a GET whose query comes from the map; the token header is re-read from storage on
     * every call rather than cached.
     */
    private static void getBuilder(Object tag, String url, Map<String, String> params, MyOkHttpCallBack callBack) {
        GetBuilder builder = OkHttpUtils
                .get()
                .addHeader("token", (String) SPUtils.getSpValues(SPKeyValuesUtils.SP_TOKEN, 1))
                .tag(tag)
                .url(url);
        // The request is queued asynchronously, so this returns before the callback runs.
        builder.params(params).build().execute(callBack);
    }

    /**
     * Appends urlParams verbatim to url, so the caller must supply any '?' and encoding; unlike
     * the map overload, no token header is sent.
     */
    private static void getBuilder(Object tag, String url, String urlParams, MyOkHttpCallBack callBack) {
        OkHttpUtils
                .get()
                .tag(tag)
                .url(url + urlParams)
                .build()
                .execute(callBack);
    }

    /**
     * Sends the map as a form-encoded body without a token header.
     */
    private static void postBuilder(Object tag, String url, Map<String, String> params, MyOkHttpCallBack callBack) {
        PostFormBuilder builder = OkHttpUtils
                .post()
                .tag(tag)
                .url(url);
        builder.params(params).build().execute(callBack);
    }

    /**
     * Posts the string unchanged as an application/json body without a token header, so it must
     * already be valid JSON text.
     */
    private static void postBuilder(Object tag, String url, String params, MyOkHttpCallBack callBack) {
        OkHttpUtils
                .postString()
                .tag(tag)
                .url(url)
                .content(params)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(callBack);
    }


    private static void postBuilder(Object tag, String url, JsonObject params, MyOkHttpCallBack callBack) {
        // A null body drops the request silently: nothing is sent and the callback is never
        // called, so a caller waiting on it gets no reply.
        if (params == null) return;
        OkHttpUtils
                .postString()
                .addHeader("token", (String) SPUtils.getSpValues(SPKeyValuesUtils.SP_TOKEN, 1))
                .tag(tag)
                .url(url)
                .content(params.toString())
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(callBack);
    }


    /**
     * Builds the same token-bearing JSON POST as the JsonObject overload of postBuilder.
     */
    private static void postBuilderInfo(Object tag, String url, JsonObject params, MyOkHttpCallBack callBack) {
        if (params == null) return;
        OkHttpUtils
                .postString()
                .addHeader("token", (String) SPUtils.getSpValues(SPKeyValuesUtils.SP_TOKEN, 1))
                .tag(tag)
                .url(url)
                .content(params.toString())
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(callBack);
    }

    /**
     * Same request without a tag, plus a Log.e of the URL and body, which includes every field
     * sent.
     */
    private static void postBuilderInfo(String url, JsonObject params, MyOkHttpCallBack callBack) {
        if (params == null) return;
        Log.e("TAG", "url:" + url + "\nparams:" + params.toString());
        OkHttpUtils
                .postString()
                .addHeader("token", (String) SPUtils.getSpValues(SPKeyValuesUtils.SP_TOKEN, 1))
                .url(url)
                .content(params.toString())
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(callBack);
    }

    /**
     * Variant for org.json's JSONObject that logs through AppLog instead of Log.e; its toString
     * gives the JSON text sent as the body.
     */
    private static void postBuilderInfo(String url, JSONObject params, MyOkHttpCallBack callBack) {
        if (params == null) return;
        AppLog.instance().d("url:" + url + "\nparams:" + params.toString());
        OkHttpUtils
                .postString()
                .addHeader("token", (String) SPUtils.getSpValues(SPKeyValuesUtils.SP_TOKEN, 1))
                .url(url)
                .content(params.toString())
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(callBack);
    }


    private static void setInfo(JsonObject params) {
    }

    private static void setInfoTransient(JsonObject params) {


    }


    /**
     * Fixes pageSize at the string "10", and callers add pageNumber themselves. For example,
     * recommendPage(tag, 2, cb) yields {"pageSize":"10","pageNumber":2}, while productPage with
     * "2" yields "pageNumber":"2".
     */
    private static void setPage(JsonObject params) {
        params.addProperty("pageSize", "10");
    }


    /**
     * Sends the version type as the only query parameter of a GET to check_vision.
     */
    public static void getCheckVision(Object tag, String type, MyOkHttpCallBack<VisionModel> callback) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", type);
        getBuilder(tag, ApiUrl.check_vision, params, callback);
    }


    //获取是否试看
    public static void getIsWatch(Object tag, MyOkHttpCallBack<ISWatchBean> callback) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("", "");
        getBuilder(tag, ApiUrl.get_user, params, callback);
    }


    //获轮播图
    public static void getZiXunBanner(Object tag, MyOkHttpCallBack<NewHomeBnanner> callback) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("", "");
        getBuilder(tag, ApiUrl.get_zixun_banner, params, callback);
    }

    /**
     * Posts the type as a JSON body with the token header.
     */
    public static void getZiXun(Object tag, String type, MyOkHttpCallBack<ZiXunBean> callback) {
        JsonObject params = new JsonObject();
        params.addProperty("type", type);
        postBuilder(tag, ApiUrl.get_zixun, params, callback);
    }


    /**
     * 根据手机号获取机构
     *
     * @param tag      上层
     * @param phone    手机号码
     * @param callback 回调
     */
    public static void getEnterprise(Object tag, String phone, MyOkHttpCallBack<EnterpriseModel> callback) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("phone", phone);
        getBuilder(tag, ApiUrl.yzx_getEnterprise, params, callback);
    }

    /**
     * 获取最近产品观看视频记录
     *
     * @param tag      上层
     * @param id       产品id
     * @param callback 回调
     */
    public static void getVideoRecording(Object tag, String id, MyOkHttpCallBack<VideoRecordingModel>
            callback) {

        // As in productDetail, a null id makes this Log.e throw before any request is built.
        Log.e("记录id", id);
        Map<String, String> params = new HashMap<String, String>();
        params.put("productId", id);
        getBuilder(tag, ApiUrl.video_recording, params, callback);
    }


    //登录接口


    /**
     * 根据手机号,密码,机构id 登录
     *
     * @param tag            上层
     * @param phone          手机号码
     * @param stuPassword    密码
     * @param enterpriseId   机构id
     * @param myOkHttpCallBack 回调
     */
    public static void login(Object tag, String phone, String stuPassword, String enterpriseId, MyOkHttpCallBack<YzxLogin> myOkHttpCallBack) {
        // Builds the credentials body. The token header is still attached from whatever is
        // currently stored, and nothing here saves the login result.
        JsonObject params = new JsonObject();
        params.addProperty("phone", phone);
        params.addProperty("stuPassword", stuPassword);
        params.addProperty("enterpriseId", enterpriseId);
        postBuilder(tag, ApiUrl.yzx_login, params, myOkHttpCallBack);
    }


    /**
     * 修改昵称接口
     *
     * @param tag      上层
     * @param name     昵称
     * @param callback 回调
     */
    public static void updateName(Object tag, String name, MyOkHttpCallBack<BaseBean> callback) {
        JsonObject params = new JsonObject();
        params.addProperty("nickName", name);
        postBuilder(tag, ApiUrl.updateName, params, callback);
    }


    /**
     * 修改密码
     *
     * @param tag        上层
     * @param oldpwd     原密码
     * @param newpwd     新密码
     * @param eqpwd      重复密码
     * @param myCallBack 回调
     */
    public static void changePwd(Object tag, String oldpwd, String newpwd, String eqpwd, MyOkHttpCallBack<BaseBean> myCallBack) {
        // All three passwords go to the server as given; nothing here compares newpwd with eqpwd.
        JsonObject params = new JsonObject();
        params.addProperty("oldpwd", oldpwd);
        params.addProperty("newpwd", newpwd);
        params.addProperty("eqpwd", eqpwd);
        postBuilder(tag, ApiUrl.changePwd, params, myCallBack);
    }


    //获取首页滚动图
    public static void findAll(Object tag, String type, MyOkHttpCallBack<HomeBanner> callback) {
        JsonObject params = new JsonObject();
        params.addProperty("type", type);
        postBuilderInfo(tag, ApiUrl.yzx_find_all, params, callback);
    }


    //获取首页（精品推荐）
    public static void recommendPage(Object tag, int pageNumber, MyOkHttpCallBack<RecommendPageModel> callback) {
        JsonObject params = new JsonObject();
        // setInfo leaves the object unchanged, so the body holds only the paging fields.
        setInfo(params);
        setPage(params);
        // An int here, so the JSON carries a number rather than a string.
        params.addProperty("pageNumber", pageNumber);
        postBuilderInfo(tag, ApiUrl.recommend_page, params, callback);
    }


    //获取我的产品（我的产品）
    public static void productPage(Object tag, String pageNumber, MyOkHttpCallBack<ProductPageModel> callback) {
        JsonObject params = new JsonObject();
        setInfo(params);
        setPage(params);
        // A String here, unlike recommendPage, so pageNumber is sent as a JSON string.
        params.addProperty("pageNumber", pageNumber);
        postBuilderInfo(tag, ApiUrl.product_page, params, callback);

    }

    //获取产品详情
    public static void productDetail(Object tag, String id, MyOkHttpCallBack<ProductDetailModel> callback) {
        // Log.e rejects a null message, so id must not be null.
        Log.e("这事id----", id);
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        getBuilder(tag, ApiUrl.product_detail, params, callback);
    }


    //获取章节列表
    public static void productList(Object tag, String productId, MyOkHttpCallBack<ProductChapterListModel> callback) {
        JsonObject params = new JsonObject();
        params.addProperty("productId", productId);
        // The chapter list is requested by POST with a JSON body, unlike the detail calls, which
        // use GET.
        postBuilderInfo(tag, ApiUrl.product_list, params, callback);

    }

    //获取产品详情 (我的产品（精品产品）)
    public static void packageProductDetail(Object tag, String id, MyOkHttpCallBack<ProductDetailModel> callback) {
        // Same non-null requirement on id as productDetail, because of this Log.e.
        Log.e("idddd", id);
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        getBuilder(tag, ApiUrl.package_product_detail, params, callback);

    }


    //获取logo
    public static void getLogoName(Object tag, MyOkHttpCallBack<QiLogoNameBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("", "");
        getBuilder(tag, ApiUrl.qiye_logo_name, params, callback);

    }


    //获取章节列表
    public static void payProductList(Object tag, String productId, MyOkHttpCallBack<ProductChapterListModel> callback) {
        // productId must not be null here, since Log.e rejects a null message.
        Log.e("这是id", productId);
        JsonObject params = new JsonObject();
        params.addProperty("productId", productId);
        postBuilderInfo(tag, ApiUrl.pay_product_list, params, callback);

    }


    //获取科目
    public static void productCategoryList(Object tag, MyOkHttpCallBack<ProductCategoryListModel> callback) {
        JsonObject params = new JsonObject();
        // setInfoTransient adds nothing, so the body is an empty JSON object. It is still
        // non-null, so the builder's null check lets the request through.
        setInfoTransient(params);
        postBuilderInfo(tag, ApiUrl.product_category_list, params, callback);
    }

    //获取首页(搜索)题库数量
    public static void getQuestionNum(Object tag, MyOkHttpCallBack<QuestionNumBean> callback) {

        Map<String, String> params = new HashMap<>();
        params.put("", "");
        getBuilder(tag, ApiUrl.get_question_num, params, callback);
    }

    /**
     * 上传视频观看记录
     * productId	产品id
     * productChapterId	产品章节id
     * flowDataAmount	流量
     * state（状态：START_WATCH-开始观看 WATCHING-观看中 WATCHED-观看完毕）
     * watchedTime 视频时长
     */


    public static void saveRedisChapterVideoRecord(String productId, String productChapterId, String
            flowDataAmount, String state, String time, MyOkHttpCallBack<BaseBean> callback) {
        // The four base fields are always sent; which time fields follow depends on state.
        JsonObject params = new JsonObject();
        params.addProperty("productId", productId);
        params.addProperty("productChapterId", productChapterId);
        params.addProperty("flowDataAmount", flowDataAmount);
        params.addProperty("state", state);
        // Ensures a mark exists when the first call of the process is not START_WATCH, so a
        // WATCHING or WATCHED call then reports an interval that starts and ends at about the same
        // moment.
        if (TextUtils.isEmpty(mStartTime)) {
            mStartTime = SDDateUtil.mil2yyyyMMddHHmmss(System.currentTimeMillis());
        }
        // START_WATCH resets the mark to now and sends it only as startTime. For example,
        // START_WATCH at T0 then WATCHING at T1 sends T0 to T1, and a further WATCHING at T2 sends
        // T1 to T2, so successive reports cover consecutive intervals.
        if (SaveVideoRecord.START_WATCH.getName().equals(state)) {//开始观看
            mStartTime = SDDateUtil.mil2yyyyMMddHHmmss(System.currentTimeMillis());
            params.addProperty("startTime", mStartTime);
        } else if (SaveVideoRecord.WATCHING.getName().equals(state)) {//观看中
            // startTime must be read before the mark moves forward; swapping these lines would
            // send the same instant as both start and end.
            params.addProperty("startTime", mStartTime);
            mStartTime = SDDateUtil.mil2yyyyMMddHHmmss(System.currentTimeMillis());
            params.addProperty("endTime", mStartTime);
            params.addProperty("watchedTime", time);
        } else if (SaveVideoRecord.WATCHED.getName().equals(state)) {//观看完毕
            params.addProperty("startTime", mStartTime);
            // WATCHED also moves the mark to now, so a later call continues from the end of this
            // interval unless START_WATCH resets it.
            params.addProperty("watchedTime", time);
            mStartTime = SDDateUtil.mil2yyyyMMddHHmmss(System.currentTimeMillis());
            params.addProperty("endTime", mStartTime);
            // time must be non-null in this branch, because Log.e rejects a null message.
            Log.e("watchedTime", time);
        }

        // A state matching none of the three names, including null, reaches here with only the
        // base fields.
        Log.e("观看记录的参数", params.toString());
        // Sent without a tag; like the other JsonObject posts, it carries the token header.
        postBuilderInfo(ApiUrl.save_redis_chapter_video_record, params, callback);
    }

    /**
     * One mark is shared across all products and callers, so the intervals assume one video is
     * tracked at a time.
     */
    private static String mStartTime;

    /**
     * 上传视频流量数据状态
     */
    public enum SaveVideoRecord {
        /**
         * Each constant's value equals its own name. Callers pass getName() as the state string
         * that saveRedisChapterVideoRecord matches with equals.
         */
        START_WATCH("START_WATCH"),//开始观看
        WATCHING("WATCHING"),//观看中
        WATCHED("WATCHED");//观看完毕
        private String mValue;

        SaveVideoRecord(String value) {
            this.mValue = value;
        }

        public String getName() {
            return mValue;
        }

    }


    /**
     * 用于初始化jsonobject对象
     */
    private static JsonElement creatJsonElement(Object data) {
        // Round-trips any object through GsonUtils' JSON text and JsonParser to get a Gson tree of
        // its fields.
        return JsonParser.parseString(GsonUtils.INSTANCE.toJsonString(data));
    }

    //获取课程记录
    public static void videoRecordList(Object tag, String pageNumber, MyOkHttpCallBack<VideoRecordListModel> callback) {
        // Only setPage runs here, so the body is pageSize plus the given pageNumber string.
        JsonObject params = new JsonObject();
        setPage(params);
        params.addProperty("pageNumber", pageNumber);
        postBuilderInfo(tag, ApiUrl.video_record_list, params, callback);
    }


    //发送验证码
    public static void getSmsCode(Object tag, String userPhone, int validityTime, MyOkHttpCallBack<SmsCodeBean>
            callback) {
        JsonObject params = new JsonObject();
        params.addProperty("userPhone", userPhone);
        // validityTime is an int, so it is sent as a JSON number.
        params.addProperty("validityTime", validityTime);
        postBuilder(tag, ApiUrl.get_code, params, callback);
    }


    /**
     * 找回密码
     *
     * @param tag         上层activity
     * @param userPhone   手机号
     * @param smsRecordId 短信记录id
     * @param smsCode     验证码
     * @param newPwd      输入密码
     * @param affirmPwd   确认密码
     * @param myCallBack  回调
     */
    public static void getPwsCode(Object tag, String userPhone, String
            smsRecordId, String smsCode, String newPwd, String affirmPwd, MyOkHttpCallBack<BaseBean> myCallBack) {
        // Sends the record id, the typed code and both new passwords together; the two passwords
        // are not compared here.
        JsonObject params = new JsonObject();
        params.addProperty("userPhone", userPhone);
        params.addProperty("smsRecordId", smsRecordId);
        params.addProperty("smsCode", smsCode);
        params.addProperty("newPwd", newPwd);
        params.addProperty("affirmPwd", affirmPwd);
        postBuilder(tag, ApiUrl.get_PSW, params, myCallBack);
    }

    /**
     * Returns the same stored value that the builders send as the token header.
     */
    public static String getToken() {
        return (String) SPUtils.getSpValues(SPKeyValuesUtils.SP_TOKEN, 1);
    }


    public static String getIsUser() {
        return (String) SPUtils.getSpValues(SPKeyValuesUtils.isShiKan, 1);
    }

    public static String getOrginName() {
        String organizationName = (String) SPUtils.getSpValues(SPKeyValuesUtils.organizationName, 1);
        // Maps both a null and an empty stored name to "", so callers never get null from this
        // getter.
        if (TextUtils.isEmpty(organizationName)) {
            return "";
        }
        return organizationName;
    }

    public static String getName() {
        // The stored value is logged first, so if it is null, Log.e throws and the method never
        // returns.
        Log.e("名称123", (String) SPUtils.getSpValues(SPKeyValuesUtils.SP_SHORTNAME, 1));
        return (String) SPUtils.getSpValues(SPKeyValuesUtils.SP_SHORTNAME, 1);
    }

    public static String getLogo() {
        // Same as getName: a null stored logo makes this Log.e throw.
        Log.e("logo123", (String) SPUtils.getSpValues(SPKeyValuesUtils.SP_LOGO, 1));

        return (String) SPUtils.getSpValues(SPKeyValuesUtils.SP_LOGO, 1);
    }


}
