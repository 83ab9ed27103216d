/*
 * Routes each incoming broadcast by its action after a null check and a gate on the application
 * context. One branch reads a data string and drops its first 8 characters. Another opens a stored
 * file, another builds and shows a notification entity, another shows a styled toast or forwards
 * the extras, and the last reacts to connectivity changes. Every action, extra key and log text is
 * an index into the table z, which the static initializer fills once before any onReceive call.
 * The connectivity branch writes the shared flag b.b and starts or stops work through
 * ServiceInterface.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.util.ac;
import cn.jpush.android.util.ao;

import java.io.File;

public class PushReceiver extends BroadcastReceiver {

	/**
	 * Filled with 52 entries by the static block; onReceive reads them only by index.
	 */
	private static final String[] z;
	/**
	 * The static block sets this to null, and onReceive never writes it.
	 */
	public static cn.jpush.android.data.c a;

	// decodes the string table, one entry per pass
	static {
		// Each outer pass XORs the characters of str, interns the result and stores it at index c;
		// k picks the next index.
		String[] strArr = new String[52];
		String str = "";
		int k = -1;
		int c = 0;
		outer: while (true) {
			char[] toCharArray = str.toCharArray();
			int length = toCharArray.length;
			int i = 0;
			// strings of at most one character are decoded right away
			boolean decode = length <= 1;
			while (true) {
				if (decode) {
					int i2 = i;
					while (true) {
						// The key depends on the position mod 5: position 7 gives 7 % 5 = 2, so
						// that character is XORed with '<'.
						toCharArray[i] = (char) (toCharArray[i] ^ ((i2 % 5) == 0 ? 'v' : (i2 % 5) == 1 ? 7 : (i2 % 5) == 2 ? '<' : (i2 % 5) == 3 ? 'q' : 'S'));
						i2++;
						if (length != 0) {
							break;
						}
						i = length;
					}
					i = i2;
					decode = false;
					continue;
				}
				// Once i has passed every character, the finished string is stored, and the switch
				// moves c on by one.
				if (length <= i) {
					str = new String(toCharArray).intern();
					switch (k) {
					case 0:
						strArr[c] = str;
						str = "";
						k = 1;
						c = 2;
						break;
					case 1:
						strArr[c] = str;
						str = "";
						k = 2;
						c = 3;
						break;
					case 2:
						strArr[c] = str;
						str = "";
						k = 3;
						c = 4;
						break;
					case 3:
						strArr[c] = str;
						str = "";
						k = 4;
						c = 5;
						break;
					case 4:
						strArr[c] = str;
						str = "";
						k = 5;
						c = 6;
						break;
					case 5:
						strArr[c] = str;
						str = "";
						k = 6;
						c = 7;
						break;
					case 6:
						strArr[c] = str;
						str = "";
						k = 7;
						c = 8;
						break;
					case 7:
						strArr[c] = str;
						str = "";
						k = 8;
						c = 9;
						break;
					case 8:
						strArr[c] = str;
						str = "";
						k = 9;
						c = 10;
						break;
					case 9:
						strArr[c] = str;
						str = "";
						k = 10;
						c = 11;
						break;
					case 10:
						strArr[c] = str;
						str = "";
						k = 11;
						c = 12;
						break;
					case 11:
						strArr[c] = str;
						str = "";
						k = 12;
						c = 13;
						break;
					case 12:
						strArr[c] = str;
						str = "";
						k = 13;
						c = 14;
						break;
					case 13:
						strArr[c] = str;
						str = "";
						k = 14;
						c = 15;
						break;
					case 14:
						strArr[c] = str;
						str = "";
						k = 15;
						c = 16;
						break;
					case 15:
						strArr[c] = str;
						str = "";
						k = 16;
						c = 17;
						break;
					case 16:
						strArr[c] = str;
						str = "";
						k = 17;
						c = 18;
						break;
					case 17:
						strArr[c] = str;
						str = "";
						k = 18;
						c = 19;
						break;
					case 18:
						strArr[c] = str;
						str = "";
						k = 19;
						c = 20;
						break;
					case 19:
						strArr[c] = str;
						str = "";
						k = 20;
						c = 21;
						break;
					case 20:
						strArr[c] = str;
						str = "";
						k = 21;
						c = 22;
						break;
					case 21:
						strArr[c] = str;
						str = "";
						k = 22;
						c = 23;
						break;
					case 22:
						strArr[c] = str;
						str = "";
						k = 23;
						c = 24;
						break;
					case 23:
						strArr[c] = str;
						str = "";
						k = 24;
						c = 25;
						break;
					case 24:
						strArr[c] = str;
						str = "";
						k = 25;
						c = 26;
						break;
					case 25:
						strArr[c] = str;
						str = "";
						k = 26;
						c = 27;
						break;
					case 26:
						strArr[c] = str;
						str = "";
						k = 27;
						c = 28;
						break;
					case 27:
						strArr[c] = str;
						str = "";
						k = 28;
						c = 29;
						break;
					case 28:
						strArr[c] = str;
						str = "";
						k = 29;
						c = 30;
						break;
					case 29:
						strArr[c] = str;
						str = "";
						k = 30;
						c = 31;
						break;
					case 30:
						strArr[c] = str;
						str = "";
						k = 31;
						c = 32;
						break;
					case 31:
						strArr[c] = str;
						str = "";
						k = 32;
						c = 33;
						break;
					case 32:
						strArr[c] = str;
						str = "";
						k = 33;
						c = 34;
						break;
					case 33:
						strArr[c] = str;
						str = "";
						k = 34;
						c = 35;
						break;
					case 34:
						strArr[c] = str;
						str = "";
						k = 35;
						c = 36;
						break;
					case 35:
						strArr[c] = str;
						str = "";
						k = 36;
						c = 37;
						break;
					case 36:
						strArr[c] = str;
						str = "";
						k = 37;
						c = 38;
						break;
					case 37:
						strArr[c] = str;
						str = "";
						k = 38;
						c = 39;
						break;
					case 38:
						strArr[c] = str;
						str = "";
						k = 39;
						c = 40;
						break;
					case 39:
						strArr[c] = str;
						str = "";
						k = 40;
						c = 41;
						break;
					case 40:
						strArr[c] = str;
						str = "";
						k = 41;
						c = 42;
						break;
					case 41:
						strArr[c] = str;
						str = "";
						k = 42;
						c = 43;
						break;
					case 42:
						strArr[c] = str;
						str = "";
						k = 43;
						c = 44;
						break;
					case 43:
						strArr[c] = str;
						str = "";
						k = 44;
						c = 45;
						break;
					case 44:
						strArr[c] = str;
						str = "";
						k = 45;
						c = 46;
						break;
					case 45:
						strArr[c] = str;
						str = "";
						k = 46;
						c = 47;
						break;
					case 46:
						strArr[c] = str;
						str = "";
						k = 47;
						c = 48;
						break;
					case 47:
						strArr[c] = str;
						str = "";
						k = 48;
						c = 49;
						break;
					case 48:
						strArr[c] = str;
						str = "";
						k = 49;
						c = 50;
						break;
					case 49:
						strArr[c] = str;
						str = "";
						k = 50;
						c = 51;
						break;
					case 50:
						strArr[c] = str;
						// The entry at index 51 is the last one; only then is the table published
						// to z, and the loop ends.
						z = strArr;
						a = null;
						break outer;
					// k starts at -1, so the first pass lands here, stores index 0 and sets k = 0,
					// c = 1; after that, case n stores index n + 1.
					default:
						strArr[c] = str;
						str = "";
						k = 0;
						c = 1;
						break;
					}
					// Leaves the inner loop so the outer loop starts the next entry from the reset
					// str.
					break;
				}
				decode = true;
			}
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			ac.d(z[30], z[46]);
			return;
		}
		String action;
		// A NullPointerException while reading or logging the action is logged and ends handling.
		try {
			action = intent.getAction();
			ac.b(z[30], new StringBuilder(z[29]).append(
					action).toString());
		} catch (NullPointerException e) {
			ac.d(z[30], z[31]);
			return;
		}
		// When this check on the application context fails, every action is dropped without a log.
		if (!cn.jpush.android.e.a(context.getApplicationContext())) {
			return;
		}
		if (action.equals(z[1])) {
			cn.jpush.android.util.p.c(context);
			// The second argument 500 is passed through unchanged.
			ServiceInterface.c(context, 500);
		} else if (action.equals(z[34])) {
			String dataString = intent.getDataString();
			if (dataString == null) {
				ac.d(z[30], action + z[21]);
				return;
			}
			// The data string must be over 8 characters after trimming and start with z[14]. The
			// cut below uses the untrimmed string, so a 12-character value leaves 4.
			if (dataString.trim().length() <= 8
					|| !dataString.startsWith(z[14])) {
				ac.d(z[30], new StringBuilder(z[51])
						.append(dataString).toString());
				return;
			}
			dataString = dataString.substring(8);
			String saved = cn.jpush.android.data.b.a(context, dataString);
			cn.jpush.android.helpers.k.a(context, o.a(dataString));
			ServiceInterface.b(context.getApplicationContext(), dataString);
			try {
				if (!TextUtils.isEmpty(saved)) {
					String[] split = saved.split(",");
					// A string of only commas, such as ",", splits to an empty array and ends
					// handling here.
					if (split.length <= 0) {
						return;
					}
					String id = split[0];
					cn.jpush.android.helpers.k.a(id, 1002, context);
					String value = split.length >= 2 ? split[1] : "";
					String target = split.length >= 3 ? split[2] : "";

					ac.e();
					// Value z[44] skips the call. Otherwise a false result from util.b.a reports
					// code 1100 for the same id after the 1002 report.
					if (!value.equals(z[44]) && !cn.jpush.android.util.b.a(context, dataString, value)) {
						ac.b();
						cn.jpush.android.helpers.k.a(id, 1100, context);
					}
					cn.jpush.android.api.n.a(context, ao.a(target) ? id : target);
				}
			} catch (Exception e2) {
				e2.getMessage();
				ac.e();
				return;
			}
		} else if (action.equals(z[27])) {
			// Same validation and 8-character cut as the branch above, but it reports o.b and
			// never looks up a saved record.
			String dataString = intent.getDataString();
			if (dataString == null) {
				ac.d(z[30], action + z[21]);
				return;
			} else if (dataString.trim().length() <= 8
					|| !dataString.startsWith(z[14])) {
				ac.d(z[30], new StringBuilder(z[51])
						.append(dataString).toString());
				return;
			} else {
				dataString = dataString.substring(8);

				cn.jpush.android.helpers.k.a(context, o.b(dataString));
				ServiceInterface.b(context.getApplicationContext(), dataString);
				return;
			}
		} else if (action.equals(z[4])) {
			ServiceInterface.b(context);
			return;
		} else if (action.equals(z[10])) {
			final cn.jpush.android.data.c message = (cn.jpush.android.data.c) intent
					.getSerializableExtra(z[28]);
			// A missing extra, or one whose a() is false, is ignored before any report is sent.
			if (message == null || !message.a()) {
				return;
			} else {
				cn.jpush.android.helpers.k.a(message.c, 1015, context);
				final cn.jpush.android.data.i fileMessage = (cn.jpush.android.data.i) message;
				final Intent intent2 = new Intent();
				// 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android needs to start an
				// activity from a receiver's context.
				intent2.addFlags(268435456);
				intent2.setAction(z[8]);
				Uri fromFile = Uri.fromFile(new File(fileMessage.P));
				intent2.setDataAndType(fromFile, z[43]);
				context.startActivity(intent2);
				return;
			}
		} else if (action.startsWith(z[40])) {
			// A missing extra counts as 0. Only 0 is subject to the two checks below; any other
			// value goes straight to building the entity.
			int intExtra = intent.getIntExtra(z[18], 0);
			new StringBuilder(z[3]).append(intExtra);
			ac.b();
			if (intExtra == 0) {
				if (ServiceInterface.e(context)) {
					ac.c();
					return;
				} else if (!cn.jpush.android.util.b.o(context)) {
					ac.c();
					return;
				}
			}

			final String stringExtra = intent
					.getStringExtra(z[0]);
			// Only the z[0] extra must be non-blank; the other three may be null and are passed to
			// h.a as they are.
			if (ao.a(stringExtra)) {
				ac.d(z[30], z[13]);
				return;
			} else {
				String stringExtra3 = intent.getStringExtra(z[17]);
				String stringExtra2 = intent
						.getStringExtra(z[11]);
				String stringExtra4 = intent
						.getStringExtra(z[6]);
				cn.jpush.android.data.a entity = cn.jpush.android.helpers.h
						.a(context, stringExtra, stringExtra2, stringExtra3, stringExtra4);
				if (entity == null) {
					ac.d();
					return;
				} else {
					// After showing the entity, abortBroadcast keeps an ordered broadcast from
					// reaching lower-priority receivers.
					entity.h_2 = true;
					cn.jpush.android.helpers.h.a(context, entity);
					abortBroadcast();
					return;
				}
			}
		} else if (action.startsWith(z[22])) {
			if (intent.getBooleanExtra(z[20], false)) {
				String text = intent.getStringExtra(z[49]);
				int type = intent.getIntExtra(z[47], -1);
				// With no type extra, a plain long toast is shown. A non-blank customText replaces
				// its text, and views not laid out as LinearLayout plus TextView are shown
				// unstyled.
				if (type == -1) {
					String customText = intent.getStringExtra(z[38]);
					Toast toast = Toast.makeText(context, text, 1);
					View view = toast.getView();
					if (view instanceof LinearLayout) {
						View childAt = ((LinearLayout) view).getChildAt(0);
						if (childAt instanceof TextView) {
							TextView textView = (TextView) childAt;
							if (!ao.a(customText)) {
								textView.setText(customText);
							}
							textView.setTextSize(13.0F);
						}
					}
					toast.show();
					return;
				}
				if (ao.a(text)) {
					return;
				}
				// These defaults apply to any type other than 1 or 2.
				String head = z[39];
				String typeText = z[50];
				String joiner = z[45];
				String tail = z[32];
				switch (type) {
				case 1:
					typeText = z[12];
					joiner = z[45];
					tail = z[7];
					break;
				case 2:
					typeText = z[33];
					joiner = z[45];
					tail = z[15];
					break;
				}
				StringBuilder builder = new StringBuilder().append(head).append(text)
						.append(typeText).append(joiner).append(tail).append(z[5]);
				SpannableStringBuilder spannable = new SpannableStringBuilder(builder);
				// Span offsets follow the appended order. With head length 3 and text length 5,
				// text spans 3..8. typeStart is 10, so the first two characters of typeText stay
				// uncoloured, and a 6-character typeText ends at 14. tail starts after joiner.
				int textStart = head.length();
				int textEnd = text.length() + textStart;
				// Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
				spannable.setSpan(new ForegroundColorSpan(-13527041), textStart, textEnd, 33);
				int typeStart = textEnd + 2;
				int typeEnd = typeText.length() + typeStart - 2;
				spannable.setSpan(new ForegroundColorSpan(-13527041), typeStart, typeEnd, 33);
				int tailStart = typeEnd + joiner.length();
				int tailEnd = tail.length() + tailStart;
				spannable.setSpan(new ForegroundColorSpan(-13527041), tailStart, tailEnd, 33);
				// The toast is created with plain text and then has its TextView replaced by the
				// spannable when the view has the expected shape.
				Toast toast = Toast.makeText(context, text, 1);
				View view = toast.getView();
				if (view instanceof LinearLayout) {
					View childAt = ((LinearLayout) view).getChildAt(0);
					if (childAt instanceof TextView) {
						TextView textView = (TextView) childAt;
						textView.setText(spannable);
						textView.setTextSize(13.0F);
					}
				}
				toast.show();
				return;
			}

			String messageId = intent
					.getStringExtra(z[37]);
			if (!ao.a(messageId)) {
				String marker = intent
						.getStringExtra(z[16]);
				new StringBuilder(z[9]).append(marker);
				ac.b();
				// Code 1000 is reported unless the marker is exactly the empty string; a null
				// marker still reports.
				if (!(marker != null && "".equals(marker))) {
					cn.jpush.android.helpers.k.a(messageId, 1000, context);
				}
			}

			// The extras are copied to a broadcast for action z[26]. The category comes from extra
			// z[41], or the package name if that is blank, and receivers must hold the permission
			// category + z[24].
			if (cn.jpush.android.util.b.a(context, z[26],
					true)) {
				Intent intent8 = new Intent(z[26]);
				intent8.putExtras(intent.getExtras());
				String category = intent.getStringExtra(z[41]);
				if (ao.a(category)) {
					category = context.getPackageName();
				}
				intent8.addCategory(category);
				new StringBuilder(z[23]).append(
						category);
				ac.c();
				context.sendBroadcast(intent8, category +
								z[24]);
				return;
			}
			// When util.b.a returns false, nothing is forwarded and util.b.e runs instead.
			ac.b(z[30], z[36]);
			cn.jpush.android.util.b.e(context);
		} else {
			if (action.equalsIgnoreCase(z[25])) {
				final NetworkInfo networkInfo = (NetworkInfo) intent
						.getParcelableExtra(z[48]);
				if (networkInfo == null) {
					ac.d();
					return;
				} else {
					new StringBuilder(z[42]).append(
							networkInfo.toString());
					ac.b();

					// Types 2 and 3 are ConnectivityManager.TYPE_MOBILE_MMS and TYPE_MOBILE_SUPL;
					// these are only logged, and util.b.a is not called.
					if (2 == networkInfo.getType()
							|| 3 == networkInfo.getType()) {
						ac.b();
					} else {
						// The z[2] extra, when true, takes precedence over the state. connected
						// stays true only for CONNECTED, and states such as CONNECTING report
						// false without stopping anything.
						boolean connected = true;
						if (intent
								.getBooleanExtra(z[2], false)) {
							ac.b();
							b.b = false;
							ServiceInterface.g(context);
							connected = false;
						} else if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
							ac.b();
							ServiceInterface.f(context);
							b.b = true;
							// The DownloadService.a(context) call runs only when
							// DownloadService.a() returns true.
							if (DownloadService.a()) {
								DownloadService.a(context);
							}
						} else if (NetworkInfo.State.DISCONNECTED == networkInfo
								.getState()) {
							ac.b();
							b.b = false;
							ServiceInterface.g(context);
							connected = false;
						} else {
							new StringBuilder(z[35]).append(
									networkInfo.getState()).append(
									z[19]);
							ac.b();
							connected = false;
						}
						// b.b is updated in the CONNECTED and DISCONNECTED branches and when z[2]
						// is true, but not for other states; this call receives the final flag in
						// all three cases.
						cn.jpush.android.util.b.a(context, connected);
					}
					return;
				}
			}
			// Actions matching no branch are ignored.
			return;
		}
	}
}
