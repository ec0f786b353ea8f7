/*
 * Mutable holder with one getter and setter pair per column; it runs no queries itself.
 */
package com.velnedor.hita.log_db;

/**
 * One row of the "log" table.
 */
public class LogDBVO {

    /**
     * Mirrors the AUTOINCREMENT key and stays 0 until set.
     */
    private int _id;
    private String name;
    private String content;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
