/*
 * Extends ClassReport with one class group id and a list of class group ids, holding both as plain
 * references.
 */
package com.galvalor.xiaopeng.models.bean;

import java.util.List;

public class ClassReportWrap extends ClassReport {
	private String class_group_id;
	private List<String> class_group_ids;

	public String getClass_group_id() {
		return class_group_id;
	}

	public void setClass_group_id(String class_group_id) {
		this.class_group_id = class_group_id;
	}

	public List<String> getClass_group_ids() {
		return class_group_ids;
	}

	public void setClass_group_ids(List<String> class_group_ids) {
		this.class_group_ids = class_group_ids;
	}

	@Override
	public String toString() {
		// Appends its own block right after whatever super.toString() returns, with no separator
		// between the two.
		return super.toString() + "ClassReportWrap{" +
				"class_group_id='" + class_group_id + '\'' +
				", class_group_ids=" + class_group_ids +
				'}';
	}
}
