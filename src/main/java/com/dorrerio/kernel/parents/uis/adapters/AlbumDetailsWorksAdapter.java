/*
 * Shows an album's works as numbered rows, each with a cover frame, name, duration and an optional
 * tag. A provider given at construction decides three things per row: which work is current,
 * marked by the playing icon; whether a work is a trial, tagged "试看" and selected; and whether it
 * is bought, tagged "付费" and unselected. The provider is read only while a row binds, so rows must
 * be rebound before a change in the current work or purchase state appears.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.WorkEntity;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.StorageUrlSignUtils;
import com.leo.afbaselibrary.utils.TimeUtil;

/**
 * AlbumDetailsWorksAdapter 专辑详情 作品列表Adapter
 */
public class AlbumDetailsWorksAdapter extends BaseAdapterWithHF<WorkEntity> {

    /**
     * May be null. Every use below checks for that, and a null provider leaves no row marked
     * playing and hides every tag.
     */
    private AlbumWorksAdapter.AlbumPlayInfoProvider mCurrentChoosedWorkProvider;

    public AlbumDetailsWorksAdapter(Context context, AlbumWorksAdapter.AlbumPlayInfoProvider  provider) {
        super(context);
        this.mCurrentChoosedWorkProvider = provider;
    }

    @Override
    public BaseAdapterWithHF.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_album_details_work, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseAdapterWithHF.ViewHolder baseHolder, int position) {
         ViewHolder holder = (ViewHolder) baseHolder;
         WorkEntity entity = getItemData(position);
         // Numbering is one-based, so position 0 shows 1.
         holder.tvSort.setText(String.valueOf(position + 1));

        // A row is marked playing only when a provider and a current work exist and the ids match.
        // For example, a current work id of 42 marks only the row whose work id is 42.
        boolean isPlaying = mCurrentChoosedWorkProvider != null && mCurrentChoosedWorkProvider.getCurrentWork() != null
                && mCurrentChoosedWorkProvider.getCurrentWork().getWorkId() == entity.getWorkId();
        holder.imgWorkPlaying.setVisibility(isPlaying ? View.VISIBLE : View.GONE);

        // The cover is loaded from a signed frame URL built from the work's video URL.
        GlideUtils.loadRoundImage(context, StorageUrlSignUtils.getInstance().signUrlVideoFrame(context, entity.getVideoUrl(), 10), true, holder.imgCover, 6);

        // Trial is checked before bought, so a work for which both return true shows only "试看".
        // Visibility is set in every branch because a recycled holder keeps the previous row's
        // state.
        if (mCurrentChoosedWorkProvider != null && mCurrentChoosedWorkProvider.workBeTry(entity)) {
            holder.tvType.setSelected(true);
            holder.tvType.setText("试看");
            holder.tvType.setVisibility(View.VISIBLE);
        } else if (mCurrentChoosedWorkProvider != null && mCurrentChoosedWorkProvider.workBeBought(entity)) {
            holder.tvType.setSelected(false);
            holder.tvType.setText("付费");
            holder.tvType.setVisibility(View.VISIBLE);
        } else {
            holder.tvType.setVisibility(View.GONE);
        }
        holder.tvName.setText(CommonUtil.getNoneNullStr(entity.getVideoName()));
        holder.tvDuration.setText(TimeUtil.getRemainingTimeFormat(entity.getVideoTime()));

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

        @BindView(R.id.tv_sort)
        TextView tvSort;
        @BindView(R.id.img_cover)
        ImageView imgCover;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.img_work_playing)
        ImageView imgWorkPlaying;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_duration)
        TextView tvDuration;
        @BindView(R.id.img_play)
        ImageView imgPlay;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
