/*
 * Describes one queued HTTP request or file download, together with the listeners waiting on it.
 * The key is built from the method, the URL and the target file, so two requests that share all
 * three get the same key. The listeners are held in a Vector with no duplicates.
 */
package app.download;

import java.util.Map;
import java.util.Vector;

import app.listener.DownloadListener;

/** One HTTP request in the download queue; requests with the same key share it. */
public class DownloadTask {
    public final String key;
    public final String url;
    public final byte[] body;
    public final Map<String, String> headers;
    public int priority;
    public final boolean isDownLoad;
    public final String filePath;
    public final String method;
    /**
     * Volatile, so a cancel set on one thread is visible to any other thread that reads the flag.
     */
    public volatile boolean cancelled;
    public final Vector<DownloadListener> listeners = new Vector<>();

    public DownloadTask(String url, byte[] body, Map<String, String> headers, int priority, boolean cancelled,
                        boolean reserved, boolean isDownLoad, String filePath, String method) {
        this.url = url;
        this.body = body;
        this.headers = headers;
        this.priority = priority;
        this.cancelled = cancelled;
        this.isDownLoad = isDownLoad;
        this.filePath = filePath;
        this.method = method;
        // Example: GET with url u and file /a/b gives "GET u > /a/b"; without a file the key is
        // "GET u". The body and headers play no part in the key.
        this.key = method + " " + url + (filePath == null ? "" : " > " + filePath);
    }

    public void addListener(DownloadListener listener) {
        // Null listeners are ignored, and a listener already present is not added again, so each
        // listener appears at most once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }
}
