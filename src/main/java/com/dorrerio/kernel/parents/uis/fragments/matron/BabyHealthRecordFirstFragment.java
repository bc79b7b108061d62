/*
 * Runs the first page of a baby health record form and writes every input straight into a shared
 * BabyHealthRecordEntity by reflection, using field names given as strings. Each of the three
 * numeric EditTexts gets a watcher that writes its full text on every change. Each selector
 * TextView opens one shared NormalSelectorDialog built from enum values, and the chosen item's
 * content goes to the field picked by that TextView's id. The next button asks the hosting
 * BabyHealthRecordNewActivity to show page 1. The entity must be supplied through newInstance or
 * setEntity; if it is null, each write fails inside writeToEntity's catch and is dropped.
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

import butterknife.BindView;
import butterknife.OnClick;

public class BabyHealthRecordFirstFragment extends BaseFragment {
    /**
     * These views are filled by the companion binding class before init runs and are cleared again
     * by its unbind.
     */
    @BindView(R.id.et_weight) EditText etWeight;
    @BindView(R.id.et_head_girth) EditText etHeadGirth;
    @BindView(R.id.et_height) EditText etHeight;
    @BindView(R.id.scv_next) TextView scvNext;

    /**
     * Created once on first use. The TextView passed to show comes back to the listener as temp,
     * so a single dialog serves all selectors.
     */
    private NormalSelectorDialog<TextView> mDialog;
    private BabyHealthRecordEntity entity;
    /**
     * Each option list is built from its enum the first time its selector is opened, then cached
     * for later opens.
     */
    private List<SelectItemEntity> upgrowItems;
    private List<SelectItemEntity> headGirthItems;
    private List<SelectItemEntity> weightItems;
    private List<SelectItemEntity> heightItems;

    /**
     * The fragment keeps a reference to the caller's entity, not a copy, so every write lands on
     * the object the caller holds.
     */
    public static BabyHealthRecordFirstFragment newInstance(BabyHealthRecordEntity entity){
        BabyHealthRecordFirstFragment fragment = new BabyHealthRecordFirstFragment();
        fragment.setEntity(entity);
        return fragment;
    }

    public void setEntity(BabyHealthRecordEntity entity) {
        this.entity = entity;
    }

    @Override public int getContentViewId() {
        return R.layout.item_baby_health_record_1;
    }

    @Override public void init(Bundle savedInstanceState) {
        scvNext.setVisibility(View.VISIBLE);
        // Each field-name string must match a field declared on BabyHealthRecordEntity exactly;
        // otherwise getDeclaredField throws and the write is dropped.
        handleTextWatcher(etHeadGirth, "headGirth");
        etHeadGirth.setFilters(getInputFilter());
        handleTextWatcher(etWeight, "weight");
        etWeight.setFilters(getInputFilter());
        handleTextWatcher(etHeight, "height");
        etHeight.setFilters(getInputFilter());
    }
    @OnClick({R.id.tv_head_girth_level, R.id.tv_weight_eval, R.id.tv_height_eval,
            R.id.tv_development_comment, R.id.scv_next}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scv_next:
                // Index 1 is the page after this one in the host's pager.
                jumpToPage(1);
                break;
            case R.id.tv_development_comment:
                showUpgrowDialog((TextView) view);
                break;
            case R.id.tv_height_eval:
                showHeightDialog((TextView) view);
                break;
            case R.id.tv_weight_eval:
                showWeightDialog((TextView) view);
                break;
            case R.id.tv_head_girth_level:
                showHeadGirthDialog((TextView) view);
                break;
        }
    }

    private void jumpToPage(final int position){
        FragmentActivity activity = getActivity();
        // When the fragment is hosted by any other activity, the next button does nothing.
        if (activity instanceof BabyHealthRecordNewActivity){
            ((BabyHealthRecordNewActivity) activity).jumpToPage(position);
        }
    }

    private void showUpgrowDialog(TextView tv) {
        if (upgrowItems == null) {
            upgrowItems = new ArrayList<>();
            for (Constants.BabyUpgrowType value : Constants.BabyUpgrowType.values()) {
                // Each enum constant contributes its name and its alias, so the dialog lists the
                // constants in declaration order.
                upgrowItems.add(new SelectItemEntity(value.name(), value.getAlias()));
            }
        }
        showDialog(tv, upgrowItems);
    }

    private void showHeadGirthDialog(TextView tv) {
        if (headGirthItems == null) {
            headGirthItems = new ArrayList<>();
            for (Constants.BabyHeadGirthType value : Constants.BabyHeadGirthType.values()) {
                headGirthItems.add(new SelectItemEntity(value.name(), value.getAlias()));
            }
        }
        showDialog(tv, headGirthItems);
    }

    private void showWeightDialog(TextView tv) {
        if (weightItems == null) {
            weightItems = new ArrayList<>();
            for (Constants.BabyWeightType value : Constants.BabyWeightType.values()) {
                weightItems.add(new SelectItemEntity(value.name(), value.getAlias()));
            }
        }
        showDialog(tv, weightItems);
    }

    private void showHeightDialog(TextView tv) {
        if (heightItems == null) {
            heightItems = new ArrayList<>();
            for (Constants.BabyHeightType value : Constants.BabyHeightType.values()) {
                heightItems.add(new SelectItemEntity(value.name(), value.getAlias()));
            }
        }
        showDialog(tv, heightItems);
    }

    private void showDialog(TextView tv, List<SelectItemEntity> items) {
        if (mDialog == null) {
            // The listener shows the chosen item's title on the tapped TextView and writes its
            // content to the entity field that matches the view's id. An id with no case only
            // updates the text.
            mDialog = new NormalSelectorDialog<>(getContext(), (NormalSelectorDialog.OnTypeSelectListener<TextView>) (item, temp) -> {
                temp.setText(item.getTitle());
                switch (temp.getId()) {
                    case R.id.tv_abdomen:
                        writeToEntity("belly", item.getContent());
                        break;
                    case R.id.tv_development_comment:
                        writeToEntity("upgrowthLevel", item.getContent());
                        break;
                    case R.id.tv_head_girth_level:
                        writeToEntity("headGirthLevel", item.getContent());
                        break;
                    case R.id.tv_heart:
                        writeToEntity("cardioPulmonary", item.getContent());
                        break;
                    case R.id.tv_height_eval:
                        writeToEntity("heightLevel", item.getContent());
                        break;
                    case R.id.tv_weight_eval:
                        writeToEntity("weightLevel", item.getContent());
                        break;
                }
            });
        }
        mDialog.show(tv, items);
    }

    private void handleTextWatcher(TextView textView, String fieldName) {
        if (textView.getTag() == null) {
            textView.removeTextChangedListener((TextWatcher) textView.getTag());
        }
        // CustomWatcher keeps fieldName and hands it back in afterTextChanged. Typing "3.5"
        // therefore writes "3", then "3.", then "3.5" to the field.
        CustomWatcher textWatcher = new CustomWatcher<String>(fieldName) {
            @Override public void afterTextChanged(String fieldName, Editable s) {
                writeToEntity(fieldName, s.toString());
            }
        };
        textView.addTextChangedListener(textWatcher);
        // The watcher is kept as the view's tag so that handleTextWatcher can find it on a later
        // call.
        textView.setTag(textWatcher);
    }

    // Sets the entity field with the given name by reflection
    private void writeToEntity(String fieldName, String content) {
        try {
            // getDeclaredField only sees fields declared in the entity's own class, not inherited
            // ones. A missing name or a type mismatch in set throws, and the catch only prints the
            // trace.
            Field field = entity.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(entity, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private InputFilter[] getInputFilter() {
        // LengthFilter(5) caps the input at five characters, counting the decimal point, as in
        // "125.5". A DecimalDigitsInputFilter built with 1 is applied alongside it.
        return new InputFilter[]{new InputFilter.LengthFilter(5), new DecimalDigitsInputFilter(1)};
    }
}
