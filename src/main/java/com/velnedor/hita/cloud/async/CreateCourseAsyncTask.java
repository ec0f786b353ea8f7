/*
 * Sends one course-creation request to the cloud on a background thread and reports the reply on
 * the main thread. A non-null response object goes to onSyncSuccess and null goes to onSyncFailed.
 * The API is first pointed at the current account token's URL and token. This task writes nothing
 * to the local database.
 */
package com.velnedor.hita.cloud.async;

import android.os.AsyncTask;

import com.velnedor.cloudlib.api.matadata.post.ApiCreateCoursePostGSON;
import com.velnedor.cloudlib.data.IES3DataHandler;
import com.velnedor.hita.util.PreferencesUtil;

public class CreateCourseAsyncTask extends AsyncTask<Void, Void, ApiCreateCoursePostGSON> {

    private AsyncBackListener asyncBackListener;
    /**
     * The request body built by the caller, passed as it is to the handler.
     */
    private ApiCreateCoursePostGSON apiCreateCoursePostGSON;

    public CreateCourseAsyncTask(ApiCreateCoursePostGSON apiCreateCoursePostGSON, AsyncBackListener asyncBackListener){
        this.apiCreateCoursePostGSON = apiCreateCoursePostGSON;
        this.asyncBackListener = asyncBackListener;
    }

    @Override
    protected ApiCreateCoursePostGSON doInBackground(Void... voids) {

        // prepare to create the course on the cloud
        IES3DataHandler.getInstance().initAPI(PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getUrl(),
                PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getToken());

        // A null return from the handler is the only failure signal, and onSyncFailed then gets a
        // null exception.
        ApiCreateCoursePostGSON apiCreateCoursePostGSONData = IES3DataHandler.getInstance().IESCreateCourse(apiCreateCoursePostGSON);
        // return data for onPostExecute()
        return apiCreateCoursePostGSONData;
    }

    @Override
    protected void onPostExecute(ApiCreateCoursePostGSON apiCoursePutGSON) {
        super.onPostExecute(apiCoursePutGSON);

        if (apiCoursePutGSON != null) {
            //create success
            asyncBackListener.onSyncSuccess(apiCoursePutGSON);
        } else {
            //create false
            asyncBackListener.onSyncFailed(null);
        }
    }
}
