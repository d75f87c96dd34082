/*
 * Maps ConsultInfo objects to rows of CONSULT_INFO and back for greenDAO. createTable and
 * dropTable are static, so schema code can call them without an instance. bindValues writes an
 * entity into a statement in column order, and the readEntity methods read a cursor row in that
 * same order from an offset. The text key comes from the entity itself, never from SQLite's row
 * id.
 */
package com.fenroria.kangjian.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.fenroria.kangjian.db.DaoSession;
import com.fenroria.kangjian.db.model.ConsultInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table CONSULT_INFO. The key is the server's record id (subId).
*/
public class ConsultInfoDao extends AbstractDao<ConsultInfo, String> {

    public static final String TABLENAME = "CONSULT_INFO";

    /**
     * Properties of entity ConsultInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument of each Property is its column index, which bindValues and readEntity
         * also rely on; SubId alone is marked as the key.
         */
        public final static Property SubId = new Property(0, String.class, "subId", true, "SUB_ID");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property ReportId = new Property(2, String.class, "reportId", false, "REPORT_ID");
        public final static Property Question = new Property(3, String.class, "question", false, "QUESTION");
        public final static Property Answer = new Property(4, String.class, "answer", false, "ANSWER");
        public final static Property CreatedDate = new Property(5, String.class, "createdDate", false, "CREATED_DATE");
        /**
         * Direct is a primitive int, so it is never null and fits the NOT NULL INTEGER column.
         */
        public final static Property Direct = new Property(6, int.class, "direct", false, "DIRECT");
    };


    public ConsultInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ConsultInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SUB_ID is NOT NULL, so inserting an entity whose subId is null fails rather than getting
        // a generated key.
        db.execSQL("CREATE TABLE " + constraint + "'CONSULT_INFO' (" + //
                "'SUB_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: subId
                "'USER_ID' TEXT," + // 1: userId
                "'REPORT_ID' TEXT," + // 2: reportId
                "'QUESTION' TEXT," + // 3: question
                "'ANSWER' TEXT," + // 4: answer
                "'CREATED_DATE' TEXT," + // 5: createdDate
                "'DIRECT' INTEGER NOT NULL );"); // 6: direct
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CONSULT_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ConsultInfo entity) {
        // The statement is reused, so clearing first makes each skipped null bind as NULL instead
        // of keeping the previous entity's value.
        stmt.clearBindings();
        String[] values = {entity.getSubId(), entity.getUserId(), entity.getReportId(), entity.getQuestion(),
                entity.getAnswer(), entity.getCreatedDate()};
        // Parameters are one-based, so values[i] goes to index i + 1; for example, createdDate at
        // i = 5 binds to 6.
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 1, values[i]);
            }
        }
        // Direct takes the last slot, 7, after the six text columns.
        stmt.bindLong(7, entity.getDirect());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the cursor row, so the key sits at offset
        // + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ConsultInfo readEntity(Cursor cursor, int offset) {
        ConsultInfo entity = new ConsultInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ConsultInfo entity, int offset) {
        entity.setSubId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReportId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setQuestion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAnswer(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreatedDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // No null check is needed because the DIRECT column is NOT NULL.
        entity.setDirect(cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ConsultInfo entity, long rowId) {
        // The SQLite row id is ignored because the key is the subId already set on the entity.
        return entity.getSubId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ConsultInfo entity) {
        if(entity != null) {
            return entity.getSubId();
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
