package com.velnedor.thirdpartylogin.thirdpartylogin.wechat;

/**
 * Signals whether a WeChat login succeeded or failed.
 */
public interface WeChatCompleteInterface {

    void onWechatLoginSuccess();
    void onWechatLoginFailed();
}
