/*
 * Uploads an image as one student's avatar through the IES3 API, stores the returned student
 * record locally, then downloads the new avatar into the cache layout StudentAsyncTask uses.
 * doInBackground does the upload and the database update and fills downloadImageVO. onPostExecute
 * starts an ImageDownloaderTask from that holder and reports to the listener only when the
 * download calls back. Success therefore means the upload worked and a bitmap came back.
 */
package com.velnedor.hita.cloud.async;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.velnedor.cloudlib.data.IES3DataHandler;
import com.velnedor.cloudlib.data.model.StudentVO;
import com.velnedor.hita.util.ApplicationContextUtil;
import com.velnedor.hita.util.ImageCompleteListener;
import com.velnedor.hita.util.ImageDownloaderTask;
import com.velnedor.hita.util.PreferencesUtil;

/**
 * Upload StudentVO Head Async Task
 */
public class UploadStudentHeadAsyncTask extends AsyncTask<Void,Void,StudentVO> {
    /**
     * Set only in doInBackground after a successful upload; onPostExecute checks it instead of the
     * result, so null here means the upload returned nothing.
     */
    DownloadImageVO downloadImageVO;
    private String filepath = null;
    private String filename = null;
    private Long courseNo = null;
    private Long memberId = null;
    private AsyncBackListener asyncBackListener = null;

    public UploadStudentHeadAsyncTask(String filepath , String filename , Long courseNo , Long memberId , AsyncBackListener asyncBackListener){
        this.filepath  = filepath;
        this.filename = filename;
        this.courseNo = courseNo;
        this.memberId = memberId;
        this.asyncBackListener = asyncBackListener;
    }
    @Override
    protected StudentVO doInBackground(Void... params) {
        IES3DataHandler.getInstance().initAPI(PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getUrl(), PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getToken());
        StudentVO studentVO =  IES3DataHandler.getInstance().uploadStudentHead(filepath,filename,courseNo,memberId);
        // A failed upload returns before the database update and leaves downloadImageVO null.
        if(studentVO == null){
            return null;
        }
        IES3DataHandler.getInstance().updateDBStudent(studentVO);
        String fileName =  studentVO.getAvatarName();
        // Built with the same scheme as in StudentAsyncTask, so both tasks address one avatar
        // location per member: cacheDir/ies/<station>/member/<memberId>/avatar.
        String path = ApplicationContextUtil.getContext().getCacheDir().toString() + "/ies/" +
                PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getStation() + "/member/" + studentVO.getMemberId() + "/avatar" ;
        downloadImageVO = new DownloadImageVO(path,fileName , studentVO.getAvatarUrl());
        return studentVO;
    }

    @Override
    protected void onPostExecute(final StudentVO studentVO) {
        super.onPostExecute(studentVO);
        if(downloadImageVO == null){
            asyncBackListener.onSyncFailed(null);
            return;
        }
        new ImageDownloaderTask(downloadImageVO.getPath(), downloadImageVO.getFileName(), new ImageCompleteListener() {
            @Override
            public void onImageSaveComplete(Bitmap bmp) {
                // A null bitmap is reported as failure, even though the upload and the database
                // update have already succeeded.
                if (bmp != null)
                    asyncBackListener.onSyncSuccess(studentVO);
                else
                    asyncBackListener.onSyncFailed(null);
            }
        }).execute(downloadImageVO.getUrl());
    }

    /**
     * The same path, file name and URL holder as in StudentAsyncTask, kept private to this class.
     */
    private class DownloadImageVO {
        private String path = "";
        private String fileName = "";
        private String url = "";

        private DownloadImageVO(String path, String fileName, String url) {
            this.path = path;
            this.fileName = fileName;
            this.url = url;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
