// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served by a registry): a real HTTP download.
package com.downloader;

/** A failed download: an HTTP error status, or the connection/file failing. */
public class Error {
}
