/*
 * Shows cached messages first, then pages new messages in from the cloud, storing each page
 * locally and passing every batch to the listener as it arrives. The background work publishes the
 * stored messages once if there are any. It then asks the cloud for messages starting one past the
 * highest stored id, following each page's next id until none is given. Each published batch
 * reaches returnData on the main thread tagged DATABASE_TYPE or IES3_TYPE. When the background
 * work ends by any return, onSyncSuccess(null) follows. The account and station database and the
 * selected token are looked up from preferences on every access.
 */
package com.velnedor.hita.cloud.async;

import android.os.AsyncTask;

import com.velnedor.cloud_message_database.IES3MessageInterface;
import com.velnedor.cloudlib.api.matadata.ApiMessageForGSON;
import com.velnedor.cloudlib.api.matadata.ApiMessages;
import com.velnedor.cloudlib.data.IES3DataHandler;
import com.velnedor.cloudlib.data.convert.api.ApiToUIConvert;
import com.velnedor.cloudlib.data.model.MessageVO;
import com.velnedor.hita.util.ApplicationContextUtil;
import com.velnedor.hita.util.LogUtil;
import com.velnedor.hita.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class MessagePageAsyncTask extends AsyncTask<String, List<MessageVO>, List<MessageVO>> {

    /**
     * The tags passed to returnData, which tell cached batches from cloud batches.
     */
    public static final String DATABASE_TYPE = "DATABASE_TYPE", IES3_TYPE = "IES3_TYPE";

    /**
     * Set just before each publishProgress. onProgressUpdate runs later on the main thread, so it
     * tags a batch by the list it gets (the cached list is DATABASE_TYPE), not by this field.
     */
    public String dataType = "";
    /**
     * Keeps the cached list so onProgressUpdate can recognise that batch by identity. It stays
     * null when the cache is empty, and every batch is then tagged IES3_TYPE.
     */
    private List<MessageVO> databaseList;
    private MessagePageAsyncTaskListener messagePageAsyncTaskListener;

    public MessagePageAsyncTask(MessagePageAsyncTaskListener messagePageAsyncTaskListener) {
        this.messagePageAsyncTaskListener = messagePageAsyncTaskListener;
    }

    @Override
    protected List<MessageVO> doInBackground(String... strings) {

        // A missing URL or token ends the work at once, and onPostExecute still reports success
        // with no batches.
        if (PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getUrl() == null)
            return null;

        if (PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getToken() == null)
            return null;

        IES3DataHandler.getInstance().initAPI(PreferencesUtil.getInstance().getTeammodelAccountProductTokenList().get(PreferencesUtil.getInstance().getTeammodelAccountProductTokenSelectedIndex()).getUrl(),PreferencesUtil.getInstance().getTeammodelAccountProductTokenList().get(PreferencesUtil.getInstance().getTeammodelAccountProductTokenSelectedIndex()).getToken());

        //取得資料庫訊息
        List<MessageVO> messageVOList = IES3MessageInterface.getInstance(ApplicationContextUtil.getContext(), PreferencesUtil.getInstance().getTeammodelAccountId() + "_" + PreferencesUtil.getInstance().getTeammodelAccountProductTokenList().get(PreferencesUtil.getInstance().getTeammodelAccountProductTokenSelectedIndex()).getStation() + "_Message").selectMessageAll();

        // A null or empty cache publishes nothing, but new messages still come from the cloud
        // below.
        if (messageVOList != null && messageVOList.size() != 0) {
            dataType = DATABASE_TYPE;
            databaseList = messageVOList;
            publishProgress(messageVOList);
            LogUtil.d("HITA DB - selectMessageListAll Size = " + messageVOList.size());
        } else {
            LogUtil.d("HITA DB - selectMessageListAll Size = 0");
        }

        //判斷最後一筆訊息ID
        Long lastMessageID = IES3MessageInterface.getInstance(ApplicationContextUtil.getContext(), PreferencesUtil.getInstance().getTeammodelAccountId() + "_" + PreferencesUtil.getInstance().getTeammodelAccountProductTokenList().get(PreferencesUtil.getInstance().getTeammodelAccountProductTokenSelectedIndex()).getStation() + "_Message").getMaxMessageId();
        // Starts one past the highest stored id, so a max of 120 gives 121 and asks only for newer
        // messages.
        lastMessageID++;

        String validFrom = lastMessageID.toString();

        // Null on the first request; after that, the next id from the previous page's meta.
        String validTo = null;
        ApiMessageForGSON apiMessageForGSON;
        do {
            // Each pass sends the same validFrom and "30" and changes only validTo.
            apiMessageForGSON = IES3DataHandler.getInstance().IESMessageData(validTo, validFrom, "30");

            // A new list per page: a published list may not yet have been handed to the listener.
            messageVOList = new ArrayList<>();
            // Each message is converted, added to this page's list and inserted into the database
            // before the page is published, so the cache already holds it when returnData runs.
            if (apiMessageForGSON != null && apiMessageForGSON.getApiMessagesList().size() != 0) {
                LogUtil.d("HITA API - IES Message Data Size = " + apiMessageForGSON.getApiMessagesList().size());
                for (ApiMessages apiMessages : apiMessageForGSON.getApiMessagesList()) {
                    MessageVO messageVO = ApiToUIConvert.getInstance().parseMessage(apiMessages);

                    //Save New Message to List
                    messageVOList.add(messageVO);

                    //Save New Message to DB
                    IES3MessageInterface.getInstance(ApplicationContextUtil.getContext(), PreferencesUtil.getInstance().getTeammodelAccountId() + "_" + PreferencesUtil.getInstance().getTeammodelAccountProductTokenList().get(PreferencesUtil.getInstance().getTeammodelAccountProductTokenSelectedIndex()).getStation() + "_Message").insertMessage(messageVO);
                }

                dataType = IES3_TYPE;
                publishProgress(messageVOList);

            } else {
                LogUtil.d("HITA API - IES Message Data Size = 0");
            }

            // The loop goes on only while a reply carries meta with a non-null next id. A null
            // reply or missing meta ends it.
            if (apiMessageForGSON != null && apiMessageForGSON.getApiMessageMeta() != null) {
                validTo = apiMessageForGSON.getApiMessageMeta().getNextId();
            }
        } while (apiMessageForGSON != null && apiMessageForGSON.getApiMessageMeta() != null && apiMessageForGSON.getApiMessageMeta().getNextId() != null);

        // Stores the incremented start id rather than the id of the newest message fetched, so a
        // max of 120 stores 121.
        if (lastMessageID != -1) {
            PreferencesUtil.getInstance().setIESLastMessageId(lastMessageID);
            LogUtil.d("HITA Preference - New LastMessageID = " + lastMessageID);
        }

        return null;
    }

    @Override
    protected void onProgressUpdate(List<MessageVO>... lists) {
        super.onProgressUpdate(lists);

        // Only the first list of each publishProgress call is forwarded.
        messagePageAsyncTaskListener.returnData(lists[0] == databaseList ? DATABASE_TYPE : IES3_TYPE, lists[0]);
    }

    @Override
    protected void onPostExecute(List<MessageVO> messageVOList) {
        super.onPostExecute(messageVOList);

        // Called with null on every finish, including the early return for a missing URL or token,
        // because the data itself travels through returnData.
        messagePageAsyncTaskListener.onSyncSuccess(null);
    }
}
