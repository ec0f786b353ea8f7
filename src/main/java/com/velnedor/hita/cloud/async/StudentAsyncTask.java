/*
 * Syncs one course's student roster from the IES3 API into the local database, then brings the
 * cached avatar images in line with it. doInBackground reads the stored roster first, fetches the
 * new one and replaces the stored rows. It then calls checkImageData, which compares the old and
 * new lists by member id to queue downloads in downloadImageVOList and delete stale avatar files.
 * onPostExecute runs downloadImage on the UI thread, which starts an ImageDownloaderTask for each
 * queued entry that has a URL and reports to the listener. The two threads share the queue and the
 * fetched list through fields; an AsyncTask executes only once, so these are never cleared.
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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Student Async Task
 */
public class StudentAsyncTask<T> extends AsyncTask<Void, Void, List<StudentVO>> {
    private AsyncBackListener asyncBackListener;
    private Long courseNo = Long.valueOf(0);
    /**
     * Filled by checkImageData on the worker thread and read by downloadImage on the UI thread
     * after doInBackground has returned.
     */
    List<DownloadImageVO> downloadImageVOList = new ArrayList<>();
    /**
     * Keeps the fetched roster so that downloadImage, which takes no argument, can hand it to the
     * listener.
     */
    private List<StudentVO> studentVOList = new ArrayList<>();

    public StudentAsyncTask(Long courseNo, AsyncBackListener asyncBackListener) {
        this.asyncBackListener = asyncBackListener;
        this.courseNo = courseNo;
    }


    @Override
    protected List<StudentVO> doInBackground(Void... params) {
        // Reads the current account's URL and token again on every run and passes them to initAPI
        // before any data call.
        IES3DataHandler.getInstance().initAPI(PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getUrl(), PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getToken());
        // The stored roster must be read before it is replaced below, because checkImageData needs
        // it to tell which avatars changed.
        List<StudentVO> oldStudentVOList = IES3DataHandler.getInstance().selectDBStudentByCourse(courseNo);
        studentVOList = IES3DataHandler.getInstance().IESStudentData(courseNo);
        // A null fetch returns before the database or any file is touched, so the stored roster
        // and cached avatars stay as they were.
        if (studentVOList == null) {
            return null;
        }
        // The removal comes before the insert loop, so each fetched student is then written fresh.
        IES3DataHandler.getInstance().deleteDBStudentByCourseNo(courseNo, studentVOList);
        for (StudentVO studentVO : studentVOList) {
            IES3DataHandler.getInstance().insertDBStudent(studentVO);
        }

        // This only queues downloads and deletes stale files; the downloads themselves start
        // later, in onPostExecute.
        checkImageData(oldStudentVOList, studentVOList);
        return studentVOList;
    }

    @Override
    protected void onPostExecute(List<StudentVO> studentVOList) {
        super.onPostExecute(studentVOList);
        // A null list from a failed fetch reports onSyncFailed; otherwise the downloads work from
        // the fields.
        if (studentVOList == null) {
            asyncBackListener.onSyncFailed(null);
            return;
        }
        downloadImage();
    }

    /*
     * 確認頭像是否需要下載
     * */
    private void checkImageData(List<StudentVO> oldStudentVOList, List<StudentVO> newStudentVOList) {
        //新AC沒有資料 不用繼續往下執行
        if (newStudentVOList == null || newStudentVOList.size() == 0) {
            // A null or empty fetched roster queues nothing and deletes nothing, even when old
            // avatars exist.
            return;
        }

        //選定的學生清單
        if (oldStudentVOList == null || oldStudentVOList.size() < 1) {
            // With no stored roster, every new student is queued, including those with a null or
            // empty avatar URL; downloadImage skips those.
            for (StudentVO studentVO : newStudentVOList) {
                String fileName = studentVO.getAvatarName();
                // The avatar directory is cacheDir/ies/<station>/member/<memberId>/avatar; the
                // other two branches and UploadStudentHeadAsyncTask build the same scheme, so all
                // of them must change together.
                String path = ApplicationContextUtil.getContext().getCacheDir().toString() + "/ies/" +
                        PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getStation() + "/member/" + studentVO.getMemberId() + "/avatar";
                DownloadImageVO downloadImageVO = new DownloadImageVO(path, fileName, studentVO.getAvatarUrl());
                downloadImageVOList.add(downloadImageVO);
            }
            return;
        }

        //選定的學生清單，oldStudentVOList數量>=1
        Map<Long, StudentVO> oldStudentVOMap = new HashMap<>();
        // Only membership in this map is used, to find students added since the last sync.
        for (StudentVO studentVO : oldStudentVOList) {
            oldStudentVOMap.put(studentVO.getMemberId(), studentVO);
        }

        // Keyed by member id for lookups from the old list; if an id repeats, the last entry is
        // kept.
        Map<Long, StudentVO> newStudentVOMap = new HashMap<>();
        for (StudentVO studentVO : newStudentVOList) {
            newStudentVOMap.put(studentVO.getMemberId(), studentVO);
        }

        //確認舊AC登入之 同步頭像清單 一律檢查 並且更新
        for (StudentVO oldStudentVO : oldStudentVOList) {
            boolean hasOldImageUrl = false;
            if (oldStudentVO.getAvatarUrl() != null && !oldStudentVO.getAvatarUrl().isEmpty()) {
                hasOldImageUrl = true;
            }

            //取得新AC清單相同ID資訊
            StudentVO newStudentVO = newStudentVOMap.get(oldStudentVO.getMemberId());

            boolean hasNewStudentMap = false;
            if (newStudentVO != null) {
                hasNewStudentMap = true;
            }

            boolean hasNewImageUrl = false;
            String newImageUrl = null;
            if (newStudentVO != null) {
                newImageUrl = newStudentVO.getAvatarUrl();
            }

            if (newImageUrl != null && !newImageUrl.isEmpty()) {
                hasNewImageUrl = true;
            }

            // Worked cases: old A with url x and new A with url y queues y for download. Old B
            // with url x and no B in the new list, or a new B with an empty url, deletes B's file.
            // Old C and new C both without a url do nothing. Equal non-empty urls also do nothing,
            // so an unchanged avatar is not fetched again.
            if (hasOldImageUrl && (!hasNewStudentMap || !hasNewImageUrl)) {
                //舊AC清單已設定頭像，並且，新AC已無設定頭像
                String fileName = oldStudentVO.getAvatarName();
                String filePath = ApplicationContextUtil.getContext().getCacheDir().toString() + "/ies/" +
                        PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getStation() + "/member/" + oldStudentVO.getMemberId() + "/avatar";

                //刪除之前儲存的圖
                deleteImage(fileName, filePath);
            } else if (hasNewImageUrl && !newImageUrl.equals(oldStudentVO.getAvatarUrl())) {
                //新AC清單已設定頭像，頭像內容不同，則下載新的頭像
                String fileName = newStudentVO.getAvatarName();
                String path = ApplicationContextUtil.getContext().getCacheDir().toString() + "/ies/" +
                        PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getStation() + "/member/" + newStudentVO.getMemberId() + "/avatar";
                DownloadImageVO downloadImageVO = new DownloadImageVO(path, fileName, newImageUrl);
                downloadImageVOList.add(downloadImageVO);
            }
        }

        //多新增的學生 需要下載頭像
        for (StudentVO studentVO : newStudentVOList) {
            // Only students whose member id is absent from the stored roster are queued here; the
            // loop above already handled those that are present.
            boolean hasOldStudentMap = false;
            if (oldStudentVOMap.get(studentVO.getMemberId()) != null) {
                hasOldStudentMap = true;
            }

            if (hasOldStudentMap) {
                continue;
            }

            String fileName = studentVO.getAvatarName();
            String path = ApplicationContextUtil.getContext().getCacheDir().toString() + "/ies/" +
                    PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getStation() + "/member/" + studentVO.getMemberId() + "/avatar";

            // The URL may be null or empty here; downloadImage filters such entries out.
            DownloadImageVO downloadImageVO = new DownloadImageVO(path, fileName, studentVO.getAvatarUrl());
            downloadImageVOList.add(downloadImageVO);
        }
    }

    //刪除同步回來的頭像
    private void deleteImage(String fileName, String filePath) {
        // Tries up to three ways: the direct path, then the canonical path, then
        // Context.deleteFile with the bare name, which looks in the app's private files directory
        // rather than in filePath. Each later step runs only if the file still exists.
        File file = new File(filePath, fileName);
        //無論是否存在 都會執行刪除
        file.delete();
        if (file.exists()) {
            try {
                // An IOException while resolving the canonical path is ignored, and the last
                // fallback still runs.
                file.getCanonicalFile().delete();
            } catch (IOException e) {

            }
            if (file.exists()) {
                ApplicationContextUtil.getContext().deleteFile(file.getName());
            }
        }
    }

    private void downloadImage() {
        // With nothing queued, the listener gets onSyncSuccess at once, without waiting for any
        // download.
        if (downloadImageVOList == null || downloadImageVOList.size() < 1) {
            asyncBackListener.onSyncSuccess(studentVOList);
            return;
        }

        boolean hadImageTask = false;
        for (DownloadImageVO downloadImageVO : downloadImageVOList) {
            if (downloadImageVO.getUrl() != null && !downloadImageVO.getUrl().isEmpty()) {
                // Each completion callback calls onSyncSuccess with the whole list and ignores
                // bmp, so the listener hears once for every callback that arrives, in completion
                // order.
                new ImageDownloaderTask(downloadImageVO.getPath(), downloadImageVO.getFileName(), new ImageCompleteListener() {
                    @Override
                    public void onImageSaveComplete(Bitmap bmp) {
                        asyncBackListener.onSyncSuccess(studentVOList);
                    }
                }).execute(downloadImageVO.getUrl());
                hadImageTask = true;
            }
        }

        // Covers a queue whose entries all lack a URL, so the listener is still called once.
        if (!hadImageTask) {
            asyncBackListener.onSyncSuccess(studentVOList);
        }
    }

    //下載頭像
    private class DownloadImageVO {
        /**
         * path is the target directory and fileName the file inside it, both passed to
         * ImageDownloaderTask; url is the source given to execute.
         */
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
