/*
 * Reads pages of messages from the API. The one- and two-argument overloads fill in empty strings
 * and funnel into the cursor/message-id method. That method picks the first-page URL when both IDs
 * are empty and the next-page URL otherwise. The three-argument overload always builds a next-page
 * URL that also carries a limit.
 */
package com.velnedor.cloudlib.data.access.apiaccess;

import com.velnedor.cloudlib.api.command.ApiInvoker;
import com.velnedor.cloudlib.api.command.UrlReceiver;
import com.velnedor.cloudlib.api.command.api_command.MessageListCommand;
import com.velnedor.cloudlib.api.matadata.ApiMessageForGSON;
import com.velnedor.cloudlib.api.util.HttpPreference;

public class MessageApiAccess {

    public MessageApiAccess() {
    }

    public ApiMessageForGSON getApiMessageData() {
        return getApiMessageData("", "");
    }

    public ApiMessageForGSON getApiMessageData(String cursorId) {
        return getApiMessageData(cursorId, "");
    }

    public ApiMessageForGSON getApiMessageData(String cursorId, String messageId) {
        String uri;
        // Null and empty count alike as absent: ("", "") takes the first-page URL, while ("c1",
        // null) takes the next-page URL with the null messageId passed through unchanged.
        if ((messageId != null && !messageId.equals("")) || (cursorId != null && !cursorId.equals("")))
            uri = HttpPreference.getInstance().messageNextAPIUrl(cursorId, messageId);
        else
            uri = HttpPreference.getInstance().messageAPIUrl();

        UrlReceiver receiver = new UrlReceiver(uri);
        MessageListCommand command = new MessageListCommand(receiver);
        ApiInvoker ivk = new ApiInvoker<>();
        ivk.setCommand(command);
        ApiMessageForGSON data = (ApiMessageForGSON) ivk.runCommand();

        return data;
    }

    /**
     * Arguments arrive as messageId, limit, cursorId but are forwarded as cursorId, messageId,
     * limit, and no empty check picks a different URL here.
     */
    public ApiMessageForGSON getApiMessageData(String messageId, String limit, String cursorId) {
        String uri = HttpPreference.getInstance().messageNextAPIUrl(cursorId, messageId, limit);

        UrlReceiver receiver = new UrlReceiver(uri);
        MessageListCommand command = new MessageListCommand(receiver);
        ApiInvoker ivk = new ApiInvoker<>();
        ivk.setCommand(command);
        ApiMessageForGSON data = (ApiMessageForGSON) ivk.runCommand();

        return data;
    }


}
