// Small stand-in for the push SDK's internal class cn.jpush.android.service.e (download result callback), written for this app.
package cn.jpush.android.service;

public class e {
	final DownloadService service;
	final boolean onlyShowNotificationIfFailed;
	final int notificationId;

	public e(DownloadService service, boolean onlyShowNotificationIfFailed, int notificationId) {
		this.service = service;
		this.onlyShowNotificationIfFailed = onlyShowNotificationIfFailed;
		this.notificationId = notificationId;
	}
}
