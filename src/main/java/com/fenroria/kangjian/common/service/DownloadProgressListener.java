/*
 * Mirrors a running download in the AppDownloadService notification. Each event rebuilds the
 * layout with createProgressViews, sets the status text and progress bar, and reposts the
 * notification under the download's queue id so the same entry is replaced. Success, error and
 * cancel each clear AppDownloadService.isDownloading, which AppUpdateHelper.startDownload checks
 * before starting another download.
 */
package com.fenroria.kangjian.common.service;

import android.widget.RemoteViews;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.http.task.HttpTaskListenerBaseAdapter;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.DownloadAppInfo;

/**
 * Http下载监听器
 * 
 */
final class DownloadProgressListener extends HttpTaskListenerBaseAdapter {
    /**
     * Its progress field carries the last percentage from one event to the next.
     */
    private final DownloadAppInfo appInfo;

    DownloadProgressListener(AppDownloadService service,
            DownloadAppInfo appInfo) {
        this.service = service;
        this.appInfo = appInfo;
    }

    /**
     * 下载进度发生改变
     *
     * @param downloadedSize
     *            已下载大小
     * @param totalSize
     *            下载数据总大小
     */
    @Override
    public final void onProgressChanged(long downloadedSize, long totalSize) {
        // Computed in long before narrowing, so large byte counts do not overflow; 3,500,000 of
        // 7,000,000 gives 50. Keeps the last percentage when totalSize is not above zero.
        int progress = totalSize > 0 ? (int) (100 * downloadedSize / totalSize)
                : this.appInfo.getProgress();
        // Stored so that a later error view can show how far the download got.
        this.appInfo.setProgress(progress);
        RemoteViews views = this.service
                .createProgressViews(this.appInfo);
        views
                .setTextViewText(
                        R.id.id_txt_process,
                        this.service.getString(R.string.download_doing)
                                + this.appInfo.getProgress() + "%");
        // A maximum of 100 matches the percentage scale, and false keeps the bar determinate.
        views.setProgressBar(R.id.id_pb_progress, 100,
                this.appInfo.getProgress(), false);
        this.service.notification.contentView = views;
        // Posting under the same queue id updates the existing notification instead of adding a
        // new one.
        this.service.notificationManager.notify(this.appInfo.getQueueId(),
                this.service.notification);
    }

    /**
     * 当请求取消时响应事件
     */
    @Override
    public final void onCancel() {
        // Only the flag is cleared; the notification keeps its last progress display.
        AppDownloadService.isDownloading = false;
    }

    /**
     * 当发生错误时响应事件
     *
     * @param error
     *            错误信息
     */
    @Override
    public final void onError(GloriaError error) {
        RemoteViews views = this.service
                .createProgressViews(this.appInfo);
        // The text switches to the error string while the bar stays at the last percentage
        // reached.
        views.setTextViewText(R.id.id_txt_process,
                this.service.getString(R.string.download_error));
        views.setProgressBar(R.id.id_pb_progress, 100,
                this.appInfo.getProgress(), false);
        this.service.notification.contentView = views;
        // The done icon marks the download as ended even though it failed.
        this.service.notification.icon = android.R.drawable.stat_sys_download_done;
        this.service.notificationManager.notify(this.appInfo.getQueueId(),
                this.service.notification);
        AppDownloadService.isDownloading = false;
    }

    /**
     * 准备
     */
    @Override
    public final void onReady() {
        super.onReady();
    }

    /**
     * 下载成功
     */
    @Override
    public final void onSuccess(Object value) {
        // Set to 100 directly, since the last progress event may have reported less.
        this.appInfo.setProgress(100);
        RemoteViews views = this.service
                .createProgressViews(this.appInfo);
        views.setTextViewText(R.id.id_txt_process,
                this.service.getString(R.string.complate));
        views.setProgressBar(R.id.id_pb_progress, 100,
                this.appInfo.getProgress(), false);
        this.service.notification.contentView = views;
        // Tapping the finished notification fires the intent from
        // AppDownloadService.getInstallIntent for this file.
        this.service.notification.contentIntent = AppDownloadService
                .getInstallIntent(this.service, this.appInfo);
        this.service.notification.icon = android.R.drawable.stat_sys_download_done;
        this.service.notificationManager.notify(this.appInfo.getQueueId(),
                this.service.notification);
        AppDownloadService.isDownloading = false;
    }

    /**
     * Supplies the layout builder, string resources, the notification object and its manager.
     */
    final AppDownloadService service;
}
