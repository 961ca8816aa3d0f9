/*
 * Downloads one URL through the system DownloadManager and reports its progress and result to a
 * TIDownloadManagerListener. download() picks the target file, enqueues the request, starts a
 * Handler loop that calls queryDownloadProgress() every 100 ms, and registers a receiver for the
 * completion broadcast. The receiver or cancel() then clears isDownloading, stops the loop and
 * unregisters the receiver, all keyed on the shared downloadId. Call setListener() before
 * download() so that onPrepare and the progress updates reach the listener.
 */
package com.belnofen.design.infra.common.utils;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;

import com.belnofen.design.infra.log.TILog;

import java.io.File;

public class TIDownloadManager {
    private DownloadManager downloadManager;
    private String url;
    private String path;
    private String name;
    private String type;
    private Context context;
    /**
     * Set from enqueue() and reset to 0 by cancel(). queryDownloadProgress() and cancel() treat 0
     * as no task, and the receiver acts only on broadcasts carrying this id.
     */
    private long downloadId;

    /**
     * The no-argument Handler binds to the looper of the thread that creates this object, so
     * polling and progress callbacks run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Reposts itself after every run, so the loop continues until removeCallbacks in cancel() or
     * the receiver. The guard in queryDownloadProgress() only skips the work; it does not end the
     * loop.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            queryDownloadProgress();
            handler.postDelayed(this, 100);
        }
    };
    private boolean isDownloading = false;

    private TIDownloadManagerListener listener;

    public TIDownloadManager(Context context, String url, String name, String path) {
        this.context = context;
        this.url = url;
        this.name = name;
        this.path = path;
    }

    /**
     * Path stays null here, so download() saves into the public Downloads directory under a name
     * taken from the URL.
     */
    public TIDownloadManager(Context context, String url) {
        this(context, url, getFileNameByUrl(url), null);
    }

    public TIDownloadManager setListener(TIDownloadManagerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Takes the text after the last slash and cuts off any query string, so a/b/report.pdf?v=2
     * gives report.pdf. A URL with no slash is kept whole, because lastIndexOf returns -1 and
     * substring(0) follows.
     */
    private static String getFileNameByUrl(String url) {
        String substring = url.substring(url.lastIndexOf("/") + 1);
        if (substring.contains("?")) {
            substring = substring.substring(0, substring.indexOf("?"));
        } else {
            substring = substring.substring(0, substring.length());
        }
        return substring;
    }

    // 查询下载进度
    private void queryDownloadProgress() {
        // Skips the query before download() has enqueued anything and after cancel() or completion
        // has reset the state.
        if (!isDownloading || downloadId == 0 || downloadManager == null) return;

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        try {
            Cursor cursor = downloadManager.query(query);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        int status = cursor.getInt(columnIndex);
                        // Only running, paused and pending are handled here. Success and failure
                        // are reported by the completion receiver.
                        switch (status) {
                            case DownloadManager.STATUS_RUNNING:
                                // 正在下载
                                long downloaded = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                                long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                                // Total is skipped while it is unknown, which avoids dividing by
                                // zero. Multiplying before dividing keeps the integer percent
                                // exact enough: 512 of 2048 bytes gives 51200 / 2048 = 25.
                                if (listener != null && total > 0) {
                                    int progress = (int) ((downloaded * 100) / total);
                                    TILog.d("KLDownloadManager-------------" + "正在下载:" + progress + "%");
                                    listener.onProgress(progress, downloaded, total);
                                }
                                break;
                            case DownloadManager.STATUS_PAUSED:
                                // 下载暂停
                                TILog.d("KLDownloadManager-------------" + "下载暂停");
                                break;
                            case DownloadManager.STATUS_PENDING:
                                // 等待下载
                                TILog.d("KLDownloadManager-------------" + "等待下载");
                                // A pending task is reported as 0 percent with zero byte counts.
                                if (listener != null) {
                                    listener.onProgress(0, 0, 0);
                                }
                                break;
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            TILog.e("查询下载进度异常", e);
        }
    }

    /**
     * Returns true only when remove() reports at least one removed task. It returns false when
     * nothing was enqueued or when remove() throws.
     */
    public boolean cancel() {
        if (downloadManager != null && downloadId > 0) {
            try {
                // 先停止进度查询
                isDownloading = false;
                // Polling stops before the task is removed, so no progress callback follows the
                // cancel.
                handler.removeCallbacks(progressRunnable);

                // 执行取消操作
                int del = downloadManager.remove(downloadId);
                TILog.d("KLDownloadManager-------------" + "取消下载，移除任务数量:" + del);


                // Unregistering throws if the receiver is no longer registered, for example after
                // completion already unregistered it. The exception is caught, so the state is
                // still reset.
                try {
                    // 取消接收广播
                    context.unregisterReceiver(receiver);
                } catch (Exception e) {
                    TILog.e("取消注册广播接收器异常", e);
                }

                // 重置状态
                downloadId = 0;
                isDownloading = false;

                return del > 0; // >0表示成功移除了下载任务
            } catch (Exception e) {
                TILog.e("KLDownloadManager-------------" + "取消下载失败", e);
            }
        } else {
            TILog.d("KLDownloadManager-------------" + "无法取消下载，downloadManager或downloadId无效");
        }
        return false;
    }

    /**
     * Each call enqueues a new request and registers the receiver again. Path is overwritten with
     * the absolute target file path, which the receiver later passes to onSuccess.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    public void download() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(false);

        // 设置通知栏显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

        // 设置标题
        request.setTitle(name);

        // 设置描述
        request.setDescription("文件正在下载中...");

        // 设置为可在下载UI中可见
        request.setVisibleInDownloadsUi(true);


        // With a directory given, the target is path/name, so dir and a.apk become the absolute
        // path of dir/a.apk. Otherwise the file goes into the public Downloads directory under the
        // same name.
        if (path != null && !path.isEmpty()) {
            // 目标文件
            File file = new File(path, name);

            // 设置下载保存路径为指定路径
            request.setDestinationUri(Uri.fromFile(file));

            path = file.getAbsolutePath();
        } else {
            // 目标文件，位于公共下载目录
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);

            // 设置下载保存路径
            request.setDestinationUri(Uri.fromFile(file));

            path = file.getAbsolutePath();
        }
        // 获取DownloadManager服务
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }

        // onPrepare fires before enqueue. If the service is unavailable, nothing is enqueued and
        // polling does not start.
        if (downloadManager != null) {
            if (listener != null) listener.onPrepare();

            // 开始下载
            downloadId = downloadManager.enqueue(request);
            isDownloading = true;

            // 开始轮询下载进度
            handler.post(progressRunnable);

        }
        // 注册广播接收器，用于接收下载完成的通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API level 33 the receiver is registered with an explicit export flag, marked
            // exported so that the system's completion broadcast can reach it.
            context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), android.content.Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }

    }

    // 接收下载完成通知的广播接收器
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the id extra yields -1. Any id other than downloadId is ignored.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (id == downloadId) {
                // 停止进度查询，因为下载已结束
                isDownloading = false;
                handler.removeCallbacks(progressRunnable);

                // 查询下载结果
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cursor = downloadManager.query(query);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int status = cursor.getInt(columnIndex);
                    // Only success and failure reach the listener, and other statuses pass
                    // silently. On failure the reason code goes into the exception message.
                    switch (status) {
                        case DownloadManager.STATUS_SUCCESSFUL:
                            // 下载完成
                            TILog.d("KLDownloadManager-------------" + "下载完成:" + path);
                            if (listener != null) listener.onSuccess(path);
                            break;
                        case DownloadManager.STATUS_FAILED:
                            // 下载失败
                            int reasonIndex = cursor.getColumnIndex(DownloadManager.COLUMN_REASON);
                            int reason = cursor.getInt(reasonIndex);
                            TILog.d("KLDownloadManager-------------" + "下载失败，原因码:" + reason);
                            if (listener != null) listener.onFailed(new Exception("下载失败，ERROR:" + reason));
                            break;
                    }
                }


                // The cursor is closed after reading. The receiver then unregisters itself so that
                // later completion broadcasts are not handled.
                if (cursor != null) {
                    cursor.close();
                }
                try {
                    // 取消接收广播
                    context.unregisterReceiver(receiver);
                } catch (Exception e) {
                    TILog.e("取消注册广播接收器异常", e);
                }

            }
        }
    };
}
