/*
 * Command that fetches the school reply but yields only its semester list, through
 * UrlReceiver.getSchoolsAPI.
 */
package com.velnedor.cloudlib.api.command.api_command;

import com.velnedor.cloudlib.api.command.Command;
import com.velnedor.cloudlib.api.command.UrlReceiver;
import com.velnedor.cloudlib.api.matadata.ApiSemester;

import java.util.List;

public class SchoolListCommand implements Command<List<ApiSemester>> {

    private UrlReceiver urlReceiver = null;


    public SchoolListCommand(UrlReceiver urlReceiver) {
        this.urlReceiver = urlReceiver;
    }

    /**
     * Execute api semester.
     *
     * @return the api semester
     */
    @Override
    public List<ApiSemester> execute() {
        // Returns null when no reply came back.
        return urlReceiver.getSchoolsAPI();
    }



}
