/*
 * Command that fetches messages through UrlReceiver.getMessageAPI.
 */
package com.velnedor.cloudlib.api.command.api_command;

import com.velnedor.cloudlib.api.command.Command;
import com.velnedor.cloudlib.api.command.UrlReceiver;
import com.velnedor.cloudlib.api.matadata.ApiMessageForGSON;

public class MessageListCommand implements Command<ApiMessageForGSON> {

    private UrlReceiver urlReceiver = null;

    public MessageListCommand(UrlReceiver urlReceiver) {
        this.urlReceiver = urlReceiver;
    }


    @Override
    public ApiMessageForGSON execute() {
        // The result is the whole message wrapper, or null without a reply.
        return urlReceiver.getMessageAPI();
    }



}
