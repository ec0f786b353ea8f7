package com.velnedor.hita.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat delivers its reply to this activity; the reply is handed to WeChatLoginHelper and the
 * activity closes at once. The login screen reads the outcome when it comes back to the front.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatLoginHelper.getInstance().handleIntent(this, getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WeChatLoginHelper.getInstance().handleIntent(this, intent);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * An authorised login reply completes the login; a cancel, a denial or any other reply fails
     * it. The reply names the user only by open id, which also stands for the name.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            WeChatLoginHelper.getInstance().loginComplete(resp.openId, resp.openId);
        } else {
            WeChatLoginHelper.getInstance().loginFailed();
        }
    }
}
