/*
 * Fetches subject data from the API with no parameters, through the URL, receiver, command and
 * invoker chain.
 */
package com.velnedor.cloudlib.data.access.apiaccess;

import com.velnedor.cloudlib.api.command.ApiInvoker;
import com.velnedor.cloudlib.api.command.UrlReceiver;
import com.velnedor.cloudlib.api.command.api_command.SubjectListCommand;
import com.velnedor.cloudlib.api.matadata.ApiSubjects;
import com.velnedor.cloudlib.api.util.HttpPreference;

public class SubjectApiAccess {

    public SubjectApiAccess() {
    }

    public ApiSubjects getApiSubjectData() {
        String uri = HttpPreference.getInstance().subjectsApiUrl();

        UrlReceiver receiver = new UrlReceiver(uri);
        SubjectListCommand command = new SubjectListCommand(receiver);
        ApiInvoker ivk = new ApiInvoker<>();
        ivk.setCommand(command);
        // A null result passes the cast unchanged and is returned as is.
        ApiSubjects data = (ApiSubjects) ivk.runCommand();

        return data;
    }

}
