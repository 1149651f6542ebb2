package com.norratec.ytb.android.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/** Base of every screen: mActivity is the screen itself, for intents, dialogs and toasts. */
public class BaseActivity extends AppCompatActivity {

    protected BaseActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
    }

    /** True when the camera may be used; otherwise asks for it and answers false. */
    protected boolean checkPermissionCamera() {
        return checkPermissions(android.Manifest.permission.CAMERA);
    }

    /** True when pictures may be written to storage; otherwise asks for it and answers false. */
    protected boolean checkPermissionRW() {
        return checkPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private boolean checkPermissions(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 1);
        return false;
    }
}
