package com.velnedor.cloudlib.data.access.dbaccess;

import android.content.Context;

import com.velnedor.cloudlib.orm.DbHelper;

import org.greenrobot.greendao.database.Database;

/**
 * The open flag is per instance, so two instances can each call init or finalize on the shared
 * DbHelper.
 */
public class InitDBAccess {

    private boolean isOpen;

    public InitDBAccess() {
        this.isOpen = false;
    }

    /**
     * 啟用資料庫
     * Enable DB
     *
     * @param context  a Context
     * @param dbName   the DB name
     * @param callback a callback for upgrading.
     */
    public void initDb(Context context, String dbName, DbHelper.DbVersionHandler callback)
    {
        // Repeat calls do nothing until closeDb, so only the first context, name and callback take
        // effect.
        if (isOpen)
            return;

        DbHelper.getInstance().init(context, dbName, callback);
        isOpen = true;
    }

    /**
     * 關閉資料庫
     * Disable DB
     */
    public void closeDb()
    {
        if (isOpen == false)
            return;

        DbHelper.getInstance().finalize();
        isOpen = false;
    }

    /**
     * 資料庫是否已開啟
     *
     * @return true：已開啟； false：未開啟
     */
    public boolean isDbOpen()
    {
        return isOpen;
    }

    public void changedbVersion2(Database db)
    {
    }

}
