/*
 * No-argument callback: notifiDownloadStatuesChange passes no data, so the call itself is the
 * signal.
 */
package com.welrarex.inteface;

public interface DownloadStatuesChangeListener {
	void  notifiDownloadStatuesChange();
}
