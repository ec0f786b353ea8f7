/*
 * Debug screen that returns a typed QR code string to the screen that opened it. Pressing the
 * button checks the QR code field first and then the password field, and shows a toast when either
 * check fails. On success it sets RESULT_OK with the text under the extra "qrcodeString" and
 * finishes.
 */
package com.velnedor.hita;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class DebugQRCodeMainActivity extends AppCompatActivity {


    private Button qrcodeDubugQrcodeButton;
    private EditText qrcodeDubugPasswordEditText;
    private EditText qrcodeDubugQrcodeEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_q_r_code_main);
        qrcodeDubugPasswordEditText = (EditText) this.findViewById(R.id.qrcode_dubug_password_edit_text);
        qrcodeDubugQrcodeEditText = (EditText) this.findViewById(R.id.qrcode_dubug_qrcode_edit_text);
        qrcodeDubugQrcodeButton = (Button) this.findViewById(R.id.qrcode_dubug_qrcode_button);
        qrcodeDubugQrcodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password is checked before the empty test runs, but in the messages an empty
                // QR code field takes priority over a wrong password.
                boolean ispass = checkPassword();
                if (qrcodeDubugQrcodeEditText.getText().toString().equals("")) {
                    Toast.makeText(DebugQRCodeMainActivity.this, "請輸入QRCode", Toast.LENGTH_SHORT).show();
                } else if (!ispass) {
                    Toast.makeText(DebugQRCodeMainActivity.this, "密碼錯誤", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    //利用Bundle攜帶數據
                    Bundle extras = new Bundle();
                    // The caller reads the QR code string from the result intent under this key.
                    extras.putString("qrcodeString", qrcodeDubugQrcodeEditText.getText().toString());
                    intent.putExtras(extras);
                    DebugQRCodeMainActivity.this.setResult(RESULT_OK, intent);
                    DebugQRCodeMainActivity.this.finish();
                }
            }
        });
    }

    /**
     * True only when the password field's text exactly equals a fixed string; nothing is trimmed,
     * so extra spaces fail the check.
     */
    boolean checkPassword() {
        if (qrcodeDubugPasswordEditText.getText().toString().equals("80650390")) {
            return true;
        }
        return false;
    }

}
