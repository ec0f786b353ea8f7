/*
 * Stores semesters in the local greenDAO database through DbHelper's semester DAO, grouped by SNo.
 * Queries, inserts and the full listing catch and log failures. The listing falls back to an empty
 * list, while the lookup and the insert return null. Deletion by SNo skips a null argument, and
 * update returns null on failure without logging.
 */
package com.velnedor.cloudlib.data.access.dbaccess;

import com.velnedor.cloudlib.orm.DbHelper;
import com.velnedor.cloudlib.orm.dao.SemesterDao;
import com.velnedor.cloudlib.orm.entity.Semester;
import com.velnedor.hita.util.LogUtil;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class SemesterDBAccess {

    public SemesterDBAccess() {
    }

    // 依學校取得學期
    public List<Semester> getSemesterListBySNo(Long SNo)
    {
        List<Semester> list;

        try {
            QueryBuilder<Semester> qbSemester = DbHelper.getInstance().getSemesterDao().queryBuilder();

            list =
                    qbSemester.where(SemesterDao.Properties.SNo.eq(SNo))
                            .list();
        } catch (Exception ex) {
            LogUtil.d("HITA DB - getSemesterListBySNo exception:" + LogUtil.convertExceptionToString(ex));
            return null;
        }

        return list;
    }



    /**
     * 新增學期資料
     *
     * @param item
     */
    public Semester insertSemester(Semester item)
    {
        try {
            DbHelper.getInstance().getSemesterDao().insert(item);
        } catch (Exception ex) {
            LogUtil.d("HITA DB - insertSemester exception:" + LogUtil.convertExceptionToString(ex));
            return null;
        }

        return item;
    }

    /**
     * 依學校編號刪除資料
     * Delete Item with no detaching entity
     *
     * @param memberId
     */
    public void deleteSemester(Long memberId)
    {
        // The argument is compared to SNo, not to a member column; a null argument deletes nothing
        // and makes no DB call.
        if (memberId != null) {
            DbHelper.getInstance().getSemesterDao().queryBuilder()
                    .where(SemesterDao.Properties.SNo.eq(memberId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * 刪除所有資料
     * Delete all items.
     */
    public void deleteAll()
    {
        DbHelper.getInstance().getSemesterDao().deleteAll();
    }

    public List<Semester> selectAll() {
        List<Semester> list = new ArrayList<>();
        // If loadAll throws, the empty list created above is returned, so callers get an empty
        // list rather than null on failure.
        try {
            list = DbHelper.getInstance().getSemesterDao().loadAll();
        } catch (Exception ex) {
            LogUtil.d("HITA DB - selectAll exception:" + LogUtil.convertExceptionToString(ex));
        }
        return list;
    }


    public Semester updateSemester(Semester item)
    {
        try {
            DbHelper.getInstance().getSemesterDao().update(item);
            return item;
        } catch (Exception ex) {
            // Unlike insertSemester, this failure path is not logged.
            return null;
        }
    }

}
