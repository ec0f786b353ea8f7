package com.velnedor.cloudlib.data.model;

import com.velnedor.cloudlib.orm.entity.User;

/**
 * User entity plus the site's storage figures, total and available, which have no column in the
 * User table.
 */
public class UserVO extends User {
    private String total;
    private String available;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }
}
