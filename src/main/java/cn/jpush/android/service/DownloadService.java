/*
 * Runs download tasks one at a time on an IntentService worker thread and posts progress and
 * result notifications for them. Each intent carries a serialized task under strings[1].
 * onHandleIntent checks external storage, adds the task to the shared static queue
 * pendingDownloads, may post a progress notification, and then constructs b with the task, the
 * shared Bundle and an e holding a flag and the notification id. The static methods
 * showDownloadResult and handleDownloadedFile take the service as an argument and read its
 * notificationManager, which onCreate sets. dispatchQueue drains the queue, passes tasks with w
 * set to ServiceInterface.a and puts the others back.
 */
package cn.jpush.android.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.jpush.android.data.s;
import cn.jpush.android.util.ac;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DownloadService extends IntentService {
    /**
     * Shared by every instance because it is static. onCreate creates it once, and onHandleIntent
     * passes the same Bundle into each b it constructs, so its contents last across intents.
     */
    private static Bundle downloadExtras = null;
    /**
     * Concurrent because onHandleIntent fills it on the worker thread while dispatchQueue drains
     * it from whatever thread calls it.
     */
    public static ConcurrentLinkedQueue<cn.jpush.android.data.c> pendingDownloads;

    NotificationManager notificationManager;
    Notification progressNotification;
    private Notification.Builder progressBuilder;
    cn.jpush.android.data.c currentTask;
    /**
     * A resource id of 0 means no custom layout to updateProgressNotification.
     */
    private Integer iconViewId = Integer.valueOf(0);
    private Integer percentViewId = Integer.valueOf(0);
    private Integer titleViewId = Integer.valueOf(0);
    private Integer progressBarId = Integer.valueOf(0);
    private Integer layoutId = Integer.valueOf(0);
    /**
     * Built once per service instance, on the first progress update that finds a positive layout
     * id.
     */
    private RemoteViews remoteViews;
    private g errorHandler;
    Handler messageHandler = new f(this);

    static final String[] strings;

    // Decodes the string table: each character is XOR-ed with a key picked by its index modulo 5.
    static {
        String[] s = new String[22];
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", ""
        };
        for (int j = 0; j < s.length; j++) {
            char[] c = encoded[j].toCharArray();
            for (int i = 0; c.length > i; i++) {
                switch (i % 5) {
                    case 0: c[i] ^= 0x50; break;
                    case 1: c[i] ^= 0x3B; break;
                    case 2: c[i] ^= 0x34; break;
                    case 3: c[i] ^= 0x6C; break;
                    default: c[i] ^= 0x66;
                }
            }
            s[j] = new String(c).intern();
        }
        strings = s;
        pendingDownloads = new ConcurrentLinkedQueue<>();
    }

    public DownloadService() {
        // IntentService uses this name for its worker thread.
        super(strings[21]);
    }

    public static boolean hasPendingDownloads() {
        return pendingDownloads.size() > 0;
    }

    public static void dispatchQueue(Context context) {
        new StringBuilder(strings[5]).append(pendingDownloads.size());
        ac.b();
        // Tasks to keep are gathered here and re-offered only after the loop. Offering them back
        // inside the loop would let poll return them again, and the loop would never end.
        ArrayList<cn.jpush.android.data.c> deferred = new ArrayList<>();
        while (true) {
            cn.jpush.android.data.c task = pendingDownloads.poll();
            if (task == null) break;
            // Only tasks with w set are handed on. The rest return to the queue in their original
            // relative order, after any tasks offered meanwhile by other threads.
            if (task.w) {
                new StringBuilder(strings[6]).append(task.c);
                ac.b();
                ServiceInterface.a(context, task);
            } else {
                ac.a();
                deferred.add(task);
            }
        }
        for (cn.jpush.android.data.c task : deferred) {
            pendingDownloads.offer(task);
        }
    }

    // PushReceiver: whether downloads are waiting for the network
    static boolean a() {
        return hasPendingDownloads();
    }

    // PushReceiver: the network is back, start the waiting downloads again
    static void a(Context context) {
        dispatchQueue(context);
    }

    // Shows the notification for a finished download; status 0 means nothing to show.
    static void showDownloadResult(DownloadService service, int notificationId, cn.jpush.android.data.c task, int status) {
        if (status == 0) {
            return;
        }
        // Tasks where e() is true get no result notification here.
        if (!task.e()) {
            // Statuses 2 and 3 keep flags 4 (FLAG_INSISTENT), and status 1 uses 2
            // (FLAG_ONGOING_EVENT). Any other nonzero status, such as 5, reaches the inner return
            // and posts nothing.
            int flags = 4;
            String text;
            if (2 == status) {
                text = strings[3];
            } else if (3 == status) {
                text = strings[2];
            } else {
                if (1 != status) {
                    return;
                }
                text = strings[4];
                flags = 2;
            }
            String title = task.s_2;
            Intent intent = new Intent();
            // When b.a(status) is false, the intent stays without a target class or extras.
            if (b.a(status)) {
                // Tapping the notification restarts the download
                intent.setClass(service.getApplicationContext(), DownloadService.class);
                // z is set before putExtra, so the copy carried by the intent holds -1. The
                // caller's task object is changed as well.
                task.z = -1;
                intent.putExtra(strings[1], task);
            }
            // The notification id is also the request code, and 134217728 is FLAG_UPDATE_CURRENT.
            // A second result for the same id therefore replaces the extras of the earlier pending
            // intent.
            PendingIntent pendingIntent = PendingIntent.getService(service, notificationId, intent, 134217728);
            Notification notification;
            // Notification.Builder exists from API 11. Older releases fill the fields by hand and
            // pass title, text and intent to cn.jpush.android.api.n.a.
            if (Build.VERSION.SDK_INT >= 11) {
                notification = new Notification.Builder(service.getApplicationContext()).setContentTitle(title).setContentText(text)
                        .setContentIntent(pendingIntent).setWhen(System.currentTimeMillis())
                        .setSmallIcon(android.R.drawable.stat_sys_download_done).getNotification();
                notification.flags = flags;
            } else {
                notification = new Notification();
                notification.icon = android.R.drawable.stat_sys_download_done;
                notification.when = System.currentTimeMillis();
                notification.flags = flags;
                cn.jpush.android.api.n.a(notification, service.getApplicationContext(), title, text, pendingIntent);
            }
            service.notificationManager.notify(notificationId, notification);
        }
    }

    static void handleDownloadedFile(DownloadService service, cn.jpush.android.data.c task) {
        if (task.e()) {
            cn.jpush.android.util.b.b(service.getApplicationContext(), task);
            return;
        }
        String packageName = "";
        String filePath;
        // Where the path is stored depends on the task kind: i tasks keep it in P and s tasks in
        // I. Any other task gets an empty path and ends in the final log branch.
        if (task.a()) {
            filePath = ((cn.jpush.android.data.i) task).P;
        } else if (task.b()) {
            filePath = ((s) task).I;
        } else {
            filePath = "";
        }
        if (task.a() && !TextUtils.isEmpty(filePath)) {
            cn.jpush.android.data.i entity = (cn.jpush.android.data.i) task;
            String extraInfo = entity.I ? entity.E : strings[7];
            PackageInfo info = null;
            try {
                // Any exception is caught, so an unreadable file leaves info null and packageName
                // empty instead of ending the service.
                info = service.getPackageManager().getPackageArchiveInfo(filePath, 16384);
            } catch (Exception e) {
                ac.h();
            }
            if (info != null) {
                packageName = info.packageName;
            }
            // The package name read from the archive wins. entity.a is passed only when the
            // archive gave none and entity.a is non-empty.
            cn.jpush.android.data.b.a(service, task,
                    TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(entity.a) ? entity.a : packageName, extraInfo);
            // When h.a is false, N and O decide independently whether to post a notification and
            // whether to call util.b.e on the file, so both may run. When h.a is true, only
            // showNotification with true runs.
            if (!cn.jpush.android.helpers.h.a(entity.G, entity.H, service.getApplicationContext())) {
                if (entity.N) {
                    service.showNotification(task, false);
                }
                if (entity.O) {
                    cn.jpush.android.util.b.e(service.getApplicationContext(), filePath);
                }
                if (!entity.N && !entity.O) {
                    ac.b();
                }
                return;
            }
            service.showNotification(task, true);
        } else {
            // An s task with a path only gets a notification, and nothing else happens to it.
            if (task.b() && !TextUtils.isEmpty(filePath)) {
                service.showNotification(task, false);
                return;
            }
            new StringBuilder(strings[8]).append(filePath);
            ac.b();
        }
    }

    @Override
    public void onCreate() {
        ac.b();
        super.onCreate();
        // The handler and notification manager must exist before onHandleIntent and the static
        // helpers use them through the service.
        this.errorHandler = new g(this, getApplicationContext());
        this.notificationManager = (NotificationManager) getSystemService(strings[17]);
        if (downloadExtras == null) {
            downloadExtras = new Bundle();
        }
        try {
            // layoutId is an instance field starting at 0, so every new service instance repeats
            // the resource lookup.
            if (this.layoutId.intValue() == 0) {
                HashMap layoutIds = cn.jpush.android.api.n.a(strings[19], new String[]{strings[18]});
                if (layoutIds.size() > 0)
                    this.layoutId = (Integer) layoutIds.get(strings[18]);

                HashMap viewIds = cn.jpush.android.api.n.a(strings[16], new String[]{strings[13],
                        strings[12], strings[15], strings[14]});
                // An empty view-id map returns early and leaves all four view ids at 0, even when
                // a layout id was found.
                if (viewIds.size() <= 0) {
                    return;
                } else {
                    this.titleViewId = (Integer) viewIds.get(strings[13]);
                    this.progressBarId = (Integer) viewIds.get(strings[12]);
                    this.iconViewId = (Integer) viewIds.get(strings[15]);
                    this.percentViewId = (Integer) viewIds.get(strings[14]);
                }
            }
        } catch (Exception e) {
            // A failure here leaves whatever ids were already assigned, and the service still
            // starts.
            ac.h();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        boolean bOnlyShowNotificationIfFailed;
        ac.b();
        // This is the same extra key that showDownloadResult and showNotification use when they
        // attach a task to an intent.
        this.currentTask = (cn.jpush.android.data.c) intent.getSerializableExtra(DownloadService.strings[1]);
        if (this.currentTask == null) {
            ac.d();
        } else if (!Environment.getExternalStorageState().equals(strings[0])) {
            ac.d();
            this.errorHandler.sendEmptyMessage(0);
        } else if (this.currentTask.x) {
            ac.b();
        } else {
            if (this.currentTask.v) {
                cn.jpush.android.helpers.k.a(this.currentTask.c, 1012, this);
            }
            // contains uses the task's equals, so an equal task sent again is not queued a second
            // time.
            if (!pendingDownloads.contains(this.currentTask))
                pendingDownloads.offer(this.currentTask);
            // The second argument is 1 here and 0 in showNotification.
            int notificationId = cn.jpush.android.api.n.a(this.currentTask, 1);
            cn.jpush.android.data.c task = this.currentTask;
            // A progress notification is posted only for a() tasks where h.a returns false. The
            // flag is true for e() tasks, for a() tasks where h.a is true, and for b() tasks. For
            // example, an a() task with h.a false that is not b() gets a progress notification and
            // false.
            if (!task.e()) {
                boolean skipProgress;
                if (task.a()) {
                    cn.jpush.android.data.i entity = (cn.jpush.android.data.i) task;
                    if (cn.jpush.android.helpers.h.a(entity.G, entity.H, this)) {
                        skipProgress = true;
                    } else {
                        updateProgressNotification(task, notificationId, 0L, 0L);
                        skipProgress = false;
                    }
                } else {
                    skipProgress = false;
                }
                bOnlyShowNotificationIfFailed = skipProgress || task.b();
            } else {
                bOnlyShowNotificationIfFailed = true;
            }
            // 1 is Thread.MIN_PRIORITY. The priority stays on the worker thread, which later
            // intents of this instance also run on.
            Thread.currentThread().setPriority(1);
            // The flag and notification id travel inside the e instance. The constructed b is not
            // kept in any field.
            new b(this, this.currentTask, downloadExtras, new e(this, bOnlyShowNotificationIfFailed, notificationId), 3000);
        }
    }

    @Override
    public void onDestroy() {
        ac.b();
        super.onDestroy();
    }

    final void showNotification(cn.jpush.android.data.c task, boolean bFailure) {
        Notification notification;
        boolean bReceiver;
        boolean bOnlyShowNotificationIfFailed;
        int i;
        Object obj;
        bReceiver = false;
        // Here the flag passed on to n.a is simply task.c().
        if (task.c())
            bOnlyShowNotificationIfFailed = true;
        else
            bOnlyShowNotificationIfFailed = false;
        // Non-a tasks, and a tasks when bFailure is true, get their intent from util.b.a. Other a
        // tasks get an intent to PushReceiver with action strings[9] and the task attached, with t
        // set to strings[11] or strings[10] according to c(). bReceiver records which form was
        // built.
        if (!task.a() || bFailure) {
            obj = cn.jpush.android.util.b.a(getApplicationContext(), task, false);
        } else {
            obj = new Intent();
            ((Intent)obj).putExtra(strings[1], task);
            ((Intent)obj).setClass(getApplicationContext(), PushReceiver.class);
            ((Intent)obj).setAction(strings[9]);
            if (task.c())
                task.t = strings[11];
            else
                task.t = strings[10];
            bReceiver = true;
        }
        i = cn.jpush.android.api.n.a(task, 0);
        notification = cn.jpush.android.api.n.a(getApplicationContext(), i, ((Intent) (obj)), task, bOnlyShowNotificationIfFailed, bReceiver);
        // When n.a returns null, nothing is posted.
        if (notification != null) {
            this.notificationManager.notify(i, notification);
            return;
        } else {
            ac.e();
        }
        return;
    }

    final void updateProgressNotification(cn.jpush.android.data.c c, int i, long l, long total) {
        int f;
        PendingIntent pendingintent;
        if (Build.VERSION.SDK_INT >= 11) {
            // The builder is made on the first update and reused. Its icon, time, defaults 4
            // (DEFAULT_LIGHTS) and ongoing state are therefore set once per service instance.
            if (this.progressBuilder == null) {
                this.progressBuilder = new android.app.Notification.Builder(getApplicationContext()).setSmallIcon(android.R.drawable.stat_sys_download).setWhen(System.currentTimeMillis()).setDefaults(4).setOngoing(true);
                Intent intent = new Intent();
                PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), i, intent, 134217728);
                this.progressBuilder.setContentIntent(contentIntent);
            }
            String s = c.s_2;
            String progressText = strings[20];
            // Percent done as a float ratio; for example, 512 of 2048 gives 25. The first call
            // passes 0 and 0, so the division is NaN, which the int cast turns into 0. The number
            // is appended to the text only when total is positive.
            f = (int) ((float) l / (float) total * 100.0F);
            if (total > 0L)
                progressText = progressText + f + "";
            if (this.layoutId != null && this.layoutId.intValue() > 0) {
                // Title and icon are written only when the views are first built. Later calls
                // change only the percent text and the bar, whose maximum is 100.
                if (this.remoteViews == null) {
                    this.remoteViews = new RemoteViews(getPackageName(), this.layoutId.intValue());
                    this.remoteViews.setTextViewText(this.titleViewId.intValue(), s);
                    this.remoteViews.setImageViewResource(this.iconViewId.intValue(), cn.jpush.android.e.b_3);
                }
                this.remoteViews.setTextViewText(this.percentViewId.intValue(), f + "");
                this.remoteViews.setProgressBar(this.progressBarId.intValue(), 100, f, false);
                this.progressBuilder.setContent(this.remoteViews);
            } else {
                Intent intent = new Intent();
                pendingintent = PendingIntent.getActivity(getApplicationContext(), i, intent, 134217728);
                this.progressBuilder.setContentTitle(s).setContentText(progressText).setContentIntent(pendingintent);
            }
            // Posting under the same id i on each call replaces the earlier progress notification
            // instead of adding a new one.
            this.notificationManager.notify(i, this.progressBuilder.getNotification());
            return;
        } else {
            // Below API 11, one Notification is kept and changed in place, with flags 2
            // (FLAG_ONGOING_EVENT) and defaults 4, mirroring the builder path.
            if (this.progressNotification == null) {
                this.progressNotification = new Notification();
                this.progressNotification.icon = android.R.drawable.stat_sys_download;
                this.progressNotification.when = System.currentTimeMillis();
                this.progressNotification.flags = 2;
                this.progressNotification.defaults = 4;
                Intent intent = new Intent();
                pendingintent = PendingIntent.getActivity(getApplicationContext(), i, intent, 134217728);
                this.progressNotification.contentIntent = pendingintent;
            }
            String s = c.s_2;
            String progressText = strings[20];
            f = (int) ((float) l / (float) total * 100.0F);
            if (total > 0L)
                progressText = progressText + f + "";
            if (this.layoutId != null && this.layoutId.intValue() > 0) {
                if (this.remoteViews == null) {
                    this.remoteViews = new RemoteViews(getPackageName(), this.layoutId.intValue());
                    this.remoteViews.setTextViewText(this.titleViewId.intValue(), s);
                    this.remoteViews.setImageViewResource(this.iconViewId.intValue(), cn.jpush.android.e.b_3);
                }

                this.remoteViews.setTextViewText(this.percentViewId.intValue(), f + "");
                this.remoteViews.setProgressBar(this.progressBarId.intValue(), 100, f, false);
                this.progressNotification.contentView = this.remoteViews;
            } else {
                Intent intent = new Intent();
                pendingintent = PendingIntent.getActivity(getApplicationContext(), i, intent, 134217728);
                // Without a custom layout, the title, progress text and intent are passed to n.a
                // instead of setting contentView.
                cn.jpush.android.api.n.a(this.progressNotification, this, s, progressText, pendingintent);
            }
            if (this.progressNotification != null)
                this.notificationManager.notify(i, this.progressNotification);
            return;
        }
    }

}
