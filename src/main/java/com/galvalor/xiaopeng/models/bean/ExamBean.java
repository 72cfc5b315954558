/*
 * Describes one exam with public string fields for its id, title, creation time, class and
 * creating teacher. It is Serializable, so the whole object can be written out, for example as a
 * Bundle extra.
 */
package com.galvalor.xiaopeng.models.bean;

import java.io.Serializable;

public class ExamBean implements Serializable {

    public String exam_id;
    public String title;
    public String create_at;
    public String class_id;
    public String class_name;
    public String create_by;
    public String teacher_name;

    @Override
    public String toString() {
        return "ExamBean{" +
                "exam_id='" + exam_id + '\'' +
                ", title='" + title + '\'' +
                ", create_at='" + create_at + '\'' +
                ", class_id='" + class_id + '\'' +
                ", class_name='" + class_name + '\'' +
                ", create_by='" + create_by + '\'' +
                ", teacher_name='" + teacher_name + '\'' +
                '}';
    }
}
