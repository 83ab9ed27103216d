/*
 * Tracks course downloads in two in-memory lists, unfinished and finished, backed by a SQLite
 * table so they survive a restart. The constructor loads every stored row and sorts each into a
 * list by its state. addNewDownload and resumeDownload start an HttpUtils download whose callback
 * is a ManagerCallBack; it writes progress and state into the DownloadInfo, saves it, broadcasts
 * ACTION_DOWNLOAD_STATUE_CHANGE and then forwards to the screen's callback. Pausing or deleting
 * cancels the handler and marks its ManagerCallBack stopped, so later callbacks change nothing. A
 * DownloadInfo has id 0 until its first save inserts a row; after that, saves update the row.
 */
package com.welrarex.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.welrarex.bean.DownloadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程下载管理:添加、暂停、继续、删除下载,已完成和未完成的下载列表。
 * 下载记录保存在本地数据库中,重启后恢复;每次下载状态变化时发送广播ACTION_DOWNLOAD_STATUE_CHANGE。
 */
public class DownloadManager {

	/** 下载状态变化的广播,MyDownLoad收到后刷新列表 */
	public static final String ACTION_DOWNLOAD_STATUE_CHANGE = "com.zhongqingzhixue.downloadstatuechange";

	/**
	 * The application context, so holding it does not keep the passed-in Activity or Service
	 * alive.
	 */
	private final Context mContext;
	private final DownloadDbHelper mDbHelper;
	/** 未完成的下载(等待、下载中、暂停、失败) */
	private final List<DownloadInfo> downloadInfoList = new ArrayList<DownloadInfo>();
	/** 已完成的下载 */
	private final List<DownloadInfo> downLoadedInfoList = new ArrayList<DownloadInfo>();

	/**
	 * Rows are loaded in _id order. Rows in SUCCESS go to the finished list and all others to the
	 * unfinished list. An SQLException is logged, leaving whatever rows were added before it.
	 */
	DownloadManager(Context context) {
		mContext = context.getApplicationContext();
		mDbHelper = new DownloadDbHelper(mContext);
		try {
			for (DownloadInfo info : mDbHelper.findAll()) {
				if (info.getState() == HttpHandler.State.SUCCESS) {
					downLoadedInfoList.add(info);
				} else {
					// 上次运行中未结束的下载此时没有在进行,显示为暂停
					if (info.getState() != HttpHandler.State.FAILURE) {
						// This change stays in memory until the next save writes it to the table.
						info.setState(HttpHandler.State.CANCELLED);
					}
					downloadInfoList.add(info);
				}
			}
		} catch (SQLException e) {
			LogUtils.e(e.getMessage(), e);
		}
	}

	/**
	 * 添加一个新的下载并立即开始;目标路径上以前留下的文件先删掉,新的下载从空文件开始
	 */
	public void addNewDownload(int studentId, float learningHours, int demandTimes, int courseId,
			String smallImgUrl, String lessonType, String title, String teacherName, int minutes,
			String url, String fileName, String target, boolean autoResume, boolean autoRename,
			RequestCallBack<File> callback) throws DbException {
		DownloadInfo downloadInfo = new DownloadInfo();
		downloadInfo.setStudentId(studentId);
		downloadInfo.setLearningHours(learningHours);
		downloadInfo.setDemandTimes(demandTimes);
		downloadInfo.setCourseId(courseId);
		downloadInfo.setSmallImgUrl(smallImgUrl);
		downloadInfo.setLessonType(lessonType);
		downloadInfo.setTitle(title);
		downloadInfo.setTeacherName(teacherName);
		downloadInfo.setMinutes(minutes);
		downloadInfo.setDownloadUrl(url);
		downloadInfo.setFileName(fileName);
		downloadInfo.setFileSavePath(target);
		downloadInfo.setAutoResume(autoResume);
		downloadInfo.setAutoRename(autoRename);
		downloadInfoList.add(downloadInfo);
		new File(target).delete();
		// startDownload only creates the handler. WAITING is recorded and broadcast afterwards,
		// and this first save inserts the row and gives the info its id.
		startDownload(downloadInfo, callback);
		updateState(downloadInfo, HttpHandler.State.WAITING);
	}

	/**
	 * 继续(或重新开始)一个下载,已下载的部分按autoResume续传
	 */
	public void resumeDownload(DownloadInfo downloadInfo, RequestCallBack<File> callback) throws DbException {
		// Cancels any handler still attached, so two downloads do not write the same file and the
		// old callback falls silent.
		cancelHandler(downloadInfo);
		startDownload(downloadInfo, callback);
		updateState(downloadInfo, HttpHandler.State.WAITING);
	}

	/**
	 * 暂停未完成列表中第index个下载
	 */
	public void stopDownload(int index) throws DbException {
		// index is a position in the unfinished list; an index out of range throws
		// IndexOutOfBoundsException from List.get.
		DownloadInfo downloadInfo = downloadInfoList.get(index);
		cancelHandler(downloadInfo);
		// CANCELLED serves as the paused state, and getDownloadingInfos leaves it out. The
		// callback has been marked stopped, so a later onCancelled does not record the state a
		// second time.
		updateState(downloadInfo, HttpHandler.State.CANCELLED);
	}

	/**
	 * 从未完成列表中移除;未完成的下载同时删除记录和已下载的文件,已完成的下载保留在已完成列表中
	 */
	public void removeDownloadInfo(DownloadInfo downloadInfo) throws DbException {
		if (downloadInfo.getState() == HttpHandler.State.SUCCESS) {
			downloadInfoList.remove(downloadInfo);
		} else {
			delete(downloadInfo);
		}
	}

	/**
	 * 删除多个下载:停止下载,删除记录和已下载的文件
	 */
	public void removeDownloadInfoList(List<DownloadInfo> downloadInfos) throws DbException {
		// Each entry goes through delete, which removes it from both of the manager's lists. Pass
		// a separate list: passing getDownloadInfoList() or getDownLoadedInfoList() itself would
		// make this loop throw ConcurrentModificationException.
		for (DownloadInfo downloadInfo : downloadInfos) {
			delete(downloadInfo);
		}
	}

	/**
	 * 删除多个已完成的下载:删除记录和本地文件
	 */
	public void removeDownloadInfoFromLoacal(List<DownloadInfo> downloadInfos) throws DbException {
		// Works for finished entries because delete also removes them from the finished list.
		removeDownloadInfoList(downloadInfos);
	}

	/**
	 * 保存未完成下载的当前进度和状态
	 */
	public void backupDownloadInfoList() throws DbException {
		// All rows commit together or none do. mDbHelper.save gets this same cached database
		// object, so its writes join the transaction.
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			for (DownloadInfo downloadInfo : downloadInfoList) {
				save(downloadInfo);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 暂停所有正在进行的下载(下载服务结束时)
	 */
	void stopAllDownload() throws DbException {
		// Only entries with a live handler are cancelled and marked CANCELLED; the others keep
		// their state. The whole unfinished list is then saved.
		for (DownloadInfo downloadInfo : downloadInfoList) {
			if (downloadInfo.getHandler() != null) {
				cancelHandler(downloadInfo);
				downloadInfo.setState(HttpHandler.State.CANCELLED);
			}
		}
		backupDownloadInfoList();
	}

	/** 未完成的下载 */
	public List<DownloadInfo> getDownloadInfoList() {
		// The live list, not a copy; onSuccess removes finished entries from it while callers hold
		// it.
		return downloadInfoList;
	}

	public int getDownloadInfoListCount() {
		return downloadInfoList.size();
	}

	public DownloadInfo getDownloadInfo(int index) {
		return downloadInfoList.get(index);
	}

	public int getDownloadInfoPosition(DownloadInfo downloadInfo) {
		return downloadInfoList.indexOf(downloadInfo);
	}

	/** 已完成的下载 */
	public List<DownloadInfo> getDownLoadedInfoList() {
		return downLoadedInfoList;
	}

	/** 未完成列表中尚未下载完的条目 */
	public List<DownloadInfo> getUnDownloadInfoList() {
		List<DownloadInfo> list = new ArrayList<DownloadInfo>();
		for (DownloadInfo downloadInfo : downloadInfoList) {
			// A SUCCESS entry is still in this list only while the screen's onSuccess callback
			// runs, before it is removed; this filter leaves it out.
			if (downloadInfo.getState() != HttpHandler.State.SUCCESS) {
				list.add(downloadInfo);
			}
		}
		return list;
	}

	/** 正在等待或正在下载的条目 */
	public List<DownloadInfo> getDownloadingInfos() {
		List<DownloadInfo> list = new ArrayList<DownloadInfo>();
		for (DownloadInfo downloadInfo : downloadInfoList) {
			HttpHandler.State state = downloadInfo.getState();
			if (state == HttpHandler.State.WAITING || state == HttpHandler.State.STARTED
					|| state == HttpHandler.State.LOADING) {
				list.add(downloadInfo);
			}
		}
		return list;
	}

	private void startDownload(DownloadInfo downloadInfo, RequestCallBack<File> callback) {
		// A new HttpUtils per download, given the info's saved path and its resume and rename
		// flags. The ManagerCallBack wraps the screen's callback.
		HttpHandler<File> handler = new HttpUtils().download(downloadInfo.getDownloadUrl(),
				downloadInfo.getFileSavePath(), downloadInfo.isAutoResume(), downloadInfo.isAutoRename(),
				new ManagerCallBack(downloadInfo, callback));
		downloadInfo.setHandler(handler);
	}

	/**
	 * 取消正在进行的下载,它之后的回调不再改变记录
	 */
	private void cancelHandler(DownloadInfo downloadInfo) {
		// A null handler means the download has not run since loading, was already cancelled, or
		// has finished.
		HttpHandler<File> handler = downloadInfo.getHandler();
		if (handler == null) {
			return;
		}
		RequestCallBack<File> callBack = handler.getRequestCallBack();
		// Marked stopped before cancel(), so the onCancelled that cancelling may deliver is
		// ignored and the caller's own state (paused or removed) stands.
		if (callBack instanceof ManagerCallBack) {
			((ManagerCallBack) callBack).stopped = true;
		}
		handler.cancel();
		downloadInfo.setHandler(null);
	}

	private void delete(DownloadInfo downloadInfo) throws DbException {
		// Cancelling first stops a late onSuccess from adding the entry back to the finished list.
		cancelHandler(downloadInfo);
		// The entry is removed from both lists, so this works whichever list holds it.
		downloadInfoList.remove(downloadInfo);
		downLoadedInfoList.remove(downloadInfo);
		try {
			mDbHelper.delete(downloadInfo);
		} catch (SQLException e) {
			// By the time this is thrown, the lists have already dropped the entry.
			throw new DbException(e);
		}
		// Removes the partial or finished file after the row.
		if (downloadInfo.getFileSavePath() != null) {
			File file = new File(downloadInfo.getFileSavePath());
			if (file.exists()) {
				file.delete();
			}
		}
	}

	private void save(DownloadInfo downloadInfo) throws DbException {
		try {
			mDbHelper.save(downloadInfo);
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	/**
	 * 保存新的状态并发送状态变化广播
	 */
	private void updateState(DownloadInfo downloadInfo, HttpHandler.State state) throws DbException {
		// The state is set in memory before the save, so a failing save still leaves the new state
		// in the object. setPackage limits the broadcast to this app's receivers.
		downloadInfo.setState(state);
		save(downloadInfo);
		Intent intent = new Intent(ACTION_DOWNLOAD_STATUE_CHANGE);
		intent.setPackage(mContext.getPackageName());
		mContext.sendBroadcast(intent);
	}

	/**
	 * 下载回调中的状态变化
	 */
	private void changeState(DownloadInfo downloadInfo, HttpHandler.State state) {
		// onLoading fires many times, but only the first LOADING saves and broadcasts; later
		// progress stays in memory until backupDownloadInfoList or the next state change.
		if (downloadInfo.getState() == state) {
			return;
		}
		try {
			updateState(downloadInfo, state);
		} catch (DbException e) {
			// Logged rather than thrown, because these callback methods declare no DbException.
			LogUtils.e(e.getMessage(), e);
		}
	}

	/**
	 * 下载的回调:更新下载记录后转给界面的回调(baseCallBack)
	 */
	public class ManagerCallBack extends RequestCallBack<File> {
		private final DownloadInfo downloadInfo;
		/**
		 * May be null, and every forwarding method checks for that. setBaseCallBack lets a
		 * different callback take over a running download's updates.
		 */
		private RequestCallBack<File> baseCallBack;
		/** 下载已被暂停或删除,之后的回调不再处理 */
		private boolean stopped;

		private ManagerCallBack(DownloadInfo downloadInfo, RequestCallBack<File> baseCallBack) {
			this.downloadInfo = downloadInfo;
			this.baseCallBack = baseCallBack;
		}

		public RequestCallBack<File> getBaseCallBack() {
			return baseCallBack;
		}

		public void setBaseCallBack(RequestCallBack<File> baseCallBack) {
			this.baseCallBack = baseCallBack;
		}

		/** 界面给的标记(条目的ViewHolder)交给baseCallBack */
		@Override
		public void setUserTag(Object userTag) {
			if (baseCallBack != null) {
				baseCallBack.setUserTag(userTag);
			}
		}

		@Override
		public void onStart() {
			if (stopped) {
				return;
			}
			changeState(downloadInfo, HttpHandler.State.STARTED);
			if (baseCallBack != null) {
				baseCallBack.onStart();
			}
		}

		@Override
		public void onLoading(long total, long current, boolean isUploading) {
			if (stopped) {
				return;
			}
			// Progress is set before the state change, so the row saved on the first LOADING
			// carries it.
			downloadInfo.setFileLength(total);
			downloadInfo.setProgress(current);
			changeState(downloadInfo, HttpHandler.State.LOADING);
			if (baseCallBack != null) {
				baseCallBack.onLoading(total, current, isUploading);
			}
		}

		@Override
		public void onSuccess(ResponseInfo<File> responseInfo) {
			if (stopped) {
				return;
			}
			File file = responseInfo.result;
			// A null result leaves the stored path and sizes unchanged.
			if (file != null) {
				// autoRename时文件名可能是服务器给的名字
				downloadInfo.setFileSavePath(file.getAbsolutePath());
				downloadInfo.setFileName(file.getName());
				downloadInfo.setFileLength(file.length());
				downloadInfo.setProgress(file.length());
			}
			// Clearing the handler makes cancelHandler and stopAllDownload skip this entry from
			// now on.
			downloadInfo.setHandler(null);
			// The contains check adds the entry to the finished list at most once.
			if (!downLoadedInfoList.contains(downloadInfo)) {
				downLoadedInfoList.add(downloadInfo);
			}
			changeState(downloadInfo, HttpHandler.State.SUCCESS);
			if (baseCallBack != null) {
				baseCallBack.onSuccess(responseInfo);
			}
			// 界面的回调先按原位置刷新这一行(下载列表在那里移除它并移动勾选),之后才移出未完成列表
			downloadInfoList.remove(downloadInfo);
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			if (stopped) {
				return;
			}
			// FAILURE entries stay in the unfinished list; getDownloadingInfos leaves them out,
			// and resumeDownload restarts them.
			changeState(downloadInfo, HttpHandler.State.FAILURE);
			if (baseCallBack != null) {
				baseCallBack.onFailure(error, msg);
			}
		}

		@Override
		public void onCancelled() {
			if (stopped) {
				return;
			}
			// Reached only for cancellations that did not come through cancelHandler, because
			// cancelHandler sets stopped first.
			changeState(downloadInfo, HttpHandler.State.CANCELLED);
			if (baseCallBack != null) {
				baseCallBack.onCancelled();
			}
		}
	}

	/**
	 * 下载记录表
	 */
	private static class DownloadDbHelper extends SQLiteOpenHelper {
		private static final String DB_NAME = "download.db";
		private static final int DB_VERSION = 1;
		private static final String TABLE = "download_info";

		DownloadDbHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Columns mirror the DownloadInfo fields. Booleans are stored as 0 or 1, and the state
			// as the enum's name.
			db.execSQL("CREATE TABLE " + TABLE + " ("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "student_id INTEGER, course_id INTEGER, learning_hours REAL, demand_times INTEGER, "
					+ "small_img_url TEXT, lesson_type TEXT, title TEXT, teacher_name TEXT, minutes INTEGER, "
					+ "download_url TEXT, file_name TEXT, file_save_path TEXT, "
					+ "auto_resume INTEGER, auto_rename INTEGER, progress INTEGER, file_length INTEGER, state TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}

		List<DownloadInfo> findAll() {
			List<DownloadInfo> list = new ArrayList<DownloadInfo>();
			// Ordering by _id brings entries back in the order they were first saved.
			Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "_id");
			try {
				while (cursor.moveToNext()) {
					DownloadInfo info = new DownloadInfo();
					info.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
					info.setStudentId(cursor.getInt(cursor.getColumnIndexOrThrow("student_id")));
					info.setCourseId(cursor.getInt(cursor.getColumnIndexOrThrow("course_id")));
					info.setLearningHours(cursor.getFloat(cursor.getColumnIndexOrThrow("learning_hours")));
					info.setDemandTimes(cursor.getInt(cursor.getColumnIndexOrThrow("demand_times")));
					info.setSmallImgUrl(cursor.getString(cursor.getColumnIndexOrThrow("small_img_url")));
					info.setLessonType(cursor.getString(cursor.getColumnIndexOrThrow("lesson_type")));
					info.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
					info.setTeacherName(cursor.getString(cursor.getColumnIndexOrThrow("teacher_name")));
					info.setMinutes(cursor.getInt(cursor.getColumnIndexOrThrow("minutes")));
					info.setDownloadUrl(cursor.getString(cursor.getColumnIndexOrThrow("download_url")));
					info.setFileName(cursor.getString(cursor.getColumnIndexOrThrow("file_name")));
					info.setFileSavePath(cursor.getString(cursor.getColumnIndexOrThrow("file_save_path")));
					info.setAutoResume(cursor.getInt(cursor.getColumnIndexOrThrow("auto_resume")) != 0);
					info.setAutoRename(cursor.getInt(cursor.getColumnIndexOrThrow("auto_rename")) != 0);
					info.setProgress(cursor.getLong(cursor.getColumnIndexOrThrow("progress")));
					info.setFileLength(cursor.getLong(cursor.getColumnIndexOrThrow("file_length")));
					String state = cursor.getString(cursor.getColumnIndexOrThrow("state"));
					// A NULL state column is read as CANCELLED.
					info.setState(state == null ? HttpHandler.State.CANCELLED : HttpHandler.State.valueOf(state));
					list.add(info);
				}
			} finally {
				// The finally closes the cursor even when reading a row throws.
				cursor.close();
			}
			return list;
		}

		/** 新记录插入并得到id,已有的记录更新 */
		void save(DownloadInfo info) {
			ContentValues values = new ContentValues();
			values.put("student_id", info.getStudentId());
			values.put("course_id", info.getCourseId());
			values.put("learning_hours", info.getLearningHours());
			values.put("demand_times", info.getDemandTimes());
			values.put("small_img_url", info.getSmallImgUrl());
			values.put("lesson_type", info.getLessonType());
			values.put("title", info.getTitle());
			values.put("teacher_name", info.getTeacherName());
			values.put("minutes", info.getMinutes());
			values.put("download_url", info.getDownloadUrl());
			values.put("file_name", info.getFileName());
			values.put("file_save_path", info.getFileSavePath());
			values.put("auto_resume", info.isAutoResume() ? 1 : 0);
			values.put("auto_rename", info.isAutoRename() ? 1 : 0);
			values.put("progress", info.getProgress());
			values.put("file_length", info.getFileLength());
			// A null state is stored as NULL, which findAll reads back as CANCELLED.
			values.put("state", info.getState() == null ? null : info.getState().name());
			SQLiteDatabase db = getWritableDatabase();
			// insertOrThrow throws SQLException on failure instead of returning -1, so the id set
			// here is always a real row id.
			if (info.getId() == 0) {
				info.setId(db.insertOrThrow(TABLE, null, values));
			} else {
				// If the row was deleted, nothing is updated and no new row is created.
				db.update(TABLE, values, "_id = ?", new String[]{String.valueOf(info.getId())});
			}
		}

		void delete(DownloadInfo info) {
			// An info that was never saved has id 0 and no row to delete.
			if (info.getId() != 0) {
				getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(info.getId())});
			}
		}
	}
}
