/*
 * Wraps the greenDAO Student DAO, fetched from the DbHelper singleton on every call, with query,
 * insert, update and delete operations for student rows, and keeps no state of its own. The read,
 * insert and update methods catch any exception and return null. All of them except update log the
 * failure first. The two delete methods let exceptions reach the caller.
 */
package com.velnedor.cloudlib.data.access.dbaccess;

import com.velnedor.cloudlib.orm.DbHelper;
import com.velnedor.cloudlib.orm.dao.StudentDao;
import com.velnedor.cloudlib.orm.entity.Student;
import com.velnedor.hita.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/*
 * 模組：DB存取 . 
 *
 * 描述：對學生資料表之CRUD操作
 *
 */
public class StudentDBAccess {
    
    /**
     * Returns every row whose MemberId equals the argument. The result is an empty list when
     * nothing matches, or null if the query throws.
     */
    public List<Student> getStudentListByMemberId(Long memberId) {
        try {
            return DbHelper.getInstance()
                .getStudentDao()
                .queryBuilder()
                .where(StudentDao.Properties.MemberId.eq(memberId))
                .list();
        } catch(Exception ex){
            LogUtil.d("HITA DB - getStudentListByMemberId" +
                    " exception:" +
                    LogUtil.convertExceptionToString(ex));
            return null;
        }
    }

    /**
     * The same object passed in is returned, so a non-null result means the insert succeeded and
     * null means a logged failure.
     */
    public Student insertStudent(Student student){
        try {
            DbHelper.getInstance().getStudentDao().insert(student);
            return student;
        } catch (Exception ex) {
            LogUtil.d("HITA DB - insertStudent" +
                    " exception:" +
                    LogUtil.convertExceptionToString(ex));
            return null;
        }
    }

    /**
     * Deletes all matching rows in one SQL statement without detaching cached Student entities
     * from the session. Failures propagate unlogged.
     */
    public void deleteStudentByMemberId(Long memberId){
        DbHelper.getInstance()
                .getStudentDao()
                .queryBuilder()
                .where(StudentDao.Properties.MemberId.eq(memberId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public void deleteAll() {
        DbHelper.getInstance().getStudentDao().deleteAll();
    }

    public List<Student> selectAll() {
        try {
            List<Student> students =  new ArrayList<>();
            students = DbHelper.getInstance().getStudentDao().loadAll();
            return students;
        } catch(Exception ex){
            LogUtil.d("HITA DB - selectAll" +
                    " exception:" +
                    LogUtil.convertExceptionToString(ex));
            return null;
        }
    }
    public Student updateStudent(Student student) {
    	try {
            // update matches the row by the entity's primary key. Any failure returns null without
            // being logged.
            DbHelper.getInstance().getStudentDao().update(student);
            return student;
        } catch (Exception e) {
            return null;
        }
	}

}
