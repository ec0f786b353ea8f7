/*
 * Sends an edited student list for one course to the API. The course number selects the URL, the
 * list travels inside the command, and the invoker's result is returned as a Boolean.
 */
package com.velnedor.cloudlib.data.access.apiaccess;

import com.velnedor.cloudlib.api.command.ApiInvoker;
import com.velnedor.cloudlib.api.command.UrlReceiver;
import com.velnedor.cloudlib.api.command.api_command.EditStudentListCommand;
import com.velnedor.cloudlib.api.util.HttpPreference;
import com.velnedor.cloudlib.data.model.StudentVO;

import java.util.List;

public class SendEditedStudentListApiAccess {

    public SendEditedStudentListApiAccess() {
    }

    public Boolean sendApiEditedStudentListData(Long courseNo, List<StudentVO> studentVOList)

    {
        String url = HttpPreference.getInstance().editStudentAPIUrl(courseNo);
        UrlReceiver receiverGetToken = new UrlReceiver(url);
        EditStudentListCommand editStudentListCommand = new EditStudentListCommand(receiverGetToken, studentVOList);
        ApiInvoker ivk = new ApiInvoker<>();
        ivk.setCommand(editStudentListCommand);

        // The result is only cast, not tested, so a null result reaches the caller as null.
        return (Boolean) ivk.runCommand();

    }

}
