/*
 * Fetches the course list for one SNo from the remote API: the SNo selects the URL, which is
 * wrapped in a receiver and a course-list command, and an invoker runs that command.
 */
package com.velnedor.cloudlib.data.access.apiaccess;

import com.velnedor.cloudlib.api.command.ApiInvoker;
import com.velnedor.cloudlib.api.command.UrlReceiver;
import com.velnedor.cloudlib.api.command.api_command.CoursesListCommand;
import com.velnedor.cloudlib.api.matadata.ApiCourses;
import com.velnedor.cloudlib.api.util.HttpPreference;

import java.util.List;

public class CourseApiAccess {

    public CourseApiAccess() {
    }

    public List<ApiCourses> getApiCourseData(Long SNo) {
        String uri = HttpPreference.getInstance().coursesAPIUrl(SNo);
        UrlReceiver receiver = new UrlReceiver(uri);
        CoursesListCommand command = new CoursesListCommand(receiver);
        ApiInvoker ivk = new ApiInvoker<>();
        ivk.setCommand(command);
        // Only the List type is checked at runtime by this cast, so a wrong element type fails
        // later, where an element is read.
        List<ApiCourses> list = (List<ApiCourses>) ivk.runCommand();
        return list;
    }

}
