/*
 * Uploads the file at absPath for one SNo and MemberId and returns the command's result cast to
 * ApiStudent.
 */
package com.velnedor.cloudlib.data.access.apiaccess;

import com.velnedor.cloudlib.api.command.ApiInvoker;
import com.velnedor.cloudlib.api.command.UrlReceiver;
import com.velnedor.cloudlib.api.command.api_command.UploadHeadCommand;
import com.velnedor.cloudlib.api.matadata.ApiStudent;
import com.velnedor.cloudlib.api.util.HttpPreference;

public class UploadHeadApiAccess {

    public UploadHeadApiAccess() {
    }

    public ApiStudent sendApiUploadHeadData(String absPath, Long SNo, Long MemberId)
    {
        String uri = HttpPreference.getInstance().uploadHeadAPIUrl(SNo, MemberId);

        UrlReceiver receiverGetToken = new UrlReceiver(uri);
        // The same SNo and MemberId feed both the URL and the command, so the two can't disagree;
        // absPath is not checked here.
        UploadHeadCommand commandFetchData = new UploadHeadCommand(receiverGetToken, absPath, SNo, MemberId);
        ApiInvoker ivk = new ApiInvoker<>();
        ivk.setCommand(commandFetchData);

        return (ApiStudent) ivk.runCommand();
    }

}
