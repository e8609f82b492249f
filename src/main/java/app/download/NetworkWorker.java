/*
 * Runs queued download tasks on a DownloadManager worker thread until the manager's running flag
 * turns false. Each pass waits while the manager is paused, then blocks on the shared queue's
 * monitor until a task is present and takes the head. It makes one HTTP request for that task,
 * through the manager's proxy when it applies. A 200 response is read into memory or into
 * task.filePath, through GZIPInputStream when a header matches, and progress is reported for each
 * chunk of up to 1024 bytes. Any other outcome leaves a non-null status string. The task then
 * leaves the in-progress map and, unless cancelled, its listeners receive body, content type and
 * status.
 */
package app.download;

import android.text.TextUtils;
import android.util.Log;

import app.crypto.StringDecoder;
import com.zxy.musicass.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class NetworkWorker extends DownloadManager.ThreadWorker {
    private final DownloadManager manager;

    /**
     * ThreadWorker is an inner class of DownloadManager, so its constructor has to be invoked on a
     * manager instance.
     */
    public NetworkWorker(DownloadManager manager) {
        manager.super();
        this.manager = manager;
    }

    @Override
    public void run() {
        while (this.manager.running) {

            try {
                while (this.manager.paused) {
                    Thread.sleep(200);
                }

                synchronized (this.manager.queue) {
                    // The loop guards against waking with an empty queue; queue.wait releases the
                    // monitor so submitRequest can lock it to call notify.
                    while (this.manager.queue.isEmpty()) {
                        this.manager.queue.wait();
                    }
                }

                DownloadTask task = this.manager.takeNext(this.manager.queue);
                // Another worker can empty the queue between the end of the wait and takeNext,
                // which then returns null.
                if (task == null) {
                    continue;
                }

                // A task cancelled while it was waiting is dropped without any callback and never
                // enters the in-progress map.
                if (!task.cancelled) {

                    // Once registered here, later submitRequest calls with the same key attach
                    // their listeners to this task and do not queue it again.
                    this.manager.putTask(task);

                    byte[] body = null;
                    String status = null;
                    // count and the loop condition allow only one pass; a pass ends with status
                    // null on success or a message on failure.
                    int count = 0;
                    String type=null;

                    do {
                        boolean isOk = true;

                        Log.d(StringDecoder.decode(new byte[]{(byte) 0xBE, (byte) 0xE2, (byte) 0xA2, (byte) 0xE6, (byte) 0x84, (byte) 0xF3, (byte) 0xA7, (byte) 0xE3, (byte) 0xB3, (byte) 0xE5, (byte) 0xA2, (byte) 0xDE, (byte) 0xB7, (byte) 0xF8, (byte) 0xB2, (byte) 0xFA, (byte) 0xB3, (byte) 0xE4}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.url);

                        // With no network the request is not attempted; the break skips to removal
                        // and callbacks with this status and a null body.
                        if (!NetworkUtils.isNetworkAvailable(App.requireInstance())) {
                            // 没有网络连接
                            status = StringDecoder.decode(new byte[]{}, new byte[]{});
                            body = null;
                            break;
                        }

                        URL url = null;
                        HttpURLConnection conn = null;
                        InputStream dis = null;
                        InputStream is = null; // 获取自网络的输入流
                        ByteArrayOutputStream baos = null;

                        // The bound of 1 makes this a single attempt, and the loop also ends early
                        // if the task is cancelled. The break statements inside it leave only this
                        // loop, not the outer do-while.
                        for (int index = 0; index < 1 && isOk && !task.cancelled; index++) {

                            try {

                                url = new URL(task.url);

                                // 代理部分
                                if (this.manager.useProxy && this.manager.proxy != null && !NetworkUtils.isWifi(App.requireInstance()))
                                    conn = (HttpURLConnection) url.openConnection(this.manager.proxy);
                                else {
                                    conn = (HttpURLConnection) url.openConnection();
                        }

                                conn.setDoInput(true);
                                conn.setConnectTimeout(10 * 1000);
                                conn.setReadTimeout(10 * 1000);

                                if (task.headers != null) {
                                    for (Map.Entry<String, String> entry : task.headers.entrySet()) {
                                        conn.addRequestProperty(entry.getKey(), entry.getValue());
                                    }
                                }
                                // Requests without a body use 10-second connect and read timeouts.
                                // Requests with a body switch to output mode and 30-second
                                // timeouts before connecting, then write the body.
                                if (task.body == null) {
                                    // An empty method falls back to a decoded default.
                                    conn.setRequestMethod(TextUtils.isEmpty(task.method) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : task.method);
                                    conn.connect();
                                } else {
                                    conn.setDoOutput(true);
                                    conn.setConnectTimeout(30000);
                                    conn.setReadTimeout(30000);
                                    conn.setRequestMethod(TextUtils.isEmpty(task.method) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : task.method);
                                    conn.connect();

                                    OutputStream os = conn.getOutputStream();
                                    os.write(task.body);

                                    Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.url + StringDecoder.decode(new byte[]{}, new byte[]{}) + task.body.length);

                                    os.flush();
                                }

                                type = conn.getContentType();
                                int length = -1;
                                // getResponseCode returns -1 when the response is not valid HTTP;
                                // that case and non-200 codes leave body null and status set.
                                int code = conn.getResponseCode();

                                if (code == -1) {

                                    status = StringDecoder.decode(new byte[]{}, new byte[]{});

                                    Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + status
                                            + StringDecoder.decode(new byte[]{(byte) 0xB8, (byte) 0xE5, (byte) 0xEA, (byte) 0xFC, (byte) 0xA2}, new byte[]{})
                                            + task.url);
                                    body = null;
                                } else if (code == HttpURLConnection.HTTP_OK) {

                                    // 支持gzip
                                    dis = conn.getInputStream();

                                    String enc = conn.getHeaderField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    // A GZIPInputStream decodes the body only when the decoded
                                    // header matches, trimmed, the decoded value.
                                    if (enc != null && enc.trim().equals(StringDecoder.decode(new byte[]{}, new byte[]{(byte) 0xA2, (byte) 0x5B}))) {
                                        is = new java.util.zip.GZIPInputStream(dis);
                                    } else {
                                        is = dis;
                                    }

                                    byte[] buffer = new byte[1024];
                                    int bytesRead = 0;

                                    length = conn.getContentLength();

                                    // Without a file path the body is buffered in memory and
                                    // handed to listeners. With a file path it is streamed to disk
                                    // and body stays null.
                                    if (task.filePath == null) {
                                        baos = new ByteArrayOutputStream();
                                        int total = 0;

                                        // Reading stops once the task is cancelled; the partial
                                        // body is still stored, but listeners are skipped later
                                        // because the task is cancelled.
                                        while (!task.cancelled && (bytesRead = is.read(buffer)) != -1) {

                                            baos.write(buffer, 0, bytesRead);

                                            total = total + bytesRead;

                                            this.manager.notifyProgress(task, length, total);
                                        }

                                        baos.flush();
                                        body = baos.toByteArray();
                                    } else {
                                        // 下载文件夹路径不存在时先创建
                                        String fileDir = PathUtils.resolvePath(task.filePath);
                                        File savedfile = new File(fileDir);

                                        if (!savedfile.exists()) {
                                            savedfile.mkdirs();
                                        }

                                        if (!savedfile.exists()) {
                                            status = StringDecoder.decode(new byte[]{},
                                                    new byte[]{}) + fileDir;
                                            break;
                                        }

                                        FileOutputStream out = null;
                                        int total = 0;

                                        try {
                                            // Opening the stream overwrites any existing file at
                                            // task.filePath.
                                            out = new FileOutputStream(task.filePath);

                                            while (!task.cancelled && (bytesRead = is.read(buffer)) != -1) {

                                                out.write(buffer, 0, bytesRead);

                                                total = total + bytesRead;

                                                this.manager.notifyProgress(task, length, total);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();

                                            status = StringDecoder.decode(new byte[]{},
                                                    new byte[]{}) + fileDir;

                                            break;
                                        } finally {
                                            // 关闭文件流
                                            StreamUtils.closeQuietly(out);
                                        }
                                    }

                                    // Only a 200 response that was read completely clears the
                                    // status, and null status is what listeners receive as
                                    // success.
                                    status = null;

                                    break;
                                } else {
                                    body = null;
                                    // Any other code becomes the status text, for example "404 Not
                                    // Found", with body null.
                                    status = code + " " + conn.getResponseMessage();
                                }

                            } catch (Exception e) {
                                isOk = false;
                                body = null;

                                status = StringDecoder.decode(new byte[]{},
                                        new byte[]{});
                            } finally {
                                // Runs on every path out of the attempt, the break statements
                                // included, disconnecting first and then closing the streams.
                                if (conn != null) {
                                    conn.disconnect();
                                }
                                if (is != null) {
                                    is.close();
                                }
                                if (dis != null) {
                                    dis.close();
                                }
                                if (baos != null) {
                                    baos.close();
                                }
                            }
                        }

                        count = count + 1;

                        // 直到有结果或者尝试下载任务满次数一次
                    } while (status != null && !task.cancelled && count < 1);

                    // The task leaves the in-progress map before callbacks, so a same-key request
                    // submitted from a listener creates a new task.
                    this.manager.removeTask(task);

                    // Cancelling suppresses callbacks even when the request finished.
                    if (!task.cancelled) {
						this.manager.notifyCallbacks(task, body, type, status, task.filePath);
                    }
                }

            } catch (Exception e) {
                Log.e(
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) + e.getMessage());
            }
        }

    }
}
