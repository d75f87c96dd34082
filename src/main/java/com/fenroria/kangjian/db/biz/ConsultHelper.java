/*
 * Stores and reads consultation records for a user through the greenDAO ConsultInfoDao, behind one
 * cached helper instance. The DAO is taken from daoSession once, after the writable database is
 * opened, and every method reuses it. Reads filter on UserId plus ReportId and sort on
 * CreatedDate, so a passed CreatedDate value can serve as a paging cursor: queryHis walks back to
 * older rows, and queryLatest moves forward to newer ones.
 */
package com.fenroria.kangjian.db.biz;

import android.content.Context;

import com.fenroria.kangjian.BaseApplication;
import com.fenroria.kangjian.db.BaseDaoHelper;
import com.fenroria.kangjian.db.dao.ConsultInfoDao;
import com.fenroria.kangjian.db.model.ConsultInfo;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class ConsultHelper extends BaseDaoHelper {

	private static ConsultHelper instance;

	/**
	 * The first call creates and caches the helper with the given context; any later call returns
	 * that same instance and ignores its argument.
	 */
	public static ConsultHelper getInstance(Context context) {
		if (instance == null)
			instance = new ConsultHelper(context);
		return instance;
	}

	public static ConsultHelper getInstance() {
		return getInstance(BaseApplication.getInstance());
	}

	private ConsultInfoDao consultInfoDao;

	private ConsultHelper(Context context) {
		super(context);
		// The DAO is read from daoSession only after this call, so it must stay before the next
		// line.
		openWriteableDb();
		consultInfoDao = daoSession.getConsultInfoDao();
	}

	/**
	 * 删除当前人员某个SubId下的咨询记录
	 */
	public void delete(String userId, String reportId) {
		QueryBuilder<ConsultInfo> qb = consultInfoDao.queryBuilder();
		DeleteQuery<ConsultInfo> query = qb.where(
				ConsultInfoDao.Properties.UserId.eq(userId),
				ConsultInfoDao.Properties.SubId.eq(reportId)).buildDelete();
		// Deletes in SQL directly, so entities already loaded into the DAO's identity scope are
		// not detached.
		query.executeDeleteWithoutDetachingEntities();
	}

	/**
	 * 按主键删除咨询记录
	 */
	public void delete(String userId, List<String> idList) {
		// Removes each listed primary key in one transaction; the userId argument plays no part in
		// the deletion.
		consultInfoDao.deleteByKeyInTx(idList);
	}

	/**
	 * 查询当前人员某个PR下的最后一次咨询记录
	 */
	public ConsultInfo getLatestOne(String userId, String reportId) {
		QueryBuilder<ConsultInfo> qb = consultInfoDao.queryBuilder();
		qb.where(ConsultInfoDao.Properties.UserId.eq(userId),
				ConsultInfoDao.Properties.ReportId.eq(reportId));
		qb.orderDesc(ConsultInfoDao.Properties.CreatedDate);
		qb.offset(0);
		// Sorting newest first with a limit of 1 yields the single latest row, or null when none
		// match.
		qb.limit(1);
		List<ConsultInfo> list = qb.list();
		ConsultInfo ret = null;
		if (list != null && list.size() > 0) {
			ret = list.get(0);
		}
		return ret;
	}

	/**
	 * 新增一条记录
	 * 
	 * @param device
	 */
	public void insert(ConsultInfo device) {
		// insertOrReplace overwrites a stored row that has the same key instead of adding a second
		// one.
		consultInfoDao.insertOrReplaceInTx(device);
	}

	/**
	 * 新增一条记录
	 * 
	 * @param devices
	 */
	public void insert(List<ConsultInfo> devices) {
		consultInfoDao.insertOrReplaceInTx(devices);
	}

	public List<ConsultInfo> query(String userId, String reportId) {
		QueryBuilder<ConsultInfo> qb = consultInfoDao.queryBuilder();
		qb.orderDesc(ConsultInfoDao.Properties.CreatedDate);
		qb.where(ConsultInfoDao.Properties.UserId.eq(userId),
				ConsultInfoDao.Properties.ReportId.eq(reportId));
		return qb.list();
	}

	/**
	 * 查询历史记录
	 */
	public List<ConsultInfo> queryHis(String userId, String reportId,
			String lastNo, int offset, int limit) {
		QueryBuilder<ConsultInfo> qb = consultInfoDao.queryBuilder();
		qb.where(ConsultInfoDao.Properties.UserId.eq(userId),
				ConsultInfoDao.Properties.ReportId.eq(reportId));
		if (lastNo != null && lastNo.length() > 0) {
			qb.where(ConsultInfoDao.Properties.CreatedDate.lt(lastNo));// 小于
		}
		qb.orderDesc(ConsultInfoDao.Properties.CreatedDate);// 降序		
		qb.offset(offset);
		qb.limit(limit);
		return qb.list();
	}

	/**
	 * 查询最新记录
	 */
	public List<ConsultInfo> queryLatest(String userId, String reportId,
			String lastNo, int offset, int limit) {
		QueryBuilder<ConsultInfo> qb = consultInfoDao.queryBuilder();
		qb.where(ConsultInfoDao.Properties.UserId.eq(userId),
				ConsultInfoDao.Properties.ReportId.eq(reportId));
		// With rows A<B<C<D and lastNo B, the ascending sort makes limit 1 return C, the row right
		// after the cursor; without lastNo, limit 1 returns D, the newest.
		if (lastNo != null && lastNo.length() > 0) {
			qb.where(ConsultInfoDao.Properties.CreatedDate.gt(lastNo));// 大于
			qb.orderAsc(ConsultInfoDao.Properties.CreatedDate);// 升序
		} else {
			qb.orderDesc(ConsultInfoDao.Properties.CreatedDate);// 降序
		}
		qb.offset(offset);
		qb.limit(limit);
		return qb.list();
	}

}
