/*
 * Fetches user data from the API through the users URL, a user command and an invoker, and returns
 * the result cast to ApiUser.
 */
package com.velnedor.cloudlib.data.access.apiaccess;

import com.velnedor.cloudlib.api.command.ApiInvoker;
import com.velnedor.cloudlib.api.command.UrlReceiver;
import com.velnedor.cloudlib.api.command.api_command.UserCommand;
import com.velnedor.cloudlib.api.matadata.ApiUser;
import com.velnedor.cloudlib.api.util.HttpPreference;

public class UserApiAccess {

    public UserApiAccess() {
    }

    public ApiUser getApiUserData() {
        String uri = HttpPreference.getInstance().usersAPIUrl();
        UrlReceiver receiver = new UrlReceiver(uri);
        UserCommand command = new UserCommand(receiver);
        ApiInvoker ivk = new ApiInvoker<>();
        ivk.setCommand(command);

        // A result of another type fails this cast with ClassCastException.
        return (ApiUser) ivk.runCommand();
    }

}
