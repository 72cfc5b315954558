package com.galvalor.xiaopeng.ui.adapter;

/**
 * 滚轮适配器接口
 */
public interface WheelAdapter<T> {

	/**
	 * 获取项目数量
	 * @return 项目数量
	 */
	int getItemsCount();
	
	/**
	 * 获取条目
	 * @param index 条目下标
	 * @return 相应条目
	 */
	T getItem(int index);

	/**
	 * 获取条目下标
	 * @param object 条目
	 * @return 条目下标
	 */
    int indexOf(T object);

}
