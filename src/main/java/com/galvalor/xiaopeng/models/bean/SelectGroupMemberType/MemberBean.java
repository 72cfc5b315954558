/*
 * Carries only a student id, wrapping one chosen member for submission; toString shows that id.
 */
package com.galvalor.xiaopeng.models.bean.SelectGroupMemberType;

/**
 * 提交
 */
public class MemberBean {
    public String student_id;

    public MemberBean(String student_id) {
        this.student_id = student_id;
    }

    @Override
    public String toString() {
        return "MemberBean{" +
                "student_id='" + student_id + '\'' +
                '}';
    }
}
