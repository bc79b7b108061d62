/*
 * Shows the final step of a baby health record form and copies what the user enters straight into
 * a shared BabyHealthRecordEntity. newInstance hands in the entity. init then syncs the yes/no
 * toggles from it and attaches a watcher to each text input, and each watcher writes that input's
 * text into a named entity field by reflection. Tapping a yes/no view flips a boolean on the
 * entity and redraws that section. Tapping a guide tag flips its selection and rebuilds the stored
 * guide string from all tags. init reads both the bound view fields and the entity, so both must
 * be set before it runs.
 */
package com.dorrerio.kernel.parents.uis.fragments.matron;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.BabyHealthRecordEntity;
import com.dorrerio.kernel.parents.entities.SelectItemEntity;
import com.dorrerio.kernel.parents.others.CustomWatcher;
import com.dorrerio.kernel.parents.uis.activities.matron.baby.BabyHealthRecordNewActivity;
import com.dorrerio.kernel.parents.uis.dialogs.NormalSelectorDialog;
import com.dorrerio.kernel.parents.uis.widgets.CustomFlowLayout;
import com.dorrerio.kernel.parents.uis.widgets.DecimalDigitsInputFilter;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BabyHealthRecordLastFragment extends BaseFragment {

    EditText etPneumoniaNum;
    EditText etDiarrheaNum;
    EditText etTraumaNum;
    EditText etIllOther;
    EditText etTreatmentReason;
    EditText etTreatmentMechanism;
    CustomFlowLayout cflClassify;
    EditText etGuideOther;
    TextView scvLast;
    TextView scvNext;
    TextView tvIllYes;
    TextView tvIllNo;
    LinearLayout llIll;
    TextView tvTreatmentYes;
    TextView tvTreatmentNo;
    LinearLayout llTreatment;
    /**
     * Created on the first showDialog call and reused afterwards, so the callback built that first
     * time handles every later selection.
     */
    private NormalSelectorDialog<TextView> mDialog;

    /**
     * The record being edited. Every watcher, toggle and tag writes into this same object, so
     * whoever passed it to newInstance sees the edits as they happen.
     */
    private BabyHealthRecordEntity entity;

    /**
     * Sets the record before any lifecycle method runs, because init and every handler read it
     * without a null check.
     */
    public static BabyHealthRecordLastFragment newInstance(BabyHealthRecordEntity entity) {
        BabyHealthRecordLastFragment fragment = new BabyHealthRecordLastFragment();
        fragment.setEntity(entity);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.item_baby_health_record_3;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // This is the last step, so the forward control is hidden and only the back control is
        // shown.
        scvNext.setVisibility(View.GONE);
        scvLast.setVisibility(View.VISIBLE);

        // Each string given to handleTextWatcher must exactly match a field declared on the entity
        // class, because writeToEntity looks the field up by that name.
        refreshItem3IllStatus();
        handleTextWatcher(etPneumoniaNum, "pneumoniaNum");
        handleTextWatcher(etDiarrheaNum, "diarrheaNum");
        handleTextWatcher(etTraumaNum, "traumaNum");
        handleTextWatcher(etIllOther, "otherIll");

        refreshItem3Treatment();
        handleTextWatcher(etTreatmentReason, "treatmentReason");
        // The mechanism input writes to the entity field named treatmentDepartment.
        handleTextWatcher(etTreatmentMechanism, "treatmentDepartment");

        updateClassifyTag(cflClassify, etGuideOther);
        handleTextWatcher(etGuideOther, "otherGuide");
    }

    /**
     * Adds one selectable tag per BabyGuideType constant, in declaration order, and wires each tag
     * to recompute the guide string when tapped.
     */
    private void updateClassifyTag(CustomFlowLayout cflClassify, View view) {
        // Returning early when tags already exist stops a repeated init from adding a duplicate
        // set to the same layout.
        if (cflClassify.getChildCount() > 0) {
            return;
        }
        List<Constants.BabyGuideType> types = new ArrayList<>(Arrays.asList(Constants.BabyGuideType.values()));
        for (Constants.BabyGuideType type : types) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            TextView textView = (TextView) inflater.inflate(R.layout.item_baby_health_item3_guide, cflClassify, false);
            cflClassify.addView(textView);
            textView.setText(type.getAliasValue());
            // The tag holds the enum name, not the alias shown as text; updateGuideValue reads it
            // back and compares it with OTHER.name().
            textView.setTag(type.name());

            textView.setOnClickListener(v -> {
                // The selected state of each tag view is the only record of the choice, and the
                // entity string is rebuilt from all children after every flip.
                v.setSelected(!v.isSelected());
                updateGuideValue(cflClassify, view);
            });
        }
    }

    /**
     * Collects the tags of selected children in layout order, not tap order. For example, with
     * children 0 and 3 selected, the list holds child 0's tag and then child 3's tag, whichever
     * was tapped first.
     */
    private void updateGuideValue(CustomFlowLayout cflClassify, View guideOther) {
        int childCount = cflClassify.getChildCount();
        List<String> guides = new ArrayList<>();
        boolean showOther = false;
        for (int i = 0; i < childCount; i++) {
            View child = cflClassify.getChildAt(i);
            if (child.isSelected()) {
                String tag = (String) child.getTag();
                guides.add(tag);
                if (TextUtils.equals(Constants.BabyGuideType.OTHER.name(), tag)) {
                    showOther = true;
                }
            }
        }
        // INVISIBLE keeps the space of the other-guide input in the layout. Text already typed
        // there stays in the view and in otherGuide after OTHER is deselected.
        guideOther.setVisibility(showOther ? View.VISIBLE : View.INVISIBLE);
        entity.setGuide(CommonUtil.joinListToString(guides));
    }

    public void setEntity(BabyHealthRecordEntity entity) {
        this.entity = entity;
    }

    /**
     * Clicks arrive here from the binding class. Each yes/no branch writes the boolean first and
     * then redraws from the entity, so the views always show what the entity holds.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scv_last:
                jumpToPage(1);
                break;
            case R.id.tv_treatment_no:
                entity.setTreatmentSuggest(false);
                refreshItem3Treatment();
                break;
            case R.id.tv_treatment_yes:
                entity.setTreatmentSuggest(true);
                refreshItem3Treatment();
                break;
            case R.id.tv_ill_no:
                entity.setIllState(false);
                refreshItem3IllStatus();
                break;
            case R.id.tv_ill_yes:
                entity.setIllState(true);
                refreshItem3IllStatus();
                break;
        }
    }

    /**
     * Exactly one of the two toggle views is selected at a time. GONE removes the detail block
     * from the layout, but its inputs and the entity keep any values already written.
     */
    private void refreshItem3IllStatus() {
        boolean yes = entity.isIllState();
        tvIllYes.setSelected(yes);
        tvIllNo.setSelected(!yes);

        llIll.setVisibility(yes ? View.VISIBLE : View.GONE);
    }

    private void refreshItem3Treatment() {
        boolean yes = entity.isTreatmentSuggest();
        tvTreatmentYes.setSelected(yes);
        tvTreatmentNo.setSelected(!yes);

        llTreatment.setVisibility(yes ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing if the fragment is detached or hosted by another activity, since instanceof is
     * false for null or for another type.
     */
    private void jumpToPage(int index) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BabyHealthRecordNewActivity) {
            ((BabyHealthRecordNewActivity) activity).jumpToPage(index);
        }
    }

    /**
     * The selector callback puts the chosen title on the target view and writes the item's content
     * to the entity field matched by the target's id. An id with no case only gets its text
     * changed.
     */
    private void showDialog(TextView view, List<SelectItemEntity> itemEntities) {
        if (mDialog == null) {
            mDialog = new NormalSelectorDialog<>(getContext(), (selectItemEntity, target) -> {
                target.setText(selectItemEntity.getTitle());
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
     * The watcher is stored in the view's tag so that a repeat call for the same view removes the
     * old watcher first. Without this, every init would stack another watcher. The tag must hold
     * only a TextWatcher, or the cast fails.
     */
    private void handleTextWatcher(TextView editText, String field) {
        if (editText.getTag() != null) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        // The field name given to CustomWatcher comes back as tag in afterTextChanged, so one
        // anonymous class serves every input.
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
     * getDeclaredField searches only the entity's own class, not its superclasses, and set stores
     * the raw text, so an empty input becomes an empty string. If the name is missing, the field
     * is inherited or the field is not a String, an exception is thrown, printed and ignored, and
     * the entity keeps its old value.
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
     * LengthFilter(5) caps the text at five characters: 123.4 fits, but anything longer is cut.
     * DecimalDigitsInputFilter(1) is applied after it.
     */
    private InputFilter[] getInputFilter() {
        return new InputFilter[]{new InputFilter.LengthFilter(5), new DecimalDigitsInputFilter(1)};
    }
}
