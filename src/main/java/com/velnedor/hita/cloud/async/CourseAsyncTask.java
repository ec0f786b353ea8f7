/*
 * Fetches the courses of every given semester from the cloud on a background thread, replaces the
 * local course table with them, and hands the rows read back from the database to the listener on
 * the main thread. Before any request, the API is pointed at the current account token's URL and
 * token. A null result reports failure, as when the semester list is null; any non-null list, even
 * an empty one, reports success.
 */
package com.velnedor.hita.cloud.async;

import android.os.AsyncTask;

import com.velnedor.cloudlib.data.IES3DataHandler;
import com.velnedor.cloudlib.data.model.CourseVO;
import com.velnedor.cloudlib.data.model.SemesterVO;
import com.velnedor.hita.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class CourseAsyncTask<T> extends AsyncTask<Void, Void, List<CourseVO>> {

    private AsyncBackListener asyncBackListener;
    private List<SemesterVO> semesterVOList;

    public CourseAsyncTask(List<SemesterVO> semesterVOList, AsyncBackListener asyncBackListener){
        this.asyncBackListener = asyncBackListener;
        this.semesterVOList = semesterVOList;
    }

    @Override
    protected List<CourseVO> doInBackground(Void... voids) {
        // A null list is the only early exit; an empty list still clears the course table.
        if (semesterVOList == null)
            return null;

        IES3DataHandler.getInstance().initAPI(PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getUrl(),
                PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getToken());

        List<CourseVO> courseVOListData = new ArrayList<>();

        for (SemesterVO semesterVO : this.semesterVOList) {
            // Courses are fetched one semester at a time, so n semesters cost n requests.
            List<CourseVO> courseVOList = IES3DataHandler.getInstance().IESCourseData(Long.valueOf(semesterVO.getsNo()));
            //collect courses of every semester
            courseVOListData.addAll(courseVOList);
        }

        //delete all db data, then insert data
        IES3DataHandler.getInstance().deleteDBCourseAllData();
        // The table is rebuilt only after every semester has been fetched, so a request that
        // throws stops before the old rows are deleted.
        for(CourseVO courseVO : courseVOListData)
            IES3DataHandler.getInstance().insertDBCourseData(courseVO);

        //select db data
        List<CourseVO> courseVOList = IES3DataHandler.getInstance().selectAllCourseList();

        // Returns what the database holds after the rebuild rather than the fetched list, so the
        // listener sees what was stored.
        return courseVOList;
    }

    @Override
    protected void onPostExecute(List<CourseVO> courseVOList) {
        super.onPostExecute(courseVOList);

        if (courseVOList == null)
            asyncBackListener.onSyncFailed(null); //sync failed
        else
            asyncBackListener.onSyncSuccess(courseVOList); //sync success
    }
}
