package com.velnedor.hita.cloud.data;

/**
 * One entry of the cloud record list. image is an icon code: "0" exam, "1" homework, anything else
 * records.
 */
public class Record {
    private String image;
    private String title;
    private String date;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
