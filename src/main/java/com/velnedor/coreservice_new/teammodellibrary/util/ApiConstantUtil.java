/*
 * Holds string constants for API calls: base server URLs for each deployment, endpoint paths, the
 * method names sent to each path, and fixed parameter values. Nothing here is computed; every
 * value is a literal.
 */
package com.velnedor.coreservice_new.teammodellibrary.util;

public class ApiConstantUtil {

    /** for api */
    public static final String API_SERVER_URL_FOR_MESSAGE_REGIST = "https://api.global-service.example";
    /**
     * The unsuffixed registration URL holds the same value as the _GLOBAL one, so either constant
     * reaches the same host.
     */
    public static final String API_SERVER_URL_FOR_MESSAGE_REGIST_TEST = "http://api-test.example";
    public static final String API_SERVER_URL_FOR_MESSAGE_REGIST_CN = "https://api.cn-service.example";
    public static final String API_SERVER_URL_FOR_MESSAGE_REGIST_GLOBAL = "https://api.global-service.example";

    public static final String API_COMMON_PARAM_JSON_RPC_VERSION = "2.0";

    /**
     * Each path constant is followed by the method names that belong to it: message, then account,
     * then service.
     */
    public static final String API_MESSAGE_URL = "/message";
    public static final String API_MESSAGE_REGIST_METHOD = "Regist";
    public static final String API_MESSAGE_JOINGROUP_METHOD = "JoinGroup";

    public static final String API_ACCOUNT_URL = "/account";
    public static final String API_ACCOUNT_METHOD_GTE_QUICK_LOGIN_TICKET = "GetQuickLoginTicket";
    public static final String API_ACCOUNT_METHOD_COMMUNICATION_MANAGE = "CommunicationManage";
    public static final String API_ACCOUNT_METHOD_LOGIN= "Login";
    public static final String API_ACCOUNT_METHOD_USER_INFO_MANAGE = "UserInfoManage";
    public static final String API_ACCOUNT_METHOD_TEAM_MODEL_ID_BOUND = "TEAMModelIdBound";
    public static final String API_ACCOUNT_METHOD_LOGIN_STUDENT = "LoginStudent";

    /**
     * Accepted values for the option parameter of the TEAMModelIdBound account method.
     */
    public static final String API_ACCOUNT_TEAMMODELIDBOUND_PARAM_OPTION_LOGIN = "login";
    public static final String API_ACCOUNT_TEAMMODELIDBOUND_PARAM_OPTION_UPDATE = "update";
    
    public static final String API_SERVICE_URL = "/service";
    public static final String API_SERVICE_METHOD_DATACOLLECTION="DataCollection";

}
