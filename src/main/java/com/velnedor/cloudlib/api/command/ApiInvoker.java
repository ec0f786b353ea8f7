package com.velnedor.cloudlib.api.command;

/**
 * @param <T> the type parameter
 * @description Api 戴入口, 是一個 Factory 的感覺...
 */
public class ApiInvoker<T> {

    private Command command = null;

    /**
     * @param command - 命令.
     */
    public void setCommand(Command command) {
        this.command = command;
    }

    public T runCommand() {
        // Unchecked cast, so a mismatched result fails where the caller uses it. setCommand must
        // run first, or command is null here.
        return (T) command.execute();
    }

}
