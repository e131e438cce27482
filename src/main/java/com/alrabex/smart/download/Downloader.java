/*
 * Synchronous downloader that stores a response under one fixed name in the app's internal files
 * directory. downFile removes any earlier copy, opens the URL through getInputStreamFromURL, which
 * keeps the connection in a field, then writeFile copies the stream. Meanwhile a
 * DownloadProgressTask on the shared timer samples downloadedBytes every 500 ms. downFile returns
 * 0 on success and -1 on any failure; getApkFile returns the stored file.
 */
package com.alrabex.smart.download;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;

/**
 * 文件下载
 */
public class Downloader {

	public interface DownloadListener {
		void update(int percent);
	}

	public static final String FILE_NAME="LincombWallet.apk";
	private String baseDirPath;
	private Context context;

	public Downloader(Context context) {
		this.context = context;
		baseDirPath = context.getFilesDir() + "/";
		// A Timer cancelled by the progress task at 100% cannot schedule again, so this instance
		// can report progress for one completed download only.
		timer = new Timer();
	}

	public File createFile(String tempFileName) throws IOException {
		File file = new File(baseDirPath + tempFileName);
		file.createNewFile();
		return file;
	}

	/**
	 * Deletes depth first: a file is removed directly, while a directory has each child deleted
	 * before itself. A path that is neither file nor directory is left alone.
	 */
	public void delete(File file) {
		if (file.isFile()) {
			Log.d("downloader", "delete file -- " + file.getName());
			file.delete();
			return;
		}
		if (file.isDirectory()) {
			File[] fileArray = file.listFiles();
			if ((fileArray != null) && (fileArray.length != 0)) {
				File[] arrayOfFile1 = fileArray;
				int j = fileArray.length;
				// The loop ends only through the i >= j branch, which deletes the now-empty
				// directory after its last child.
				for (int i = 0;; i++) {
					if (i >= j) {
						file.delete();
						return;
					}
					File localFile = arrayOfFile1[i];
					delete(localFile);
				}
			}
			Log.d("downloader", "delete file dir-- " + file.getName());
			file.delete();
		}
	}

	public void deleteFile(String fileName) {
		delete(new File(baseDirPath + fileName));
	}

	public int downFile(String paramString, DownloadListener paramIUpdateProgress) {
		InputStream inputStream=null;
		try {
            // The old copy is removed first so createFile starts from an absent file.
            if (isFileExist(FILE_NAME)) {
				deleteFile(FILE_NAME);
			}
			inputStream=getInputStreamFromURL(paramString);
			if (inputStream == null) {
				return -1;
			}
			File file=writeFile(FILE_NAME, inputStream, paramIUpdateProgress);
			if (file == null) {
				return -1;
			}
		} catch (Exception e) {
			Log.e("downloader", e.getMessage(), e);
			return -1;
		} finally{
			if(inputStream!=null){
				try {
					inputStream.close();
				} catch (IOException e) {
					Log.e("downloader", e.getMessage(),e);
				}
			}
		}
		return 0;
	}

	public File getApkFile() {
		return new File(this.baseDirPath + FILE_NAME);
	}

	/**
	 * Returns null after logging if the URL is malformed or the request fails. On success,
	 * connection stays set for writeFile's content-length lookup.
	 */
	public InputStream getInputStreamFromURL(String url) {
		InputStream inputStream = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestProperty("Accept-Encoding", "identity");
			inputStream = connection.getInputStream();
		} catch (MalformedURLException e) {
			Log.e("downloader", e.getMessage(), e);
		} catch (IOException e) {
			Log.e("downloader", e.getMessage(), e);
		}
		return inputStream;
	}

	public boolean isFileExist(String tempFileName) {
		return new File(baseDirPath + tempFileName).exists();
	}

	public File writeFile(String fileName, InputStream inputStream, DownloadListener updateProgressListener) {
		File file=null;
		OutputStream outputStream = null;
		DownloadProgressTask task=null;
		try {
			file = createFile(fileName);
			// openFileOutput writes inside getFilesDir, the same path createFile just made under
			// baseDirPath.
			outputStream = context.openFileOutput(fileName,Context.MODE_WORLD_READABLE);
			byte[] buffer = new byte[4096];
			// Read from the connection kept by getInputStreamFromURL, so that call must come first
			// on this instance.
			int totalLength =connection.getContentLength();
			this.downloadedBytes=0;

			if(updateProgressListener!=null){
				task=new DownloadProgressTask(this, totalLength, updateProgressListener);
				timer.schedule(task, 0, 500);
			}
	        while (true) {
	            int c = inputStream.read(buffer);
	            // read returns -1 at end of stream; the loop flushes and stops there.
	            if (c <= 0) {
					outputStream.flush();
	                break;
	            }

	            downloadedBytes+=c;
	            outputStream.write(buffer, 0, c);
	         }
		} catch (Exception e) {
			Log.e("downloader", e.getMessage(), e);
			file=null;
		} finally{
			// Cancels the progress task when writing failed or the byte count differs from the
			// content length. Otherwise the task keeps running until its next tick reports 100 and
			// cancels the timer.
			if (task != null && (file == null || downloadedBytes != task.totalLength)) {
				task.cancel();
			}
			try {
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				Log.e("downloader", e.getMessage(),e);
			}
		}
		// Null means some step threw; downFile turns that into -1.
		return file;
	}

	private HttpURLConnection connection;

	int downloadedBytes;
	Timer timer;
}
