/*
 * Reads and writes a user's messages in the UserMessageDao table, keyed by String ids, with State
 * "0" treated as unread. A single cached helper fetches the DAO from daoSession on every call,
 * after the constructor has opened the writable database. Queries filter on UserId and may also
 * filter on MsgType; they sort on MsgNo, so a passed MsgNo can act as a cursor, with queryHis
 * going to older messages and the list form of queryLatest going to newer ones. Each query method
 * checks its inputs with StringUtil.hasEmpty first and returns null without querying when that
 * check fails.
 */
package com.fenroria.kangjian.db.biz;

import android.content.Context;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.BaseApplication;
import com.fenroria.kangjian.db.BaseDaoHelper;
import com.fenroria.kangjian.db.dao.UserMessageDao;
import com.fenroria.kangjian.db.model.UserMessage;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class UserMessageHelper extends BaseDaoHelper {

	private static UserMessageHelper instance;

	/**
	 * Creates the helper on the first call and returns the cached one after that; the context of
	 * later calls is ignored.
	 */
	public static UserMessageHelper getInstance(Context context) {
		if (instance == null)
			instance = new UserMessageHelper(context);
		return instance;
	}

	public static UserMessageHelper getInstance() {
		return getInstance(BaseApplication.getInstance());
	}

	private UserMessageHelper(Context context) {
		super(context);
		openWriteableDb();
	}

	private AbstractDao<UserMessage, String> getDao() {
		return daoSession.getUserMessageDao();
	}

	/**
	 * Sets every unread message of the user to State "1" and saves the whole list in one
	 * transaction, skipping the update when none are unread.
	 */
	public void closeMessage(String userId) {
		QueryBuilder<UserMessage> qb = getDao().queryBuilder();
		qb.orderDesc(UserMessageDao.Properties.MsgNo);
		qb.where(UserMessageDao.Properties.UserId.eq(userId),
				UserMessageDao.Properties.State.eq("0"));
		List<UserMessage> list = qb.list();
		if (list != null && list.size() > 0) {
			for (UserMessage msg : list) {
				msg.setState("1");
			}
			getDao().updateInTx(list);
		}
	}

	public long countNotReaded(String userId) {
		QueryBuilder<UserMessage> qb = getDao().queryBuilder();
		qb.where(UserMessageDao.Properties.State.eq("0"),
				UserMessageDao.Properties.UserId.eq(userId));
		return qb.count();
	}

	public void delete(String userId, List<String> idList) {
		// Deletes by primary key in one transaction; userId is not used in the deletion.
		getDao().deleteByKeyInTx(idList);
	}

	/**
	 * 新增一条记录
	 * 
	 * @param devices
	 */
	public void insert(List<UserMessage> devices) {
		getDao().insertOrReplaceInTx(devices);
	}

	/**
	 * 新增一条记录
	 * 
	 * @param message
	 */
	public void insert(UserMessage message) {
		// Replaces any stored message with the same key instead of failing on a duplicate.
		getDao().insertOrReplace(message);
	}

	/**
	 * 查询最第一条记录
	 */
	public UserMessage queryFirst(String userId, String msgType) {
		UserMessage ret = null;
		if (!StringUtil.hasEmpty(userId)) {
			QueryBuilder<UserMessage> qb = getDao().queryBuilder();
			qb.orderAsc(UserMessageDao.Properties.MsgNo);// 升序
			qb.where(UserMessageDao.Properties.UserId.eq(userId));
			if (msgType != null && msgType.length() > 0) {
				qb.where(UserMessageDao.Properties.MsgType.eq(msgType));
			}
			qb.offset(0);
			qb.limit(1);
			List<UserMessage> list = qb.list();
			if (list != null && list.size() > 0) {
				ret = list.get(0);
			}
		}
		return ret;
	}

	public List<UserMessage> queryHis(String userId, String lastNo,
			String msgType, int offset, int limit) {
		List<UserMessage> ret = null;
		// Both userId and msgType must pass the hasEmpty check, otherwise the result is null
		// rather than an empty list.
		if (!StringUtil.hasEmpty(userId, msgType)) {
			QueryBuilder<UserMessage> qb = getDao().queryBuilder();
			qb.where(UserMessageDao.Properties.UserId.eq(userId));
			if (lastNo != null && lastNo.length() > 0) {
				// lastNo is exclusive: with MsgNo values 9,8,7,6, lastNo 8 and limit 2, the result
				// is 7 then 6.
				qb.where(UserMessageDao.Properties.MsgNo.lt(lastNo));// 小于
			}
			if (msgType != null && msgType.length() > 0) {
				qb.where(UserMessageDao.Properties.MsgType.eq(msgType));
			}
			qb.orderDesc(UserMessageDao.Properties.MsgNo);// 降序
			qb.offset(offset);
			qb.limit(limit);
			ret = qb.list();
		}
		return ret;
	}

	/**
	 * 查询最新的一条记录
	 */
	public UserMessage queryLatest(String userId, String msgType) {
		UserMessage ret = null;
		// Same query as queryFirst but sorted descending, so it gives the highest MsgNo, or null.
		if (!StringUtil.hasEmpty(userId)) {
			QueryBuilder<UserMessage> qb = getDao().queryBuilder();
			qb.orderDesc(UserMessageDao.Properties.MsgNo);
			qb.where(UserMessageDao.Properties.UserId.eq(userId));
			if (msgType != null && msgType.length() > 0) {
				qb.where(UserMessageDao.Properties.MsgType.eq(msgType));
			}
			qb.offset(0);
			qb.limit(1);
			List<UserMessage> list = qb.list();
			if (list != null && list.size() > 0) {
				ret = list.get(0);
			}
		}
		return ret;
	}

	/**
	 * 查询最新记录
	 */
	public List<UserMessage> queryLatest(String userId, String lastNo,
			String msgType, int offset, int limit) {
		List<UserMessage> ret = null;
		if (!StringUtil.hasEmpty(userId, msgType)) {
			QueryBuilder<UserMessage> qb = getDao().queryBuilder();
			qb.where(UserMessageDao.Properties.UserId.eq(userId));
			if (msgType != null && msgType.length() > 0) {
				qb.where(UserMessageDao.Properties.MsgType.eq(msgType));
			}
			// With MsgNo values 1,2,3,4 and lastNo 2, the ascending sort makes limit 1 return 3,
			// the next newer message; without lastNo, limit 1 returns 4.
			if (lastNo != null && lastNo.length() > 0) {
				qb.where(UserMessageDao.Properties.MsgNo.gt(lastNo));// 大于
				qb.orderAsc(UserMessageDao.Properties.MsgNo);// 升序
			} else {
				qb.orderDesc(UserMessageDao.Properties.MsgNo);// 降序
			}
			qb.offset(offset);
			qb.limit(limit);
			ret = qb.list();
		}
		return ret;
	}

	public void update(String userId, UserMessage msg) {
		// Updates the row that matches the message's key; userId does not take part.
		getDao().update(msg);
	}

}
