/*
 * Callbacks from TIDownloadManager. onPrepare and onProgress default to doing nothing, so only
 * onSuccess and onFailed must be implemented.
 */
package com.belnofen.design.infra.common.utils;

public interface TIDownloadManagerListener {
    default void onPrepare() { // 准备下载

    }

    default void onProgress(int progress, long downloaded, long total) { // 下载进度

    }

    void onSuccess(String path); // 下载成功

    void onFailed(Exception e); // 下载失败

}
