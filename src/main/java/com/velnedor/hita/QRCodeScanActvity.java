package com.velnedor.hita;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.velnedor.hita.databinding.CaptureAppcompatBinding;

/**
 * Scans one QR code with the camera and returns its text to the caller under "scan_result" with
 * RESULT_OK. Leaving by Back returns RESULT_CANCELED with no data.
 */
public class QRCodeScanActvity extends AppCompatActivity {

    private CaptureAppcompatBinding binding;

    /**
     * Receives the first decoded code from the scanner view and ends the screen with it.
     */
    final BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            Intent intent = new Intent();
            intent.putExtra("scan_result", result.getText());
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CaptureAppcompatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.myAwesomeToolbar);
        binding.zxingBarcodeScanner.decodeSingle(barcodeCallback);
    }

    /**
     * The camera is opened only while the screen is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        binding.zxingBarcodeScanner.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.zxingBarcodeScanner.pause();
    }
}
