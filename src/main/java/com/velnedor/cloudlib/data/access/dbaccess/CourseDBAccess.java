/*
 * Stores and queries courses in the local greenDAO database through DbHelper's course DAO. The
 * lookup by course number and the full listing both sort by SNo descending, then course name
 * ascending. Lookup, insert and delete by course number log failures with LogUtil and swallow
 * them. A null from the lookup or the insert therefore means a failed DB call, not an empty
 * result.
 */
package com.velnedor.cloudlib.data.access.dbaccess;

import com.velnedor.cloudlib.orm.DbHelper;
import com.velnedor.cloudlib.orm.dao.CourseDao;
import com.velnedor.cloudlib.orm.entity.Course;
import com.velnedor.hita.util.LogUtil;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class CourseDBAccess {

    public CourseDBAccess() {
    }

    /**
     * 依課程號碼取得課程資料
     */
    public List<Course> getCourseByCourseNo(Long courseNo)
    {
        List<Course> list;

        try {
            QueryBuilder<Course> qbCourse = DbHelper.getInstance().getCourseDao().queryBuilder();

            // Example: rows (SNo 2, "B"), (SNo 1, "A") and (SNo 2, "A") come back as (2, "A"), (2,
            // "B"), (1, "A").
            list =
                    qbCourse.where(CourseDao.Properties.CourseNo.eq(courseNo))
                            .orderDesc(CourseDao.Properties.SNo)
                            .orderAsc(CourseDao.Properties.CourseName)
                            .list();

        } catch (Exception ex) {
            LogUtil.d("HITA DB - getCourseByCourseNo exception:" + LogUtil.convertExceptionToString(ex));
            return null;
        }

        return list;
    }



    /**
     * 新增課程資料
     *
     * @param item
     */
    public Course insertCourse(Course item)
    {
        try {
            DbHelper.getInstance().getCourseDao().insert(item);
        } catch (Exception ex) {
            LogUtil.d("HITA DB - insertCourse exception:" + LogUtil.convertExceptionToString(ex));
            // Returning null instead of the item tells the caller that the insert failed; the
            // exception itself is only logged.
            return null;
        }

        return item;
    }

    /**
     * 刪除所有資料
     * Delete all items.
     */
    public void deleteAll()
    {
        // Unlike deleteCourse, this has no try, so a DAO failure reaches the caller.
        DbHelper.getInstance().getCourseDao().deleteAll();
    }

    public List<Course> selectAll() {
        List<Course> list = new ArrayList<>();
        list = DbHelper.getInstance().getCourseDao().queryBuilder()
                .orderDesc(CourseDao.Properties.SNo)
                .orderAsc(CourseDao.Properties.CourseName).list();
        return list;
    }


    /**
     * 依代碼刪除課程資料
     * Delete Item with no detaching entity
     * @param courseNo
     */
    public void deleteCourse(Long courseNo)
    {
        try {
            DbHelper.getInstance().getCourseDao().queryBuilder()
                    .where(CourseDao.Properties.CourseNo.eq(courseNo))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        } catch (Exception ex) {
            LogUtil.d("HITA DB - deleteCourse exception:" + LogUtil.convertExceptionToString(ex));
        }
    }

    public Course updateCourse(Course item)
    {
        // A null item is returned as null without a DB call, and DAO exceptions are not caught
        // here.
        if (item != null)
            DbHelper.getInstance().getCourseDao().update(item);
        return item;
    }



}
