/*
 * Maps Attachment entities to and from the Attachment table for greenDAO. Properties fixes each
 * column's ordinal and name. The two bindValues overloads write an entity's four fields into
 * statement parameters 1 to 4 in column order. The readEntity methods build a new entity, or
 * refill an existing one, from a cursor row starting at a given offset. The key is the primitive
 * attachmentId, which is copied back from the SQLite rowid after an insert.
 */
package com.velnedor.cloudlib.orm.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velnedor.cloudlib.orm.entity.Attachment;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AttachmentDao extends AbstractDao<Attachment, Long> {

    public static final String TABLENAME = "Attachment";

    /**
     * Properties of entity Attachment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 match the cursor offsets used in readEntity, and each ordinal plus one
         * is the bind parameter index; FileName, for example, is ordinal 2 and parameter 3.
         */
        public final static Property AttachmentId = new Property(0, long.class, "attachmentId", true, "AttachmentId");
        public final static Property MessageId = new Property(1, long.class, "messageId", false, "MessageId");
        public final static Property FileName = new Property(2, String.class, "fileName", false, "FileName");
        public final static Property FileUrl = new Property(3, String.class, "fileUrl", false, "FileUrl");
    }

    public AttachmentDao(DaoConfig config) {
        super(config);
    }
    
    public AttachmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "Attachment"
        // (...). Unlike the schema in DbHelper, this form declares no REFERENCES to Message.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"Attachment\" (" + //
                "\"AttachmentId\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: attachmentId
                "\"MessageId\" INTEGER NOT NULL ," + // 1: messageId
                "\"FileName\" TEXT," + // 2: fileName
                "\"FileUrl\" TEXT);"); // 3: fileUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Attachment\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Attachment entity) {
        // Clearing first matters because null fileName or fileUrl values are skipped. Those
        // parameters are then bound as SQL NULL instead of keeping a value from the previous
        // entity.
        stmt.clearBindings();
        // Both ids are primitive longs, so they are bound on every call with no null check.
        stmt.bindLong(1, entity.getAttachmentId());
        stmt.bindLong(2, entity.getMessageId());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(4, fileUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Attachment entity) {
        // Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement; the
        // two must stay in step if columns change.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getAttachmentId());
        stmt.bindLong(2, entity.getMessageId());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(4, fileUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset, matching AttachmentId's ordinal.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Attachment readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus 0 to 3. With offset 2, for example, attachmentId comes
        // from cursor column 2 and fileUrl from column 5. NULL text columns become null fields,
        // while the two id columns are read directly as longs.
        Attachment entity = new Attachment( //
            cursor.getLong(offset + 0), // attachmentId
            cursor.getLong(offset + 1), // messageId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // fileUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Attachment entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same offsets and
        // null handling as the constructing form.
        entity.setAttachmentId(cursor.getLong(offset + 0));
        entity.setMessageId(cursor.getLong(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Attachment entity, long rowId) {
        // Stores the rowid that SQLite assigned into the entity, so it carries its saved key; a
        // rowId of 42 sets attachmentId to 42 and returns 42.
        entity.setAttachmentId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Attachment entity) {
        // Returns null only for a null entity; otherwise the primitive id is boxed and is never
        // null.
        if(entity != null) {
            return entity.getAttachmentId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Attachment entity) {
        // The key is a primitive long, so whether it has been set cannot be told
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
