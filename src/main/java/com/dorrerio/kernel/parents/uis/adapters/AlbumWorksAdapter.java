/*
 * Shows an album's works as numbered tiles, using a row layout the caller chooses. For each tile,
 * onBindViewHolder asks the AlbumPlayInfoProvider for the current work and marks the matching
 * tile's frame, number and playing icon. It also asks whether the work is a trial or bought, and
 * shows imgWork selected or unselected accordingly.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.WorkEntity;

/**
 * AlbumWorksAdapter 专辑作品列表Adapter
 */
public class AlbumWorksAdapter extends BaseAdapterWithHF<WorkEntity> {

    /**
     * Any layout passed here must hold the four ids the ViewHolder binds, and it may also hold a
     * cv_work card.
     */
    private int mItemResId;
    private AlbumPlayInfoProvider mCurrentChoosedWorkProvider;

    public AlbumWorksAdapter(Context context, int itemResId, AlbumPlayInfoProvider provider) {
        super(context);
        this.mItemResId = itemResId;
        this.mCurrentChoosedWorkProvider = provider;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(mItemResId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseAdapterWithHF.ViewHolder baseHolder, int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        WorkEntity entity = getItemData(position);
        holder.tvNumber.setText(String.valueOf(position + 1));
        WorkEntity currentWork = mCurrentChoosedWorkProvider != null ? mCurrentChoosedWorkProvider.getCurrentWork() : null;
        // Without a provider or a current work, the id compared against is 0.
        long choosedWorkId = currentWork != null ? currentWork.getWorkId() : 0;
        boolean choosed = entity.getWorkId() == choosedWorkId;
        // Selected state is set both ways on every bind because a recycled holder keeps the
        // previous tile's state.
        holder.pflWork.setSelected(choosed);
        holder.tvNumber.setSelected(choosed);
        holder.imgWorkPlaying.setVisibility(choosed ? View.VISIBLE : View.GONE);
        // A trial shows imgWork selected and a bought work shows it unselected. Trial wins when
        // both apply, and imgWork is hidden when neither does.
        if (mCurrentChoosedWorkProvider != null && mCurrentChoosedWorkProvider.workBeTry(entity)) {
            holder.imgWork.setSelected(true);
            holder.imgWork.setVisibility(View.VISIBLE);
        } else if (mCurrentChoosedWorkProvider != null && mCurrentChoosedWorkProvider.workBeBought(entity)) {
            holder.imgWork.setSelected(false);
            holder.imgWork.setVisibility(View.VISIBLE);
        } else {
            holder.imgWork.setVisibility(View.GONE);
        }
        // The card is optional, hence the null check. On API 21 and above, its outline clipping is
        // turned off each time a row binds.
        CardView cview_work = (CardView) holder.itemRoot.findViewById(R.id.cv_work);
        if(cview_work != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cview_work.setClipToOutline(false);
        }
    }


    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public int getFooterCount() {
        return 0;
    }

    public class ViewHolder extends BaseAdapterWithHF.ViewHolder {

        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.img_work)
        ImageView imgWork;
        @BindView(R.id.img_work_playing)
        ImageView imgWorkPlaying;
        @BindView(R.id.pfl_work)
        FrameLayout pflWork;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Both album adapters query this only inside onBindViewHolder, and they treat a null provider
     * as no current work and no tags.
     */
    public interface AlbumPlayInfoProvider {

        WorkEntity getCurrentWork();

        boolean workBeTry(WorkEntity workEntity);

        boolean workBeBought(WorkEntity workEntity);

    }
}
