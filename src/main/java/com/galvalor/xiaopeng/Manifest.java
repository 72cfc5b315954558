/*
 * Holds permission name strings as compile-time constants, grouped in a nested permission class so
 * callers refer to them as Manifest.permission.X.
 */
package com.galvalor.xiaopeng;

/**
 * Final, with only static members, and holds no state.
 */
public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.galvalor.xiaopeng.parent.permission.C2D_MESSAGE";
		// 小米 PUSH
		public static final String MIPUSH_RECEIVE = "com.galvalor.xiaopeng.parent.permission.MIPUSH_RECEIVE";
		// 个推
		public static final String MESSAGE = "com.galvalor.xiaopeng.parent.push.permission.MESSAGE";
		public static final String parent = "getui.permission.GetuiService.com.keji110.xiaopeng.parent";

		public static final String JPUSH_MESSAGE = "com.galvalor.xiaopeng.parent.permission.JPUSH_MESSAGE";
	}
}
