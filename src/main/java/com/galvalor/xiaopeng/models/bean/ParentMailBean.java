/*
 * Holds one address-book contact for the parent side: name, avatar path, phone, an owner value,
 * and subject and class names, all as public Strings. Serializable lets the whole object be passed
 * through a Bundle.
 */
package com.galvalor.xiaopeng.models.bean;

import java.io.Serializable;

public class ParentMailBean implements Serializable {

    public String username;//": "张三",
    public String avatar;//": "images/20150822/21h42m251440251345t7WbB.png1.png",
    /**
     * There is no explicit serialVersionUID, so the JVM derives one from the class shape; adding
     * or removing a field changes it and old serialized copies then fail to load.
     */
    public String telephone;
    public String owner;
    public String subject_name;//": "数学",
    public String class_name;//": "java班"

    @Override
    public String toString() {
        return "ParentMailBean{" +
                "username='" + username + '\'' +
                ", avatar='" + avatar + '\'' +
                ", telephone='" + telephone + '\'' +
                ", owner='" + owner + '\'' +
                ", subject_name='" + subject_name + '\'' +
                ", class_name='" + class_name + '\'' +
                '}';
    }
}
