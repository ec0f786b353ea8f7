/*
 * Sends a code and its expiry string for one SNo to the API. It uses the URL, receiver, command
 * and invoker chain and returns the response cast to the major put payload type.
 */
package com.velnedor.cloudlib.data.access.apiaccess;

import com.velnedor.cloudlib.api.command.ApiInvoker;
import com.velnedor.cloudlib.api.command.UrlReceiver;
import com.velnedor.cloudlib.api.command.api_command.MajorCodeCommand;
import com.velnedor.cloudlib.api.matadata.post.ApiMajorPutGSON;
import com.velnedor.cloudlib.api.util.HttpPreference;

public class SendMajorCodeApiAccess {

    public SendMajorCodeApiAccess() {
    }

    public ApiMajorPutGSON sendApiMajorCodeData(Long SNo, String code, String expry)
    {
        String uri = HttpPreference.getInstance().majorCodeAPIUrl(SNo);

        UrlReceiver receiverGetToken = new UrlReceiver(uri);
        // code and expry are passed to the command unchanged; this method neither validates nor
        // formats them.
        MajorCodeCommand commandFetchData = new MajorCodeCommand(receiverGetToken, code, expry);
        ApiInvoker ivk = new ApiInvoker<>();
        ivk.setCommand(commandFetchData);
        ApiMajorPutGSON data = (ApiMajorPutGSON) ivk.runCommand();

        return data;
    }

}
