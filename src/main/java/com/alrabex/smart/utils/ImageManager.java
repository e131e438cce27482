package com.alrabex.smart.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's image work folder: the camera writes the taken photo to createTempImage() and the
 * crop writes the avatar to getCutBitmapFile(), both under getWorkFolder()/images.
 */
public class ImageManager {

	private static final String IMAGES = "/images/";
	private static final String TEMP_IMAGE = "tmp.png";
	private static final String CUT_IMAGE = "cut.png";

	private static String workFolder;

	/**
	 * 初始化工作目录: the app's folder on external storage, or its private folder when none is
	 * mounted.
	 */
	public static void initialize(Context context) {
		File folder = context.getExternalFilesDir(null);
		if (folder == null) {
			folder = context.getFilesDir();
		}
		workFolder = folder.getAbsolutePath();
		new File(workFolder + IMAGES).mkdirs();
	}

	public static String getWorkFolder() {
		return workFolder;
	}

	/**
	 * @return the file the camera writes its photo to
	 */
	public static File createTempImage() {
		File file = new File(workFolder + IMAGES + TEMP_IMAGE);
		file.getParentFile().mkdirs();
		return file;
	}

	/**
	 * @return the file the crop writes the avatar to, which is then uploaded
	 */
	public static File getCutBitmapFile() {
		File file = new File(workFolder + IMAGES + CUT_IMAGE);
		file.getParentFile().mkdirs();
		return file;
	}
}
