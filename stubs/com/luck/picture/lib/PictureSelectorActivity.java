// Stand-in for PictureSelector's picking screen: hands the picked media it was started with back as its result and closes.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;

import java.util.List;

public class PictureSelectorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object picked = getIntent().getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        if (picked instanceof List && !((List<?>) picked).isEmpty()) {
            setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, (java.io.Serializable) picked));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
