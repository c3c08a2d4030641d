/*
 * Requests RECORD_AUDIO with request code 1 when started with the openMicPermission extra, and
 * closes as soon as a permission result arrives, granted or not; without the extra no request is
 * made and the screen stays open.
 */
package com.dralador.basegpt.activities;

import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import base.BaseActivity;

public class PermissionActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getIntent().hasExtra("openMicPermission")) {
            ActivityCompat.requestPermissions(this,
                    new String[]{"android.permission.RECORD_AUDIO"},
                    1);
        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        finish();
    }

}
