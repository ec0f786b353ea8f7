/*
 * Requests a quick-login ticket for the signed-in account, using the stored account and device
 * tokens.
 */
package com.velnedor.hita.teammodel;

import android.content.Context;

import com.velnedor.coreservice_new.teammodellibrary.api.account.getquickloginticket.GetQuickLoginTicketCommand;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.callback.CommonJsonObjectCallback;
import com.velnedor.hita.util.PreferencesUtil;

public class TeammodelIDHelper {

    private static TeammodelIDHelper instance;

    public static TeammodelIDHelper getInstance() {
        if (instance == null) {
            instance = new TeammodelIDHelper();

        }
        return instance;
    }

    /**
     * Builds the command from the shared request config and the stored account token, then adds
     * the stored device token before executing. The result reaches the caller only through
     * callback.
     */
    public void executeGetQuickLoginTicket(Context context, CommonJsonObjectCallback callback) {
        TeammodelRequestConfig config = TeammodelRequestConfig.getInstance();
        GetQuickLoginTicketCommand command = new GetQuickLoginTicketCommand(context, config, callback, PreferencesUtil.getInstance().getTeammodelAccountToken());
        command.setDeviceToken(PreferencesUtil.getInstance().getTeammodelDeviceToken());
        command.execute();
    }

}
