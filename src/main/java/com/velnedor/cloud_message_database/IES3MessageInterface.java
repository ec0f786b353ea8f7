package com.velnedor.cloud_message_database;

import android.content.Context;

import com.velnedor.cloudlib.data.convert.db.DBToUIConvert;
import com.velnedor.cloudlib.data.convert.db.UIToDBConvert;
import com.velnedor.cloudlib.data.model.MessageVO;
import com.velnedor.cloudlib.orm.dao.DaoMaster;
import com.velnedor.cloudlib.orm.dao.DaoSession;
import com.velnedor.cloudlib.orm.dao.MessageDao;
import com.velnedor.cloudlib.orm.entity.Attachment;
import com.velnedor.cloudlib.orm.entity.Message;

import org.greenrobot.greendao.database.Database;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Local store of the messages fetched from the cloud, one database per account and site (dbName).
 * Messages and their attachments are kept in the greenDAO Message and Attachment tables.
 */
public class IES3MessageInterface {

    /**
     * One store per database name, kept open for the life of the process.
     */
    private static final Map<String, IES3MessageInterface> instances = new HashMap<>();

    private final DaoSession daoSession;

    private IES3MessageInterface(Context context, String dbName) {
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(context, dbName);
        daoSession = new DaoMaster(openHelper.getWritableDb()).newSession();
    }

    /**
     * Opens (creating on first use) the message database named dbName.
     */
    public static synchronized IES3MessageInterface getInstance(Context context, String dbName) {
        IES3MessageInterface instance = instances.get(dbName);
        if (instance == null) {
            instance = new IES3MessageInterface(context, dbName);
            instances.put(dbName, instance);
        }
        return instance;
    }

    /**
     * All stored messages with their attachments, newest send date first. Never null; an empty
     * store gives an empty list.
     */
    public synchronized List<MessageVO> selectMessageAll() {
        List<Message> messageList = daoSession.getMessageDao().queryBuilder()
                .orderDesc(MessageDao.Properties.SendDate)
                .list();
        List<Attachment> attachmentList = daoSession.getAttachmentDao().loadAll();
        return DBToUIConvert.getInstance().parseMessageList(messageList, attachmentList);
    }

    /**
     * Highest stored message id, or 0 when nothing is stored.
     */
    public synchronized Long getMaxMessageId() {
        List<Message> list = daoSession.getMessageDao().queryBuilder()
                .orderDesc(MessageDao.Properties.MessageId)
                .limit(1)
                .list();
        if (list.isEmpty())
            return 0L;
        return list.get(0).getMessageId();
    }

    /**
     * Stores one message and its attachments. A message already stored under the same id is
     * replaced together with its attachments. A null message is ignored.
     */
    public synchronized void insertMessage(MessageVO messageVO) {
        if (messageVO == null)
            return;

        final Message message = UIToDBConvert.getInstance().parseMessage(messageVO);
        final List<Attachment> attachmentList = messageVO.getAttachmentList() != null
                ? UIToDBConvert.getInstance().parseAttachmentList(messageVO) : null;

        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                Database db = daoSession.getDatabase();
                daoSession.getMessageDao().insertOrReplace(message);
                db.execSQL("DELETE FROM Attachment WHERE MessageId = ?", new Object[]{message.getMessageId()});
                if (attachmentList != null) {
                    for (Attachment attachment : attachmentList) {
                        // AttachmentDao always binds the primitive AttachmentId (0 when unset), so
                        // the row is written without it and SQLite assigns the id.
                        db.execSQL("INSERT INTO Attachment (MessageId, FileName, FileUrl) VALUES (?, ?, ?)",
                                new Object[]{attachment.getMessageId(), attachment.getFileName(), attachment.getFileUrl()});
                    }
                }
            }
        });
        // Rows were changed in SQL, so cached Attachment entities are dropped.
        daoSession.getAttachmentDao().detachAll();
    }
}
