/*
 * Wraps one subject behind a getter. Nothing in the class sets it, so it is null unless filled in
 * from outside.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 通过 id 加入班级的结果
 */
public class ClassSubject {

    private Subject subject;

    public Subject getSubject() {
        return subject;
    }

    @Override
    public String toString() {
        return "ClassSubject{" +
                "subject=" + subject +
                '}';
    }
}
