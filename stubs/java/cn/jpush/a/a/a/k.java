// Small stand-in for the push SDK's internal class cn.jpush.a.a.a.k (a request packet for the push server), written for this app.
package cn.jpush.a.a.a;

public class k {
	public final long a;
	public final String b;
	public final String c;

	public k(long rid, String appKey, String content) {
		this.a = rid;
		this.b = appKey;
		this.c = content;
	}
}
