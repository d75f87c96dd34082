/*
 * Keeps per-user messages in a local greenDAO table and tracks their read state, where State "0"
 * counts as unread and "1" as read. A single cached helper owns the MessageDao, which it takes
 * from daoSession after the writable database is opened. Lookups filter on Username and sort on
 * MsgNo descending, so index 0 of a result list is the message with the highest MsgNo. The paged
 * query takes the last MsgNo shown as an exclusive cursor and returns older messages.
 */
package com.fenroria.kangjian.db.biz;

import android.content.Context;

import com.fenroria.kangjian.BaseApplication;
import com.fenroria.kangjian.db.BaseDaoHelper;
import com.fenroria.kangjian.db.dao.MessageDao;
import com.fenroria.kangjian.db.model.Message;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class MessageHelper extends BaseDaoHelper {

	private static MessageHelper instance;

	/**
	 * The first call creates and caches the helper; later calls return the cached one whatever
	 * context they pass.
	 */
	public static MessageHelper getInstance(Context context) {
		if (instance == null)
			instance = new MessageHelper(context);
		return instance;
	}

	public static MessageHelper getInstance() {
		return getInstance(BaseApplication.getInstance());
	}

	private MessageDao messageDao;

	private MessageHelper(Context context) {
		super(context);
		openWriteableDb();
		messageDao = daoSession.getMessageDao();
	}

	/**
	 * Delegates to the base helper's closeConnections; the cached instance field is not reset
	 * here.
	 */
	public void close() {
		super.closeConnections();
	}

	/**
	 * Marks all unread messages of the user as read and writes them back in one transaction; when
	 * none are unread, no update runs.
	 */
	public void closeMessage(String username) {
		QueryBuilder<Message> qb = messageDao.queryBuilder();
		qb.orderDesc(MessageDao.Properties.MsgNo);
		qb.where(MessageDao.Properties.Username.eq(username),
				MessageDao.Properties.State.eq("0"));
		List<Message> list = qb.list();
		if (list != null && list.size() > 0) {
			for (Message msg : list) {
				msg.setState("1");
			}
			messageDao.updateInTx(list);
		}
	}

	public long countNotReaded(String username) {
		QueryBuilder<Message> qb = messageDao.queryBuilder();
		qb.where(MessageDao.Properties.State.eq("0"),
				MessageDao.Properties.Username.eq(username));
		// Counts rows with State "0" in SQL without loading any entities.
		return qb.count();
	}

	public void delete(String username, String id) {
		QueryBuilder<Message> qb = messageDao.queryBuilder();
		DeleteQuery<Message> query = qb.where(MessageDao.Properties.Id.eq(id),
				MessageDao.Properties.Username.eq(username)).buildDelete();
		query.executeDeleteWithoutDetachingEntities();
	}

	public void deleteAll() {
		// Clears the table for all users, not only one.
		messageDao.deleteAll();
	}

	/**
	 * 保存
	 * 
	 * @param user
	 */
	public long insert(Message user) {
		// Returns the row id that insertOrReplace reports; a message with an existing key replaces
		// the stored one.
		return messageDao.insertOrReplace(user);
	}

	/**
	 * 保存
	 * 
	 * @param users
	 */
	public void insert(List<Message> users) {
		messageDao.insertOrReplaceInTx(users);
	}

	public long isSaved(String username, String id) {
		QueryBuilder<Message> qb = messageDao.queryBuilder();
		qb.where(MessageDao.Properties.Id.eq(id),
				MessageDao.Properties.Username.eq(username));
		// Returns the match count, so 0 means the message is not stored yet and 1 or more means it
		// is.
		return qb.count();
	}

	public Message query(String username, String msgId) {
		QueryBuilder<Message> qb = messageDao.queryBuilder();
		qb.where(MessageDao.Properties.Id.eq(msgId),
				MessageDao.Properties.Username.eq(username));
		qb.orderDesc(MessageDao.Properties.MsgNo);
		List<Message> list = qb.list();
		Message message = null;
		if (list != null && list.size() > 0) {
			message = list.get(0);
		}
		return message;
	}

	public List<Message> query(String username) {
		QueryBuilder<Message> qb = messageDao.queryBuilder();
		qb.orderDesc(MessageDao.Properties.MsgNo);
		qb.where(MessageDao.Properties.Username.eq(username));
		return qb.list();
	}

	/**
	 * With MsgNo values 5,4,3,2,1, lastMsgNo 4 and limit 2, only MsgNo values below 4 qualify, so
	 * the result is 3 then 2; a null or empty lastMsgNo starts at 5.
	 */
	public List<Message> query(String username, String lastMsgNo, int offset,
			int limit) {
		QueryBuilder<Message> qb = messageDao.queryBuilder();
		qb.where(MessageDao.Properties.Username.eq(username));
		if (lastMsgNo != null && lastMsgNo.length() > 0) {
			qb.where(MessageDao.Properties.MsgNo.lt(lastMsgNo));
		}
		qb.orderDesc(MessageDao.Properties.MsgNo);
		qb.offset(offset);
		qb.limit(limit);
		return qb.list();
	}

	/**
	 * Loads every message of the user and keeps the one with the highest MsgNo, or returns null
	 * when there are none.
	 */
	public Message querylast(String username) {
		QueryBuilder<Message> qb = messageDao.queryBuilder();
		qb.orderDesc(MessageDao.Properties.MsgNo);
		qb.where(MessageDao.Properties.Username.eq(username));
		List<Message> list = qb.list();
		Message message = null;
		if (list != null && list.size() > 0) {
			message = list.get(0);
		}
		return message;
	}

	/**
	 * 更新
	 * 
	 * @param report
	 */
	public void update(Message report) {
		messageDao.update(report);
	}

	/**
	 * 更新
	 * 
	 * @param users
	 */
	public void update(List<Message> users) {
		messageDao.updateInTx(users);
	}

}
