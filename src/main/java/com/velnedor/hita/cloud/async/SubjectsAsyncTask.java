/*
 * Replaces the locally stored subject list with a fresh fetch from the IES3 API on a worker thread
 * and reports the result to an AsyncBackListener on the UI thread.
 */
package com.velnedor.hita.cloud.async;

import android.os.AsyncTask;

import com.velnedor.cloudlib.data.IES3DataHandler;
import com.velnedor.cloudlib.data.model.SubjectsVO;
import com.velnedor.hita.util.PreferencesUtil;

import java.util.List;

public class SubjectsAsyncTask extends AsyncTask<Void, Void, List<SubjectsVO>> {

    private AsyncBackListener asyncBackListener;

    public SubjectsAsyncTask(AsyncBackListener asyncBackListener){
        this.asyncBackListener = asyncBackListener;
    }
    @Override
    protected List<SubjectsVO> doInBackground(Void... params) {
        IES3DataHandler.getInstance().initAPI(PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getUrl(), PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getToken());
        List<SubjectsVO> subjectsVOList = IES3DataHandler.getInstance().IESSubjectData();
        // A null fetch returns before anything is deleted, so the stored subjects survive a failed
        // sync.
        if(subjectsVOList == null)
            return null;
        // Every stored subject is removed, not only the changed ones, and then each fetched
        // subject is inserted; an empty fetched list leaves no subjects stored.
        IES3DataHandler.getInstance().deleteDBSubjectsAll();
        for(SubjectsVO subjectsVO : subjectsVOList)
            IES3DataHandler.getInstance().insertDBSubjects(subjectsVO);
        return subjectsVOList;
    }

    @Override
    protected void onPostExecute(List<SubjectsVO> subjectsVOList) {
        super.onPostExecute(subjectsVOList);
        // Only the null from a failed fetch maps to onSyncFailed(null); any list, even an empty
        // one, counts as success.
        if(subjectsVOList != null)
            asyncBackListener.onSyncSuccess(subjectsVOList);
        else
            asyncBackListener.onSyncFailed(null);
    }
}
