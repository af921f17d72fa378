/*
 * Watches a view's visible window frame on each global layout pass. It reports width and height
 * changes separately to one SDSizeListener, with the old size and the difference.
 */
package com.torvazo.cloudtostudy.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SDWindowSizeListener
{
	
	private SDSizeListener<View> listener;
	private Rect rect = new Rect();
	private int width;
	private int height;
	private View view;
	
	private void reset()
	{
		width = 0;
		height = 0;
	}
	
	public void listen(Activity activity, SDSizeListener<View> listener)
	{
		// Passing an Activity listens on its android.R.id.content view.
		listen(activity.findViewById(android.R.id.content), listener);
	}

	public void listen(View view, SDSizeListener<View> listener)
	{
		this.view = view;
		this.listener = listener;
		// Both sizes start at 0, so the first layout pass reports both dimensions as changed from
		// 0.
		reset();
		view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				process();
			}
		});
	}
	
	private void process()
	{
		int currentWidth = width;
		int currentHeight = height;
		this.view
				.getWindowVisibleDisplayFrame(rect);
		int newWidth = rect.width();
		int newHeight = rect.height();
		int widthOffset = newWidth - currentWidth;
		// Offsets are new minus old: a height going from 1920 to 1100 reports -820.
		int heightOffset = newHeight - currentHeight;
		if (newWidth != currentWidth)
		{
			this.width = newWidth;
			if (listener != null)
			{
				listener.onWidthChanged(newWidth, currentWidth, widthOffset,
						this.view);
			}
		}
		if (newHeight != currentHeight)
		{
			this.height = newHeight;
			if (listener != null)
			{
				listener.onHeightChanged(newHeight, currentHeight, heightOffset,
						this.view);
			}
		}
	}
}
