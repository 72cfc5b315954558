/*
 * Pairs one SubjectScoreIds with a list of StudentScoreIds; the accessors store and return the
 * same references, so callers share the list rather than copies of it.
 */
package com.galvalor.xiaopeng.models.bean;

import java.util.List;

public class ClassScoreIds {
	private SubjectScoreIds subject;
	private List<StudentScoreIds> students;

	public SubjectScoreIds getSubject() {
		return subject;
	}

	public void setSubject(SubjectScoreIds subject) {
		this.subject = subject;
	}

	public List<StudentScoreIds> getStudents() {
		return students;
	}

	public void setStudents(List<StudentScoreIds> students) {
		this.students = students;
	}
}
