/*
 * Keeps message rows in the local greenDAO database through DbHelper's message DAO. The lookup by
 * message ID and the full listing both sort by SendDate, largest first. Lookup and insert log
 * failures and return null, update returns null silently, and the deletes let exceptions
 * propagate.
 */
package com.velnedor.cloudlib.data.access.dbaccess;

import com.velnedor.cloudlib.orm.DbHelper;
import com.velnedor.cloudlib.orm.dao.MessageDao;
import com.velnedor.cloudlib.orm.entity.Message;
import com.velnedor.hita.util.LogUtil;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class MessageDBAccess {

    public MessageDBAccess() {
    }

    // 取得訊息資料 by 訊息代碼
    public List<Message> getMessageListByMessageId(Long messageId)
    {
        List<Message> list;

        try {
            QueryBuilder<Message> qbMessage = DbHelper.getInstance().getMessageDao().queryBuilder();

            // orderDesc is called before where, but the builder still emits ORDER BY after the
            // WHERE clause, so this call order does not change the result.
            list =
                    qbMessage.orderDesc(MessageDao.Properties.SendDate)
                            .where(MessageDao.Properties.MessageId.eq(messageId))
                            .list();

        } catch (Exception ex) {
            LogUtil.d("HITA DB - getMessageListByMessageId exception:" + LogUtil.convertExceptionToString(ex));
            // null means the query failed, while a message ID with no rows gives an empty list.
            return null;
        }

        return list;
    }



    /**
     * 新增訊息資料
     *
     * @param item
     */
    public Message insertMessage(Message item)
    {
        try {
            DbHelper.getInstance().getMessageDao().insert(item);
        } catch (Exception ex) {
            LogUtil.d("HITA DB - insertMessage exception:" + LogUtil.convertExceptionToString(ex));
            return null;
        }

        return item;
    }

    /**
     * 依訊息代碼刪除資料
     * Delete Item with no detaching entity
     *
     * @param messageId
     */
    public void deleteMessage(Long messageId)
    {
        // There is no catch here, unlike insertMessage, so a DAO failure reaches the caller.
        DbHelper.getInstance().getMessageDao().queryBuilder()
                .where(MessageDao.Properties.MessageId.eq(messageId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * 刪除所有資料
     * Delete all items.
     */
    public void deleteAll()
    {
        DbHelper.getInstance().getMessageDao().deleteAll();
    }

    public List<Message> selectAll() {
        List<Message> list = new ArrayList<>();
        list = DbHelper.getInstance().getMessageDao().queryBuilder()
                .orderDesc(MessageDao.Properties.SendDate).list();
        return list;
    }


    public Message updateMessage(Message item)
    {
        try {
            DbHelper.getInstance().getMessageDao().update(item);
            return item;
        } catch (Exception ex) {
            // A failed update returns null and is not logged.
            return null;
        }
    }




}
