package com.velnedor.cloudlib.api.command.api_command;

import com.velnedor.cloudlib.api.command.Command;
import com.velnedor.cloudlib.api.command.UrlReceiver;
import com.velnedor.cloudlib.api.matadata.post.ApiMajorPutGSON;

/**
 * Stores majorCode and validDate as given. execute sends them in a PUT and returns the parsed
 * reply, or null when none arrives.
 */
public class MajorCodeCommand implements Command<ApiMajorPutGSON> {
    private UrlReceiver urlReceiver = null;
    private String majorCode;
    private String validDate;

    /**
     * @param urlReceiver api urlReceiver
     * @param majorCode the major code
     * @param validDate the valid date
     */
    public MajorCodeCommand(UrlReceiver urlReceiver, String majorCode, String validDate) {
        this.urlReceiver = urlReceiver;
        this.majorCode = majorCode;
        this.validDate = validDate;
    }

    /**
     * Execute major code update.
     *
     * @return the api major put result
     */
    @Override
    public ApiMajorPutGSON execute() {
        return urlReceiver.sendMajorCodeAPI(majorCode, validDate);
    }
}
