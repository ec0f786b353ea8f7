/*
 * Fetches the student data for one SNo from the API. The SNo picks the URL, a student-list command
 * runs through an invoker, and the result is cast to the student response type.
 */
package com.velnedor.cloudlib.data.access.apiaccess;

import com.velnedor.cloudlib.api.command.ApiInvoker;
import com.velnedor.cloudlib.api.command.UrlReceiver;
import com.velnedor.cloudlib.api.command.api_command.StudentListCommand;
import com.velnedor.cloudlib.api.matadata.ApiStudentForGSON;
import com.velnedor.cloudlib.api.util.HttpPreference;

public class StudentApiAccess {

    public StudentApiAccess() {
    }

    public ApiStudentForGSON getApiStudentData(Long SNo) {
        String uri = HttpPreference.getInstance().studentAPIUrl(SNo);

        UrlReceiver receiver = new UrlReceiver(uri);
        StudentListCommand commandStudent = new StudentListCommand(receiver);
        ApiInvoker ivk = new ApiInvoker<>();
        ivk.setCommand(commandStudent);
        // A result of another type fails this cast with ClassCastException, while a null result
        // passes through.
        ApiStudentForGSON data = (ApiStudentForGSON) ivk.runCommand();

        return data;
    }

}
