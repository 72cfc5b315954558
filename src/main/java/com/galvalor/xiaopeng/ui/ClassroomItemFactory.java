/*
 * Wraps arbitrary objects in ClassroomItemBean holders, one bean per element, so they can be shown
 * as list items. Both overloads return null, not an empty list, when they get null or nothing.
 */
package com.galvalor.xiaopeng.ui;

import com.galvalor.xiaopeng.models.bean.ClassroomItemBean;

import java.util.ArrayList;
import java.util.List;

public class ClassroomItemFactory {
	public static ArrayList<ClassroomItemBean> changeToClassroomItemBeanList(ArrayList objects) {
		ArrayList<ClassroomItemBean> items = null;
		// Null or empty input gives null, so callers must check the result before they iterate
		// over it.
		if (objects != null && objects.size() > 0) {
			items = new ArrayList<>();
			for (int i = 0; i < objects.size(); i++) {
				ClassroomItemBean item = new ClassroomItemBean();
				item.object = objects.get(i);
				items.add(item);
			}
		}
		return items;
	}

	/**
	 * A single ArrayList argument binds to the overload above, because an exact parameter type is
	 * preferred over varargs. Every other call comes here.
	 */
	public static ArrayList<ClassroomItemBean> changeToClassroomItemBeanList(Object... objects) {
		ArrayList<ClassroomItemBean> items = null;
		if (objects != null && objects.length > 0) {
			items = new ArrayList<>();
			for (int i = 0; i < objects.length; i++) {
				 // A List argument is flattened one level. For example, (a, [b, c]) gives three
				 // beans holding a, b and c. Lists nested inside that list are not expanded
				 // further.
				 if (objects[i] instanceof List) {
					 for (int j = 0; j < ((List)objects[i]).size(); j++) {
						 ClassroomItemBean item = new ClassroomItemBean();
						 item.object = ((List)objects[i]).get(j);
						 items.add(item);
					 }
				} else {
					ClassroomItemBean item = new ClassroomItemBean();
					item.object = objects[i];
					items.add(item);
				}
			}
		}
		return items;
	}
}
