package com.qualeria.culturalVariant.customView.WheelView.views;

/**
 * The simple Array wheel adapter
 * 简单的Array wheel适配器
 */
public interface WheelAdapter {
	
	/**
	 * Gets items count
	 * 获取条目
	 * @return the count of wheel items
	 *          the count of wheel items
	 */
	int getItemsCount();
	
	/**
	 * Gets a wheel item by index.
	 * 获取wheel item
	 *
	 * @param index the item index
	 *              item in索引
	 * @return the wheel item text or null
	 *          the wheel item text or null
	 */
	String getItem(int index);
	
	/**
	 * Gets maximum item length.
	 * 获取最大item 长度
	 *
	 * @return the maximum item length
	 */
	int getMaximumLength();
}
