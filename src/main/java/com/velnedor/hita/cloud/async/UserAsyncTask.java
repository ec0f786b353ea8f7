/*
 * Fetches the current user's data from the IES3 API on a worker thread and reports it to an
 * AsyncBackListener on the UI thread.
 */
package com.velnedor.hita.cloud.async;

import android.os.AsyncTask;

import com.velnedor.cloudlib.data.IES3DataHandler;
import com.velnedor.cloudlib.data.model.UserVO;
import com.velnedor.hita.util.PreferencesUtil;

/**
 * User data Async Task
 */
public class UserAsyncTask extends AsyncTask<Void, Void, UserVO> {

    private AsyncBackListener asyncBackListener;

    public UserAsyncTask(AsyncBackListener asyncBackListener){
        this.asyncBackListener = asyncBackListener;
    }
    @Override
    protected UserVO doInBackground(Void... params) {
        // A missing token record, URL or token ends the task with null before initAPI runs, so the
        // listener gets onSyncFailed(null), just as for a failed fetch.
        if (PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent() == null || (PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getUrl() == null))
            return null;
        if (PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getToken() == null)
            return null;
        IES3DataHandler.getInstance().initAPI(PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getUrl(), PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getToken());
        return IES3DataHandler.getInstance().IESUserData();
    }

    @Override
    protected void onPostExecute(UserVO userVO) {
        super.onPostExecute(userVO);
        if(userVO != null)
            asyncBackListener.onSyncSuccess(userVO);
        else
            asyncBackListener.onSyncFailed(null);
    }
}
