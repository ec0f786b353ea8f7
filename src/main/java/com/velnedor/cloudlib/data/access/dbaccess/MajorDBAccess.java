/*
 * Manages major rows in the local greenDAO database through DbHelper's major DAO. Rows are looked
 * up and deleted either by member ID or by course number. Lookups and inserts log failures and
 * return null, and update returns null without logging. The two targeted deletes and deleteAll
 * have no catch, so their failures reach the caller.
 */
package com.velnedor.cloudlib.data.access.dbaccess;

import com.velnedor.cloudlib.orm.DbHelper;
import com.velnedor.cloudlib.orm.dao.MajorDao;
import com.velnedor.cloudlib.orm.entity.Major;
import com.velnedor.hita.util.LogUtil;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class MajorDBAccess {

    public MajorDBAccess() {
    }

    // 取得代碼資料
    public List<Major> getMajorListByMemberId(Long memberId)
    {
        List<Major> list;

        try {
            QueryBuilder<Major> qbMajor = DbHelper.getInstance().getMajorDao().queryBuilder();

            // No order clause is set, so rows come back in the DB's default order; a member with
            // no rows yields an empty list, not null.
            list =
                    qbMajor.where(MajorDao.Properties.MemberId.eq(memberId))
                            .list();
        } catch (Exception ex) {
            LogUtil.d("HITA DB - getMajorListByMemberId exception:" + LogUtil.convertExceptionToString(ex));
            return null;
        }

        return list;
    }


    // 取得代碼資料
    public List<Major> getMajorListByCourseNo(Long courseNo)
    {
        List<Major> list;

        try {
            QueryBuilder<Major> qbMajor = DbHelper.getInstance().getMajorDao().queryBuilder();

            list =
                    qbMajor.where(MajorDao.Properties.CourseNo.eq(courseNo))
                            .list();
        } catch (Exception ex) {
            LogUtil.d("HITA DB - getMajorListByCourseNo exception:" + LogUtil.convertExceptionToString(ex));
            return null;
        }

        return list;
    }




    /**
     * 新增代碼資料
     *
     * @param item
     */
    public Major insertMajor(Major item)
    {
        try {
            DbHelper.getInstance().getMajorDao().insert(item);
        } catch (Exception ex) {
            LogUtil.d("HITA DB - insertMajor exception:" + LogUtil.convertExceptionToString(ex));
            // A failed insert gives null instead of the item, so callers must check the result
            // before using it.
            return null;
        }

        return item;
    }



    /**
     * 依學生代碼刪除資料
     * Delete Item with no detaching entity
     *
     * @param memberId
     */
    public void deleteMajorByMemberId(Long memberId)
    {
        // Removes every row with this memberId in one SQL delete; finding no matching rows is not
        // an error.
        DbHelper.getInstance().getMajorDao().queryBuilder()
                .where(MajorDao.Properties.MemberId.eq(memberId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * 依課程號碼刪除資料
     * Delete Item with no detaching entity
     *
     * @param courseNo
     */
    public void deleteMajorByCourseNo(Long courseNo)
    {
        // Same as the member delete but matching CourseNo, so it removes that course's rows
        // whatever their MemberId.
        DbHelper.getInstance().getMajorDao().queryBuilder()
                .where(MajorDao.Properties.CourseNo.eq(courseNo))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }


    /**
     * 刪除所有資料
     * Delete all items.
     */
    public void deleteAll()
    {
        DbHelper.getInstance().getMajorDao().deleteAll();
    }


    public Major updateMajor(Major item)
    {
        try {
            DbHelper.getInstance().getMajorDao().update(item);
            return item;
        } catch (Exception ex) {
            // A failure yields null with nothing logged, unlike insertMajor, so the cause is not
            // recorded.
            return null;
        }
    }

    public void MajorDBAccess()
    {
    }

}
