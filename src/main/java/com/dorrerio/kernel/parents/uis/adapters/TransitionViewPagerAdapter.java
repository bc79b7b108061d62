/*
 * Pages through five fixed local guide images and shows an enter button only on the last page. The
 * button calls the IJump callback given through setJump. Pages are inflated on demand, added to
 * the container and removed in destroyItem. The page view itself serves as the key object, which
 * is why isViewFromObject compares by identity.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.leo.afbaselibrary.utils.GlideUtils;

public class TransitionViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private int[] transitionResId = new int[]{R.mipmap.img_guide_1, R.mipmap.img_guide_2, R.mipmap.img_guide_3, R.mipmap.img_guide_4, R.mipmap.img_guide_5};

    public TransitionViewPagerAdapter(Context context) {
        this.mContext = context;
    }

    private IJump jump;

    public void setJump(IJump jump) {
        this.jump = jump;
    }

    @Override
    public int getCount() {
        return transitionResId.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_transition_item, container, false);
        ImageView imgCover = view.findViewById(R.id.img_cover);
        GlideUtils.loadLocalImage(mContext, transitionResId[position], imgCover);
        TextView tvEnter = view.findViewById(R.id.tv_enter);
        // With five images, only position 4 shows the button.
        tvEnter.setVisibility(position == transitionResId.length - 1 ? View.VISIBLE : View.GONE);
        tvEnter.setOnClickListener(v -> {
            // The listener reads jump at click time, so setJump can be called after the page is
            // built. With no callback set, the click does nothing.
            if (null != jump) {
                jump.over();
            }
        });
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height.
        container.addView(view, -1, -1);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface IJump {
        void over();
    }
}
