/*
 * Maps Message entities to and from the Message table for greenDAO. Writes go through bindValues,
 * which fills statement parameters in Properties order (ordinal plus one), and reads go through
 * readEntity, which takes columns from a cursor offset in the same order. readKey, getKey and
 * updateKeyAfterInsert handle MessageId, a primitive long that is also the table's INTEGER PRIMARY
 * KEY.
 */
package com.velnedor.cloudlib.orm.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velnedor.cloudlib.orm.entity.Message;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "Message".
*/
public class MessageDao extends AbstractDao<Message, Long> {

    public static final String TABLENAME = "Message";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 must match the column order in createTable, the bind indexes minus one
         * and the cursor offsets in readEntity; adding a property means renumbering all of them.
         */
        public final static Property MessageId = new Property(0, long.class, "messageId", true, "MessageId");
        public final static Property SenderMemberId = new Property(1, Long.class, "senderMemberId", false, "SenderMemberId");
        public final static Property SenderName = new Property(2, String.class, "senderName", false, "SenderName");
        /**
         * SendDate is TEXT, so ordering by it, as selectMessageAll does, compares characters: "9"
         * sorts after "10" unless every value has one fixed-width format.
         */
        public final static Property SendDate = new Property(3, String.class, "sendDate", false, "SendDate");
        public final static Property Title = new Property(4, String.class, "title", false, "Title");
        public final static Property Content = new Property(5, String.class, "content", false, "Content");
    }


    public MessageDao(DaoConfig config) {
        super(config);
    }
    
    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true this reads CREATE TABLE IF NOT EXISTS "Message" (...), which does
        // nothing when the table exists; with false it fails in that case.
        db.execSQL("CREATE TABLE " + constraint + "\"Message\" (" + //
                "\"MessageId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: messageId
                "\"SenderMemberId\" INTEGER," + // 1: senderMemberId
                "\"SenderName\" TEXT," + // 2: senderName
                "\"SendDate\" TEXT," + // 3: sendDate
                "\"Title\" TEXT," + // 4: title
                "\"Content\" TEXT);"); // 5: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Message\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Message entity) {
        // The statement is reused across entities, so clearing first makes each parameter skipped
        // below for a null value SQL NULL instead of the previous entity's value.
        stmt.clearBindings();
        // Bound without a null check: a primitive long always has a value, so an id that was never
        // set is written as 0.
        stmt.bindLong(1, entity.getMessageId());
 
        Long senderMemberId = entity.getSenderMemberId();
        if (senderMemberId != null) {
            stmt.bindLong(2, senderMemberId);
        }
 
        String senderName = entity.getSenderName();
        if (senderName != null) {
            stmt.bindString(3, senderName);
        }
 
        String sendDate = entity.getSendDate();
        if (sendDate != null) {
            stmt.bindString(4, sendDate);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Message entity) {
        // This overload must bind the same values at the same indexes as the DatabaseStatement one
        // above, since either may be used for a statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getMessageId());
 
        Long senderMemberId = entity.getSenderMemberId();
        if (senderMemberId != null) {
            stmt.bindLong(2, senderMemberId);
        }
 
        String senderName = entity.getSenderName();
        if (senderName != null) {
            stmt.bindString(3, senderName);
        }
 
        String sendDate = entity.getSendDate();
        if (sendDate != null) {
            stmt.bindString(4, sendDate);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so its columns are
        // offset+0 to offset+5 even when other columns come first.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // The isNull checks keep a NULL SenderMemberId as null, where getLong alone would give 0;
        // MessageId needs no check because its column is NOT NULL.
        Message entity = new Message( //
            cursor.getLong(offset + 0), // messageId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // senderMemberId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // senderName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sendDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // content
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        entity.setMessageId(cursor.getLong(offset + 0));
        entity.setSenderMemberId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSenderName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Message entity, long rowId) {
        // As MessageId is an INTEGER PRIMARY KEY, SQLite's rowId is the MessageId itself, so a
        // message inserted with id 42 gets rowId 42 and keeps that id here.
        entity.setMessageId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Message entity) {
        if(entity != null) {
            return entity.getMessageId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Message entity) {
        // A primitive key always has a value, so this DAO cannot tell a new entity from a stored
        // one, and any call that asks throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
