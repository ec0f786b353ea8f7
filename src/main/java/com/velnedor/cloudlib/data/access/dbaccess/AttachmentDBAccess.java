/*
 * Reads and writes attachment rows in the local greenDAO database through the attachment DAO of
 * the DbHelper singleton. Lookup and delete by message ID go through query builders; insert,
 * update, load-all and delete-all call the DAO directly. Only the lookup catches exceptions,
 * turning any failure into null; the other methods let DAO exceptions reach the caller.
 */
package com.velnedor.cloudlib.data.access.dbaccess;

import com.velnedor.cloudlib.orm.DbHelper;
import com.velnedor.cloudlib.orm.dao.AttachmentDao;
import com.velnedor.cloudlib.orm.entity.Attachment;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class AttachmentDBAccess {

    public AttachmentDBAccess() {
    }

    // 取得附加檔資料
    public List<Attachment> getAttachmentListByMessageId(Long messageId)
    {
        List<Attachment> list;

        try {
            QueryBuilder<Attachment> qbAttachment = DbHelper.getInstance().getAttachmentDao().queryBuilder();

            list =
                    qbAttachment.where(AttachmentDao.Properties.MessageId.eq(messageId))
                            .list();
        } catch (Exception e) {
            // null means the query failed, while no match gives an empty list, so callers can tell
            // the two cases apart.
            return null;
        }

        return list;
    }



    /**
     * 新增附加檔資料
     */
    public List<Attachment> insertAttachmentList(List<Attachment> list)
    {
        // Null and empty lists are returned as given, without any DB call.
        if (list == null || list.size() == 0)
            return list;

        // 將附加檔資料存入DB
        for (Attachment item : list) {
            // No transaction is opened here, so an exception from one insert ends the loop and
            // leaves the later items uninserted.
            insertAttachment(item);
        }

        return list;
    }

    public Attachment insertAttachment(Attachment item)
    {
        DbHelper.getInstance().getAttachmentDao().insert(item);
        return item;
    }

    /**
     * 依代碼刪除資料
     * Delete Item with no detaching entity
     *
     * @param messageId
     */
    public void deleteAttachment(Long messageId)
    {
        DbHelper.getInstance().getAttachmentDao().queryBuilder()
                .where(AttachmentDao.Properties.MessageId.eq(messageId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }


    /**
     * 刪除所有資料
     * Delete all items.
     */
    public void deleteAll()
    {
        DbHelper.getInstance().getAttachmentDao().deleteAll();
    }

    public List<Attachment> selectAll() {
        List<Attachment> list = new ArrayList<>();
        list = DbHelper.getInstance().getAttachmentDao().loadAll();
        return list;
    }

    public Attachment updateAttachment(Attachment item)
    {
        DbHelper.getInstance().getAttachmentDao().update(item);
        return item;
    }



}
