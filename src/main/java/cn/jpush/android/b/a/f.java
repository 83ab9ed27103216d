/*
 * Carries out actions for one pushed message `c` on the Activity that shows it. The actions
 * include toasts, notifications, launching activities or intents, delivering the message and
 * finishing the screen. The Activity is held only weakly, so almost every method first checks that
 * it is still alive and otherwise returns silently. `c(String, String)` runs a fixed order: pass a
 * code through `g`, deliver the message through `c(String)`, call `n.a`, then finish the Activity.
 */
package cn.jpush.android.b.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.e;
import cn.jpush.android.api.n;
import cn.jpush.android.data.c;
import cn.jpush.android.data.i;
import cn.jpush.android.data.s;
import cn.jpush.android.helpers.h;
import cn.jpush.android.helpers.k;
import cn.jpush.android.service.ServiceInterface;
import cn.jpush.android.ui.PopWinActivity;
import cn.jpush.android.ui.PushActivity;
import cn.jpush.android.util.ac;
import cn.jpush.android.util.ao;
import cn.jpush.android.util.b;

import java.lang.ref.WeakReference;

public final class f {
	private final WeakReference<Activity> a;
	private final c b_3;
	
	// obfuscated string table, decoded once with a rotating five-value XOR
	private static final String[] z=new String[20];static{char[] charArray;z[0]="";z[1]="";z[2]="";z[3]="";z[4]="";z[5]="";z[6]="";z[7]="";z[8]="";z[9]="";z[10]="";z[11]="";z[12]="";z[13]="";z[14]="";z[15]="";z[16]="";z[17]="";z[18]="";z[19]="";for(int index=0;index<z.length;index++){charArray=z[index].toCharArray();int length=charArray.length;int pos=0;do{int mod=pos%5;charArray[pos]=(char)(charArray[pos]^(mod!=0?mod!=1?mod!=2?mod!=3?70:32:83:12:55));pos++;}while(pos<length);z[index]=new String(charArray).intern();}};
	
	/**
	 * The context is cast to `Activity`, so any other `Context` type throws `ClassCastException`
	 * here.
	 */
	public f(Context context,final c message){
		a=new WeakReference<Activity>((Activity)context);
		this.b_3=message;
	}
	
	/**
	 * A duration of 0 is `Toast.LENGTH_SHORT`.
	 */
	public final void d(final String msg){
		if(a.get()!=null){
			new StringBuilder(z[12]).append(msg);
			ac.b();
			Toast.makeText(a.get(), msg, 0).show();
		}
	}
	
	public final void e(final String msg){
		// Does nothing unless the flag `e.a` is set, and also stops if the Activity has been
		// collected.
		if(!e.a){
			return;
		}
		new StringBuilder(z[16]).append(msg);
		ac.b();
		if(a.get()==null){
			return;
		}
		h.a(a.get(), msg);
	}
	
	public final void f(String msg){
		if(a.get()!=null&&(a.get() instanceof PopWinActivity)){
			((PopWinActivity)a.get()).a(msg);
		}
	}
	
	public final void b(){
		if(a.get()!=null&&(a.get() instanceof PushActivity)){
			((PushActivity)a.get()).a();
		}
	}
	
	public final void a(){
		if(a.get()!=null){
			ac.b();
			a.get().finish();
		}
	}
	
	/**
	 * The Activity is finished only after `b.h` returns; if `b.h` throws, the error is logged and
	 * the screen stays open.
	 */
	public final void b(final String url){
		final Context ctx=a.get();
		if(ctx==null)return;
		try {
			b.h(ctx,url);
			((Activity)ctx).finish();
		} catch (Exception e) {
			ac.e(z[8], z[19]);
		}		
		return;
	}
	
	public final void a(final String className,final String data){
		new StringBuilder(z[6]).append(className);
		ac.b();
		
		if(ao.a(className)){
			ac.e(z[8], z[4]);
		}
		
		final Context ctx=a.get();
		if(ctx==null){
			return;
		}
		Class clazz=null;
		// A class name that cannot be loaded is logged and ends the call, so no Activity is
		// started.
		try {
			clazz=Class.forName(className);
		} catch (Exception e) {
			ac.e(z[8], z[5]);
			return;
		}
		
		if(clazz!=null){
			Intent i=new Intent(ctx, clazz);
			i.putExtra(z[7], data);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startActivity(i);
		}
	}
	
	/**
	 * Builds an implicit intent whose category is this app's package name. If no Activity matches,
	 * the exception is caught and logged together with the action.
	 */
	public final void b(final String action,final String extra){
		final Context ctx=a.get();
		if(ctx==null){
			return;
		}
		
		try {
			final Intent i=new Intent(action);;
			i.addCategory(ctx.getPackageName());
			i.putExtra(z[17], extra);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startActivity(i);
		} catch (Exception e) {
			ac.e(z[8], z[18]+action);
		}
	}
	
	/**
	 * The priority stays 0 when `strPriority` is null or not numeric (for example "abc" gives 0,
	 * "2" gives 2). The int is then mapped through `n.a`.
	 */
	public final void a(final String title,final String content,final String strPriority){
		int priority=0;
		try {
			priority=Integer.parseInt(strPriority);
		} catch (Exception e) {
			new StringBuilder(z[14]).append(strPriority);
			ac.b();
		}
		if(a.get()==null){
			return;
		}
		new StringBuilder(z[15]).append(title).append(z[13]).append(content);
		ac.b();
		b.a(a.get(), title, content, n.a(priority));
	}
	
	/**
	 * `winCode` falls back to 1100 when parsing fails (for example "x" gives 1100, "7" gives 7).
	 * There is no null check on the Activity here, so callers check it first.
	 */
	private void g(final String newWinCode){
		int winCode=1100;
		try {
			winCode=Integer.parseInt(newWinCode);
		} catch (Exception e) {
			new StringBuilder(z[0]).append(newWinCode);
			ac.e();
		}
		k.a(b_3.c, winCode,a.get());
	}
	
	public final void c(final String newWinCode,final String msgExtras){
		if(a.get()==null){
			return;
		}
		g(newWinCode);
		c(msgExtras);
		n.a(a.get(), b_3,0);
		a.get().finish();
	}
	
	/**
	 * `Boolean.parseBoolean` never throws: null or anything other than "true" (case ignored) gives
	 * false, so both steps are skipped.
	 */
	public final void b(final String newWinCode,final String strNeedFinish,final String strNeedPush){
		if(a.get()==null){
			return;
		}
		new StringBuilder(z[10]).append(newWinCode).append(z[11]).append(strNeedFinish).append(z[9]).append(strNeedPush);
		ac.b();
		g(newWinCode);
		boolean needFinish = false;
		boolean needPush = false;
		try {
			needFinish = Boolean.parseBoolean(strNeedFinish);
			needPush = Boolean.parseBoolean(strNeedPush);
		} catch (final Exception e) {
		}

		if (needPush) {
			n.a(a.get(), b_3, 0);
		}
		if (needFinish) {
			a.get().finish();
		}
	}
	
	/**
	 * Fills the message's extras only when they are still empty. A notification with `P` set is
	 * passed to `b.e` and `n.a` twice, with 0 and then 1. A custom message with `I` set starts the
	 * intent built by `b.a`. Either of these returns early; a message of any other kind is logged
	 * and dropped. Otherwise the message goes to `ServiceInterface.a`.
	 */
	public final void c(String msgExtras){
		if(a.get()==null){
			return;
		}
		new StringBuilder(z[2]).append(msgExtras);
		ac.b();
		final Context ctx=a.get();
		c message=this.b_3;
		if(message.a()){
			i notification=(i)message;
			if(TextUtils.isEmpty(notification.K)){
				notification.K=msgExtras;
			}
			if(!TextUtils.isEmpty(notification.P)){
				b.e(ctx,notification.P);
				n.a(ctx, notification,  0);
				n.a(ctx, notification, 1);
				return;
			}
		}else if(message.b()){
			s customMessage=(s)message;
			if(TextUtils.isEmpty(customMessage.E)){
				customMessage.E=msgExtras;
			}
			if(!TextUtils.isEmpty(customMessage.I)){
				Intent intent = b.a(ctx, message, false);
				ctx.startActivity(intent);
				return;
			}
		}else{
			new StringBuilder(z[1]).append(message.o);
			ac.d();
			return;
		}

		ServiceInterface.a(ctx, message);
	}
	
	/**
	 * Passes the URL to `b.b` together with the fixed table entry `z[3]`.
	 */
	public final void a(String url){
		final Context ctx=a.get();
		if(ctx==null){
			return;
		}
		b.b(ctx, z[3], url);
	}
}
