/*
 * Sends a message with a title, content and recipient member IDs to the API and returns the
 * command's result cast to Boolean.
 */
package com.velnedor.cloudlib.data.access.apiaccess;

import com.velnedor.cloudlib.api.command.ApiInvoker;
import com.velnedor.cloudlib.api.command.UrlReceiver;
import com.velnedor.cloudlib.api.command.api_command.SendMessageCommand;
import com.velnedor.cloudlib.api.util.HttpPreference;

import java.util.List;

public class SendMessageApiAccess {

    public SendMessageApiAccess() {
    }

    public Boolean sendApiMessageData(Long sNo, String title, String content, List<Long> memberIdList)
    {
        // This is the same URL that the message fetch uses for its first page; sNo and the
        // recipient list go to the command rather than into the URL.
        String uri = HttpPreference.getInstance().messageAPIUrl();

        UrlReceiver receiver = new UrlReceiver(uri);
        SendMessageCommand command = new SendMessageCommand(receiver, sNo, title, content, memberIdList);
        ApiInvoker ivk = new ApiInvoker<>();
        ivk.setCommand(command);
        Boolean data = (Boolean) ivk.runCommand();

        return data;
    }

}
