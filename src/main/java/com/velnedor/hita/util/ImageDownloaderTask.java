/*
 * Fetches one image over HTTP on a background thread, checks that it decodes as a bitmap, writes
 * the bytes as received to disk, and passes the bitmap to the listener on the UI thread.
 * doInBackground uses only the first URL given to execute, and onPostExecute gets its result. That
 * result is null for any non-200 status, for data that does not decode, and for any I/O error.
 */
package com.velnedor.hita.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image from the URL given to execute and saves it, as downloaded, to
 * path/fileName. The listener gets the image, or null when the download, decoding or saving
 * failed.
 */
public class ImageDownloaderTask extends AsyncTask<String, Void, Bitmap> {

    private String path;
    private String fileName;
    private ImageCompleteListener listener;

    public ImageDownloaderTask(String path, String fileName, ImageCompleteListener listener) {
        this.path = path;
        this.fileName = fileName;
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            // Any status other than 200, such as 204 or 404, ends the task with null before
            // anything is read or written.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream inputStream = connection.getInputStream();
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                content.write(buffer, 0, length);
            }
            inputStream.close();
            byte[] bytes = content.toByteArray();

            // Decoding comes before saving, so bytes that are not an image never reach disk.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                return null;
            }

            File directory = new File(path);
            if (!directory.exists()) {
                // The result of mkdirs is not checked. If the folder still does not exist, opening
                // the file below throws an IOException and the listener gets null.
                directory.mkdirs();
            }
            // The raw bytes are written rather than a re-encoded bitmap, so the file matches what
            // the server sent. A file of the same name in that folder is overwritten.
            FileOutputStream outputStream = new FileOutputStream(new File(directory, fileName));
            try {
                outputStream.write(bytes);
            } finally {
                outputStream.close();
            }
            return bitmap;
        } catch (IOException e) {
            LogUtil.d("ImageDownloaderTask exception:" + LogUtil.convertExceptionToString(e));
            return null;
        } finally {
            // Runs on every return path, including the early returns for a bad status or a failed
            // decode.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (listener != null) {
            listener.onImageSaveComplete(bitmap);
        }
    }
}
