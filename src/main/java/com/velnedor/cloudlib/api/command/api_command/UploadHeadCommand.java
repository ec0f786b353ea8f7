/*
 * Command that uploads a student head image from a file path for one course member through
 * UrlReceiver.uploadHeadAPI.
 */
package com.velnedor.cloudlib.api.command.api_command;

import com.velnedor.cloudlib.api.command.Command;
import com.velnedor.cloudlib.api.command.UrlReceiver;
import com.velnedor.cloudlib.api.matadata.ApiStudent;

public class UploadHeadCommand implements Command<ApiStudent>{
    private UrlReceiver urlReceiver;
    private String filepath;
    private Long courseNo;
    private Long memberId;

    public UploadHeadCommand(UrlReceiver urlReceiver, String filepath, Long courseNo, Long memberId) {
        this.urlReceiver = urlReceiver;
        this.filepath = filepath;
        this.courseNo = courseNo;
        this.memberId = memberId;
    }

    @Override
    public ApiStudent execute() {
        // The receiver's own URL is not used here; the upload URL is built from courseNo and
        // memberId.
        return urlReceiver.uploadHeadAPI(filepath, courseNo, memberId);
    }
}
