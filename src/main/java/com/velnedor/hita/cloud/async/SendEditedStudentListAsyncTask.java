/*
 * Uploads a course's edited student list on a background thread, after pointing the API at the
 * current account token, then reports the handler's Boolean result on the main thread. True calls
 * onSyncSuccess with that Boolean, and false calls onSyncFailed with null.
 */
package com.velnedor.hita.cloud.async;

import android.os.AsyncTask;

import com.velnedor.cloudlib.data.IES3DataHandler;
import com.velnedor.cloudlib.data.model.StudentVO;
import com.velnedor.hita.util.PreferencesUtil;

import java.util.List;

public class SendEditedStudentListAsyncTask extends AsyncTask<Void, Void, Boolean> {

    private AsyncBackListener asyncBackListener;
    private List<StudentVO> studentVOList;
    private Long courseNo;

    public SendEditedStudentListAsyncTask(Long courseNo, List<StudentVO> studentVOList, AsyncBackListener asyncBackListener){
        this.courseNo = courseNo;
        this.asyncBackListener = asyncBackListener;
        this.studentVOList = studentVOList;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {

        // prepare to send student data to cloud
        IES3DataHandler.getInstance().initAPI(PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getUrl(),
                PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getToken());

        // The list is sent as given, and this task stores nothing locally.
        return IES3DataHandler.getInstance().IESSendEditedStudentList(courseNo, studentVOList);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);

        if(success)
            //sync success
            asyncBackListener.onSyncSuccess(success);
        else
            //sync false
            asyncBackListener.onSyncFailed(null);
    }
}
