/*
 * Command that posts a new course, keeping the receiver and the course body until execute runs
 * sendCreateCourseAPI.
 */
package com.velnedor.cloudlib.api.command.api_command;

import com.velnedor.cloudlib.api.command.Command;
import com.velnedor.cloudlib.api.command.UrlReceiver;
import com.velnedor.cloudlib.api.matadata.post.ApiCreateCoursePostGSON;

public class CreateCourseCommand implements Command<ApiCreateCoursePostGSON> {
    private UrlReceiver urlReceiver = null;
    private ApiCreateCoursePostGSON apiCreateCoursePostGSON;


    public CreateCourseCommand(UrlReceiver urlReceiver, ApiCreateCoursePostGSON apiCreateCoursePostGSON) {
        this.urlReceiver = urlReceiver;
        this.apiCreateCoursePostGSON = apiCreateCoursePostGSON;
    }

    @Override
    public ApiCreateCoursePostGSON execute() {
        // The result is the server's reply parsed as a new object, or null when there was no
        // reply.
        return urlReceiver.sendCreateCourseAPI(apiCreateCoursePostGSON);
    }
}
