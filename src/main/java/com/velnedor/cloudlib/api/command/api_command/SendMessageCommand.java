/*
 * Command that sends a titled message to a course or to chosen members through
 * UrlReceiver.sendMessageAPI.
 */
package com.velnedor.cloudlib.api.command.api_command;

import com.velnedor.cloudlib.api.command.Command;
import com.velnedor.cloudlib.api.command.UrlReceiver;

import java.util.List;

public class SendMessageCommand implements Command<Boolean> {

    private UrlReceiver urlReceiver = null;
    private Long courseNo;
    private String title;
    private String content;
    private List<Long> memberIdList;



    public SendMessageCommand(UrlReceiver urlReceiver, Long courseNo, String title, String content, List<Long> memberIdList) {
        this.urlReceiver = urlReceiver;
        this.courseNo = courseNo;
        this.title = title;
        this.content = content;
        this.memberIdList = memberIdList;
    }

    /**
     * Execute boolean.
     *
     * @return the boolean
     */
    @Override
    public Boolean execute() {
        // A null or empty memberIdList is sent as an empty students array. The result is true
        // whenever any reply arrives and false otherwise.
        return urlReceiver.sendMessageAPI(courseNo, title, content, memberIdList);
    }
}
