/*
 * Shows the second step of the baby health record form and writes each change into the shared
 * BabyHealthRecordEntity. init attaches a reflection-based watcher to each of the six text inputs
 * and limits three of them with input filters. Two tappable views open one reused selector dialog.
 * Its callback writes the chosen item's content to the entity field matched by the tapped view's
 * id. The back and forward controls ask the host activity for pages 0 and 2.
 */
package com.dorrerio.kernel.parents.uis.fragments.matron;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.BabyHealthRecordEntity;
import com.dorrerio.kernel.parents.entities.SelectItemEntity;
import com.dorrerio.kernel.parents.others.CustomWatcher;
import com.dorrerio.kernel.parents.uis.activities.matron.baby.BabyHealthRecordNewActivity;
import com.dorrerio.kernel.parents.uis.dialogs.NormalSelectorDialog;
import com.dorrerio.kernel.parents.uis.widgets.DecimalDigitsInputFilter;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BabyHealthRecordSecondFragment extends BaseFragment {
    EditText etEyeLeft;
    EditText etEyeRight;
    EditText etTooth;
    EditText etDentalCaries;
    EditText etHemoglobin;
    EditText etOther;

    private BabyHealthRecordEntity entity;
    private NormalSelectorDialog<TextView> mDialog;

    public static BabyHealthRecordSecondFragment newInstance(BabyHealthRecordEntity entity) {
        BabyHealthRecordSecondFragment fragment = new BabyHealthRecordSecondFragment();
        fragment.setEntity(entity);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.item_baby_health_record_2;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        handleTextWatcher(etEyeLeft, "eyeLeft");
        // setFilters replaces any filters the layout set, so only the length and decimal filters
        // apply to the two eye inputs and to hemoglobin.
        etEyeLeft.setFilters(getInputFilter());
        handleTextWatcher(etEyeRight, "eyeRight");
        etEyeRight.setFilters(getInputFilter());
        handleTextWatcher(etTooth, "toothNum");
        // The dental caries input writes to the entity field named saprodontiaNum.
        handleTextWatcher(etDentalCaries, "saprodontiaNum");
        handleTextWatcher(etHemoglobin, "hemoglobin");
        etHemoglobin.setFilters(getInputFilter());
        handleTextWatcher(etOther, "otherSign");
    }

    public void setEntity(BabyHealthRecordEntity entity) {
        this.entity = entity;
    }

    /**
     * The casts assume tv_abdomen and tv_heart are TextViews. showDialog later uses the view as
     * the target whose text shows the chosen title.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scv_last:
                jumpToPage(0);
                break;
            case R.id.scv_next:
                jumpToPage(2);
                break;
            case R.id.tv_abdomen:
                showAbnormalBellyDialog((TextView) view);
                break;
            case R.id.tv_heart:
                showAbnormalDialog((TextView) view);
                break;
        }
    }

    /**
     * Built on the first abdomen tap and kept for the fragment's lifetime, so the enum is walked
     * only once for this list.
     */
    private List<SelectItemEntity> abnormalAbdomenItems;

    private void showAbnormalBellyDialog(TextView view) {
        if (abnormalAbdomenItems == null) {
            abnormalAbdomenItems = new ArrayList<>();
            for (Constants.BabyAbnormalType type : Constants.BabyAbnormalType.values()) {
                abnormalAbdomenItems.add(new SelectItemEntity(type.name(), type.getAlias()));
            }
        }
        showDialog(view, abnormalAbdomenItems);
    }

    private List<SelectItemEntity> abnormalItems;

    /**
     * Uses the same BabyAbnormalType values as the abdomen list but builds its own separate list.
     */
    private void showAbnormalDialog(TextView view) {
        if (abnormalItems == null) {
            abnormalItems = new ArrayList<>();
            for (Constants.BabyAbnormalType type : Constants.BabyAbnormalType.values()) {
                abnormalItems.add(new SelectItemEntity(type.name(), type.getAlias()));
            }
        }
        showDialog(view, abnormalItems);
    }

    private void jumpToPage(int index) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BabyHealthRecordNewActivity) {
            ((BabyHealthRecordNewActivity) activity).jumpToPage(index);
        }
    }

    /**
     * Both the dialog and its callback are created on the first call only. Later calls pass just
     * the new target and items, so the callback must pick the entity field from the target's id
     * rather than from the method that opened it.
     */
    private void showDialog(TextView view, List<SelectItemEntity> itemEntities) {
        if (mDialog == null) {
            mDialog = new NormalSelectorDialog<>(getContext(), (selectItemEntity, target) -> {
                target.setText(selectItemEntity.getTitle());
                // For example, choosing an item for tv_abdomen sets its title as that view's text
                // and writes its content to belly, while tv_heart writes to cardioPulmonary.
                switch (target.getId()) {
                    case R.id.tv_abdomen:
                        writeToEntity("belly", selectItemEntity.getContent());
                        break;
                    case R.id.tv_heart:
                        writeToEntity("cardioPulmonary", selectItemEntity.getContent());
                        break;
                    case R.id.tv_weight_eval:
                        writeToEntity("weightLevel", selectItemEntity.getContent());
                        break;
                    case R.id.tv_height_eval:
                        writeToEntity("heightLevel", selectItemEntity.getContent());
                        break;
                    case R.id.tv_development_comment:
                        writeToEntity("upgrowthLevel", selectItemEntity.getContent());
                        break;
                }
            });
        }
        mDialog.show(view, itemEntities);
    }

    /**
     * The previous watcher is taken from the tag and removed before the new one is attached, so a
     * repeated init leaves exactly one watcher per view.
     */
    private void handleTextWatcher(TextView editText, String field) {
        if (editText.getTag() != null) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        TextWatcher textWatcher = new CustomWatcher<String>(field) {
            @Override
            public void afterTextChanged(String tag, Editable s) {
                writeToEntity(tag, s.toString());
            }
        };
        editText.addTextChangedListener(textWatcher);
        editText.setTag(textWatcher);
    }

    /**
     * Stores the text in the named field declared directly on the entity class. A missing name, an
     * inherited field or a non-String type makes the lookup or set throw. The exception is printed
     * and ignored, so the entity keeps its old value.
     */
    private void writeToEntity(String field, String content) {
        try {
            Field fieldName = entity.getClass().getDeclaredField(field);
            fieldName.setAccessible(true);
            fieldName.set(entity, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * LengthFilter(5) cuts input longer than five characters, so 120.5 fits but 1234.5 does not;
     * DecimalDigitsInputFilter(1) is applied after it.
     */
    private InputFilter[] getInputFilter() {
        return new InputFilter[]{new InputFilter.LengthFilter(5), new DecimalDigitsInputFilter(1)};
    }
}
