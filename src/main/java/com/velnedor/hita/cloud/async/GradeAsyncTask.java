/*
 * Loads the grade and class list from the cloud on a background thread, after pointing the API at
 * the current account token, and passes it to the listener on the main thread. Unlike the course
 * and semester tasks, this task does not store the result locally.
 */
package com.velnedor.hita.cloud.async;

import android.os.AsyncTask;

import com.velnedor.cloudlib.api.matadata.ApiGrade;
import com.velnedor.cloudlib.data.IES3DataHandler;
import com.velnedor.hita.util.PreferencesUtil;

import java.util.List;

public class GradeAsyncTask extends AsyncTask<Void, Void, List<ApiGrade.ClassInfoBean>> {

    private AsyncBackListener asyncBackListener;

    public GradeAsyncTask(AsyncBackListener asyncBackListener){
        this.asyncBackListener = asyncBackListener;
    }

    @Override
    protected List<ApiGrade.ClassInfoBean> doInBackground(Void... voids) {

        IES3DataHandler.getInstance().initAPI(PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getUrl(),
                PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getToken());

        // A null list means failure; an empty list still counts as success.
        List<ApiGrade.ClassInfoBean> classInfoBeanList = IES3DataHandler.getInstance().IESGradeData();
        return classInfoBeanList;
    }

    @Override
    protected void onPostExecute(List<ApiGrade.ClassInfoBean> classInfoBeansList) {
        super.onPostExecute(classInfoBeansList);

        if (classInfoBeansList == null)
            asyncBackListener.onSyncFailed(null); //sync failed
        else
            asyncBackListener.onSyncSuccess(classInfoBeansList); //sync success
    }
}
