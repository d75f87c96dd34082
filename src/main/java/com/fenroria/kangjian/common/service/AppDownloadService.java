/*
 * Android service that downloads an app package when started with a DownloadAppInfo under the
 * "appinfo" extra. onStart gives the download a random queue id and posts a notification built
 * from a custom progress layout under that id. It then starts the file download with a
 * DownloadProgressListener that receives this service and the app info. getInstallIntent builds
 * the PendingIntent that opens the installer for the saved file, and binding returns an empty
 * Binder.
 */
package com.fenroria.kangjian.common.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.framework.gloria.http.HttpHelper;
import com.framework.gloria.util.AppUtil;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.DownloadAppInfo;

public class AppDownloadService extends Service {

    /**
     * The field initializer stores the service itself, which serves as the Context for the
     * PendingIntents, including those built by the static getInstallIntent.
     */
    Context context = this;

    /**
     * 是否在下载中
     */
    public static boolean isDownloading = false;

    private DownloadBinder binder = new DownloadBinder();

    /**
     * 通知管理器
     */
    NotificationManager notificationManager;

    /**
     * 全局通知
     */
    Notification notification;

    final RemoteViews createProgressViews(DownloadAppInfo app) {
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.com_download);

        views.setTextViewText(R.id.id_txt_label, app.getName());
        views.setTextViewText(R.id.id_txt_process, getString(R.string.download_start));
        // Max and progress are both 0 on a determinate bar, so the bar starts empty.
        views.setProgressBar(R.id.id_pb_progress, 0, 0, false);
        views.setImageViewResource(R.id.id_img_logo, android.R.drawable.stat_sys_download);

        return views;
    }

    /**
     * 打开已下载安装包进行安装的意图
     */
    static PendingIntent getInstallIntent(AppDownloadService service, DownloadAppInfo app) {
        // The system installer opens the saved file, which it reads through the app's FileProvider.
        return PendingIntent.getActivity(service.context, 1, AppUtil.getInstallIntent(service.context, app.getSavePath()),
                PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets the same binder instance, which exposes no methods.
        return binder;
    }

    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Without an intent or an appinfo extra nothing happens, and isDownloading keeps its
        // previous value.
        if (intent == null || intent.getSerializableExtra("appinfo") == null)
            return;
        // isDownloading is public and static so other code can read it; this class only ever sets
        // it to true.
        isDownloading = true;
        DownloadAppInfo app = (DownloadAppInfo) intent.getSerializableExtra("appinfo");
        // The queue id comes from StringUtil.random(4) parsed as an int, and it doubles as the
        // notification id passed to notify.
        app.setQueueId(Integer.parseInt(StringUtil.random(4)));
        if (notificationManager == null)
            notificationManager = ((NotificationManager) getSystemService("notification"));
        notification = new Notification();
        notification.icon = android.R.drawable.stat_sys_download;
        notification.tickerText = (getString(R.string.download) + app.getName());
        notification.when = System.currentTimeMillis();
        notification.defaults = 4;
        // Auto-cancel removes the notification when the user taps it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.contentView = createProgressViews(app);

        Intent emptyIntent = new Intent();
        // The content intent wraps an empty Intent, giving the notification a tap target while the
        // download runs.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, emptyIntent, PendingIntent.FLAG_IMMUTABLE);
        notification.contentIntent = pendingIntent;
        notificationManager.notify(app.getQueueId(), notification);
        HttpHelper.fileDownload(app.getUrl(), app.getSavePath(), new DownloadProgressListener(this, app));
    }

    public final class DownloadBinder extends Binder {
        public DownloadBinder() {
        }
    }
}
