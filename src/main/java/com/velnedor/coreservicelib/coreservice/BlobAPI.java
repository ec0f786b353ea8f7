/*
 * Runs one Azure blob transfer on its own thread and reports the outcome to an Android Handler.
 * The constructor resolves the container named by groupName, and run then picks upload or download
 * by the action string. Each transfer path sends exactly one Message whose Bundle carries "result"
 * set to a success or failure constant. The blob is looked up by sourceName at transfer time,
 * while filePath names the local file that is read or written.
 */
package com.velnedor.coreservicelib.coreservice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.microsoft.azure.storage.StorageException;
import com.microsoft.azure.storage.blob.CloudBlobClient;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.microsoft.azure.storage.blob.CloudBlockBlob;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class BlobAPI extends Thread {

    private Handler handler;
    private String action;
    private String groupName;
    private String filePath;
    private String sourceName;

    private CloudBlobClient blobClient = null;
    private CloudBlobContainer blobContainer = null;
    private CloudBlockBlob blob = null;

    private final static String UPLOAD_FAILED = "UPLOAD_FAILED";
    private final static String UPLOAD_SUCCESS = "UPLOAD_SUCCESS";
    private final static String DOWNLOAD_FAILED = "DOWNLOAD_FAILED";
    private final static String DOWNLOAD_SUCCESS = "DOWNLOAD_SUCCESS";

    public BlobAPI(Handler hdr, URI clientURI, String action, String groupName, String filePath, String sourceName) {
        this.handler = hdr;

        this.blobClient = new CloudBlobClient(clientURI);

        // If the container lookup fails, the error is only printed and blobContainer stays null;
        // the later transfer then throws NullPointerException, which both transfer methods catch
        // and report as failure.
        try {
            this.blobContainer = blobClient.getContainerReference(groupName);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (StorageException e) {
            e.printStackTrace();
        }

        this.action = action;
        this.groupName = groupName;
        this.filePath = filePath;
        this.sourceName = sourceName;
    }

    public void uploadFile(){
        Message msg = new Message();
        Bundle data = new Bundle();

        try {
            File source = new File(this.filePath);
            this.blob = blobContainer.getBlockBlobReference(this.sourceName);
            try (FileInputStream in = new FileInputStream(source)) {
                // The file length is passed so the upload knows the blob size up front;
                // try-with-resources closes the stream even when the upload throws.
                blob.upload(in, source.length());
            }
            data.putString("result", UPLOAD_SUCCESS);
        } catch (URISyntaxException | StorageException | IOException | NullPointerException e) {
            e.printStackTrace();
            data.putString("result", UPLOAD_FAILED);
        }

        msg.setData(data);
        this.handler.sendMessage(msg);
    }

    public void downloadFile(){
        Message msg = new Message();
        Bundle data = new Bundle();

        try {
            File dest = new File(this.filePath);
            this.blob = blobContainer.getBlockBlobReference(this.sourceName);
            // A missing source blob surfaces as StorageException and becomes DOWNLOAD_FAILED.
            blob.downloadToFile(dest.getAbsolutePath());
            data.putString("result", DOWNLOAD_SUCCESS);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            data.putString("result", DOWNLOAD_FAILED);
        } catch (StorageException e) {
            e.printStackTrace();
            data.putString("result", DOWNLOAD_FAILED);
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            data.putString("result", DOWNLOAD_FAILED);
        }

        msg.setData(data);
        this.handler.sendMessage(msg);
    }

    @Override
    public void run() {
        // Only the exact strings "DOWNLOAD" and "UPLOAD" start a transfer; any other action ends
        // the thread without sending a message.
        if (this.action.equals("DOWNLOAD")) {
            downloadFile();
        } else if (this.action.equals("UPLOAD")) {
            uploadFile();
        }
    }
}
