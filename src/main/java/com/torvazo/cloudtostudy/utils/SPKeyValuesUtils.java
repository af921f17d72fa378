/*
 * Holds the string names used as a storage name and as keys across the app. The fields are public
 * and static but not final, so any code can reassign them at runtime.
 */
package com.torvazo.cloudtostudy.utils;

public class SPKeyValuesUtils {

    public static String SP_NAME = "teacher";
    public static String SP_PWD = "pwd";

    public static String SP_COOKIE = "cookie";
    public static String Status = "";

    public static String SP_IS_LOGIN = "isLogin";

    public static String SP_USER_ID = "user_id";
    /**
     * Holds the same text as SP_USER_ID, so both names address the same entry.
     */
    public static String SP_CLOUDE_USER_ID = "user_id";
    public static String PHONE_Num = "phone_num";

    public static String SP_NICK_NAME = "nickname";

    public static String SP_SHORTNAME = "shortName";

    public static String SP_USER_NAME = "userName";
    public static String organizationName = "organizationName";

    public static String SP_IS_FIRST_OPEN = "SP_IS_FIRST_OPEN";

    public static String SP_TOKEN = "token";

    public static String SP_USER_INFO = "sp_user_info";

    public static String SP_LOGO = "path";

    public static String SP_DOWNLOAD_WIFI_NO = "SP_DOWNLOAD_WIFI_NO";
    /**
     * Key text does not always match the field name, as with DOWNLOAD and isShiKan here.
     */
    public static String DOWNLOAD = "ceil";
    public static String isShiKan = "text1";
    public static String SP_ENTERPRISE_ID = "sp_enterprise_id";
    public static String SP_ENTERPRISE_NAME = "sp_enterprise_name";
    public static String SP_USER_PHONE = "sp_user_phone";
    public static String SP_USER_SCHOOL = "sp_user_school";
}
