/*
 * Sends a course's major code and its validity date to the cloud on a background thread, then
 * reports the handler's response object to the listener on the main thread, where null means
 * failure. The API is pointed at the current account token's URL and token before the call.
 */
package com.velnedor.hita.cloud.async;

import android.os.AsyncTask;

import com.velnedor.cloudlib.api.matadata.post.ApiMajorPutGSON;
import com.velnedor.cloudlib.data.IES3DataHandler;
import com.velnedor.hita.util.PreferencesUtil;

public class MajorCodeAsyncTask extends AsyncTask<Void, Void, ApiMajorPutGSON> {

    /**
     * The three request values are kept as given and handed to IESMajorCode without checks.
     */
    private Long courseNo;
    private String majorCode;
    private String validDate;
    private AsyncBackListener asyncBackListener;

    public MajorCodeAsyncTask(Long courseNo, String majorCode, String validDate, AsyncBackListener asyncBackListener){
        this.courseNo = courseNo;
        this.majorCode = majorCode;
        this.validDate = validDate;
        this.asyncBackListener = asyncBackListener;
    }

    @Override
    protected ApiMajorPutGSON doInBackground(Void... voids) {

        IES3DataHandler.getInstance().initAPI(PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getUrl(),
                PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getToken());

        // A single call with no retry, so each run gives exactly one callback.
        return IES3DataHandler.getInstance().IESMajorCode(courseNo, majorCode, validDate);
    }

    @Override
    protected void onPostExecute(ApiMajorPutGSON apiMajorPutGSON) {
        super.onPostExecute(apiMajorPutGSON);

        if (apiMajorPutGSON != null) {
            //request success
            asyncBackListener.onSyncSuccess(apiMajorPutGSON);
        } else {
            //request false
            asyncBackListener.onSyncFailed(null);
        }
    }
}
