/*
 * Server response that adds a student id to the error code, message and data inherited from
 * HttpResult; the constructor passes code and message up, and student_id is filled in afterwards
 * through the setter.
 */
package com.galvalor.xiaopeng.models.httpResult;

public class StudentHttpResult<T> extends HttpResult {

    private String student_id;

    public StudentHttpResult(int error_code, String msg) {
        super(error_code, msg);
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    @Override
    public String toString() {
        return "HttpResult{" +
                "error_code=" + error_code +
                "student_id=" + student_id +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
