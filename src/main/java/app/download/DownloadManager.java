/*
 * Runs a singleton HTTP request queue that a fixed pool of background worker threads serves.
 * submitRequest turns a request into a DownloadTask and merges it by key with an identical task
 * that is already running (taskMap) or still waiting (queue). It keeps the queue in priority order
 * and wakes one waiting worker. Each NetworkWorker takes the head of the queue with takeNext,
 * records it with putTask while it runs and drops it with removeTask afterwards, reporting through
 * notifyProgress and notifyCallbacks. The constructor decides once whether an HTTP proxy is used
 * and installs a process-wide CookieManager.
 */
package app.download;

import android.annotation.SuppressLint;
import android.util.Log;

import app.crypto.StringDecoder;
import app.listener.DownloadListener;
import com.zxy.musicass.App;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * 下载管理器
 * <P>
 * 实现网络下载及任务管理
 * 引入wifi和移动网络检测
 */
@SuppressLint({"NewApi", "HandlerLeak"})
public class DownloadManager {

	// 日志标签
	public static final String logTag = StringDecoder.decode(new byte[] {}, new byte[] {});

	public static final String messageText = StringDecoder.decode(new byte[] {}, new byte[] {});

	public static final String errorText = StringDecoder.decode(new byte[] {}, new byte[] {});

	public static final String debugText = StringDecoder.decode(new byte[] {}, new byte[] {});

	// 最大线程数
	private static final int MAX_THREADS = 3;

	// Created lazily by getInstance; the constructor also starts the worker threads, so the first
	// getInstance call starts the whole pool.
	public static DownloadManager instance = null;

	// 待处理的下载任务队列
	public final Vector<DownloadTask> queue = new Vector<DownloadTask>();

	public App app;

	// 正在处理的下载任务索引
	public HashMap<String, DownloadTask> taskMap;

	// 工作线程池
	public Vector<ThreadWorker> workers;

	// Set by startWorkers; every worker loops only while this is true, and it also stops
	// startWorkers from creating a second pool.
	public boolean running;
	// Workers poll this every 200 ms before taking a task, so pausing holds back new tasks but
	// does not stop a request already in progress.
	public boolean paused;

	// Non-null only when the constructor's proxy conditions all held; workers still skip it while
	// on wifi.
	public Proxy proxy = null;

	public boolean useProxy = false;
	/**
	 * 私有构造函数
	 * <P>
	 * 初始化工作线程
	 * 
	 */
	private DownloadManager() {
		Log.d(StringDecoder.decode(new byte[] {}, new byte[] {}), 
				StringDecoder.decode(new byte[] {}, new byte[] {}));
		app = App.requireInstance();

		taskMap = new HashMap<String, DownloadTask>();

		workers = new Vector<ThreadWorker>(MAX_THREADS);

		// 代理部分
		String proxyHost = android.net.Proxy.getDefaultHost(); // 获得代理地址
		int proxyPort = android.net.Proxy.getDefaultPort(); // 获得代理端口
		
		String networkType = NetworkUtils.getNetworkType(app);
	
		Log.d(StringDecoder.decode(new byte[] {}, new byte[] {}), 
				StringDecoder.decode(new byte[] {}, new byte[] {}) + proxyHost +
				StringDecoder.decode(new byte[] {}, new byte[] {}) + proxyPort +
				StringDecoder.decode(new byte[] {}, new byte[] {}) + networkType +
				StringDecoder.decode(new byte[] {}, new byte[] {}));
		
		// A proxy is used only if the system reports a non-empty host, a positive port and a
		// network type that is non-null and not equal to the decoded constant.
		if (proxyHost != null && !proxyHost.equals("") && proxyPort > 0 && 
				networkType != null && !networkType.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {}))) {

			Log.d(StringDecoder.decode(new byte[] {}, new byte[] {}), 
					StringDecoder.decode(new byte[] {}, new byte[] {}) + proxyHost +
					StringDecoder.decode(new byte[] {}, new byte[] {}) + proxyPort);
		
			useProxy = true;
			InetSocketAddress addr = new InetSocketAddress(android.net.Proxy.getDefaultHost(), 
					android.net.Proxy.getDefaultPort());
			
			proxy = new Proxy(Proxy.Type.HTTP, addr);
		}
			
		// Replaces the JVM-wide default cookie handler, so cookies from one response are sent with
		// later requests made through HttpURLConnection anywhere in the process.
		CookieHandler.setDefault(new CookieManager());

		// Workers start inside the constructor and begin waiting on queue at once.
		startWorkers(MAX_THREADS);
	}

	/**
	 * 获取下载管理器单例实例
	 * 
	 * @return
	 */
	public static DownloadManager getInstance() {

		if (null == instance) {
			instance = new DownloadManager();
		}

		return instance;
	}

	/**
	 * 添加下载任务
	 * 
	 * @param url
	 *            请求的url
	 * @param body
	 *            发送的请求信息
	 * @param headers
	 *            设置http头
	 * @param priority
	 *            优先级
	 * @param listener
	 *            下载结果回调
	 * @param filePath
	 * 			 文件路径
	 * @param isDownLoad
	 *                下载标志
	 * @param method
	 * 				请求方法
	 * @return 下载任务编号
	 */
	public synchronized String submitRequest(String url, byte[] body, Map<String, String> headers, int priority,
			DownloadListener listener, String filePath, boolean isDownLoad, String method) {
		// A null or blank url yields null and creates no task, so callers must check for null
		// instead of using the returned key.
		if (url == null) {
			return null;
		}

		if (url.trim().equals("")) {
			return null;
		}

		DownloadTask task = new DownloadTask(url, body, headers, priority, false, false, isDownLoad, filePath, method);

		Log.d(logTag, StringDecoder.decode(new byte[] {-46, 53, -47, 37, -59, 35, -44, 126, -53, 53, -39, 109, -99},
				new byte[] {}) + task.key);

		// A task already being executed cannot be re-queued; the new listener is attached and will
		// be called when that run finishes.
		DownloadTask pendingTask = taskMap.get(task.key);
		if (pendingTask != null) {
			// 正在处理的任务，增加回调，等待结果返回

			Log.d(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));

			pendingTask.addListener(listener);

			return pendingTask.key;
		}

		// 从队列中查找是否有相同的下载任务
		// 如果有，取出待处理的任务，以便更新优先级及通知更多的等待结果。
		for (int i = 0; i < queue.size(); i++) {
			DownloadTask candidate = queue.elementAt(i);

			if (task.key.equals(candidate.key)) {
				queue.removeElementAt(i);
				pendingTask = candidate;
				break;
			}
		}

		if (pendingTask != null) {
			// 增加回调
			pendingTask.addListener(listener);

			// 更新优先级
			pendingTask.priority = priority;

			task = pendingTask;
		}

		// 按优先级加入队列
		insertByPriority(task, queue);

		// 调用者与任务关联，当它返回时，调用者回调
		task.addListener(listener);

		// notify wakes a single worker; one wake-up per submitted task is enough because every
		// worker takes at most one task per pass.
		synchronized (queue) {
			queue.notify();
		}

		return task.key;
	}

	/**
	 * 创建工作线程
	 * 
	 * @return
	 */
	public final ThreadWorker newWorker() {
		// ThreadWorker is an inner class, which is why NetworkWorker needs a manager reference to
		// be constructed.
		ThreadWorker worker = new NetworkWorker(this);

		// 略低于普通优先级
		worker.setPriority(4);
		worker.start();

		return worker;
	}

	public final synchronized void putTask(DownloadTask task) {
		taskMap.put(task.key, task);
	}

	public final synchronized void removeTask(DownloadTask task) {
		taskMap.remove(task.key);
	}

	/**
	 * 从队列中取出下一个下载任务
	 * 
	 * @return
	 */
	public final synchronized DownloadTask takeNext(Vector<DownloadTask> queue) {
		if (!queue.isEmpty()) {
			DownloadTask task = queue.elementAt(0);
			queue.removeElementAt(0);

			return task;
		}
		else
			return null;
	}

	/**
	 * 按优先级插入队列
	 * 
	 * @param task
	 * @param queue
	 */
	public static void insertByPriority(DownloadTask task, Vector<DownloadTask> queue) {
		// Scans backward past entries whose priority is at least the new one. Example: priorities
		// [1,3,5] and a new 3 stop at pos 0, giving [1,3(new),3,5], so a new task goes ahead of
		// existing tasks with equal priority.
		int pos, level = task.priority;
		// 从队尾向前查找插入位置
		for (pos = queue.size() - 1; pos >= 0 && level <= queue.elementAt(pos).priority; pos--) {
			try {
				// Sleeps 1 ms for each entry passed, so insertion time grows with how many queued
				// tasks it passes.
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// pos still at the last index means every entry has a lower value, so the task is
		// appended. pos of -1 inserts at index 0.
		if (queue.size() == 0 || pos == queue.size() - 1) {
			queue.addElement(task);
		}
		else {
			queue.insertElementAt(task, pos + 1);
		}
	}

	/**
	 * 执行下载后的任务结果回调
	 * 
	 * @param task
	 * @param body
	 * @param type
	 * @param status
	 * @param sfilePath
	 */
	public final void notifyCallbacks(DownloadTask task, byte[] body, String type, String status, String sfilePath) {
		// Each listener runs on the worker thread inside its own try, so one throwing listener
		// does not stop the rest from being called.
		Vector<DownloadListener> listeners = task.listeners;

		if (listeners != null) {

			for (int j = 0; j < listeners.size(); j++) {
				try {
					listeners.elementAt(j).onComplete(task, body, type, status);
				}
				catch (Exception e) {

					Log.e(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) +
							task.url + StringDecoder.decode(new byte[] {}, new byte[] {}) + e.getMessage());
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 通知下载进度
	 * 
	 * @param task
	 * @param contentLength
	 * @param lengthReceived
	 */
	public final void notifyProgress(DownloadTask task, int contentLength, int lengthReceived) {
		// Called after every chunk read, with contentLength as reported by the connection, which
		// may be -1 when the size is unknown.
		Vector<DownloadListener> listeners = task.listeners;

		if (listeners != null) {
			for (int j = 0; j < listeners.size(); j++) {
				try {
					listeners.elementAt(j).onProgress(contentLength, lengthReceived);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 启动下载工作线程
	 * 
	 * @param maxWorkerCount
	 *            最大工作线程数
	 */
	public final void startWorkers(int maxWorkerCount) {

		Log.d(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + running);

		if (!running) {
			running = true;

			paused = false;

			// Pre-decrement makes the loop run exactly maxWorkerCount times; for 3, i takes 2, 1,
			// 0.
			int i = maxWorkerCount;
			while (--i >= 0) {

				workers.addElement(newWorker());
			}
		}
	}

	/**
	 * 工作线程
	 * 
	 */
	public class ThreadWorker extends Thread {
		
	}
}
