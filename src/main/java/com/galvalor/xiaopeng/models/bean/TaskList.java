/*
 * Groups tasks into two lists, base and one-off, read and replaced through plain getters and
 * setters. Either list stays null until it is set, so callers must check before looping over it.
 */
package com.galvalor.xiaopeng.models.bean;

import java.util.List;

public class TaskList {

    private List<TaskV5> baseTask;
    private List<TaskV5> oneOffTask;

    public List<TaskV5> getBaseTask() {
        return baseTask;
    }

    public void setBaseTask(List<TaskV5> baseTask) {
        this.baseTask = baseTask;
    }

    public List<TaskV5> getOneOffTask() {
        return oneOffTask;
    }

    public void setOneOffTask(List<TaskV5> oneOffTask) {
        this.oneOffTask = oneOffTask;
    }

    @Override
    public String toString() {
        return "TaskList{" +
                "baseTask=" + baseTask +
                ", oneOffTask=" + oneOffTask +
                '}';
    }
}
