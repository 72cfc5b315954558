/*
 * Holds one child's id, name and icon, and implements Serializable so it can be written with Java
 * object serialization.
 */
package com.galvalor.xiaopeng.models.bean;

import java.io.Serializable;

public class ChildBean implements Serializable{
	public String child_id;
	public String name_home;
	public String icon_home;

	@Override
	public String toString() {
		return "ChildBean{" +
				"child_id='" + child_id + '\'' +
				", name_home='" + name_home + '\'' +
				", icon_home='" + icon_home + '\'' +
				'}';
	}
}
