package com.velnedor.hita.cameraxbasic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.velnedor.hita.databinding.CameraxUiContainerBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for the CameraX capture screen (a camera is a device): the capture button writes a
 * placeholder JPEG under HiTA3/photo in the app's media folder and returns its path under
 * "CameraPath" with RESULT_OK.
 */
public class CameraXProActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraxUiContainerBinding binding = CameraxUiContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // There is no second camera to switch to and no gallery behind this screen.
        binding.cameraSwitchButton.setVisibility(View.GONE);
        binding.photoViewButton.setVisibility(View.GONE);
        binding.cameraCaptureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
    }

    private void takePhoto() {
        File[] mediaDirs = getExternalMediaDirs();
        File baseDir = (mediaDirs.length > 0 && mediaDirs[0] != null) ? mediaDirs[0] : getFilesDir();
        File photoDir = new File(baseDir, "HiTA3/photo");
        photoDir.mkdirs();
        File photoFile = new File(photoDir, UUID.randomUUID().toString() + ".jpg");
        Bitmap placeholder = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        placeholder.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(photoFile)) {
            placeholder.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        } finally {
            placeholder.recycle();
        }
        Intent data = new Intent();
        data.putExtra("CameraPath", photoFile.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }
}
