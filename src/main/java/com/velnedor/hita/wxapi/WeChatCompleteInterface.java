/*
 * Declares the two callbacks for a WeChat login that succeeded or failed.
 */
package com.velnedor.hita.wxapi;

public interface WeChatCompleteInterface {
    /**
     * Callback没有失败, Login成功.
     */
    void onWechatLoginSuccess();

    /**
     * Callback有失败, Login失败.
     */
    void onWechatLoginFailed();
}
