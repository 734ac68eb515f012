// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served by a registry): a real HTTP download.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One download: started by start(listener) on a background thread; it writes to a ".temp" file
 * and renames it to the asked name when complete. Every listener is called on the main thread.
 */
public class DownloadRequest {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final AtomicInteger IDS = new AtomicInteger();

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.onStartOrResumeListener = listener;
        return this;
    }

    /** Kept for the callers; nothing pauses a download here. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        this.onPauseListener = listener;
        return this;
    }

    /** Kept for the callers; nothing cancels a download here. */
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    /** Starts the download and returns its id. */
    public int start(OnDownloadListener listener) {
        // Ids here are a running count, unlike the library's, which are derived from the url,
        // folder and file name.
        int id = IDS.incrementAndGet();
        EXECUTOR.execute(() -> run(listener));
        return id;
    }

    private void run(OnDownloadListener listener) {
        if (onStartOrResumeListener != null) {
            main.post(onStartOrResumeListener::onStartOrResume);
        }
        HttpURLConnection connection = null;
        File temp = new File(dirPath, fileName + ".temp");
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                // The library's Error tells server errors from connection errors; this stub builds
                // it with no arguments.
                main.post(() -> listener.onError(new Error()));
                return;
            }
            new File(dirPath).mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    if (onProgressListener != null) {
                        // Progress is made with no arguments, while the library's Progress carries
                        // the bytes read so far and the total.
                        main.post(() -> onProgressListener.onProgress(new Progress()));
                    }
                }
            }
            File target = new File(dirPath, fileName);
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                throw new IOException("Cannot write " + target);
            }
            main.post(listener::onDownloadComplete);
        } catch (IOException e) {
            temp.delete();
            main.post(() -> listener.onError(new Error()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
