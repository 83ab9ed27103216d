/*
 * Gathers Wi-Fi access points through the system WifiManager and returns them as one JSONArray of
 * AccessPoint.toJson objects. toJsonArray passes its array into scanWifi, which appends the
 * connected network and the strongest scanned network with a different SSID, each tagged under the
 * same key. scanWifi returns the remaining scan results, which toJsonArray then appends untagged.
 * A disabled radio or any throwable yields an array holding only what was added before that point.
 */
package cn.jpush.android.cell;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import cn.jpush.android.util.ac;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 无线扫描器, 收集WIFI接入点信息
 */
public final class WifiScanner {

	/**
	 * Taken from the context in the constructor; every scan goes through it.
	 */
	private WifiManager wifiManager;
    /**
     * Kept for the API 23+ check in scanWifi. When it is null on those versions, no scan results
     * are read.
     */
    private Context context = null;

	/**
	 * 构造函数, 需要上下文对象
     */
    public WifiScanner(Context ctx) {
		// The service name comes from the string table, and the cast requires the returned service
		// to be a WifiManager.
		this.wifiManager = (WifiManager) ctx.getSystemService(strings[8]);
        this.context = ctx;
    }

	/**
	 * 本地WIFI是否已经启用
     */
    public boolean isWifiEnabled() {
        // Any exception from the manager is logged and treated as Wi-Fi being disabled.
        try {
            return this.wifiManager.isWifiEnabled();
        } catch (Exception e) {
            ac.i();
            return false;
        }
    }

    /**
	 * 获取WIFI管理器对象
	 */
	public WifiManager getWifiManager() {
        return wifiManager;
    }

	/**
	 * 收集当前连接及扫描到的WIFI热点, 以JSON数组返回
	 */
	public JSONArray toJsonArray() {
        // Filled in this order: the tagged connected entry, the tagged strongest entry, then every
        // scan result not equal to the connected one. The strongest entry therefore appears twice.
        JSONArray array = new JSONArray();
        try {
		    try {
                // Null here means Wi-Fi is disabled, which gives a count of 0 and an empty array.
                List<AccessPoint> wifiList = scanWifi(array);
			    int nAPCount = wifiList == null ? 0 : wifiList.size();

                StringBuilder sb = new StringBuilder(strings[6]);
                sb.append(nAPCount);
                ac.a();

                if (wifiList != null) {
                    for (AccessPoint ap : wifiList) {
				        JSONObject json = ap.toJson();
                        array.put(json);
                    }
                }
		    } catch (Throwable e) {
                // The handler catches Throwable, including errors, so a failed scan does not
                // escape. Entries appended before the failure stay in the returned array.
                e.printStackTrace();
                String message = e.getMessage();
                StringBuilder sb = new StringBuilder(strings[7]);
                sb.append(message);
                ac.e();
		    }
        } catch (Exception e) {
            // Reached only if the handler above throws while logging.
            ac.i();
        }
		
		return array;
	}

    /**
     * Appends up to two tagged entries to the caller's array and returns the other access points.
     * It returns null only when Wi-Fi is off; otherwise the list may be empty. A JSONException
     * from put propagates to toJsonArray.
     */
    private List<AccessPoint> scanWifi(JSONArray array) throws JSONException {
        ac.a();
        if (!isWifiEnabled()) {
            return null;
        } else {

            // Connection info becomes an AccessPoint with the same fields as a scan result, so
            // equals can match it against them.
            WifiInfo connectInfo = wifiManager.getConnectionInfo();
            AccessPoint connectAp = null;
            if (connectInfo != null) {
                String bssid = connectInfo.getBSSID();
                final int rssi = connectInfo.getRssi();
                String ssid = connectInfo.getSSID();
                connectAp = new AccessPoint(this, bssid, rssi, ssid);
                StringBuilder sb = new StringBuilder(strings[4]);
                sb.append(connectAp.toString());
                ac.a();
            }

            ArrayList<AccessPoint> apList = new ArrayList<AccessPoint>();
            if (connectAp != null) {
                // 标记当前连接的热点
                JSONObject connectApJson = connectAp.toJson();
                // Tags the connected entry with value strings[5] under key strings[3]. The
                // strongest entry below uses the same key with strings[2].
                connectApJson.put(strings[3], strings[5]);
                array.put(connectApJson);
            }

            List<ScanResult> scanResults = null;
            // From API 23 on, results are read only when a context is present and b.c(context,
            // strings[0]) returns true. Earlier versions read them unconditionally.
            if (Build.VERSION.SDK_INT >= 23) {
                if (this.context != null) {
                    boolean hasWifiPermission = cn.jpush.android.util.b.c(this.context, strings[0]);
                    if (hasWifiPermission) {
                        scanResults = this.wifiManager.getScanResults();
                    }
                }
            } else {
                scanResults = this.wifiManager.getScanResults();
            }

            if (scanResults != null && scanResults.size() > 0) {
                // 找出 SSID 与当前连接不同且信号最强的热点
                int maxRssi = -200;
                AccessPoint maxRssiAp = null;
                for (ScanResult scanResult : scanResults) {
                    AccessPoint accessPoint = new AccessPoint(this, scanResult);
                    String apString = accessPoint.toString();
                    StringBuilder sb = new StringBuilder(strings[1]);
                    sb.append(apString);
                    ac.a();

                    // Skips only an exact match of BSSID and signal. The connected BSSID seen at a
                    // different level stays in the list.
                    if (connectAp.equals(accessPoint)) {
                        ac.a();
                    } else {
                        apList.add(accessPoint);

                        if (!accessPoint.ssid.equals(connectAp.ssid)) {
                            int rssi = accessPoint.rssi;
                            if (rssi > maxRssi) {
                                maxRssi = accessPoint.rssi;
                                maxRssiAp = accessPoint;
                            }
                        }
                    }
                }

                if (maxRssiAp != null) {
                    JSONObject apJson = maxRssiAp.toJson();
                    apJson.put(strings[3], strings[2]);
                    array.put(apJson);
                }

                return apList;
            } else {
                // With no scan results the list is empty, so only the connected entry, if any, is
                // output.
                return apList;
            }
        }
    }

    private static final String[] strings;

    // 解码字符串常量表
    static {
        // Decodes nine entries using keys 9, 122, 107, 94 and 68, chosen by character index modulo
        // 5. step -1 writes slot 0, and each case then advances one slot through continue outer.
        // Case 7 writes slot 8 and publishes the table.
        String[] decoded = new String[9];
        String encoded = "";
        int step = -1;
        int slot = 0;
        outer:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos;
            int decoding;
            if (length <= 1) {
                pos = 0;
                decoding = 1;
            } else {
                pos = 0;
                decoding = 0;
            }
            while (true) {
                if (decoding != 0) {
                    int keyIndex = pos;
                    while (true) {
                        char ch = chars[pos];
                        int keySlot = keyIndex % 5;
                        chars[pos] = (char) (ch ^ (keySlot != 0 ? keySlot != 1 ? keySlot != 2 ? keySlot != 3 ? 68 : 94 : 107 : 122 : 9));
                        keyIndex++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = keyIndex;
                    decoding = 0;
                    continue;
                }
                if (length <= pos) {
                    String value = new String(chars).intern();
                    switch (step) {
                        case 0:
                            decoded[slot] = value;
                            encoded = "";
                            step = 1;
                            slot = 2;
                            continue outer;
                        case 1:
                            decoded[slot] = value;
                            encoded = "";
                            step = 2;
                            slot = 3;
                            continue outer;
                        case 2:
                            decoded[slot] = value;
                            encoded = "";
                            step = 3;
                            slot = 4;
                            continue outer;
                        case 3:
                            decoded[slot] = value;
                            encoded = "";
                            step = 4;
                            slot = 5;
                            continue outer;
                        case 4:
                            decoded[slot] = value;
                            encoded = "";
                            step = 5;
                            slot = 6;
                            continue outer;
                        case 5:
                            decoded[slot] = value;
                            encoded = "";
                            step = 6;
                            slot = 7;
                            continue outer;
                        case 6:
                            decoded[slot] = value;
                            slot = 8;
                            encoded = "";
                            step = 7;
                            continue outer;
                        case 7:
                            decoded[slot] = value;
                            strings = decoded;
                            break outer;
                        default:
                            decoded[slot] = value;
                            encoded = "";
                            step = 0;
                            slot = 1;
                            continue outer;
                    }
                }
                decoding = 1;
            }
        }
    }
}
