/*
 * Callback interface; the database handler's onCreate invokes it when initDb creates a new
 * database.
 */
package com.velnedor.cloudlib.data;

public interface DBCreateCompleteListener {
    void onDBCreateComplete();
}
