/*
 * Fetches the semester list from the API: the URL comes from schoolsAPIUrl, a school-list command
 * runs through an invoker, and the result is cast to a list of semesters.
 */
package com.velnedor.cloudlib.data.access.apiaccess;

import com.velnedor.cloudlib.api.command.ApiInvoker;
import com.velnedor.cloudlib.api.command.UrlReceiver;
import com.velnedor.cloudlib.api.command.api_command.SchoolListCommand;
import com.velnedor.cloudlib.api.matadata.ApiSemester;
import com.velnedor.cloudlib.api.util.HttpPreference;

import java.util.List;

public class SemesterApiAccess {

    public SemesterApiAccess() {
    }

    public List<ApiSemester> getApiSemesterData() {
        String uri = HttpPreference.getInstance().schoolsAPIUrl();
        UrlReceiver receiver = new UrlReceiver(uri);
        SchoolListCommand command = new SchoolListCommand(receiver);
        ApiInvoker ivk = new ApiInvoker<>();
        ivk.setCommand(command);
        // Only the List type is checked at runtime by this cast, so a wrong element type fails
        // later, where an element is read.
        List<ApiSemester> list = (List<ApiSemester>) ivk.runCommand();
        return list;
    }

}
