/*
 * Fetches the semester list from the cloud on a background thread, after pointing the API at the
 * current account token. It then replaces the local semester table with that list and passes the
 * fetched list to the listener. A null reply leaves the table as it was and reports failure.
 */
package com.velnedor.hita.cloud.async;

import android.os.AsyncTask;

import com.velnedor.cloudlib.data.IES3DataHandler;
import com.velnedor.cloudlib.data.model.SemesterVO;
import com.velnedor.hita.util.PreferencesUtil;

import java.util.List;

public class SemesterAsyncTask<T> extends AsyncTask<Void, Void, List<SemesterVO>> {

    private AsyncBackListener asyncBackListener;

    public SemesterAsyncTask(AsyncBackListener asyncBackListener){
        this.asyncBackListener = asyncBackListener;
    }

    @Override
    protected List<SemesterVO> doInBackground(Void... voids) {

        IES3DataHandler.getInstance().initAPI(PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getUrl(),
                PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getToken());

        List<SemesterVO> semesterVOList = IES3DataHandler.getInstance().IESSemesterData();
        // The table is cleared only once a non-null reply is in hand, so a null reply never
        // empties it.
        if(semesterVOList != null){
            IES3DataHandler.getInstance().deleteDBSemesterAll();
            for(SemesterVO semesterVO : semesterVOList)
                IES3DataHandler.getInstance().insertDBSemester(semesterVO);

            // Returns the fetched list itself rather than reading the database back, unlike the
            // course task.
            return semesterVOList;
        }else{
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<SemesterVO> semesterVOList) {
        super.onPostExecute(semesterVOList);

        if (semesterVOList != null) {
            //sync success
            asyncBackListener.onSyncSuccess(semesterVOList);
        } else {
            //sync false
            asyncBackListener.onSyncFailed(null);
        }
    }
}
