/*
 * Reads app resources and assets through the application context from MyApplication, and copies
 * one asset file out to a path on disk. Each getter forwards one resource ID to the shared
 * Resources object.
 */
package com.torvazo.cloudtostudy.utils;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.torvazo.cloudtostudy.ui.base.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * <p><b>描述:</b> 访问资源,包括 res 下的资源(根据R.java映射访问)和 assets 下的文件</p>
 */
public class SDResourcesUtil {
	public static Resources getResources() {
		return MyApplication.getContext().getResources();
	}

	public static Drawable getDrawable(int drawableID) {
		// Uses the single-argument getDrawable form, which takes no theme.
		return getResources().getDrawable(drawableID);
	}

	public static String getString(int stringID) {
		return getResources().getString(stringID);
	}

	public static int getColor(int colorID) {
		return getResources().getColor(colorID);
	}

	public static float getDimension(int dimenID) {
		return getResources().getDimension(dimenID);
	}

	public static int getDimensionPixelOffset(int dimenID) {
		return getResources().getDimensionPixelOffset(dimenID);
	}

	public static int getDimensionPixelSize(int dimenID) {
		return getResources().getDimensionPixelSize(dimenID);
	}

	/**
	 * 获得asset的管理器
	 */
	public static AssetManager getAssetManager() {
		return MyApplication.getContext().getAssets();
	}

	/**
	 * 拷贝assets文件到指定目录
	 *
	 * @param assetsFileFullName assets文件完整名字(包含路径)
	 * @param toFullFileName     目标文件
	 * @return 是否拷贝成功
	 */
	public static boolean copyAssetsFileTo(String assetsFileFullName, String toFullFileName) {
		boolean ok = false;
		try {
			AssetManager am = getAssetManager();
			// Copying deletes any existing target file first, then moves the data in 1024-byte
			// chunks until read returns no more bytes.
			InputStream is = am.open(assetsFileFullName);
			File file = new File(toFullFileName);
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int byteread = 0;
			while ((byteread = is.read(buffer)) > 0) {
				fos.write(buffer, 0, byteread);
			}
			fos.close();
			is.close();
			// This line is reached only when every step succeeded. Any exception, such as a
			// missing asset or an unwritable path, leaves the result false.
			ok = true;
		} catch (Exception e) {
		}
		return ok;
	}
}
