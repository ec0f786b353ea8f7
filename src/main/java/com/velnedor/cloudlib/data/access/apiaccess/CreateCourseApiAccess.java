/*
 * Posts a course-creation payload to the API. The payload given at construction goes, with the
 * create-course URL, into a command that an invoker runs. The invoker's result is returned cast to
 * the same payload type.
 */
package com.velnedor.cloudlib.data.access.apiaccess;

import com.velnedor.cloudlib.api.command.ApiInvoker;
import com.velnedor.cloudlib.api.command.UrlReceiver;
import com.velnedor.cloudlib.api.command.api_command.CreateCourseCommand;
import com.velnedor.cloudlib.api.matadata.post.ApiCreateCoursePostGSON;
import com.velnedor.cloudlib.api.util.HttpPreference;

public class CreateCourseApiAccess {
    /**
     * Set once by the constructor and reused by every call to sendCreateCourseData, so one
     * instance always sends the same payload.
     */
    private ApiCreateCoursePostGSON apiCreateCoursePostGSON;

    public CreateCourseApiAccess(ApiCreateCoursePostGSON apiCreateCoursePostGSON) {
        this.apiCreateCoursePostGSON = apiCreateCoursePostGSON;
    }

    public ApiCreateCoursePostGSON sendCreateCourseData() {
        String uri = HttpPreference.getInstance().createCourseAPIUrl();

        UrlReceiver receiver = new UrlReceiver(uri);
        CreateCourseCommand commandCreateCourse = new CreateCourseCommand(receiver, this.apiCreateCoursePostGSON);
        ApiInvoker ivk = new ApiInvoker<>();
        ivk.setCommand(commandCreateCourse);

        return (ApiCreateCoursePostGSON) ivk.runCommand();
    }
}
