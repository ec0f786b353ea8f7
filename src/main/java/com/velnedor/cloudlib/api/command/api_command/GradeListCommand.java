/*
 * Command that fetches grades through UrlReceiver.getGradeAPI.
 */
package com.velnedor.cloudlib.api.command.api_command;

import com.velnedor.cloudlib.api.command.Command;
import com.velnedor.cloudlib.api.command.UrlReceiver;
import com.velnedor.cloudlib.api.matadata.ApiGrade;

public class GradeListCommand implements Command<ApiGrade> {
    private UrlReceiver urlReceiver = null;

    public GradeListCommand(UrlReceiver urlReceiver) {
        this.urlReceiver = urlReceiver;
    }

    /**
     * Execute api grade.
     *
     * @return the api grade
     */
    @Override
    public ApiGrade execute() {
        // Returns null when the receiver got no reply.
        return urlReceiver.getGradeAPI();
    }


}
