/*
 * Callbacks for a DownloadTask: onProgress reports how much has been received out of the total,
 * and onComplete ends the request.
 */
package app.listener;

import app.download.DownloadTask;

/** Hears how a download goes. */
public interface DownloadListener {

    /** The request ended: status is null on success, else what went wrong. */
    void onComplete(DownloadTask task, byte[] body, String contentType, String status);

    void onProgress(int total, int received);
}
