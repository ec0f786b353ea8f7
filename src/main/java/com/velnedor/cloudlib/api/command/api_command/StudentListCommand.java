/*
 * Command that fetches the student wrapper through UrlReceiver.getStudentAPI.
 */
package com.velnedor.cloudlib.api.command.api_command;

import com.velnedor.cloudlib.api.command.Command;
import com.velnedor.cloudlib.api.command.UrlReceiver;
import com.velnedor.cloudlib.api.matadata.ApiStudentForGSON;

public class StudentListCommand implements Command<ApiStudentForGSON> {
    private UrlReceiver urlReceiver = null;

    public StudentListCommand(UrlReceiver urlReceiver) {
        this.urlReceiver = urlReceiver;
    }

    /**
     * Execute api student for gson.
     *
     * @return the api student for gson
     */
    @Override
    public ApiStudentForGSON execute() {
        // Returns null when the receiver got no reply; otherwise it returns the full wrapper, not
        // a list.
        return urlReceiver.getStudentAPI();
    }
}
