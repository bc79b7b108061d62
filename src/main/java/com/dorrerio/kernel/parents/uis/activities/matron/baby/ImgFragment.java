/*
 * Shows one image with rounded corners and keeps an id alongside its URL. newInstance stores both
 * values in the arguments bundle, and init reads them back and loads the image into the bound
 * view, so getid returns 0 until init has run.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.os.Bundle;
import android.widget.ImageView;

import com.dorrerio.kernel.parents.R;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;
import com.leo.afbaselibrary.utils.GlideUtils;

public class ImgFragment extends BaseFragment {

    private String url;
    ImageView ivImg;
    private long id;
    public static ImgFragment newInstance(String url,long id) {
        Bundle b = new Bundle();
        b.putString("value_1" , url);
        b.putLong("value_2" , id);
        ImgFragment f = new ImgFragment();
        f.setArguments(b);
        return f;
    }

    public long getid(){
        return id;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Requires the fragment to have been created through newInstance, since the arguments
        // bundle is read without a null check.
        url = getArguments().getString("value_1");
        id = getArguments().getLong("value_2");
        GlideUtils.loadRoundImage(getContext(), url, true, ivImg,3);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_img;
    }
}
