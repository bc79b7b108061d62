/*
 * Preview screen built on GPreviewActivity that uses its own layout and closes when the back view
 * is tapped.
 */
package com.dorrerio.kernel.parents.utils;

import android.view.View;

import com.dorrerio.kernel.parents.R;
import com.previewlibrary.GPreviewActivity;

public class PictureViewActivity extends GPreviewActivity {

    @Override
    public int setContentLayout() {
        return R.layout.activity_pictureview;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, and each call replaces the previous listener.
        findViewById(R.id.pre_v_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
