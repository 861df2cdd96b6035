/*
 * Pairs an int status with a JoinActivitiesAllBean payload through plain getters and setters, with
 * no checks; status reads 0 and data null until set.
 */
package com.garvebex.app.service.bean.msg;

public class JoinActivitiesJson {

    private JoinActivitiesAllBean data;
    private int status;

    public JoinActivitiesAllBean getData() {
        return data;
    }

    public void setData(JoinActivitiesAllBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
