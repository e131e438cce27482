/*
 * Runs on the IntentService worker thread and streams the URL extra over HTTP GET into the image
 * loader's cache directory. Each change in whole percentage updates notification 0 and sends a
 * local broadcast. When the stream ends, it opens the installer on the file and clears the
 * notification. Any exception is only logged, and the notification keeps its last progress.
 */
package com.alrabex.smart.download;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.alrabex.smart.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * downloads an APK at the given "url" intent extra, saves it to
 * the cache folder, shows the progress in a notification, and 
 * on completion attempts to install the APK.
 *
 */
public class DownloadService extends IntentService {
    
	public static final String APK_UPDATE_CONTENT = "updateMessage";
	public static final String APK_DOWNLOAD_URL = "url";
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    
    public DownloadService() {
        super("DownloadService");
    }

    private void showProgress(int progress) {
    	notificationBuilder
    	    .setContentText(getString(R.string.launch_notification_progress, progress))
    	    .setProgress(100, progress, false);
        
        // The pending intent wraps an empty Intent, so the notification has a content intent
        // without targeting any screen.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(), Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationManager.notify(0, notificationBuilder.build());
    	Intent intent=new Intent();
    	// Sent through LocalBroadcastManager, so only receivers registered with that manager in
    	// this process get the percentage under "pro".
    	intent.setAction("com.alrabex.smart.brodcast.ECUpReciver.MYACTION");
    	intent.putExtra("pro", progress);
    	LocalBroadcastManager.getInstance(DownloadService.this).sendBroadcast(intent);
    }

	private void openApk(File apkPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		try {
			// Sets mode 644 so another process can read the cache file. The command is started but
			// not awaited, and a failure to start it is ignored before launching the installer.
			String[] strings = {"chmod","644" ,apkPath.toString()};
			new ProcessBuilder(strings).start();
		} catch (IOException e) {	
		}
        intent.setDataAndType(Uri.fromFile(apkPath), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    
    @Override
    protected void onHandleIntent(Intent intent ) {

		// A fresh builder per request carries the app label as title and the app icon.
		notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		notificationBuilder = new NotificationCompat.Builder(this);
		String appName = getString(getApplicationInfo().labelRes);
		int icon = getApplicationInfo().icon;
		notificationBuilder
		    .setContentTitle(appName)
		    .setSmallIcon(icon);

    	
    	
        String urlString = intent.getStringExtra(APK_DOWNLOAD_URL);
        InputStream in = null;
        FileOutputStream out = null;
        try {
            URL url = new URL(urlString);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("GET");
            c.setDoOutput(false);
            // Both connect and read timeouts are 10 seconds, in milliseconds.
            c.setConnectTimeout(10 * 0x3E8);
            c.setReadTimeout(10 * 1000);
            c.setRequestProperty("Connection", "Keep-Alive");
            c.setRequestProperty("Charset", "UTF-8");
            // Identity encoding keeps the body uncompressed, so the bytes counted match the
            // content length used for the percentage.
            c.setRequestProperty("Accept-Encoding", "identity"); // 不压缩，按原样传输
            c.connect();
            // getContentLength returns -1 when the server sends no length, and that value goes
            // straight into the percentage division below.
            final long total = c.getContentLength();
            long count = 0;
            in = c.getInputStream();
            
            File downloadDir = StorageUtils.getCacheDirectory(this);
            // Takes the text after the last slash, so a URL ending in /files/app.apk saves as
            // app.apk; a URL with no slash keeps its whole string.
            String fileName = urlString.substring(urlString.lastIndexOf("/") + 1, urlString.length());
            File file = new File(downloadDir, fileName);
            out = new FileOutputStream(file);
            
            int percentage = 0;
            byte[] data = new byte[1024 * 10];
            int c1 = 0;
            while ((c1 = in.read(data)) != -1) {
            	count += c1;
            	out.write(data, 0, c1);

            	// Computed in long arithmetic: 51,200 of 1,024,000 bytes gives 5,120,000 /
            	// 1,024,000 = 5.
            	int perc = (int)(((count * 100) / total));
            	// Reporting only on a change limits notifications and broadcasts to about one per
            	// percent, rather than one per 10 KB read.
            	if (perc != percentage) {
            		showProgress(perc);
            	}
            	percentage = perc;
            }
            // Reached only if the read loop finishes without an exception, so a failed download
            // never launches the installer.
            openApk(file);
            notificationManager.cancel(0); // Remove from the notification bar
        } catch (Exception e) {
            Log.e("DownloadService", "download apk file error");
        } finally {
            if (out != null) {
                try {
                	out.close();
                } catch (IOException e) {
                }
            }
            if (in != null) {
            	try {
            		in.close();
            	} catch (IOException e) {
            	}
            }
        }
    }
}
