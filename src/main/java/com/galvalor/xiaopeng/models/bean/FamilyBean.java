/*
 * Describes one family member with a user name, avatar, role and an is_create integer flag, as
 * public fields on a Serializable type.
 */
package com.galvalor.xiaopeng.models.bean;

import java.io.Serializable;

public class FamilyBean implements Serializable {

	public String username;
	public String avatar;
	public String family_role;
	public int is_create;

	@Override
	public String toString() {
		return "FamilyBean{" +
				"username='" + username + '\'' +
				", avatar='" + avatar + '\'' +
				", family_role='" + family_role + '\'' +
				", is_create='" + is_create + '\'' +
				'}';
	}
}
