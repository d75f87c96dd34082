package com.fenroria.kangjian.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Base of the db.biz helpers: each helper opens its own connection to the app database and keeps
 * one DaoSession on it.
 */
public class BaseDaoHelper {

	public static final String DB_NAME = "kangjian-db";

	private Context context;
	private DaoMaster.DevOpenHelper openHelper;
	protected DaoSession daoSession;

	public BaseDaoHelper(Context context) {
		this.context = context;
	}

	/**
	 * 打开可写数据库并创建会话
	 */
	protected void openWriteableDb() {
		openHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
		SQLiteDatabase db = openHelper.getWritableDatabase();
		daoSession = new DaoMaster(db).newSession();
	}

	/**
	 * 关闭数据库连接
	 */
	public void closeConnections() {
		if (daoSession != null) {
			daoSession.clear();
		}
		if (openHelper != null) {
			openHelper.close();
			openHelper = null;
		}
	}
}
