// Stand-in for the zxing scanner screen com.google.zxing.client.android.CaptureActivity: no camera, the user types the scanned code.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Answers "com.google.zxing.client.android.SCAN" (code in extra "result") and
 * "com.phonegap.plugins.barcodescanner.SCAN" (code in extra "MULTI_BARCODEID").
 */
public class CaptureActivity extends Activity {

    /** Boolean extra: QR codes are accepted too (a typed code is accepted either way). */
    public static final String ENABLE_QRCODE = "ENABLE_QRCODE";

    static final String ACTION_ZXING = "com.google.zxing.client.android.SCAN";
    static final String ACTION_PHONEGAP = "com.phonegap.plugins.barcodescanner.SCAN";

    private EditText mCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        mCode = new EditText(this);
        mCode.setHint("请输入扫描到的码");
        mCode.setSingleLine(true);
        layout.addView(mCode, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOk();
            }
        });
        layout.addView(ok, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    private void onOk() {
        String code = mCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            return;
        }
        String key = ACTION_PHONEGAP.equals(getIntent().getAction()) ? "MULTI_BARCODEID" : "result";
        Intent data = new Intent();
        data.putExtra(key, code);
        setResult(RESULT_OK, data);
        finish();
    }
}
