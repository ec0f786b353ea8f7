/*
 * Command that sends edited student rows by PUT through UrlReceiver.sendEditedStudentListAPI.
 */
package com.velnedor.cloudlib.api.command.api_command;

import com.velnedor.cloudlib.api.command.Command;
import com.velnedor.cloudlib.api.command.UrlReceiver;
import com.velnedor.cloudlib.data.model.StudentVO;

import java.util.List;

public class EditStudentListCommand implements Command<Boolean> {
    private UrlReceiver urlReceiver = null;
    private List<StudentVO> studentVOList;


    public EditStudentListCommand(UrlReceiver urlReceiver, List<StudentVO> studentVOList) {
        this.urlReceiver = urlReceiver;
        this.studentVOList = studentVOList;
    }

    @Override
    public Boolean execute() {
        // Returns true only when some reply came back. The stored list reference is read at
        // execute time, so later changes to it are sent.
        return urlReceiver.sendEditedStudentListAPI(studentVOList);
    }
}
