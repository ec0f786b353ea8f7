package com.velnedor.commonui.metadata;

import java.util.UUID;

/**
 * Id, position and size of one view placed on a page. The id names the view's saved image
 * (id + ".png"); the no-argument constructor gives a new random id.
 */
public class ViewMeta {
    protected String viewMetaID;
    protected int left = 0;
    protected int top = 0;
    protected int width = 0;
    protected int height = 0;

    public ViewMeta() {
        this.viewMetaID = UUID.randomUUID().toString();
    }

    public ViewMeta(String viewId) {
        this.viewMetaID = viewId;
    }

    public String getViewMetaID() {
        return viewMetaID;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getHeight() {
        return height;
    }

    public void setPosition(int left, int top) {
        this.left = left;
        this.top = top;
    }

    public void setDimension(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
