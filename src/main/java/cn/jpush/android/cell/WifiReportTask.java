/*
 * Background task that, when enabled, builds a JSON report chosen by its action string and hands
 * it, with the context, to ah.a. Three actions each send a single section, taken from b(), c() or
 * the parameter string from a(), wrapped by cn.jpush.android.util.b.a. A fourth action combines
 * all three with device fields and skips sending when nothing changed since the last combined
 * report. The lastBssid, lastScanJson and lastRequestJson fields carry that change-detection state
 * between runs of the same instance, and super.g() is called at the end of every run.
 */
package cn.jpush.android.cell;

import android.content.Context;

import cn.jpush.android.cell.d;
import cn.jpush.android.a_2;
import cn.jpush.android.util.ac;
import cn.jpush.android.util.ah;
import cn.jpush.android.util.ao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WifiReportTask extends d {
    /**
     * Eighteen entries decoded by the static block below. d() uses them as action names, JSON
     * keys, one fixed field value and log prefixes.
     */
    private static final String[] strings;
    private Context context = null;
    /**
     * Checked first in d(); when false, a run does nothing except call super.g().
     */
    private boolean enabled;
    /**
     * Selects the report kind by comparison with strings[5], [6], [16] and [17]. Any other value
     * sends nothing.
     */
    private String action;
    private boolean sticky;
    private boolean retry;
    /**
     * BSSID of the first c() entry in the last combined report. It stays null until a combined
     * report carries c() data, and isSameAsLast compares against it.
     */
    private String lastBssid = null;
    /**
     * Text form of the b() array from the last combined report, so the change check compares
     * toString output.
     */
    private String lastScanJson = null;
    /**
     * Raw a() string from the last combined report. It is set only when that string parsed into a
     * JSONObject.
     */
    private String lastRequestJson = null;

    // 解码字符串常量表
    static {
        // Decodes eighteen entries. Each outer pass XORs every character of the current encoded
        // text with a key chosen by position modulo 5 (89, 74, 66, 92, 13), interns the result and
        // stores it at slot.
        String[] decoded = new String[18];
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
                        chars[pos] = (char) (ch ^ (keySlot != 0 ? keySlot != 1 ? keySlot != 2 ? keySlot != 3 ? 13 : 92 : 66 : 74 : 89));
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
                    // step starts at -1, so the default case writes slot 0. Cases 0 to 15 each
                    // store a value and advance slot by one, and case 16 writes slot 17 and
                    // publishes the table.
                    switch (step) {
                        case 0:
                            decoded[slot] = value;
                            encoded = "";
                            step = 1;
                            slot = 2;
                            break;
                        case 1:
                            decoded[slot] = value;
                            encoded = "";
                            step = 2;
                            slot = 3;
                            break;
                        case 2:
                            decoded[slot] = value;
                            encoded = "";
                            step = 3;
                            slot = 4;
                            break;
                        case 3:
                            decoded[slot] = value;
                            encoded = "";
                            step = 4;
                            slot = 5;
                            break;
                        case 4:
                            decoded[slot] = value;
                            encoded = "";
                            step = 5;
                            slot = 6;
                            break;
                        case 5:
                            decoded[slot] = value;
                            encoded = "";
                            step = 6;
                            slot = 7;
                            break;
                        case 6:
                            decoded[slot] = value;
                            encoded = "";
                            step = 7;
                            slot = 8;
                            break;
                        case 7:
                            decoded[slot] = value;
                            encoded = "";
                            step = 8;
                            slot = 9;
                            break;
                        case 8:
                            decoded[slot] = value;
                            encoded = "";
                            step = 9;
                            slot = 10;
                            break;
                        case 9:
                            decoded[slot] = value;
                            encoded = "";
                            step = 10;
                            slot = 11;
                            break;
                        case 10:
                            decoded[slot] = value;
                            encoded = "";
                            step = 11;
                            slot = 12;
                            break;
                        case 11:
                            decoded[slot] = value;
                            encoded = "";
                            step = 12;
                            slot = 13;
                            break;
                        case 12:
                            decoded[slot] = value;
                            encoded = "";
                            step = 13;
                            slot = 14;
                            break;
                        case 13:
                            decoded[slot] = value;
                            slot = 15;
                            encoded = "";
                            step = 14;
                            break;
                        case 14:
                            decoded[slot] = value;
                            slot = 16;
                            step = 15;
                            encoded = "";
                            break;
                        case 15:
                            decoded[slot] = value;
                            slot = 17;
                            step = 16;
                            encoded = "";
                            break;
                        case 16:
                            decoded[slot] = value;
                            strings = decoded;
                            break outer;
                        default:
                            decoded[slot] = value;
                            encoded = "";
                            step = 0;
                            slot = 1;
                            break;
                    }
                    // Leaves the inner loop so the outer loop restarts with the next encoded text.
                    break;
                }
                decoding = 1;
            }
        }
    }

    /**
     * Passes context, action, sticky and retry to the base class and keeps its own copies; enabled
     * is held only here.
     */
    public WifiReportTask(Context context, boolean enabled, String action, boolean sticky, boolean retry) {
        super(context, action, sticky, retry);
        this.context = context;
        this.action = action;
        this.sticky = sticky;
        this.retry = retry;
        this.enabled = enabled;
    }

    @Override
    public final void d() {
        try {
            if (enabled) {
                JSONArray array;
                JSONObject root;
                String serverParams;
                if (action.equals(strings[5])) {
                    if (a_2.z()) {
                        array = this.b();
                        root = cn.jpush.android.util.b.a(strings[11], array);
                        // A null or empty wrapper means nothing is handed to ah.a.
                        if (root != null && root.length() > 0) {
                            ah.a(this.context, root);
                            StringBuilder sb = new StringBuilder(strings[10]);
                            sb.append(root);
                            ac.c();
                        }
                    }
                } else if (action.equals(strings[6])) {
                    if (a_2.z()) {
                        array = this.c();
                        root = cn.jpush.android.util.b.a(strings[3], array);
                        if (root != null && root.length() > 0) {
                            ah.a(this.context, root);
                            StringBuilder sb = new StringBuilder(strings[7]);
                            // Logs the byte length of the JSON text, measured in the platform
                            // default charset, before logging the payload itself.
                            sb.append(root.toString().getBytes().length);
                            ac.c();
                            sb = new StringBuilder(strings[10]);
                            sb.append(root);
                            ac.c();
                        }
                    }
                } else if (action.equals(strings[16])) {
                    if (a_2.z()) {
                        serverParams = this.a();
                        // A null or empty parameter string sends nothing. Otherwise the string
                        // must parse as one JSON object, which is put into a one-element array
                        // before b.a wraps it.
                        if (serverParams != null && !"".equals(serverParams)) {
                            try {
                                JSONObject serverParamsObject = new JSONObject(serverParams);
                                JSONArray serverParamsArray = new JSONArray();
                                serverParamsArray.put(serverParamsObject);
                                root = cn.jpush.android.util.b.a(strings[9], serverParamsArray);
                                if (root != null && root.length() > 0) {
                                    ah.a(this.context, root);
                                    StringBuilder sb = new StringBuilder(strings[10]);
                                    sb.append(root);
                                    ac.c();
                                }
                            } catch (JSONException e) {
                                String msg = e.getMessage();
                                ac.e();
                            }
                        }
                    }
                } else if (action.equals(strings[17])) {
                    if (a_2.z()) {
                        array = this.c();
                        JSONArray scanJsonArray = this.b();
                        JSONArray serverParamsArray = new JSONArray();
                        serverParams = this.a();
                        StringBuilder sb = new StringBuilder(strings[14]);
                        sb.append(serverParams);
                        ac.b();
                        // The change check runs before anything is built, against fields written
                        // by earlier combined runs. When it reports no change, only a log call
                        // happens.
                        if (!this.isSameAsLast(array, scanJsonArray, serverParams)) {
                            if (serverParams != null && !"".equals(serverParams)) {
                                try {
                                    JSONObject serverParamsObject = new JSONObject(serverParams);
                                    serverParamsArray.put(serverParamsObject);
                                } catch (Exception e) {
                                    // Unparseable parameters drop that section from the report,
                                    // and lastRequestJson keeps its old value.
                                    serverParamsArray = null;
                                }
                            }

                            root = new JSONObject();

                            try {
                                // Every combined report carries four fields: a fixed table value,
                                // a_2.m(), b.c(context) and b.d().
                                root.put(strings[13], strings[1]);
                                root.put(strings[15], a_2.m());
                                root.put(strings[8], cn.jpush.android.util.b.c(this.context));
                                root.put(strings[2], cn.jpush.android.util.b.d());

                                // Each section is added only when non-empty, and its cache field
                                // is updated at that same moment. A run with an empty section
                                // therefore leaves the previous cached value in place. All cache
                                // writes happen before ah.a is called.
                                if (array != null && array.length() > 0) {
                                    root.put(strings[4], array);
                                    // Caches the BSSID of the first entry only, read under key
                                    // strings[0]. optString gives an empty string when the key is
                                    // absent.
                                    JSONObject firstWifiObject = (JSONObject) array.get(0);
                                    this.lastBssid = firstWifiObject.optString(strings[0]);
                                }

                                if (scanJsonArray != null && scanJsonArray.length() > 0) {
                                    root.put(strings[12], scanJsonArray);
                                    this.lastScanJson = scanJsonArray.toString();
                                }

                                if (serverParamsArray != null && serverParamsArray.length() > 0) {
                                    root.put(strings[16], serverParamsArray);
                                    this.lastRequestJson = serverParams;
                                }

                                ah.a(this.context, root);
                            } catch (JSONException e) {
                            }
                        } else {
                            ac.c();
                        }
                    }
                }
            }
        } catch (Exception e) {
            ac.i();
        } finally {
            super.g();
        }
    }

    // 判断本次数据是否与上次上报的相同
    private boolean isSameAsLast(JSONArray wifiJsonArray, JSONArray scanJsonArray, String serverParamsStr) {
        // The result is true only when all three sections match the last combined report, checked
        // in this order: parameter string, scan text, then first BSSID. The first mismatch returns
        // false. For the parameters: if ao.a accepts the current string, the cached one must also
        // pass ao.a; otherwise the two strings must be equal.
        if (ao.a(serverParamsStr)) {
            if (!ao.a(this.lastRequestJson)) {
                return false;
            }
        } else {
            if (!serverParamsStr.equals(this.lastRequestJson)) {
                return false;
            }
        }

        // With no cached scan, the data counts as unchanged only if the current scan is null or
        // empty. With a cached scan, the current one must be non-empty and produce identical
        // toString text.
        if (ao.a(this.lastScanJson)) {
            if (scanJsonArray != null && scanJsonArray.length() != 0) {
                return false;
            }
        } else {
            if (scanJsonArray == null) {
                return false;
            }

            if (scanJsonArray.length() == 0) {
                return false;
            }

            if (!this.lastScanJson.equals(scanJsonArray.toString())) {
                return false;
            }

            ac.c();
        }

        // With a cached BSSID, an empty c() array counts as a change, while a first entry whose
        // BSSID passes ao.a counts as unchanged. For example, if the cache and the first entry
        // hold the same BSSID, true is returned and d() skips sending. Later entries in the array
        // are never compared.
        if (!ao.a(this.lastBssid)) {
            if (wifiJsonArray != null && wifiJsonArray.length() != 0) {
                try {
                    JSONObject wifiJsonObject = (JSONObject) wifiJsonArray.get(0);
                    String currentBssid = wifiJsonObject.optString(strings[0]);
                    if (ao.a(currentBssid)) {
                        return true;
                    }

                    if (currentBssid.equals(this.lastBssid)) {
                        return true;
                    }

                    return false;
                } catch (Exception e) {
                    return false;
                }
            }

            return false;
        } else {
            // Without a cached BSSID, any non-empty c() array counts as a change.
            if (wifiJsonArray != null && wifiJsonArray.length() != 0) {
                return false;
            }

            return true;
        }
    }
}
