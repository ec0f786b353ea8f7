/*
 * Sends a titled message for a course to the cloud on a background thread, after pointing the API
 * at the current account token. It then reports the handler's Boolean result to the listener on
 * the main thread. A member list with entries is passed along, while a null or empty list is
 * replaced by null.
 */
package com.velnedor.hita.cloud.async;

import android.os.AsyncTask;

import com.velnedor.cloudlib.data.IES3DataHandler;
import com.velnedor.hita.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class SendMessageAsyncTask extends AsyncTask<Void, Void, Boolean> {

    private AsyncBackListener asyncBackListener;
    private Long courseNo;
    private String messageTitle;
    private String messageContent;
    /**
     * Holds whatever list the constructor receives, which may be null; null and empty are treated
     * alike below.
     */
    private List<Long> memberList = new ArrayList<>();

    public SendMessageAsyncTask(Long courseNo, String messageTitle, String messageContent, List<Long> memberList, AsyncBackListener asyncBackListener){
        this.asyncBackListener = asyncBackListener;
        this.courseNo = courseNo;
        this.messageTitle = messageTitle;
        this.messageContent = messageContent;
        this.memberList = memberList;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // prepare to send message to cloud
        IES3DataHandler.getInstance().initAPI(PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getUrl(),
                PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getToken());

        // Null and empty lists both become a null argument, so they reach the handler the same
        // way.
        if(memberList!=null && memberList.size()!=0){
            return IES3DataHandler.getInstance().IESSendMessageData(this.courseNo, this.messageTitle, this.messageContent, this.memberList);
        }else{
            return IES3DataHandler.getInstance().IESSendMessageData(this.courseNo, this.messageTitle, this.messageContent, null);
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);

        // True reports success with the Boolean itself, and false reports failure with a null
        // exception.
        if(success)
            //send message success
            asyncBackListener.onSyncSuccess(success);
        else
            //send message false
            asyncBackListener.onSyncFailed(null);
    }
}
