/*
 * Runs one WeChat authorisation login at a time through a single shared instance. initNewLoginFlow
 * first releases any earlier flow, then creates and registers the SDK API object, and it fails
 * fast when the WeChat app is absent; startLoginFlow then sends the auth request. The reply
 * reaches the SDK through handleIntent, and the receiving code reports the outcome with
 * loginComplete or loginFailed, which moves state from login to callback or failed. Callers poll
 * isUnderLoginCallback and isUnderLoginLoginFailed and read openid and nickname from getResult;
 * finalLoginFlow releases the API object.
 */
package com.velnedor.hita.wxapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信Login流程
 *
 * 这个Helper是一个状态机.
 * 记录Login Flow的过程: login -> callback (成功) 或 failed (失败).
 */
public class WeChatLoginHelper {
    public static final String STATE_LOGIN = "login";
    public static final String STATE_CALLBACK = "callback";
    public static final String STATE_FAILED = "failed";

    public class WeChatNotInstallException extends Exception {
    }

    /**
     * Only stored and returned here; no method in this class calls it.
     */
    private WeChatCompleteInterface weChatCompleteInterface;
    private String state = STATE_LOGIN;
    /**
     * Null while no flow is active, and startLoginFlow and handleIntent then return without doing
     * anything.
     */
    private IWXAPI mApi;

    private String bindTicket;

    /**
     * resetResult replaces this with a new object, so a reference fetched earlier keeps the old
     * flow's values; it stays null until the first reset.
     */
    private WeChatLoginResult result;

    public class WeChatLoginResult {
        private String openid;
        private String nickname;

        public String getOpenid() {
            return openid;
        }

        void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getNickname() {
            return nickname;
        }

        void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getBindTicket() {
            return bindTicket;
        }
    }

    /**
     * SingLeton mode
     */
    private static WeChatLoginHelper instance = new WeChatLoginHelper();

    public static WeChatLoginHelper getInstance() {
        return instance;
    }

    public WeChatCompleteInterface getWeChatCompleteInterface() {
        return weChatCompleteInterface;
    }

    public void setWeChatCompleteInterface(WeChatCompleteInterface weChatCompleteInterface) {
        this.weChatCompleteInterface = weChatCompleteInterface;
    }

    private WeChatLoginHelper() {
    }

    /**
     * 初始化一个新的Login流程
     */
    public void initNewLoginFlow(Context context) throws WeChatNotInstallException {
        // Runs first so that an API object left by an earlier flow is unregistered and detached
        // before it is replaced.
        stopLoginFlow();
        mApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        mApi.registerApp("YOUR_WECHAT_APP_ID");
        // When this throws, mApi stays assigned, and finalLoginFlow can release it.
        if (!mApi.isWXAppInstalled()) {
            throw new WeChatNotInstallException();
        }
    }

    /**
     * 开始LoginFlow
     */
    public void startLoginFlow() {
        if (null == mApi) return;
        // Clears any earlier outcome, so both polling methods return false until this attempt's
        // reply is reported.
        resetResult();
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        mApi.sendReq(req);
    }

    /**
     * 停止LoginFlow遗留流程
     */
    public void stopLoginFlow() {
        resetResult();
        finalLoginFlow();
    }

    /**
     * 停止LoginFlow
     */
    public void finalLoginFlow() {
        if (null == mApi) return;
        mApi.unregisterApp();
        mApi.detach();
        mApi = null;
    }

    // 登入的回调已收到
    public boolean isUnderLoginCallback() {
        return STATE_CALLBACK.equals(state);
    }

    // 登入失败
    public boolean isUnderLoginLoginFailed() {
        return STATE_FAILED.equals(state);
    }

    /**
     * Writes to the current result object, which must exist, so a flow has to have been
     * initialised or started first.
     */
    public void loginComplete(String openid, String nickname) {
        state = STATE_CALLBACK;
        result.setOpenid(openid);
        result.setNickname(nickname);
    }

    public void loginFailed() {
        state = STATE_FAILED;
    }

    /**
     * Passes the intent on to the WeChat API for the given handler.
     *
     * @param handler activity extends IWXAPIEventHandler
     * @param intent  the parameter passed on to activity
     */
    public void handleIntent(IWXAPIEventHandler handler, Intent intent) {
        // Hands the intent to the SDK, which passes the decoded request or response to the
        // handler's callbacks.
        if (null == mApi) return;
        mApi.handleIntent(intent, handler);
    }

    public WeChatLoginResult getResult() {
        return result;
    }

    private void resetResult() {
        state = STATE_LOGIN;
        result = new WeChatLoginResult();
        bindTicket = null;
    }

}
