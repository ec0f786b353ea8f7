/*
 * Fetches grade data from the API through the URL, receiver, command and invoker chain, taking no
 * parameters because the grade URL needs none.
 */
package com.velnedor.cloudlib.data.access.apiaccess;

import com.velnedor.cloudlib.api.command.ApiInvoker;
import com.velnedor.cloudlib.api.command.UrlReceiver;
import com.velnedor.cloudlib.api.command.api_command.GradeListCommand;
import com.velnedor.cloudlib.api.matadata.ApiGrade;
import com.velnedor.cloudlib.api.util.HttpPreference;

public class GradeApiAccess {

    public GradeApiAccess() {
    }

    public ApiGrade getApiGradeData() {
        String uri = HttpPreference.getInstance().gradeAPIUrl();
        UrlReceiver receiver = new UrlReceiver(uri);
        GradeListCommand command = new GradeListCommand(receiver);
        // Each call builds its own receiver, command and invoker, so no command object is shared
        // between calls.
        ApiInvoker ivk = new ApiInvoker<>();
        ivk.setCommand(command);
        ApiGrade data = (ApiGrade) ivk.runCommand();
        return data;
    }

}
