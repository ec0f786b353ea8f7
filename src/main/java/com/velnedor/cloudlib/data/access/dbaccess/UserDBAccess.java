/*
 * Reads and writes User rows through the DbHelper singleton's DAO, using LoginId as the lookup key
 * for queries, deletes and updates. updateUser needs a row for that login to exist already, since
 * it borrows the stored row's Id before writing. Most failures are logged and turned into null.
 * selectAllUser instead returns an empty list, and deleteUser lets exceptions propagate.
 */
package com.velnedor.cloudlib.data.access.dbaccess;

import com.velnedor.cloudlib.orm.DbHelper;
import com.velnedor.cloudlib.orm.dao.UserDao;
import com.velnedor.cloudlib.orm.entity.User;
import com.velnedor.hita.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/*
 * 模組：DB存取 . 
 *
 * 描述：對使用者資料表之CRUD操作
 *
 */
public class UserDBAccess {
    
    /**
     * LoginId is matched as a plain column, so the result is a list. Null signals a failed query
     * and an empty list means no match.
     */
    public List<User> getUserByLoginId(String loginId){
        try {
            List<User> list = DbHelper.getInstance()
                .getUserDao()
                .queryBuilder()
                .where(UserDao.Properties.LoginId.eq(loginId))
                .list();
            
            return list;
        } catch(Exception ex){
            LogUtil.d("HITA DB - getUserByLoginId" +
                    " exception:" +
                    LogUtil.convertExceptionToString(ex));
            return null;
        }
    }

    public User insertUser(User user){
        try {
            DbHelper.getInstance().getUserDao().insert(user);
            return user;
        } catch (Exception ex) {
            LogUtil.d("HITA DB - insertUser" +
                    " exception:" +
                    LogUtil.convertExceptionToString(ex));
            return null;
        }
    }

    public void deleteUser(String loginId){
        // A null login id deletes nothing rather than issuing a delete.
        if (loginId != null) {
            DbHelper.getInstance()
                    .getUserDao()
                    .queryBuilder()
                    .where(UserDao.Properties.LoginId.eq(loginId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
    }

    public User updateUser(User user){
        try {
            // get(0) throws when no row has this login id, and the catch below turns that into a
            // null result. With several matches only the first is used.
            User dbuser = DbHelper.getInstance().getUserDao()
                    .queryBuilder()
                    .where(UserDao.Properties.LoginId.eq(user.getLoginId()))
                    .list().get(0);

            // update writes by primary key, so the caller's object takes the stored Id. For
            // example, a User built with no Id for a login stored under Id 5 becomes Id 5 and
            // overwrites that row.
            user.setId(dbuser.getId());


            DbHelper.getInstance().getUserDao().update(user);

            return user;
        } catch (Exception ex) {
            LogUtil.d("HITA DB - updateUser" +
                    " exception:" +
                    LogUtil.convertExceptionToString(ex));
            return null;
        }
    }

    public void deleteAllUser(){
        try {
            DbHelper.getInstance().getUserDao().deleteAll();
        } catch (Exception ex) {
            LogUtil.d("HITA DB - deleteAllUser" +
                    " exception:" +
                    LogUtil.convertExceptionToString(ex));
        }

    }

    public List<User> selectAllUser(){
        List<User> list = new ArrayList<>();
        try {
            // On failure the empty list from above is returned and nothing is logged.
            list = DbHelper.getInstance().getUserDao().loadAll();
        } catch (Exception ex) {
        }
        return list;
    }
}
