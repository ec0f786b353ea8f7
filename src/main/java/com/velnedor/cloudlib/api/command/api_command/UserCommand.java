package com.velnedor.cloudlib.api.command.api_command;

import com.velnedor.cloudlib.api.command.Command;
import com.velnedor.cloudlib.api.command.UrlReceiver;
import com.velnedor.cloudlib.api.matadata.ApiUser;

/**
 * @description to get user detail.
 */
public class UserCommand implements Command<ApiUser> {

    /**
     * Each execute fetches the user anew. The result is null when no response arrives, so callers
     * must check it.
     */
    private UrlReceiver urlReceiver = null;

    /**
     * @param urlReceiver - api urlReciver.
     */
    public UserCommand(UrlReceiver urlReceiver) {
        this.urlReceiver = urlReceiver;
    }

    /**
     * Execute api user api user.
     *
     * @return the api user
     */
    @Override
    public ApiUser execute() {
        return urlReceiver.getUserAPI();
    }
}
