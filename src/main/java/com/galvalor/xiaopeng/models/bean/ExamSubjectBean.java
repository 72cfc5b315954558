/*
 * Holds one subject's exam figures (total, average and pass scores) as public strings on a
 * Serializable type.
 */
package com.galvalor.xiaopeng.models.bean;

import java.io.Serializable;

public class ExamSubjectBean implements Serializable {
	
	public String subject_name;
	public String total_score;
	public String ave_score;
	public String pass_score;
	
	@Override
	public String toString() {
		return "subjectBean{" +
				"subject_name='" + subject_name + '\'' +
				", total_score='" + total_score + '\'' +
				", ave_score='" + ave_score + '\'' +
				", pass_score='" + pass_score + '\'' +
				'}';
	}
}
