/*
 * Shows the course classify cells of the home page grid, all inflated from one layout. Each cell
 * binds the entity's classify name and an icon chosen by the cell's position, not by the entity.
 * Views are looked up through the ButterKnife binding for its ViewHolder.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.CourseClassifyEntity;

public class HomepageClassifyAdapter extends BaseAdapterWithHF<CourseClassifyEntity> {

    @Override
    public BaseAdapterWithHF.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.fragment_homepage_album_classify,
                parent, false));
    }

    public HomepageClassifyAdapter(Context context) {
        super(context);
    }

    /**
     * Reports zero header rows and, below, zero footer rows to BaseAdapterWithHF.
     */
    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public int getFooterCount() {
        return 0;
    }


    @Override
    public void onBindViewHolder(BaseAdapterWithHF.ViewHolder holder1, int position) {
        ViewHolder holder = (ViewHolder) holder1;
        CourseClassifyEntity itemData = getItemData(position);
        holder.tvName.setText(itemData.getClassifyName());
        int resId;
        // Rows 0 to 4 get fixed drawables, and any later row, such as position 5, gets the loading
        // placeholder; reordering the data changes the names but not the icons.
        switch (position) {
            case 0:
                resId = R.drawable.ic_classify_life;
                break;
            case 1:
                resId = R.drawable.ic_classify_parenthood;
                break;
            case 2:
                resId = R.drawable.ic_classify_character;
                break;
            case 3:
                resId = R.drawable.ic_classify_ability;
                break;
            case 4:
                resId = R.drawable.ic_classify_mentality;
                break;
            default:
                resId = R.drawable.img_loading_1_1;
                break;
        }
        holder.imgIcon.setImageResource(resId);
    }

    public class ViewHolder extends BaseAdapterWithHF.ViewHolder {
        ImageView imgIcon;
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            // Fills imgIcon and tvName from the view through the matching ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }
}
