/*
 * Shows toasts on the main thread when called from any thread, and keeps only one toast at a time.
 */
package com.torvazo.cloudtostudy.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.torvazo.cloudtostudy.ui.base.MyApplication;

/**
 * <p><b>描述:</b> 弹吐司的工具类</p>
 */
public class SDToastUtils
{
	/**
	 * Holds the last toast shown. It is cancelled before a new one appears, so rapid calls replace
	 * it rather than queue behind it.
	 */
	private static Toast toast;
	/**
	 * 用于在主线程弹出吐司
	 */
	public static Handler mHandler = new Handler(Looper.getMainLooper());
	
	public static void showToast(final String text)
	{
		showToast(text, Toast.LENGTH_LONG);
	}
	
	public static void showToast(final String text, final int duration)
	{
		// Off the main thread, the show is posted to the main-looper handler.
		if (Looper.myLooper() == Looper.getMainLooper())
		{// 如果是主线程
			show(text, duration);
		}
		else
		{
			// 不可以在非主线程中启动 toast
			mHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					show(text, duration);
				}
			});
		}
	}
	
	private static void show(String text, int duration)
	{
		// Empty or null text shows nothing.
		if (TextUtils.isEmpty(text))
		{
			return;
		}
		if (toast != null)
		{
			toast.cancel();
		}
		toast = Toast.makeText(MyApplication.getContext(), text, duration);
		toast.show();
	}
}
