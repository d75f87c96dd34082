/*
 * Maps UserMessage objects to rows of USER_MESSAGE for greenDAO, keyed by the text msgNo that the
 * entity brings with it. Every column is text, so bindValues walks all seven getters in column
 * order. readEntity reads the same seven positions back from a cursor row at a given offset.
 * Inserts never assign a key: updateKeyAfterInsert returns the msgNo already set.
 */
package com.fenroria.kangjian.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.fenroria.kangjian.db.DaoSession;
import com.fenroria.kangjian.db.model.UserMessage;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table USER_MESSAGE. The key is the message number (msgNo).
*/
public class UserMessageDao extends AbstractDao<UserMessage, String> {

    public static final String TABLENAME = "USER_MESSAGE";

    /**
     * Properties of entity UserMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its column index; MsgNo, the only key, must stay at 0
         * to match readKey.
         */
        public final static Property MsgNo = new Property(0, String.class, "msgNo", true, "MSG_NO");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property MsgType = new Property(2, String.class, "msgType", false, "MSG_TYPE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property CreatedDate = new Property(4, String.class, "createdDate", false, "CREATED_DATE");
        public final static Property State = new Property(5, String.class, "state", false, "STATE");
        public final static Property Url = new Property(6, String.class, "url", false, "URL");
    };


    public UserMessageDao(DaoConfig config) {
        super(config);
    }
    
    public UserMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MSG_NO is NOT NULL, so an entity without a msgNo is rejected on insert; every other
        // column may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "'USER_MESSAGE' (" + //
                "'MSG_NO' TEXT PRIMARY KEY NOT NULL ," + // 0: msgNo
                "'USER_ID' TEXT," + // 1: userId
                "'MSG_TYPE' TEXT," + // 2: msgType
                "'CONTENT' TEXT," + // 3: content
                "'CREATED_DATE' TEXT," + // 4: createdDate
                "'STATE' TEXT," + // 5: state
                "'URL' TEXT);"); // 6: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_MESSAGE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserMessage entity) {
        // The statement is reused across entities, so clearing first makes each skipped null bind
        // as NULL instead of an older value.
        stmt.clearBindings();
        String[] values = {entity.getMsgNo(), entity.getUserId(), entity.getMsgType(), entity.getContent(),
                entity.getCreatedDate(), entity.getState(), entity.getUrl()};
        // Parameters are one-based, so values[i] binds to i + 1; for example, url at i = 6 binds
        // to 7, matching offset + 6 in readEntity.
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 1, values[i]);
            }
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor, read as text; a NULL
        // there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserMessage readEntity(Cursor cursor, int offset) {
        UserMessage entity = new UserMessage();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserMessage entity, int offset) {
        // Offsets 0 to 6 follow the CREATE TABLE order, so moving a column means changing it here,
        // in bindValues and in Properties.
        entity.setMsgNo(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsgType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreatedDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setState(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(UserMessage entity, long rowId) {
        // The row id SQLite returns is not used because the key is the msgNo already on the
        // entity.
        return entity.getMsgNo();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserMessage entity) {
        if(entity != null) {
            return entity.getMsgNo();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
