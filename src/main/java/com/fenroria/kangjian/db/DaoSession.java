/*
 * Holds one DAO per entity table on a single database, each with its own identity scope built from
 * the given IdentityScopeType. The constructor wires everything before any getter can be used.
 * clear() only empties those scopes and leaves the database rows untouched.
 */
package com.fenroria.kangjian.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import com.fenroria.kangjian.db.dao.ConsultInfoDao;
import com.fenroria.kangjian.db.dao.MessageDao;
import com.fenroria.kangjian.db.dao.UserMessageDao;
import com.fenroria.kangjian.db.model.ConsultInfo;
import com.fenroria.kangjian.db.model.Message;
import com.fenroria.kangjian.db.model.UserMessage;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Session of the DAOs registered in DaoMaster, sharing one identity scope type.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig messageDaoConfig;
    private final DaoConfig userMessageDaoConfig;
    private final DaoConfig consultInfoDaoConfig;

    private final MessageDao messageDao;
    private final UserMessageDao userMessageDao;
    private final ConsultInfoDao consultInfoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the config map from DaoMaster unchanged, so each session gets its own
        // identity scope; a DAO class missing from the map makes get return null and the clone
        // throw.
        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        userMessageDaoConfig = daoConfigMap.get(UserMessageDao.class).clone();
        userMessageDaoConfig.initIdentityScope(type);

        consultInfoDaoConfig = daoConfigMap.get(ConsultInfoDao.class).clone();
        consultInfoDaoConfig.initIdentityScope(type);

        // The DAOs are built after their configs because each one takes its cloned config and this
        // session.
        messageDao = new MessageDao(messageDaoConfig, this);
        userMessageDao = new UserMessageDao(userMessageDaoConfig, this);
        consultInfoDao = new ConsultInfoDao(consultInfoDaoConfig, this);

        // Registration maps each entity class to its DAO, so the session's generic insert, load
        // and delete calls find the right table.
        registerDao(Message.class, messageDao);
        registerDao(UserMessage.class, userMessageDao);
        registerDao(ConsultInfo.class, consultInfoDao);
    }
    
    /** Empties the identity scopes, so later loads read fresh entities from the table. */
    public void clear() {
        messageDaoConfig.getIdentityScope().clear();
        userMessageDaoConfig.getIdentityScope().clear();
        consultInfoDaoConfig.getIdentityScope().clear();
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public UserMessageDao getUserMessageDao() {
        return userMessageDao;
    }

    public ConsultInfoDao getConsultInfoDao() {
        return consultInfoDao;
    }

}
