// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase (the native library cannot load
// here): an UNENCRYPTED database that passes every call to the platform's
// android.database.sqlite.SQLiteDatabase. Only the members greenDAO calls are present.
package net.sqlcipher.database;

import android.content.Context;
import android.database.CursorWrapper;
import android.database.SQLException;

public class SQLiteDatabase {

    private final android.database.sqlite.SQLiteDatabase delegate;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    /**
     * SQLCipher loads its native library here; the stand-in has nothing to load.
     */
    public static synchronized void loadLibs(Context context) {
    }

    android.database.sqlite.SQLiteDatabase getPlatformDatabase() {
        return delegate;
    }

    public void execSQL(String sql) throws SQLException {
        delegate.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) throws SQLException {
        delegate.execSQL(sql, bindArgs);
    }

    public net.sqlcipher.Cursor rawQuery(String sql, String[] selectionArgs) {
        return new PlatformCursor(delegate.rawQuery(sql, selectionArgs));
    }

    public SQLiteStatement compileStatement(String sql) throws SQLException {
        return new SQLiteStatement(delegate.compileStatement(sql));
    }

    public void beginTransaction() {
        delegate.beginTransaction();
    }

    public void endTransaction() {
        delegate.endTransaction();
    }

    public void setTransactionSuccessful() {
        delegate.setTransactionSuccessful();
    }

    public boolean inTransaction() {
        return delegate.inTransaction();
    }

    public boolean isDbLockedByCurrentThread() {
        return delegate.isDbLockedByCurrentThread();
    }

    public boolean isOpen() {
        return delegate.isOpen();
    }

    public void close() {
        delegate.close();
    }

    /**
     * Only named in SQLiteOpenHelper's constructor; a factory passed there is not used.
     */
    public interface CursorFactory {
    }

    /**
     * A platform cursor seen as an SQLCipher cursor.
     */
    private static class PlatformCursor extends CursorWrapper implements net.sqlcipher.Cursor {
        PlatformCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
