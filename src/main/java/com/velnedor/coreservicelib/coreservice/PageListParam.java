package com.velnedor.coreservicelib.coreservice;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a payload's "PageList": a page's file name and the name of its source.
 */
public class PageListParam {

    @SerializedName("FileName")
    public String fileName;

    @SerializedName("SourceName")
    public String sourceName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }
}
