package com.velnedor.thirdpartylogin.thirdpartylogin.wechat;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * A singleton for WeChat login through the open SDK. initNewLoginFlow creates and registers the
 * API and checks that the app is installed. startLoginFlow sends an auth request, and handleIntent
 * passes returned intents to a caller's handler. loginComplete stores the openid and nickname and
 * switches the state to callback. stopLoginFlow resets the result and detaches the API.
 */
public class WeChatLoginHelper {

    public class WeChatNotInstallException extends Exception {}

    public static final String STATE_LOGIN = "login";
    public static final String STATE_CALLBACK = "callback";

    /**
     * This is an inner class. getBindTicket reads the helper's bindTicket, which resetResult sets
     * back to null.
     */
    public class WeChatLoginResult {
        private String openid;
        private String nickname;
        private String bindTicket;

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
        public String getBindTicket(){
            return WeChatLoginHelper.this.bindTicket;
        }
    }

    /**
     * The state moves from STATE_LOGIN to STATE_CALLBACK in loginComplete, and resetResult moves
     * it back.
     */
    private String state = WeChatLoginHelper.STATE_LOGIN;
    /**
     * result is null until the first resetResult, which runs inside initNewLoginFlow,
     * startLoginFlow and stopLoginFlow. loginComplete needs one of those to have run first.
     */
    private WeChatLoginResult result;
    private String bindTicket;
    private WeChatCompleteInterface weChatCompleteInterface;
    private static WeChatLoginHelper instance = new WeChatLoginHelper();

    private WeChatLoginHelper() {
        // 避免包外被new
    }
    public static WeChatLoginHelper getInstance() {
        return instance;
    }

    public WeChatCompleteInterface getWeChatCompleteInterface() {
        return weChatCompleteInterface;
    }

    public void setWeChatCompleteInterface(WeChatCompleteInterface weChatCompleteInterface) {
        this.weChatCompleteInterface = weChatCompleteInterface;
    }

    private IWXAPI mApi;
    /**
     * Any earlier API is detached and the result reset first. The exception is thrown after
     * registration, so mApi stays set when WeChat is missing.
     */
    public void initNewLoginFlow(Context context, String appId) throws WeChatNotInstallException {
        stopLoginFlow();
        mApi = WXAPIFactory.createWXAPI(context, appId, true);
        mApi.registerApp(appId);
        if(!mApi.isWXAppInstalled())
            throw new WeChatNotInstallException();
    }

    public void startLoginFlow() {
        // This does nothing until initNewLoginFlow has created the API.
        if (mApi == null) return;
        resetResult();
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state string travels with the request, and WeChat echoes it back in its response.
        req.state = "diandi_wx_login";
        mApi.sendReq(req);
    }

    public void stopLoginFlow() {
        resetResult();
        finalLoginFlow();
    }

    /**
     * This returns early once mApi is null, so repeated calls do nothing.
     */
    public void finalLoginFlow() {
        if (mApi == null) return;
        mApi.unregisterApp();
        mApi.detach();
        mApi = null;
    }

    /**
     * This is true from loginComplete until the next reset.
     */
    public boolean isUnderLoginCallback() {
        return WeChatLoginHelper.STATE_CALLBACK.equals(state);
    }

    public void loginComplete(String openid, String nickname) {
        state = STATE_CALLBACK;
        result.setOpenid(openid);
        result.setNickname(nickname);
    }

    public void handleIntent(IWXAPIEventHandler handler, Intent intent) {
        if (mApi == null) return;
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
