/*
 * Sets up the greenDAO database for three DAOs (MessageDao, UserMessageDao, ConsultInfoDao) at
 * schema version 5. The static helpers create or drop all three tables. OpenHelper creates them
 * when the SQLite file is first made, and DevOpenHelper drops and recreates them on upgrade,
 * discarding stored rows. The constructor registers each DAO class so that newSession can build a
 * DaoSession over the same database and config map.
 */
package com.fenroria.kangjian.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenroria.kangjian.db.dao.ConsultInfoDao;
import com.fenroria.kangjian.db.dao.MessageDao;
import com.fenroria.kangjian.db.dao.UserMessageDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 5): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper, so raising it makes existing databases go through onUpgrade,
     * which in DevOpenHelper wipes every table.
     */
    public static final int SCHEMA_VERSION = 5;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // A new DAO must be added here, to dropAllTables and to the constructor's registrations
        // together.
        MessageDao.createTable(db, ifNotExists);
        UserMessageDao.createTable(db, ifNotExists);
        ConsultInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        MessageDao.dropTable(db, ifExists);
        UserMessageDao.dropTable(db, ifExists);
        ConsultInfoDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // onCreate runs only for a new database file, so the tables are created without an IF
            // NOT EXISTS guard.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            String message = "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables";
            // ifExists is true so that a table missing from an older schema does not make the drop
            // fail before onCreate rebuilds everything.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap, which every DaoSession is built from; an unregistered
        // DAO is absent from sessions.
        registerDaoClass(MessageDao.class);
        registerDaoClass(UserMessageDao.class);
        registerDaoClass(ConsultInfoDao.class);
    }
    
    public DaoSession newSession() {
        // The Session identity scope caches loaded entities per session, so the same row loads as
        // the same object within one session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
