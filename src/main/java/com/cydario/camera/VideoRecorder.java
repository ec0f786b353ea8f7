/*
 * Wraps MediaRecorder to record H.264 video and AAC microphone audio into an MPEG-4 file. Frames
 * come either from a surface or from a legacy Camera. A constructor fully configures the recorder,
 * and start then prepares and begins recording. Both stop and a failed start release the recorder,
 * after which the instance cannot record again.
 */
package com.cydario.camera;

import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.Surface;

import java.io.IOException;

/**
 * 录制视频
 */
public class VideoRecorder {
    /**
     * This is set to null by release. After that, getSurface returns null.
     */
    private MediaRecorder mMediaRecorder;
    private boolean isRecording = false;
    public VideoRecorder(int orientation, Size videoSize, String filePathName) {
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.reset();
        init(orientation, videoSize, filePathName, MediaRecorder.VideoSource.SURFACE);
    }
    public VideoRecorder(Camera camera, int orientation, Size videoSize, String filePathName) {
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.reset();
        // The camera is attached before init runs, so it is in place before the CAMERA video
        // source is set.
        mMediaRecorder.setCamera(camera);
        init(orientation, videoSize, filePathName, MediaRecorder.VideoSource.CAMERA);
    }
    /**
     * The call order follows MediaRecorder's rules. Sources come before the output format, and the
     * file, encoders and size come after it.
     */
    private void init(int orientation, Size videoSize, String filePathName, int videoSource) {
        mMediaRecorder.setOrientationHint(orientation);
        mMediaRecorder.setVideoSource(videoSource);
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mMediaRecorder.setOutputFile(filePathName);
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mMediaRecorder.setVideoSize(videoSize.getWidth(), videoSize.getHeight());
        mMediaRecorder.setVideoFrameRate(30);
        // This works out to 6,291,456 bits per second.
        mMediaRecorder.setVideoEncodingBitRate(3 * 1024 * 1024 * 2);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
    }
    /**
     * This is true only between a successful start and the next release.
     */
    public boolean isRecording() {
        return isRecording;
    }
    /**
     * On a failed prepare or start the recorder is released and set to null, so this instance cannot be
     * started again.
     */
    public void start() throws IOException {
        try {
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            isRecording = true;
        } catch (IOException | RuntimeException e) {
            release();
            throw e;
        }
    }
    /**
     * The finally block releases the recorder even when MediaRecorder.stop throws, and that
     * exception still reaches the caller.
     */
    public void stop() throws Exception {
        try {
            mMediaRecorder.stop();
        } finally {
            release();
        }
    }
    private void release() {
        isRecording = false;
        if (mMediaRecorder != null) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }
    /**
     * MediaRecorder only hands out a usable surface after prepare, which happens inside start.
     */
    public Surface getSurface() {
        return mMediaRecorder == null ? null : mMediaRecorder.getSurface();
    }
}
