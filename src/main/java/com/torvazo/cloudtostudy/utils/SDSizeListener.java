package com.torvazo.cloudtostudy.utils;

/**
 * <p><b>描述:</b> View 宽高监听助手</p>
 */
public interface SDSizeListener<T>
{
	/**
	 * 宽度改变时
	 *
	 * @param width
	 *            新宽度
	 * @param oldWidth
	 *            原来的宽度
	 * @param offsetWidth
	 *            新宽度 - 原来的宽度
	 */
	void onWidthChanged(int width, int oldWidth, int offsetWidth, T v);

	/**
	 * 高度改变时
	 *
	 * @param height
	 *            新高度
	 * @param oldHeight
	 *            原来的高度
	 * @param offsetHeight
	 *            新高度 - 原来的高度
	 */
	void onHeightChanged(int height, int oldHeight, int offsetHeight, T v);
}
