/*
 * Runs a sticky Android service that keeps one long-lived connection alive and routes control
 * intents into it. onStartCommand dispatches on the intent action: some actions start a
 * connection, some pass bytes or requests to the current one, and action 33 carries a numbered
 * sub-command. connect runs a k task on a fresh single-thread executor. The static callbacks
 * onConnected, onDisconnected, onHeartbeatReceived and onHeartbeatFailed update the shared fields
 * connected, reconnectCount, failCount and lastActiveTime. Retries and heartbeats are driven by
 * delayed messages on the m handler, mainly codes 1005, 1011 and 1022, and k.a is read as the
 * current connection id, with zero meaning none.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import cn.jpush.android.a_2;
import cn.jpush.android.data.JPushLocalNotification;
import cn.jpush.android.helpers.ConnectingHelper;
import cn.jpush.android.util.ac;
import cn.jpush.android.util.af;
import cn.jpush.android.util.ah;
import cn.jpush.android.util.ao;
import cn.jpush.android.util.u;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class PushService extends Service {
	/**
	 * Set in onCreate; when false, onStartCommand does nothing but post message 1003 after 100 ms.
	 */
	private boolean enabled = true;
	public static String appKey;
	public static boolean reportFlag;
	public static boolean debugFlag;
	/**
	 * Id of the thread that ran onCreate, which for a Service is the app's main thread.
	 */
	public static long mainThreadId;
	private cn.jpush.android.c binder = null;
	ExecutorService executor;
	k connectTask;
	m handler;
	cn.jpush.android.helpers.b requestHelper;
	/**
	 * True only between onConnected and onDisconnected. Together with k.a it separates three
	 * states: no connection id, an id still awaiting onConnected (isPendingConnect), and a live
	 * connection.
	 */
	boolean connected = false;
	/**
	 * Exponent of the reconnect back-off. onConnected resets it to zero and each onDisconnected
	 * raises it, so the first retry after a drop waits 3 s.
	 */
	int reconnectCount = 0;
	/**
	 * Consecutive heartbeat failures. Any connect, disconnect or matching heartbeat reply clears
	 * it, and two or more count as too many.
	 */
	int failCount = 0;
	/**
	 * Time of the last matching heartbeat reply. sendHeartbeat reads it to skip a beat when a
	 * reply came within 30 s.
	 */
	long lastActiveTime = 0;

	@Override
	public void onCreate() {
		ac.c();
		new StringBuilder(encodedStrings[8]).append(Thread.currentThread().getId());
		ac.a();
		cn.jpush.android.e.l_2 = true;
		// onBind returns this same instance to every client.
		binder = new cn.jpush.android.helpers.f(this);
		mainThreadId = Thread.currentThread().getId();
		super.onCreate();
		handler = new m(this);
		ac.b(encodedStrings[0], encodedStrings[10]);
		// The enabled check and the stored-value comparison run only when e.a accepts the
		// application context; otherwise enabled keeps its default of true.
		if (cn.jpush.android.e.a(getApplicationContext())) {
			enabled = cn.jpush.android.util.b.q(getApplicationContext());
			if (!enabled) {
				ac.d(encodedStrings[0], encodedStrings[7]);
			} else {
				Context context = getApplicationContext();
				String str = a_2.D();
				// When ao.a does not flag the value from a_2.D(), and that value differs from
				// entry 11 and does not match e.f ignoring case, a_2.A() and ah.a(context) are
				// called before setup goes on.
				if (!ao.a(str) && !encodedStrings[11].equals(str)
						&& !cn.jpush.android.e.f.equalsIgnoreCase(str)) {
					ac.b(encodedStrings[6],encodedStrings[9]);
					a_2.A();
					ah.a(context);
				}
				cn.jpush.android.util.b.u(getApplicationContext());
			}
		}
		ServiceInterface.b(getApplicationContext(), true);
		// With e.m_2 set, a worker thread running l starts at once with a zero argument; each
		// valid heartbeat reply later starts another with 3600.
		if (cn.jpush.android.e.m_2)
			startWorker(0L);
	}

	@Override
	public IBinder onBind(Intent paramIntent) {
		ac.b();
		return binder;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		new StringBuilder(encodedStrings[13]).append(android.os.Process.myPid());
		ac.b();
		cn.jpush.android.e.l_2 = false;
		// Clearing every pending message stops queued heartbeats and reconnects from firing
		// against a destroyed service.
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
		cn.jpush.android.util.b.r(getApplicationContext());
		// connectTask.a() is called only while a connection id is set.
		if ((connectTask != null)
				&& (k.a.get() != 0L)) {
			connectTask.a();
		}
		if ((executor != null) && (!executor.isShutdown()))
			shutdownExecutor(executor);
	}

	@Override
	public int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2) {
		ac.b(encodedStrings[0],
				new StringBuilder(encodedStrings[67])
						.append(paramIntent).append(encodedStrings[46])
						.append(cn.jpush.android.e.c).append(encodedStrings[45])
						.append(k.a.get()).toString());
		// Every path of this method returns START_STICKY, so the system restarts the service after
		// it is killed, even while disabled.
		if (!enabled) {
			ac.b(encodedStrings[0], encodedStrings[71]);
			handler.sendEmptyMessageDelayed(1003, 100L);
			return Service.START_STICKY;
		}
		String action = null;
		Bundle bundle = null;
		// A sticky restart may deliver a null intent. Action and bundle then stay null and the
		// method falls through to its final return.
		if (paramIntent != null) {
			action = paramIntent.getAction();
			bundle = paramIntent.getExtras();
		}
		if (bundle != null) {
			new StringBuilder(encodedStrings[66]).append(bundle.toString());
			ac.a();
		}
		if ((action != null) && (bundle != null)) {
			ac.b(encodedStrings[0],
					new StringBuilder(encodedStrings[75]).append(action)
							.toString());
			// Action 68 hands the raw byte array to PushProtocol.IMProtocol along with the current
			// connection id. Arrays shorter than 24 bytes are rejected with an error log instead.
			if (encodedStrings[68].equals(action)) {
				byte[] arrayOfByte = bundle.getByteArray(encodedStrings[65]);
				if ((arrayOfByte == null) || (arrayOfByte.length < 24)) {
					ac.e(encodedStrings[0], encodedStrings[44]);
				} else
					PushProtocol.IMProtocol(k.a.get(), arrayOfByte, 0);

			} else {
				if (encodedStrings[37].equals(action)) {
					cn.jpush.android.util.b.m(this);
					// With a connection id set, extra 34 is a delay in ms. If ao.a does not flag
					// extra 40 and the delay is nonzero, pending 1004 and 1005 are cancelled and
					// 1004 is posted after that delay. With a zero delay, 1005 goes out at once
					// unless a 1004 is still queued. If ao.a flags extra 40, 1005 is sent
					// immediately. With no connection id the service tries to connect.
					if (k.a.get() != 0) {
						int i = bundle.getInt(encodedStrings[34], 0);
						String str = bundle.getString(encodedStrings[40]);
						if (!ao.a(str))
							if (i != 0) {
								handler.removeMessages(1005);
								handler.removeMessages(1004);
								handler.sendEmptyMessageDelayed(1004, i);
							} else {
								handler.removeMessages(1005);
								if (!handler.hasMessages(1004)) {
									handler.sendEmptyMessage(1005);
								}
							}
						else
							handler.sendEmptyMessage(1005);
					} else {
						checkAndConnect();
					}
				} else if (encodedStrings[41].equals(action)) {

					cn.jpush.android.util.b.m(this);
					String str = bundle
							.getString(encodedStrings[39]);
					if (!ao.a(str)) {
						// Only the name of the a.a constant triggers work: with no connection id
						// it connects, otherwise it posts 1006. Other values are only logged.
						if (str.equals(a.a.name())) {
							ac.b();
							if (k.a.get() == 0)
								checkAndConnect();
							else
								handler.sendEmptyMessage(1006);
						} else {
							ac.b();
						}
					} else {
						ac.b();
					}
				} else {
					// Actions 56 and 29 behave the same: a_2.b receives 0, and a connection starts
					// if no id is set.
					if (encodedStrings[56].equals(action)) {
						a_2.b(getApplicationContext(), 0);
						if (k.a.get() == 0) {
							connect();
							return Service.START_STICKY;
						}
						ac.b();
						return Service.START_STICKY;
					}

					// Action 47 passes 1 to a_2.b and then calls handleStatus, which always ends
					// by stopping the service.
					if (encodedStrings[47].equals(action)) {
						a_2.b(getApplicationContext(), 1);
						handleStatus(
								bundle.getString(encodedStrings[72]),
								cn.jpush.android.e.f);
						return Service.START_STICKY;
					}

					if (encodedStrings[48].equals(action)) {
						String str1 = bundle
								.getString(encodedStrings[32]);
						String str2 = bundle.getString(encodedStrings[73]);
						// A missing extra 32 ends the action silently. Only a value equal to entry
						// 38 reaches api.c; any other value is logged.
						if (str1 == null)
							return Service.START_STICKY;
						new StringBuilder(encodedStrings[55])
								.append(str1).append(encodedStrings[57])
								.append(str2);
						ac.a();

						if (ao.a(str1)) {
							ac.a();
						} else {
							if (str1.equals(encodedStrings[38])) {
								cn.jpush.android.api.c.a().c(getApplicationContext());
							} else {
								ac.d();
							}
						}
						return Service.START_STICKY;
					} else if (encodedStrings[31].equals(action)) {
						// Action 31 only logs, and only when extra 62 is present; -1 is the
						// sentinel for absent.
						if (bundle.getInt(encodedStrings[62], -1) == -1) {
							return Service.START_STICKY;
						}
						ac.b();
						return Service.START_STICKY;
					} else {
						if (encodedStrings[53].equals(action)) {
							// connect runs asynchronously on the executor, so the request below is
							// built whether or not the connection is up yet.
							if (k.a.get() == 0)
								connect();
							String str1 = bundle
									.getString(encodedStrings[49]);
							String str2 = bundle.getString(encodedStrings[61]);
							long lo = bundle.getLong(encodedStrings[42], 0L);

							// If neither extra 49 nor 61 is present, no request is sent. Otherwise
							// the JSON object holds whichever are set: two keys when both are
							// present, one when only one is.
							if ((str1 == null) && (str2 == null))
								return Service.START_STICKY;
							requestHelper = cn.jpush.android.helpers.b
									.a(getApplicationContext(), handler);
							JSONObject object = new JSONObject();
							try {
								if (str1 != null)
									object.put(encodedStrings[49], str1);
								if (str2 != null)
									object.put(encodedStrings[61], str2);
								String str3 = object.toString();
								cn.jpush.a.a.a.k request = new cn.jpush.a.a.a.k(
										lo, cn.jpush.android.e.f, str3);
								// The request carries the long from extra 42 (0 if absent) and
								// e.f, and is handed to requestHelper with the argument 20000.
								requestHelper.a(request, 20000);
								return Service.START_STICKY;
							} catch (JSONException locaJSONException) {
								new StringBuilder(encodedStrings[76])
										.append(locaJSONException.getMessage());
							}
							// Reached only when building the JSON throws; the request is dropped
							// and ac.d logs.
							ac.d();
							return Service.START_STICKY;
						} else if (encodedStrings[29].equals(action)) {
							a_2.b(getApplicationContext(), 0);
							if (k.a.get() == 0) {
								connect();
								return Service.START_STICKY;
							}
							ac.b();
							return Service.START_STICKY;
						} else if (encodedStrings[59].equals(action) || encodedStrings[54].equals(action)) {
							return Service.START_STICKY;
						} else if (encodedStrings[33].equals(action)) {
							// Extra 58 selects the sub-command. An absent extra reads as 0, which,
							// like any unknown number, hits default and is ignored.
							int ii = bundle.getInt(encodedStrings[58]);
							new StringBuilder(encodedStrings[69])
									.append(ii);
							ac.a();
							switch (ii) {
							case 1: {
								String str = bundle
										.getString(encodedStrings[70]);
								String str1 = bundle
										.getString(encodedStrings[50]);
								a_2.a(getApplicationContext(), str, str1);
								return Service.START_STICKY;
							}
							case 2: {
								int i2 = bundle.getInt(encodedStrings[36]);
								int i3 = cn.jpush.android.helpers.d.b();
								// Case 2 compares d.b() with the new value i2. For example, if
								// d.b() returns 7 and i2 is 5, n.a gets 2; if i2 is 7 or more, n.a
								// is skipped. i2 is passed to a_2.a in both cases.
								if (i2 < i3) {
									i3 -= i2;
									new StringBuilder(encodedStrings[64])
											.append(i3);
									ac.a();
									cn.jpush.android.api.n.a(getApplicationContext(), i3);
								}
								a_2.a(getApplicationContext(), i2);
								return Service.START_STICKY;
							}
							case 3: {
								String str = bundle.getString(encodedStrings[60]);
								a_2.b(getApplicationContext(), str);
								return Service.START_STICKY;
							}
							case 4: {
								String str = bundle.getString(encodedStrings[74]);
								a_2.a(getApplicationContext(), str);
								return Service.START_STICKY;
							}
							case 5: {
								boolean flag = bundle.getBoolean(encodedStrings[51]);
								a_2.a(getApplicationContext(), flag);
								return Service.START_STICKY;
							}
							case 6:
								// Cases 6 to 8 go through the h instance for this context: 6
								// passes the serialized JPushLocalNotification, 7 passes a
								// notification id, and 8 passes only the context.
								JPushLocalNotification jpnotification = (JPushLocalNotification) bundle
										.getSerializable(encodedStrings[63]);
								h.a(getApplicationContext())
										.a(getApplicationContext(),
												jpnotification);
								return Service.START_STICKY;
							case 7:
								long notificationId = bundle.getLong(encodedStrings[30]);
								h.a(getApplicationContext())
										.a(getApplicationContext(), notificationId);
								return Service.START_STICKY;
							case 8:
								h.a(getApplicationContext()).b(getApplicationContext());
								return Service.START_STICKY;
							case 9: {
								ii = bundle.getInt(encodedStrings[35]);
								// Case 9 records id ii in d if it is not already there. When d.b()
								// then exceeds a_2.b(ctx), the id from d.a() is passed to n.b
								// unless it is 0.
								if (!cn.jpush.android.helpers.d.b(ii))
									cn.jpush.android.helpers.d.a(ii);
								int j = cn.jpush.android.helpers.d.b();
								if (j > a_2
										.b(getApplicationContext())) {
									int nextId = cn.jpush.android.helpers.d.a();
									if (nextId != 0)
										cn.jpush.android.api.n.b(
												getApplicationContext(),
												nextId);
								}
								return Service.START_STICKY;
							}
							case 10:
								cn.jpush.android.api.n.a(getApplicationContext());
								return Service.START_STICKY;
							case 11: {
								String sss = bundle
										.getString(encodedStrings[52]);
								cn.jpush.android.helpers.k.a(getApplicationContext(), sss);
								return Service.START_STICKY;
							}
							default:
								return Service.START_STICKY;
							}
						}
					}
					// Unknown actions are logged and ignored.
					new StringBuilder(encodedStrings[43])
							.append(action);
					ac.d();
					return Service.START_STICKY;
				}
				// Reached only after actions 37 and 41; every other action returns earlier.
				cn.jpush.android.util.b.b();
			}
		}
		return Service.START_STICKY;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		ac.e();
		return super.onUnbind(intent);
	}

	/**
	 * Connects only when no connection id is pending and either connected is false or failCount
	 * has reached two. Pending 1011 and 1005 are removed first so a queued retry or heartbeat
	 * cannot overlap the new task.
	 */
	final void checkAndConnect() {
		ac.a(encodedStrings[0],
				encodedStrings[21]);
		if (!isPendingConnect()) {
			if ((connected) && (!hasTooManyFailures())) {
				ac.b(encodedStrings[0]
						, encodedStrings[20]);
				return;
			}
			handler.removeMessages(1011);
			handler.removeMessages(1005);
			connect();
			return;
		}
		ac.b(encodedStrings[0], encodedStrings[19]);
	}

	private void startWorker(long millis) {
		ac.b();
		// Each call starts a new thread; nothing tracks or stops earlier ones.
		new Thread(new l(this, millis)).start();
	}

	/**
	 * Called when the connection comes up: clears both counters, broadcasts a.a, and schedules the
	 * first 1005 15 s later.
	 */
	static void onConnected(PushService service, long connectionId) {
		ac.b(encodedStrings[0], new StringBuilder(encodedStrings[12]).append(connectionId).toString());
		service.connected = true;
		service.reconnectCount = 0;
		service.failCount = 0;
		ConnectingHelper.sendConnectionChanged(service.getApplicationContext(), a.a);
		service.handler.sendEmptyMessageDelayed(1005, 15000L);
	}

	static void logConnectionCode(PushService service, long connectionId, int code) {
		ac.b(encodedStrings[0], new StringBuilder(encodedStrings[15]).append(connectionId)
				.append(encodedStrings[14]).append(code).toString());
	}

	static void stopExecutor(PushService service, ExecutorService executor) {
		shutdownExecutor(executor);
	}

	static void sendHeartbeat(PushService service, boolean force) {
		// heartbeats are throttled to one per 30 seconds unless forced
		if (force || System.currentTimeMillis() - service.lastActiveTime >= 30000L) {
			ac.b(encodedStrings[0], encodedStrings[1]);
			service.handler.removeMessages(1005);
			// 1005 has already been removed even if no beat follows. A beat goes out only while
			// connected and k.b_3 is clear. 1022 is then posted 10 s later unless already queued,
			// and onHeartbeatReceived removes it when the reply arrives.
			if (!k.b_3.get() && service.connected) {
				Long uid = a_2.n();
				int sid = a_2.l();
				long rid = a_2.y();
				short imLoginFlag = ConnectingHelper.getIMLoginFlag();
				new StringBuilder(encodedStrings[2]).append(rid).append(encodedStrings[3]).append(imLoginFlag);
				ac.b();
				PushProtocol.HbJPush(k.a.get(), uid, sid, rid, imLoginFlag);
				if (!service.handler.hasMessages(1022)) {
					service.handler.sendEmptyMessageDelayed(1022, 10000L);
				}
				return;
			}
		}
		ac.a();
	}

	/**
	 * Cleanup sits in finally, so a failure during logging still broadcasts a.b, stops connectTask
	 * and calls stopSelf. Exceptions are swallowed, and the two arguments only affect logging.
	 */
	private void handleStatus(String type, String id) {
		try {
			new StringBuilder(encodedStrings[28]).append(id);
			ac.b();
			if (ao.a(type) || ao.a(id)) {
				String.format(encodedStrings[27], type, id);
				ac.e();
			}
		} catch (Exception localException) {
		} finally {
			if (handler.hasMessages(1005)) {
				ac.a();
				handler.removeMessages(1005);
			}
			ConnectingHelper.sendConnectionChanged(
					getApplicationContext(), a.b);
			if (connectTask == null)
				ac.d();
			else
				connectTask.a();
			stopSelf();
		}
	}
	
	/**
	 * Waits up to 100 ms for queued tasks, then forces shutdown and waits another 100 ms, so a
	 * caller may block for about 200 ms. An interrupt while waiting forces shutdown and restores
	 * the thread's interrupt flag. A null executor is ignored.
	 */
	private static void shutdownExecutor(ExecutorService executor) {
		ac.a();
		if (executor == null)
			return;
		executor.shutdown();
		try {
			if (!executor.awaitTermination(100L,
					TimeUnit.MILLISECONDS)) {
				executor.shutdownNow();
				if (!executor.awaitTermination(100L,
						TimeUnit.MILLISECONDS)) {
					ac.a();
				}
			}
		} catch (InterruptedException ex) {
			executor.shutdownNow();
			ac.a();
			Thread.currentThread().interrupt();
		}
		ac.a();
	}
	
	/**
	 * synchronized so two callers cannot replace executor and connectTask at the same time. Each
	 * call discards the old executor and starts one new k task. Nothing happens when util.b.b
	 * returns false.
	 */
	private synchronized void connect() {
		ac.b(encodedStrings[0], new StringBuilder(encodedStrings[5]).append(android.os.Process.myPid()).toString());
		if (!cn.jpush.android.util.b.b(getApplicationContext())) {
			ac.c(encodedStrings[0], encodedStrings[4]);
		} else {
			if ((executor != null)
					&& (!executor.isShutdown())) {
				ac.b();
				shutdownExecutor(executor);
			}
			executor = Executors.newSingleThreadExecutor();
			connectTask = new k(
					getApplicationContext(), handler, false);
			executor.execute(connectTask);
		}
	}

	static void onDisconnected(PushService service, long connectionId) {
		ac.b(encodedStrings[0], new StringBuilder(encodedStrings[26]).append(connectionId).toString());
		// A drop is ignored when no connection id is set and a_2.c returns a positive value.
		boolean stateFlagSet = a_2.c(service.getApplicationContext()) > 0;
		if (k.a.get() == 0L && stateFlagSet) {
			ac.b();
			return;
		}
		service.connected = false;
		service.failCount = 0;
		ConnectingHelper.sendConnectionChanged(service.getApplicationContext(), a.b);
		shutdownExecutor(service.executor);
		if (cn.jpush.android.util.b.b(service.getApplicationContext())) {
			// reconnectCount is raised only after scheduling, so the delay uses the old count: the
			// first drop after a connect schedules 3000 ms.
			service.scheduleReconnect();
		}
		service.reconnectCount++;
	}
	
	/**
	 * Returns early when ServiceInterface.e is true, util.b.b is false, or
	 * ConnectingHelper.isServiceStopedByRegister() is true. At most one 1011 is ever queued.
	 */
	final void scheduleReconnect() {
		ac.b(encodedStrings[0], new StringBuilder(encodedStrings[18]).append(reconnectCount).toString());
		if (ServiceInterface.e(getApplicationContext())) {
			return;
		}
		if (!cn.jpush.android.util.b.b(getApplicationContext())) {
			return;
		}
		if (ConnectingHelper.isServiceStopedByRegister()) {
			return;
		}
		int networkType = cn.jpush.android.util.b.f(getApplicationContext());
		// exponential back-off starting at 3 seconds, capped at half the configured interval
		int delay = (int) (Math.pow(2.0D, reconnectCount) * 3.0D * 1000.0D);
		// The cap is half of a_2.p() in ms. For example, p() returning 30 gives 15000, so counts 0
		// to 3 give 3000, 6000, 12000 and then 15000 instead of 24000. A large exponent cannot
		// wrap, because the double-to-int cast saturates at Integer.MAX_VALUE before the cap
		// applies.
		int connectTime = a_2.p() * 1000 / 2;

		delay = (delay > connectTime) ? connectTime : delay;
		// From a count of five on, retries are scheduled only when util.b.f returns network type
		// 1.
		if ((reconnectCount >= 5) && (networkType != 1)) {
			ac.b();
		} else {
			if (!handler.hasMessages(1011)) {
				ac.b(encodedStrings[0], new StringBuilder(encodedStrings[17]).append(delay).toString());
				handler.sendEmptyMessageDelayed(1011, delay);
			} else {
				ac.b();
			}
		}
	}

	/**
	 * While connected, the first failure leaves failCount at 1 and retries 1005 in 5 s. The second
	 * raises it to 2, stops connectTask and schedules a reconnect. While a connection is still
	 * pending, each failure just retries in 10 s.
	 */
	static void onHeartbeatFailed(PushService service) {
		service.failCount++;
		ac.b(encodedStrings[0], new StringBuilder(encodedStrings[23]).append(service.failCount).toString());
		ac.a(encodedStrings[0], encodedStrings[22]);
		m target;
		long delay;
		if (service.isPendingConnect()) {
			ac.b(encodedStrings[0], encodedStrings[24]);
			target = service.handler;
			delay = 10000L;
		} else {
			if (!service.connected || service.hasTooManyFailures()) {
				k task = service.connectTask;
				if (task != null) {
					task.a();
				}
				service.scheduleReconnect();
				return;
			}
			ac.b(encodedStrings[0], encodedStrings[25]);
			target = service.handler;
			delay = 5000L;
		}
		target.sendEmptyMessageDelayed(1005, delay);
	}

	static void onHeartbeatReceived(PushService service, long connectionId) {
		ac.b(encodedStrings[0], new StringBuilder(encodedStrings[16]).append(connectionId).toString());
		// Replies tagged with another connection id are dropped so they cannot clear the timeout
		// or counters of the current one.
		if (connectionId != k.a.get()) {
			ac.b();
			return;
		}
		if (service.handler.hasMessages(1022)) {
			service.handler.removeMessages(1022);
		}
		service.lastActiveTime = System.currentTimeMillis();
		service.failCount = 0;
		h.a(service.getApplicationContext()).d(service.getApplicationContext());
		// These steps run only on a valid reply, and each is gated by its own a_2 check.
		if (a_2.a()) {
			cn.jpush.android.util.o.c(service.getApplicationContext());
		}
		if (a_2.f()) {
			u.a(service.getApplicationContext());
		}
		if (a_2.i(service.getApplicationContext()) && a_2.b()) {
			cn.jpush.android.helpers.k.a(service.getApplicationContext(), true, appKey, debugFlag, reportFlag);
		}
		if (a_2.d()) {
			cn.jpush.android.helpers.k.a(service.getApplicationContext(), (String) null);
		}
		if (a_2.n(service.getApplicationContext())) {
			af.a(service.getApplicationContext());
		}
		if (cn.jpush.android.e.m_2) {
			service.startWorker(3600L);
		}
	}
	
	/**
	 * True from the second consecutive failure onward.
	 */
	final boolean hasTooManyFailures() {
		return (failCount > 1);
	}
	
	final boolean isPendingConnect() {
		return (k.a.get() != 0L)
				&& (!connected);
	}

	static final String[] encodedStrings;

	// Decodes the obfuscated string table, one entry per loop pass
	static {
		// The loop fills slots 0 to 76 in order. The first pass hits default and stores index 0,
		// each case n then stores index n+1, and case 75 breaks after index 76 is stored.
		String[] strings = new String[77];
		String temp = "";
		int i = -1;
		int j = 0;
		M0: while (true) {
			String str = decode(temp);
			strings[j] = str;
			switch (i) {
			default:
				i = 0;
				j = 1;
				temp = "";
				break;
			case 0:
				i = 1;
				j = 2;
				temp = "";
				break;
			case 1:
				i = 2;
				j = 3;
				temp = "";
				break;
			case 2:
				i = 3;
				j = 4;
				temp = "";
				break;
			case 3:
				i = 4;
				j = 5;
				temp = "";
				break;
			case 4:
				i = 5;
				j = 6;
				temp = "";
				break;
			case 5:
				i = 6;
				j = 7;
				temp = "";
				break;
			case 6:
				i = 7;
				j = 8;
				temp = "";
				break;
			case 7:
				i = 8;
				j = 9;
				temp = "";
				break;
			case 8:
				i = 9;
				j = 10;
				temp = "";
				break;
			case 9:
				i = 10;
				j = 11;
				temp = "";
				break;
			case 10:
				i = 11;
				j = 12;
				temp = "";
				break;
			case 11:
				i = 12;
				j = 13;
				temp = "";
				break;
			case 12:
				i = 13;
				j = 14;
				temp = "";
				break;
			case 13:
				i = 14;
				j = 15;
				temp = "";
				break;
			case 14:
				i = 15;
				j = 16;
				temp = "";
				break;
			case 15:
				i = 16;
				j = 17;
				temp = "";
				break;
			case 16:
				i = 17;
				j = 18;
				temp = "";
				break;
			case 17:
				i = 18;
				j = 19;
				temp = "";
				break;
			case 18:
				i = 19;
				j = 20;
				temp = "";
				break;
			case 19:
				i = 20;
				j = 21;
				temp = "";
				break;
			case 20:
				i = 21;
				j = 22;
				temp = "";
				break;
			case 21:
				i = 22;
				j = 23;
				temp = "";
				break;
			case 22:
				i = 23;
				j = 24;
				temp = "";
				break;
			case 23:
				i = 24;
				j = 25;
				temp = "";
				break;
			case 24:
				i = 25;
				j = 26;
				temp = "";
				break;
			case 25:
				i = 26;
				j = 27;
				temp = "";
				break;
			case 26:
				i = 27;
				j = 28;
				temp = "";
				break;
			case 27:
				i = 28;
				j = 29;
				temp = "";
				break;
			case 28:
				i = 29;
				j = 30;
				temp = "";
				break;
			case 29:
				i = 30;
				j = 31;
				temp = "";
				break;
			case 30:
				i = 31;
				j = 32;
				temp = "";
				break;
			case 31:
				i = 32;
				j = 33;
				temp = "";
				break;
			case 32:
				i = 33;
				j = 34;
				temp = "";
				break;
			case 33:
				i = 34;
				j = 35;
				temp = "";
				break;
			case 34:
				i = 35;
				j = 36;
				temp = "";
				break;
			case 35:
				i = 36;
				j = 37;
				temp = "";
				break;
			case 36:
				i = 37;
				j = 38;
				temp = "";
				break;
			case 37:
				i = 38;
				j = 39;
				temp = "";
				break;
			case 38:
				i = 39;
				j = 40;
				temp = "";
				break;
			case 39:
				i = 40;
				j = 41;
				temp = "";
				break;
			case 40:
				i = 41;
				j = 42;
				temp = "";
				break;
			case 41:
				i = 42;
				j = 43;
				temp = "";
				break;
			case 42:
				i = 43;
				j = 44;
				temp = "";
				break;
			case 43:
				i = 44;
				j = 45;
				temp = "";
				break;
			case 44:
				i = 45;
				j = 46;
				temp = "";
				break;
			case 45:
				i = 46;
				j = 47;
				temp = "";
				break;
			case 46:
				i = 47;
				j = 48;
				temp = "";
				break;
			case 47:
				i = 48;
				j = 49;
				temp = "";
				break;
			case 48:
				i = 49;
				j = 50;
				temp = "";
				break;
			case 49:
				i = 50;
				j = 51;
				temp = "";
				break;
			case 50:
				i = 51;
				j = 52;
				temp = "";
				break;
			case 51:
				i = 52;
				j = 53;
				temp = "";
				break;
			case 52:
				i = 53;
				j = 54;
				temp = "";
				break;
			case 53:
				i = 54;
				j = 55;
				temp = "";
				break;
			case 54:
				i = 55;
				j = 56;
				temp = "";
				break;
			case 55:
				i = 56;
				j = 57;
				temp = "";
				break;
			case 56:
				i = 57;
				j = 58;
				temp = "";
				break;
			case 57:
				i = 58;
				j = 59;
				temp = "";
				break;
			case 58:
				i = 59;
				j = 60;
				temp = "";
				break;
			case 59:
				i = 60;
				j = 61;
				temp = "";
				break;
			case 60:
				i = 61;
				j = 62;
				temp = "";
				break;
			case 61:
				i = 62;
				j = 63;
				temp = "";
				break;
			case 62:
				i = 63;
				j = 64;
				temp = "";
				break;
			case 63:
				i = 64;
				j = 65;
				temp = "";
				break;
			case 64:
				i = 65;
				j = 66;
				temp = "";
				break;
			case 65:
				i = 66;
				j = 67;
				temp = "";
				break;
			case 66:
				i = 67;
				j = 68;
				temp = "";
				break;
			case 67:
				i = 68;
				j = 69;
				temp = "";
				break;
			case 68:
				i = 69;
				j = 70;
				temp = "";
				break;
			case 69:
				i = 70;
				j = 71;
				temp = "";
				break;
			case 70:
				i = 71;
				j = 72;
				temp = "";
				break;
			case 71:
				i = 72;
				j = 73;
				temp = "";
				break;
			case 72:
				i = 73;
				j = 74;
				temp = "";
				break;
			case 73:
				i = 74;
				j = 75;
				temp = "";
				break;
			case 74:
				i = 75;
				j = 76;
				temp = "";
				break;
			case 75:
				break M0;
			}
		}
		encodedStrings = strings;
		appKey = decode("");
		reportFlag = false;
		debugFlag = false;
	}

	// XOR-decodes an obfuscated literal with a key that repeats every five characters
	private static String decode(String encoded) {
		char[] cs = encoded.toCharArray();
		int length = cs.length;
		int pos = 0;
		// a literal of at most one character has its first character decoded before the length check
		boolean decodeNext = length <= 1;
		while (true) {
			if (decodeNext) {
				int key;
				// The key depends only on pos mod 5; for example, position 7 uses 51 and position
				// 10 uses 115. Each pass rewrites one char in place, and the loop ends once pos
				// reaches length.
				switch (pos % 5) {
				case 0:
					key = 115;
					break;
				case 1:
					key = 120;
					break;
				case 2:
					key = 51;
					break;
				case 3:
					key = 82;
					break;
				default:
					key = 51;
					break;
				}
				cs[pos] = (char) (cs[pos] ^ key);
				pos++;
			}
			if (length <= pos)
				break;
			decodeNext = true;
		}
		// intern makes equal decoded strings share one instance.
		return new String(cs).intern();
	}
}
