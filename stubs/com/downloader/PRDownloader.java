// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served by a registry): a real HTTP download.
package com.downloader;

public final class PRDownloader {

    private PRDownloader() {
    }

    /** A download of url into the file dirPath/fileName. */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static final class DownloadRequestBuilder {
        private final String url;
        private final String dirPath;
        private final String fileName;

        DownloadRequestBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadRequest build() {
            return new DownloadRequest(url, dirPath, fileName);
        }
    }
}
