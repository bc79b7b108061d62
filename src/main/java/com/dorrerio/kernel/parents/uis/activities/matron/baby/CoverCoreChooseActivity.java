package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.CoverListEntity;
import com.dorrerio.kernel.parents.nets.NetService;
import com.leo.afbaselibrary.nets.callbacks.AbsAPICallback;
import com.leo.afbaselibrary.nets.exceptions.ApiException;

import io.reactivex.Observable;

/**
 * The cover chooser of CoverChooseActivity (same pager, same layout and binding) for a core
 * (kernel) result, or for a comprehensive result when "value_2" is true. "value_1" is the result
 * id. On a confirmed choice the cover id is returned as "value_1" with RESULT_OK.
 */
public class CoverCoreChooseActivity extends CoverChooseActivity {

    private long resultId;
    private boolean comprehensive;

    @Override
    public int getContentViewId() {
        resultId = getIntent().getLongExtra("value_1", 0);
        comprehensive = getIntent().getBooleanExtra("value_2", false);
        return super.getContentViewId();
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() != R.id.iv_next) {
            super.onViewClicked(view);
            return;
        }
        if (beFastClick()) {
            return;
        }
        // The pager only has pages once the list loaded; before that there is nothing to choose.
        int index = vpVewpager.getCurrentItem();
        if (index < 0 || index >= mItems.size()) {
            return;
        }
        switchCover(mItems.get(index));
    }

    private void switchCover(final CoverListEntity cover) {
        showProgressDialog(getString(R.string.wait));
        Observable<JsonElement> request = comprehensive
                ? NetService.getInstance().comprehensivecover(cover.getId(), resultId)
                : NetService.getInstance().kernelcover(cover.getId(), resultId);
        request.compose(this.<JsonElement>bindLifeCycle())
                .subscribe(new AbsAPICallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        hideProgress();
                        Intent intent = new Intent();
                        intent.putExtra("value_1", cover.getId());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }
}
