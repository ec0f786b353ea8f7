package com.cydario.camera.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.velnedor.hita.databinding.ActivityCameraBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

/**
 * Stand-in for the single-shot camera screen (a camera is a device): a tap on the preview writes a
 * placeholder picture to the options' picture path and hands that path to the callback.
 */
public class OneProductCameraActivity extends AppCompatActivity {

    /**
     * Set by Camera.singleShot; used once and cleared.
     */
    static Camera.Callback sCallback;

    private Camera.Options options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options = (Camera.Options) getIntent().getSerializableExtra("options");
        ActivityCameraBinding binding = ActivityCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
    }

    /**
     * A ".png" path gets a PNG, any other a JPEG. If the file cannot be written the callback is
     * not called.
     */
    private void takePicture() {
        File pictureFile = new File(options.getPictureUri());
        Bitmap placeholder = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        placeholder.eraseColor(Color.GRAY);
        Bitmap.CompressFormat format = pictureFile.getName().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        boolean written;
        try (FileOutputStream out = new FileOutputStream(pictureFile)) {
            written = placeholder.compress(format, 90, out);
        } catch (IOException e) {
            written = false;
        } finally {
            placeholder.recycle();
        }
        Camera.Callback callback = sCallback;
        sCallback = null;
        if (written && callback != null) {
            callback.callback(Collections.singletonList(pictureFile.getAbsolutePath()));
        }
        finish();
    }
}
