/*
 * Syncs messages on a background thread: it opens the per-account database, fetches messages from
 * the cloud, replaces the stored messages with them and returns what the database then holds. The
 * database name joins the account id and current station with an underscore, so account 42 on
 * station A gives 42_A. A missing URL or token yields null and onSyncFailed. A null cloud reply
 * yields an empty list, still calls onSyncSuccess and leaves the stored messages as they were.
 */
package com.velnedor.hita.cloud.async;

import android.os.AsyncTask;

import com.velnedor.cloudlib.data.IES3DataHandler;
import com.velnedor.cloudlib.data.model.MessageVO;
import com.velnedor.hita.util.ApplicationContextUtil;
import com.velnedor.hita.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageAsyncTask<T> extends AsyncTask<String, Void, List<MessageVO>> {
    private AsyncBackListener asyncBackListener;
    public MessageAsyncTask(AsyncBackListener asyncBackListener) {
        this.asyncBackListener = asyncBackListener;
    }
    @Override
    protected List<MessageVO> doInBackground(String... strings) {
        // The database is opened before the token checks, so it is set up even when the sync stops
        // early.
        IES3DataHandler.getInstance().initDb(ApplicationContextUtil.getContext(),
                PreferencesUtil.getInstance().getTeammodelAccountId() + "_" + PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getStation());

        if (PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getUrl() == null)
            return null;

        if (PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getToken() == null)
            return null;

        IES3DataHandler.getInstance().initAPI(PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getUrl(),
                PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getToken());

        //get messages from cloud
        List<MessageVO> messageVOList = IES3DataHandler.getInstance().IESMessageData("", strings[0]);
        // The caller must pass at least one string to execute(), since its first string is the
        // second argument of the fetch above. Only a non-null reply deletes the stored messages,
        // and its messages are then inserted in their place.
        if (messageVOList != null) {
            //insert message to db
            IES3DataHandler.getInstance().deleteMessageAll();
            for (MessageVO messageVO : messageVOList)
                IES3DataHandler.getInstance().insertMessage(messageVO);

            //select message for db
            List<MessageVO> messageVOListData = IES3DataHandler.getInstance().selectMessageListAll();

            return messageVOListData;
        } else {
            //not data
            List<MessageVO> messageVOList2 = new ArrayList<>();

            // An empty list rather than null, so onPostExecute reports success with nothing to
            // show.
            return messageVOList2;
        }
    }

    @Override
    protected void onPostExecute(List<MessageVO> messageVOList) {
        super.onPostExecute(messageVOList);

        if (messageVOList != null) {
            //sync message success
            asyncBackListener.onSyncSuccess(messageVOList);
        } else {
            //sync message false
            asyncBackListener.onSyncFailed(null);
        }
    }
}
