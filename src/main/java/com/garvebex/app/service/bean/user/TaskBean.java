/*
 * Holds task_name, task_copper and task_integral strings for one task.
 */
package com.garvebex.app.service.bean.user;

public class TaskBean {

    /**
     * task_copper and task_integral are strings, so totalling them needs parsing and must handle
     * null or non-numeric values.
     */
    private String task_copper;
    private String task_integral;
    private String task_name;

    public String getTask_copper() {
        return task_copper;
    }

    public void setTask_copper(String task_copper) {
        this.task_copper = task_copper;
    }

    public String getTask_integral() {
        return task_integral;
    }

    public void setTask_integral(String task_integral) {
        this.task_integral = task_integral;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }
}
