/*
 * Loads a resume's basic information, shows it in a form with two multi-select tag grids and an
 * editable list of children, checks the form when the save button is tapped, and posts it back.
 * loadData fills the text views and the lists list1, list2 and childList, which the adapters built
 * in initViews show and change in place. Tag taps and the children's text watchers write straight
 * into those list items. Picker callbacks put display text in each TextView and the value to send
 * in its tag, and saveInfo reads both back. Saving goes through the checks in onViewClicked, which
 * also builds sb1 and sb2 for saveInfo to send.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.AliCityEntity;
import com.dorrerio.kernel.parents.entities.BaseInfoEntity;
import com.dorrerio.kernel.parents.entities.ClassifyListEntity;
import com.dorrerio.kernel.parents.entities.ResumeBaseInfoEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.AddressPickerUtil;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.dorrerio.kernel.parents.utils.KeyBoardUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Also receives the callbacks of both address pickers through onAreaSelect, which tells the two
 * pickers apart only by whether a third level was returned.
 */
public class MatronBasicActivity extends BaseStateLoadingActivity implements AddressPickerUtil.OnAreaSelectedListener {

    @BindView(R.id.tv_nor)
    TextView tvNor;
    @BindView(R.id.tv_sec)
    TextView tvSec;
    @BindView(R.id.rv_character)
    RecyclerView rvCharacter;
    @BindView(R.id.rv_specialty)
    RecyclerView rvSpecialty;
    @BindView(R.id.rv_child)
    RecyclerView rvChild;
    @BindView(R.id.tv_fill)
    EditText tvFill;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_letters)
    TextView tvLetters;
    @BindView(R.id.tv_animal)
    TextView tvAnimal;
    @BindView(R.id.tv_native_place)
    TextView tvNativePlace;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.nsv_scrollview)
    NestedScrollView nsvScrollview;
    @BindView(R.id.pre_v_right)
    TextView preVRight;
    @BindView(R.id.ll_children)
    LinearLayout llChildren;
    /**
     * Built on first use in birthTimeDialog and reused after that, so its settings, including the
     * latest selectable date, are fixed when it is first built.
     */
    private TimePickerView birthtimedialog;
    private MultiItemTypeAdapter<ClassifyListEntity> adapter1;
    private MultiItemTypeAdapter<ClassifyListEntity> adapter2;
    private MultiItemTypeAdapter<ResumeBaseInfoEntity.ChildrenBean> childAdapter;
    /**
     * Both lists back the adapters, which keep references to them, so they are only ever cleared
     * and refilled in place and never reassigned.
     */
    private List<ClassifyListEntity> list1 = new ArrayList<>();
    private List<ClassifyListEntity> list2 = new ArrayList<>();
    /**
     * The two gender options offered by the children's picker; options1 indexes into this list,
     * with 0 for the first entry.
     */
    private ArrayList<String> entities;
    private AddressPickerUtil addressUtil;
    private List<ResumeBaseInfoEntity.ChildrenBean> childList = new ArrayList<>();
    /**
     * Stays 0 unless loadData receives an existing record; saveInfo sends it only when it is not
     * 0.
     */
    private long id;
    /**
     * Comma-joined codes of the chosen tags, rebuilt by the save handler just before saveInfo
     * reads them; kept as fields so the two methods share them.
     */
    private StringBuffer sb1 = new StringBuffer();
    private StringBuffer sb2 = new StringBuffer();
    @Override
    public int getContentViewId() {
        return R.layout.activity_matron_basic;
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The right-hand title view serves as the save button, handled under pre_v_right in
        // onViewClicked.
        preVRight.setVisibility(View.VISIBLE);
        preVRight.setText("保存");
        adapter1 = getAdapter1();
        // Three columns of tags; a tap flips the item's choose flag and redraws, so the flag in
        // list1 is the only record of the selection.
        DealScrollRecyclerView.getInstance().dealAdapter(adapter1,rvCharacter,new GridLayoutManager(this,3));
        adapter1.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                ClassifyListEntity entity = (ClassifyListEntity) data;
                entity.setChoose(!entity.isChoose());
                adapter1.notifyDataSetChanged();
            }

        });
        adapter2 = getAdapter2();
        DealScrollRecyclerView.getInstance().dealAdapter(adapter2,rvSpecialty,new GridLayoutManager(this,3));
        adapter2.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                ClassifyListEntity entity = (ClassifyListEntity) data;
                entity.setChoose(!entity.isChoose());
                adapter2.notifyDataSetChanged();
            }
        });

        // Uses a single-column LinearLayoutManager because each child row holds its own name, age
        // and gender fields.
        childAdapter = getChildAdapter();
        DealScrollRecyclerView.getInstance().dealAdapter(childAdapter,rvChild,new LinearLayoutManager(this));

        initAddressUtil();
    }
    /**
     * Besides the pickers, this fills entities, so it must run before any child's gender picker is
     * opened.
     */
    private void initAddressUtil() {
        entities = new ArrayList<>();
        entities.add("男");
        entities.add("女");
        // This picker serves the native place. It differs from addressUtils only in the fourth
        // argument, and onAreaSelect routes results by whether area is null.
        addressUtil = new AddressPickerUtil(this, true, true, false, "gd_district_v20200509.json");
        addressUtil.setSelectListener(this);

        addressUtils = new AddressPickerUtil(this, true, true, true, "gd_district_v20200509.json");
        addressUtils.setSelectListener(this);
    }
    @Override
    protected void loadData() {
        // Requests the record along with the two tag categories; on failure only a toast is shown
        // and loadingComplete gets 3, while success ends with loadingComplete(0).
        NetService.getInstance().resumeBaseInfo("CHARACTER_SPECIALTY", "ABILITY_SPECIALTY") .
                compose(this.<BaseInfoEntity>bindLifeCycle()).subscribe(new CustomApiCallback<BaseInfoEntity>() {
            @Override
            protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
                loadingComplete(3);
            }

            @Override
            protected void onResultNext(BaseInfoEntity entity) {
                if (entity.getResumeBaseInfoEntity() != null) {
                    // The id is kept so a later save refers to this record; the tags hold the
                    // birthday in milliseconds and the place codes that saveInfo sends.
                    id = entity.getResumeBaseInfoEntity().getId();
                    ResumeBaseInfoEntity bean = entity.getResumeBaseInfoEntity();
                    tvFill.setText(CommonUtil.getNoneNullStr(bean.getName()));
                    tvFill.setTag(CommonUtil.getNoneNullStr(bean.getName()));
                    tvBirth.setText(CommonUtil.getNoneNullStr(bean.getName()));
                    tvBirth.setTag(bean.getBirthday());
                    // The birthday text and the two derived labels are computed here the same way
                    // as in the date picker callback, so loaded and picked dates display alike.
                    tvBirth.setText(TimeUtil.getYMdTime(bean.getBirthday()));
                    tvLetters.setText(CommonUtil.getConstellation(new Date(bean.getBirthday())));
                    tvAnimal.setText(CommonUtil.getYear(TimeUtil.getYTimeN(bean.getBirthday())));
                    tvNativePlace.setText(bean.getNativePlace());
                    tvNativePlace.setTag(bean.getNativePlaceCode());
                    tvAddress.setText(bean.getPermanent());
                    tvAddress.setTag(bean.getPermanentCode());

                }
                // Each server tag is marked chosen when its code appears in the stored
                // comma-separated value. For example, a character of "A,C" marks the tags with
                // codes A and C and leaves B unmarked; a null value marks none.
                if (CommonUtil.isNotEmpty(entity.getTypeList1())){
                    list1.clear();
                    list1.addAll(entity.getTypeList1());
                    for (ClassifyListEntity entity1:entity.getTypeList1()){
                        if (entity.getResumeBaseInfoEntity() != null && entity.getResumeBaseInfoEntity().getCharacter() != null
                                && Arrays.asList(entity.getResumeBaseInfoEntity().getCharacter().split(",")).contains(entity1.getClassifyCode())){
                            entity1.setChoose(true);
                        }
                    }
                    adapter1.notifyDataSetChanged();
                }

                if (CommonUtil.isNotEmpty(entity.getTypeList2())){
                    list2.clear();
                    list2.addAll(entity.getTypeList2());
                    for (ClassifyListEntity entity1:entity.getTypeList2()){
                        if (entity.getResumeBaseInfoEntity() != null && entity.getResumeBaseInfoEntity().getAbility() != null
                                && Arrays.asList(entity.getResumeBaseInfoEntity().getAbility().split(",")).contains(entity1.getClassifyCode())){
                            entity1.setChoose(true);
                        }
                    }
                    adapter2.notifyDataSetChanged();
                }
                // The "has children" state comes only from whether the record has a non-empty
                // children list; otherwise the children section is hidden and childList keeps its
                // current contents.
                if (entity.getResumeBaseInfoEntity() != null && CommonUtil.isNotEmpty(entity.getResumeBaseInfoEntity().getChildren())) {
                    tvSec.setSelected(true);
                    tvNor.setSelected(false);
                    llChildren.setVisibility(View.VISIBLE);
                    childList.clear();
                    childList.addAll(entity.getResumeBaseInfoEntity().getChildren());
                    childAdapter.notifyDataSetChanged();
                } else {
                    tvSec.setSelected(false);
                    tvNor.setSelected(true);
                    llChildren.setVisibility(View.GONE);
                }
                loadingComplete(0);
            }
        });
    }

    @OnClick({R.id.tv_nor, R.id.tv_sec, R.id.ll_birth,R.id.ll_native_place,R.id.ll_address,R.id.pre_v_right, R.id.iv_add_child})
    public void onViewClicked(View view) {
        // When beFastClick() returns true the click is dropped entirely, for every button in this
        // handler.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_nor:
                tvSec.setSelected(false);
                tvNor.setSelected(true);
                llChildren.setVisibility(View.GONE);
                break;
            case R.id.tv_sec:
                tvSec.setSelected(true);
                tvNor.setSelected(false);
                llChildren.setVisibility(View.VISIBLE);
                // Turning the children section on adds one blank row when none exist, so there is
                // always a row to fill in.
                if (CommonUtil.isEmpty(childList)) {
                    childList.add(new ResumeBaseInfoEntity.ChildrenBean());
                    childAdapter.notifyDataSetChanged();
                }
                // Posted so the scroll runs after the layout pass that shows the section and its
                // new row; scrolling right away would use the old content height.
                nsvScrollview.post(new Runnable() {
                    @Override
                    public void run() {
                        nsvScrollview.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                break;
            case R.id.ll_birth:
               birthTimeDialog();
                break;
            case R.id.ll_native_place:
                KeyBoardUtils.closeKeybord(this);
                // The picker is opened 100 ms later as a posted task, after the request to close
                // the keyboard.
                tvNativePlace.postDelayed(() -> addressUtil.showPicker(), 100);
                break;
            case R.id.ll_address:
                KeyBoardUtils.closeKeybord(this);
                tvAddress.postDelayed(() -> addressUtils.showPicker(), 100);
                break;
            case R.id.pre_v_right:
                // Checks run in form order and stop at the first empty field, so only one toast
                // appears per tap.
                if (CommonUtil.editTextIsEmpty(tvFill)) {
                    showToast("请输入姓名");
                    return;
                }
                if (CommonUtil.editTextIsEmpty(tvBirth)) {
                    showToast("请选择出生日期");
                    return;
                }
                if (CommonUtil.editTextIsEmpty(tvNativePlace)) {
                    showToast("请选择籍贯");
                    return;
                }
                if (CommonUtil.editTextIsEmpty(tvAddress)) {
                    showToast("请选择常住地");
                    return;
                }
                // Rebuilds sb1 from the chosen flags, for example chosen codes A and C give "A,C".
                // If list1 is empty no choice is required and sb1 is not reset.
                if (CommonUtil.isNotEmpty(list1)) {
                    sb1.setLength(0);
                    for (ClassifyListEntity entity : list1){
                        if (entity.isChoose()){
                            if (sb1.length() > 0) {
                                sb1.append(",");
                            }
                            sb1.append(entity.getClassifyCode());
                        }
                    }

                    if (sb1.length()==0){
                        showToast("请选择性格特点");
                        return;
                    }
                }

                // Same as the block above for the second category into sb2, with its own toast
                // when nothing is chosen.
                if (CommonUtil.isNotEmpty(list2)) {
                    sb2.setLength(0);
                     for (ClassifyListEntity entity : list2){
                         if (entity.isChoose()){
                             if (sb2.length() > 0) {
                                 sb2.append(",");
                             }
                             sb2.append(entity.getClassifyCode());
                         }
                     }

                    if (sb2.length()==0){
                        showToast("请选择特长能力");
                        return;
                    }
                }
                // Children are checked only while the section is on; each row needs a name, a
                // gender and an age, and one incomplete row blocks the whole save.
                if (tvSec.isSelected() && CommonUtil.isNotEmpty(childList)) {
                    if (CommonUtil.isNotEmpty(childList)) {
                        for (ResumeBaseInfoEntity.ChildrenBean bean : childList) {
                            if (TextUtils.isEmpty(bean.getBabyName()) || TextUtils.isEmpty(bean.getBabySex()) || TextUtils.isEmpty(bean.getBabyAge())) {
                                showToast("还有子女信息没有填写完整");
                                return;
                            }

                        }
                    }
                }
                saveInfo();
                break;
            case R.id.iv_add_child:
                // A new row is added only when every existing row is complete, so at most one row
                // can be blank at a time.
                if (CommonUtil.isNotEmpty(childList)) {
                    for (ResumeBaseInfoEntity.ChildrenBean bean : childList) {
                        if (TextUtils.isEmpty(bean.getBabyName()) || TextUtils.isEmpty(bean.getBabySex()) || TextUtils.isEmpty(bean.getBabyAge())) {
                            showToast("还有子女信息没有填写完整");
                            return;
                        }

                    }
                }
                childList.add(new ResumeBaseInfoEntity.ChildrenBean());
                childAdapter.notifyDataSetChanged();
                nsvScrollview.post(new Runnable() {
                    @Override
                    public void run() {
                        nsvScrollview.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                break;
        }
    }

    /**
     * Builds the request map from the views' text and tags and from sb1 and sb2. The progress
     * dialog is hidden in both callbacks, and the screen closes only on success.
     */
    private void saveInfo() {
        showProgressDialog(getString(R.string.wait));
        Map<String,Object> map = new HashMap<>();
        if (id != 0) {
            map.put("id", id);
        }
        map.put("name", CommonUtil.getEditText(tvFill));
        // The casts depend on the tags set by loadData and by the pickers: the birthday as
        // milliseconds and the place codes as strings.
        map.put("birthday", (Long) tvBirth.getTag());
        map.put("nativePlaceCode", (String) tvNativePlace.getTag());
        map.put("nativePlace", CommonUtil.getEditText(tvNativePlace));
        map.put("permanentCode", (String) tvAddress.getTag());
        map.put("permanent", CommonUtil.getEditText(tvAddress));
        map.put("character",sb1.toString());
        map.put("ability",sb2.toString());
        // hasChildren mirrors the toggle; the children list is sent as a JSON string, and only
        // when the toggle is on, so rows left in childList are dropped after switching to "no".
        map.put("hasChildren", tvSec.isSelected());
        map.put("name",CommonUtil.getEditText(tvFill));
        if (tvSec.isSelected()) {
            map.put("children", new Gson().toJson(childList));
        }
        NetService.getInstance().resumeSaveBaseInfo(map)
                .compose(this.<JsonElement>bindLifeCycle()).subscribe(new CustomApiCallback<JsonElement>() {
            @Override
            protected void onResultError(ApiException ex) {
                hideProgress();
                showToast(ex.getDisplayMessage());
            }

            @Override
            protected void onResultNext(JsonElement data) {
                hideProgress();
                showToast("保存成功");
                finish();

            }
        });
    }
    /**
     * Both tag adapters draw the same item layout and show the choose flag as the view's selected
     * state.
     */
    private MultiItemTypeAdapter<ClassifyListEntity> getAdapter1() {
        return new BaseAdapter<ClassifyListEntity>(this, R.layout.item_table_choose, list1) {
            @Override
            protected void convert(CommonHolder holder, ClassifyListEntity item, int position) {
                holder.setText(R.id.tv_table, item.getClassifyName());
                holder.setSelected(R.id.tv_table, item.isChoose());
            }
        };
    }
    private MultiItemTypeAdapter<ClassifyListEntity> getAdapter2() {
        return new BaseAdapter<ClassifyListEntity>(this, R.layout.item_table_choose, list2) {
            @Override
            protected void convert(CommonHolder holder, ClassifyListEntity item, int position) {
                holder.setText(R.id.tv_table, item.getClassifyName());
                holder.setSelected(R.id.tv_table, item.isChoose());
            }
        };
    }
    /**
     * Each row binds its EditTexts to the bound item through text watchers stored in the view
     * tags. Rows are recycled, so the old watcher must be removed before new text is set.
     */
    private MultiItemTypeAdapter<ResumeBaseInfoEntity.ChildrenBean> getChildAdapter() {
        return new BaseAdapter<ResumeBaseInfoEntity.ChildrenBean>(this, R.layout.item_children, childList) {
            @Override
            protected void convert(CommonHolder holder, ResumeBaseInfoEntity.ChildrenBean item, int position) {
                EditText tvName = (EditText) holder.getView(R.id.tv_name);
                EditText tvAge = (EditText) holder.getView(R.id.tv_age);
                TextView tvGender = (TextView) holder.getView(R.id.tv_gender);
                if (TextUtils.isEmpty(item.getBabySex())) {
                    tvGender.setText("");
                    tvGender.setHint("请选择");
                } else {
                    tvGender.setText(CommonUtil.getNoneNullStr(item.getBabySex()));
                }
                // If the old watcher stayed attached, the setText below would fire it and write
                // this row's text into the item that the view showed before.
                if (tvName.getTag() instanceof TextWatcher) {
                    tvName.removeTextChangedListener((TextWatcher) tvName.getTag());
                }
                // Text is set before the new watcher is attached, so filling the field does not
                // write back into the item it was read from.
                if (!TextUtils.isEmpty(item.getBabyName())) {
                    tvName.setText(item.getBabyName());
                } else {
                    tvName.setHint("请输入");
                    tvName.setText("");
                }

                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        item.setBabyName(s.toString().trim());
                    }
                };
                // The watcher is saved in the tag so the next bind of this view can find and
                // remove it.
                tvName.addTextChangedListener(watcher);
                tvName.setTag(watcher);

                // Same remove, set, then attach order as the name field, here for the age.
                if (tvAge.getTag() instanceof TextWatcher) {
                    tvAge.removeTextChangedListener((TextWatcher) tvAge.getTag());
                }
                if (!TextUtils.isEmpty(item.getBabyAge())) {
                    tvAge.setText(item.getBabyAge());
                } else {
                    tvAge.setHint("请输入");
                    tvAge.setText("");
                }
                TextWatcher watcher1 = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        item.setBabyAge(s.toString().trim());
                    }
                };
                tvAge.addTextChangedListener(watcher1);
                tvAge.setTag(watcher1);
                holder.setOnClickListener(R.id.tv_gender, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyBoardUtils.closeKeybord(MatronBasicActivity.this);
                        // The picker is built on each tap; picking the first entry stores the
                        // first gender option and any other stores the second, in both the label
                        // and the item.
                        OptionsPickerView pvOptions = new OptionsPickerBuilder(MatronBasicActivity.this, (options1, option2, options3, v1) -> {
                            //返回的分别是三个级别的选中位置
                            ((TextView) v).setText(options1 == 0 ? "男" : "女");
                            item.setBabySex(options1 == 0 ? "男" : "女");
                        })
                                .setTitleBgColor(0xfff9f9f9)
                                .setSubmitColor(0xff46b456)
                                .setSubCalSize(17)
                                .setCancelColor(0xff46b456)
                                .setSubCalSize(17)
                                .build();
                        pvOptions.setPicker(entities);
                        pvOptions.show();
                    }
                });
            }

        };
    }
    /**
     * Results with all three levels go to the resident address and results with two levels go to
     * the native place. For example, province P (code 1), city C (code 2) and area D (code 3) give
     * the text "P-C-D" and the tag "1,2,3".
     */
    @Override
    public void onAreaSelect(AliCityEntity province, AliCityEntity city, AliCityEntity area, int dialogId, int tab, int progress, View holdView, Object tag) {
        if (province != null && city != null && area != null) {
            String areaname = String.format("%s-%s-%s", province.getName(), city.getName(), area.getName());
            String areaadcode = String.format("%s,%s,%s", province.getAdcode(), city.getAdcode(), area.getAdcode());
            tvAddress.setText(areaname);
            tvAddress.setTag(areaadcode);
        }else if (province != null && city != null){
            String areaname = String.format("%s-%s", province.getName(), city.getName());
            String areaadcode = String.format("%s,%s", province.getAdcode(), city.getAdcode());
            tvNativePlace.setText(areaname);
            tvNativePlace.setTag(areaadcode);
        } else {
            showToast("地址选择出现错误");
        }
    }

    /**
     * Picking a date stores its milliseconds in the tag and fills the date text and the two
     * derived labels. The range has no start, and its end is the time of the first build, so later
     * dates cannot be picked.
     */
    private void birthTimeDialog() {
        KeyBoardUtils.closeKeybord(this);

        if (birthtimedialog == null) {
            birthtimedialog = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    tvBirth.setTag(date.getTime());
                    tvBirth.setText(TimeUtil.getYMdTime(date.getTime()));
                    tvLetters.setText(CommonUtil.getConstellation(date));
                    tvAnimal.setText(CommonUtil.getYear(TimeUtil.getYTimeN(date.getTime())));
                }
            }).setTitleBgColor(0xfff9f9f9)
                    .setSubmitColor(0xff46b456)
                    .setSubCalSize(17)
                    .setCancelColor(0xff46b456)
                    .setSubCalSize(17)
                    .setLineSpacingMultiplier(2)
                    .setRangDate(null, Calendar.getInstance())//起始终止年月日设定

                    .build();
        }
        birthtimedialog.show();
    }

    /**
     * This picker serves the resident address and is set up in initAddressUtil together with
     * addressUtil.
     */
    private AddressPickerUtil addressUtils;

    @Override
    protected String getTitleText() {
        return "基本信息";
    }
}
