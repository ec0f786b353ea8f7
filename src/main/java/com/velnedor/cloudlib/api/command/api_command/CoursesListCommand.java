/*
 * Command that fetches the course list by delegating to UrlReceiver.getCoursesAPI on the receiver
 * given at construction.
 */
package com.velnedor.cloudlib.api.command.api_command;

import com.velnedor.cloudlib.api.command.Command;
import com.velnedor.cloudlib.api.command.UrlReceiver;
import com.velnedor.cloudlib.api.matadata.ApiCourses;

import java.util.List;

public class CoursesListCommand implements Command<List<ApiCourses>> {

    private UrlReceiver urlReceiver = null;

    /**
     * @param urlReceiver - api urlReciver.
     */
    public CoursesListCommand(UrlReceiver urlReceiver) {
        this.urlReceiver = urlReceiver;
    }

    /**
     * Execute api course.
     *
     * @return the api course
     */
    @Override
    public List<ApiCourses> execute() {
        // Returns null when the receiver got no reply.
        return urlReceiver.getCoursesAPI();
    }
}
