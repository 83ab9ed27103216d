// Small stand-in for the push SDK's internal class cn.jpush.android.cell.CellStateListener, written for this app: keeps the collector's signal strength current.
package cn.jpush.android.cell;

import android.telephony.PhoneStateListener;

public class CellStateListener extends PhoneStateListener {
	private final CellCollector collector;

	public CellStateListener(CellCollector collector) {
		this.collector = collector;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onSignalStrengthChanged(int asu) {
		// ASU to dBm, as CellCollector does for its cells
		collector.rssi = asu * 2 + -113;
	}
}
