/*
 * Command that fetches subjects through UrlReceiver.getSubjectApi.
 */
package com.velnedor.cloudlib.api.command.api_command;

import com.velnedor.cloudlib.api.command.Command;
import com.velnedor.cloudlib.api.command.UrlReceiver;
import com.velnedor.cloudlib.api.matadata.ApiSubjects;

public class SubjectListCommand implements Command<ApiSubjects> {
    private UrlReceiver urlReceiver = null;

    public SubjectListCommand(UrlReceiver urlReceiver) {
        this.urlReceiver = urlReceiver;
    }

    /**
     * Execute api subject.
     *
     * @return the api subject
     */
    @Override
    public ApiSubjects execute() {
        // Returns null when the receiver got no reply.
        return urlReceiver.getSubjectApi();
    }
}
