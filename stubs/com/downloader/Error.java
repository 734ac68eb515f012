// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served by a registry): a real HTTP download.
package com.downloader;

/** Why a download failed: an HTTP error status, or the connection/file failing. */
public class Error {
    private final boolean serverError;
    private final boolean connectionError;
    private final String message;

    Error(boolean serverError, boolean connectionError, String message) {
        this.serverError = serverError;
        this.connectionError = connectionError;
        this.message = message;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return connectionError;
    }

    public String getServerErrorMessage() {
        return message;
    }
}
