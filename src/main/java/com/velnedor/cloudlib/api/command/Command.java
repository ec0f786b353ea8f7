package com.velnedor.cloudlib.api.command;

/**
 * @param <T> the type parameter
 * @description 操作執行命令類
 */
public interface Command<T> {

    /**
     * Execute t.
     *
     * @return the t
     */
    T execute();
}
