// Stand-in for SQLCipher's net.sqlcipher.Cursor (the native library cannot load here): the
// cursor type greenDAO's EncryptedDatabase returns; it adds nothing to android.database.Cursor.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
