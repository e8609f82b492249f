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

    public NetworkWorker(DownloadManager manager) {
        manager.super();
        this.manager = manager;
    }

    @Override
    public void run() {
        while (DownloadManager.isRunning(this.manager)) {

            try {
                while (DownloadManager.isPaused(this.manager)) {
                    Thread.sleep(200);
                }

                synchronized (DownloadManager.getQueue(this.manager)) {
                    while (DownloadManager.getQueue(this.manager).isEmpty()) {
                        DownloadManager.getQueue(this.manager).wait();
                    }
                }

                DownloadTask tmp = DownloadManager.pollTask(this.manager, DownloadManager.getQueue(this.manager));
                if (tmp == null) {
                    continue;
                }

                if (!tmp.cancelled) {

                    DownloadManager.queueTask(this.manager, tmp);

                    byte[] body = null;
                    String unikey = null;
                    int count = 0;
                    String type=null;

                    do {
                        boolean isOk = true;

                        Log.d(StringDecoder.decode(new byte[]{(byte) 0xBE, (byte) 0xE2, (byte) 0xA2, (byte) 0xE6, (byte) 0x84, (byte) 0xF3, (byte) 0xA7, (byte) 0xE3, (byte) 0xB3, (byte) 0xE5, (byte) 0xA2, (byte) 0xDE, (byte) 0xB7, (byte) 0xF8, (byte) 0xB2, (byte) 0xFA, (byte) 0xB3, (byte) 0xE4}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tmp.url);

                        if (!NetworkUtils.isNetworkAvailable(App.requireInstance())) {
                            // 没有网络连接
                            unikey = StringDecoder.decode(new byte[]{}, new byte[]{});
                            body = null;
                            break;
                        }

                        URL url = null;
                        HttpURLConnection conn = null;
                        InputStream dis = null;
                        InputStream is = null; // 获取自网络的输入流
                        ByteArrayOutputStream baos = null;

                        for (int index = 0; index < 1 && isOk && !tmp.cancelled; index++) {

                            try {

                                url = new URL(tmp.url);

                                // 代理部分
                                if (DownloadManager.isProxyEnabled(this.manager) && DownloadManager.getProxy(this.manager) != null && !NetworkUtils.isWifi(App.requireInstance()))
                                    conn = (HttpURLConnection) url.openConnection(DownloadManager.getProxy(this.manager));
                                else {
                                    conn = (HttpURLConnection) url.openConnection();
                        }

                                conn.setDoInput(true);
                                conn.setConnectTimeout(10 * 1000);
                                conn.setReadTimeout(10 * 1000);

                                if (tmp.headers != null) {
                                    for (Map.Entry<String, String> entry : tmp.headers.entrySet()) {
                                        conn.addRequestProperty(entry.getKey(), entry.getValue());
                                    }
                                }
                                if (tmp.body == null) {
                                    conn.setRequestMethod(TextUtils.isEmpty(tmp.method) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : tmp.method);
                                    conn.connect();
                                } else {
                                    conn.setDoOutput(true);
                                    conn.setConnectTimeout(30000);
                                    conn.setReadTimeout(30000);
                                    conn.setRequestMethod(TextUtils.isEmpty(tmp.method) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : tmp.method);
                                    conn.connect();

                                    OutputStream os = conn.getOutputStream();
                                    os.write(tmp.body);

                                    Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tmp.url + StringDecoder.decode(new byte[]{}, new byte[]{}) + tmp.body.length);

                                    os.flush();
                                }

                                type = conn.getContentType();
                                int length = -1;
                                int code = conn.getResponseCode();

                                if (code == -1) {

                                    unikey = StringDecoder.decode(new byte[]{}, new byte[]{});

                                    Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + unikey
                                            + StringDecoder.decode(new byte[]{(byte) 0xB8, (byte) 0xE5, (byte) 0xEA, (byte) 0xFC, (byte) 0xA2}, new byte[]{})
                                            + tmp.url);
                                    body = null;
                                } else if (code == HttpURLConnection.HTTP_OK) {

                                    // 支持gzip
                                    dis = conn.getInputStream();

                                    String enc = conn.getHeaderField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if (enc != null && enc.trim().equals(StringDecoder.decode(new byte[]{}, new byte[]{(byte) 0xA2, (byte) 0x5B}))) {
                                        is = new java.util.zip.GZIPInputStream(dis);
                                    } else {
                                        is = dis;
                                    }

                                    byte[] buffer = new byte[1024];
                                    int bytesRead = 0;

                                    length = conn.getContentLength();

                                    if (tmp.filePath == null) {
                                        baos = new ByteArrayOutputStream();
                                        int total = 0;

                                        while (!tmp.cancelled && (bytesRead = is.read(buffer)) != -1) {

                                            baos.write(buffer, 0, bytesRead);

                                            total = total + bytesRead;

                                            DownloadManager.dispatchProgress(this.manager, tmp, length, total);
                                        }

                                        baos.flush();
                                        body = baos.toByteArray();
                                    } else {
                                        // 下载文件夹路径不存在时先创建
                                        String fileDir = PathUtils.resolvePath(tmp.filePath);
                                        File savedfile = new File(fileDir);

                                        if (!savedfile.exists()) {
                                            savedfile.mkdirs();
                                        }

                                        if (!savedfile.exists()) {
                                            unikey = StringDecoder.decode(new byte[]{},
                                                    new byte[]{}) + fileDir;
                                            break;
                                        }

                                        FileOutputStream out = null;
                                        int total = 0;

                                        try {
                                            out = new FileOutputStream(tmp.filePath);

                                            while (!tmp.cancelled && (bytesRead = is.read(buffer)) != -1) {

                                                out.write(buffer, 0, bytesRead);

                                                total = total + bytesRead;

                                                DownloadManager.dispatchProgress(this.manager, tmp, length, total);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();

                                            unikey = StringDecoder.decode(new byte[]{},
                                                    new byte[]{}) + fileDir;

                                            break;
                                        } finally {
                                            // 关闭文件流
                                            StreamUtils.closeQuietly(out);
                                        }
                                    }

                                    unikey = null;

                                    break;
                                } else {
                                    body = null;
                                    unikey = code + " " + conn.getResponseMessage();
                                }

                            } catch (Exception e) {
                                isOk = false;
                                body = null;

                                unikey = StringDecoder.decode(new byte[]{},
                                        new byte[]{});
                            } finally {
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
                    } while (unikey != null && !tmp.cancelled && count < 1);

                    DownloadManager.cancelTask(this.manager, tmp);

                    if (!tmp.cancelled) {
						DownloadManager.dispatchResult(this.manager, tmp, body, type, unikey, tmp.filePath);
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
