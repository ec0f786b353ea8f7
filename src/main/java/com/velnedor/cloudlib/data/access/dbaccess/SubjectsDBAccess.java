/*
 * Gives insert, load-all, update and delete-all access to the Subjects table through the DbHelper
 * singleton's DAO, holding no state between calls.
 */
package com.velnedor.cloudlib.data.access.dbaccess;

import com.velnedor.cloudlib.orm.DbHelper;
import com.velnedor.cloudlib.orm.entity.Subjects;
import com.velnedor.hita.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SubjectsDBAccess {
    public Subjects insertSubjects(Subjects subject){
        try {
            DbHelper.getInstance().getSubjectsDao().insert(subject);
            return subject;
        } catch (Exception ex) {
            LogUtil.d("HITA DB - insertSubject" +
                    " exception:" +
                    LogUtil.convertExceptionToString(ex));
            return null;
        }
    }

    public void deleteAll() {
        DbHelper.getInstance().getSubjectsDao().deleteAll();
    }

    public List<Subjects> selectAll(){
        // If loadAll throws, this empty list is what gets returned, so callers never receive null
        // from this method.
        List<Subjects> list = new ArrayList<>();
        try {
            list =  DbHelper.getInstance().getSubjectsDao().loadAll();
        } catch (Exception ex) {
            LogUtil.d("HITA DB - selectAll" +
                    " exception:" +
                    LogUtil.convertExceptionToString(ex));
        }
        return list;
    }

    /**
     * Updates the Subjects row matching the entity's key and returns that entity, or returns null,
     * unlogged, if the update throws.
     */
    public Subjects updateSemester(Subjects subject){
        try {
            DbHelper.getInstance().getSubjectsDao().update(subject);
            return subject;
        } catch (Exception ex) {
            return null;
        }
    }
}
