// Stand-in for SQLCipher's Cursor: the plain android.database.Cursor interface.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
