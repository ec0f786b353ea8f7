/*
 * Writes and reads rows of the "log" table through LogDBHelper, opening a new database connection
 * on each call and closing it before returning. add inserts one name/content row, and getAllData
 * reads every row into LogDBVO objects.
 */
package com.velnedor.hita.log_db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class LogDBQuery {
    private final Context mCtx;

    public LogDBQuery(Context context){
        mCtx = context;
    }

    /**新增資料**/
    public void add(String name, String content){
        // A new helper and connection are made on each call, so callers need no setup or teardown
        // order; the row id returned by insert is not used.
        LogDBHelper helper = new LogDBHelper(mCtx);
        SQLiteDatabase db = helper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("content", content);

        db.insert("log", null, values);

        db.close();
    }

    public ArrayList<LogDBVO> getAllData() {
        ArrayList<LogDBVO> data = new ArrayList<>();

        LogDBHelper helper = new LogDBHelper(mCtx);
        SQLiteDatabase db = helper.getReadableDatabase();

        String[] columns = new String[]{"_id", "name", "content"};
        String selection = null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = "name";

        // With no selection, grouping or having, the query returns every row ordered by the name
        // column, and an empty table gives an empty list.
        Cursor c = db.query("log", columns, selection, selectionArgs, groupBy, having, orderBy);
        while(c.moveToNext()) {
            LogDBVO vo = new LogDBVO();
            // Column indices are looked up by name for each row, so they match the column order in
            // the query.
            vo.set_id(c.getInt(c.getColumnIndex("_id")));
            vo.setName(c.getString(c.getColumnIndex("name")));
            vo.setContent(c.getString(c.getColumnIndex("content")));
            data.add(vo);
        }
        c.close();
        db.close();

        return data;
    }
}
