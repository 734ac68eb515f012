// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served by a registry): a real HTTP download.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
