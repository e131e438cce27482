/*
 * Timer task that reports Downloader's running byte count as a whole percentage of totalLength,
 * and cancels the shared timer once 100 is reached.
 */
package com.alrabex.smart.download;

import java.util.TimerTask;

class DownloadProgressTask extends TimerTask {

	final Downloader downloader;
	final int totalLength;
	final Downloader.DownloadListener listener;
	DownloadProgressTask(Downloader downloader, int totalLength, Downloader.DownloadListener updateProgressListener) {
		this.downloader = downloader;
		this.totalLength = totalLength;
		this.listener = updateProgressListener;
	}
	@Override
	public void run() {
		// Multiplies before dividing, so 5,000 of 20,000 bytes gives 500,000 / 20,000 = 25.
		int percentage=downloader.downloadedBytes*100/totalLength;
		listener.update(percentage);

		if(percentage>=100){
			downloader.timer.cancel();
		}
	}
}
