/*
 * Represents one Wi-Fi access point as its BSSID, signal level and SSID. It can be built from an
 * Android ScanResult or from raw values, and it serialises to a JSONObject whose keys come from a
 * string table decoded when the class loads. Instances sort by descending signal and are equal
 * when both BSSID and signal match. WifiScanner relies on this to skip the connected network and
 * to rank the other candidates.
 */
package cn.jpush.android.cell;

import android.net.wifi.ScanResult;

import cn.jpush.android.util.ac;
import cn.jpush.android.util.ao;

import org.json.JSONObject;

/**
 * WIFI 接入点, Android 系统将其抽象成一个扫描结果 (ScanResult) 
 */
public final class AccessPoint implements Comparable {
	/**
	 * Forms the identity key together with rssi in equals and hashCode. It must be non-null
	 * whenever equals or hashCode runs, because both call methods on it.
	 */
	public final String bssid;
	public final int rssi;
	public final String ssid;
	/**
	 * Owning scanner handed in by both constructors; nothing in this class reads it.
	 */
	final WifiScanner scanner;

	public AccessPoint(WifiScanner scanner, ScanResult scanResult) {
		this.scanner = scanner;
        this.bssid = scanResult.BSSID;
        this.rssi = scanResult.level;
        // The raw SSID passes through ao.c before it is stored. Both constructors do this, so ssid
        // values from scan results and from connection info go through the same step before
        // WifiScanner compares them.
        this.ssid = ao.c(scanResult.SSID);
    }

	public AccessPoint(WifiScanner scanner, String bssid, int rssi, String ssid) {
		this.scanner = scanner;
        this.bssid = bssid;
        this.rssi = rssi;
        this.ssid = ao.c(ssid);
    }

	/**
	 * Writes bssid, rssi and ssid under table keys, plus a fourth key fixed at 0. If a put fails,
	 * ac.i() logs it and the partly filled object is still returned, so the result is never null.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
            json.put(strings[0], this.bssid);
            json.put(strings[3], this.rssi);
            json.put(strings[2], this.ssid);
            json.put(strings[1], 0);
        } catch (Exception e) {
            ac.i();
        }

        return json;
    }

	/**
	 * Sorts the strongest signal first. With this.rssi = -40 and target.rssi = -70, the result is
	 * -70 - (-40) = -30, so this comes before target. A non-AccessPoint argument throws
	 * ClassCastException at the cast.
	 */
	@Override
	public int compareTo(Object another) {
		AccessPoint target = (AccessPoint) another;
        return target.rssi - this.rssi;
    }

	/**
	 * Two points are equal only when signal and BSSID both match; ssid is ignored. One BSSID seen
	 * at two signal levels therefore gives two unequal objects.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) {
            return true;
        } else if (o instanceof AccessPoint) {
            AccessPoint that = (AccessPoint) o;
            return that.rssi != this.rssi ? false : that.bssid.equals(this.bssid);
        } else {
            return false;
        }
    }

	/**
	 * Combines exactly the two fields that equals compares, so equal objects always get equal
	 * hashes.
	 */
	@Override
	public int hashCode() {
        return this.rssi ^ this.bssid.hashCode();
    }

	@Override
	public String toString() {
        // Debug text built from table fragments placed around the BSSID, signal and SSID.
        StringBuilder sb = new StringBuilder(strings[6]);
        sb.append(this.bssid);
        sb.append('\'');
        sb.append(strings[4]);
        sb.append(this.rssi);
        sb.append(strings[5]);
        sb.append(this.ssid);
        sb.append('\'');
        sb.append('}');
        String result = sb.toString();
        return result;
    }

    /**
     * Seven fragments filled once by the static block below. Indices 0 to 3 are the JSON keys used
     * by toJson, and 4 to 6 are the pieces used by toString.
     */
    private static final String[] strings;

    // 解码字符串常量表
    static {
        // Decodes seven entries in sequence. Each outer pass takes the current encoded text and
        // XORs every character with a key picked by its position modulo 5 (22, 2, 127, 22, 41 for
        // remainders 0 to 4). It then interns the result and stores it in the slot chosen by step.
        String[] decoded = new String[7];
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
                // Transforms one character per pass, then moves pos forward so the length check
                // below decides whether another pass is needed.
                if (decoding != 0) {
                    int keyIndex = pos;
                    while (true) {
                        char ch = chars[pos];
                        int keySlot = keyIndex % 5;
                        int key = 22;
                        if (keySlot != 0) {
                            if (keySlot != 1) {
                                if (keySlot != 2) {
                                    if (keySlot != 3) {
                                        key = 41;
                                    }
                                } else {
                                    key = 127;
                                }
                            } else {
                                key = 2;
                            }
                        }
                        chars[pos] = (char) (ch ^ key);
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
                    // step starts at -1, so the first result lands in slot 0. Each later step
                    // moves slot up by one until step 5 writes slot 6 and publishes the array.
                    if (step != 0) {
                        if (step != 1) {
                            if (step != 2) {
                                if (step != 3) {
                                    if (step != 4) {
                                        if (step != 5) {
                                            decoded[slot] = value;
                                            encoded = "";
                                            step = 0;
                                            slot = 1;
                                            break;
                                        }
                                        decoded[slot] = value;
                                        strings = decoded;
                                        break outer;
                                    }
                                    decoded[slot] = value;
                                    slot = 6;
                                    encoded = "";
                                    step = 5;
                                    break;
                                }
                                decoded[slot] = value;
                                encoded = "";
                                step = 4;
                                slot = 5;
                                break;
                            }
                            decoded[slot] = value;
                            encoded = "";
                            step = 3;
                            slot = 4;
                            break;
                        }
                        decoded[slot] = value;
                        encoded = "";
                        step = 2;
                        slot = 3;
                        break;
                    }
                    decoded[slot] = value;
                    encoded = "";
                    step = 1;
                    slot = 2;
                    break;
                }
                decoding = 1;
            }
        }
    }

}
