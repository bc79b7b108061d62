/*
 * Search-filter panel inside DynamicSearchActivty. Each button opens a dialog or date picker. Each
 * completed choice clears the shared map, writes just that one filter into it, updates the
 * parent's tip text and passes the map to the parent's refreshMapEntity. Filters therefore never
 * combine. A date range is sent only once both ends are chosen. The class list is fetched from the
 * network before its dialog opens.
 */
package com.dorrerio.kernel.parents.uis.fragments.dynamic;

import android.os.Bundle;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.DynamicClazzEntity;
import com.dorrerio.kernel.parents.entities.SelectItemEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.dynamic.DynamicSearchActivty;
import com.dorrerio.kernel.parents.uis.dialogs.dynamic.DynamicSearchUserDialog;
import com.dorrerio.kernel.parents.uis.dialogs.dynamic.DynamicTimePointDialog;
import com.dorrerio.kernel.parents.uis.dialogs.dynamic.DynamicTimeSoltDialog;
import com.dorrerio.kernel.parents.uis.dialogs.dynamic.DynamicTypeDialog;
import com.dorrerio.kernel.parents.uis.dialogs.dynamic.DynamicTypeSelectorDialog;
import com.dorrerio.kernel.parents.utils.TimeUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicSearchFragment extends BaseFragment {
    private DynamicSearchActivty contentActivity;

    private TimePickerView starttimedialog;
    private DynamicSearchUserDialog searchNameDialog, searchPublisherDialog;
    private DynamicTypeDialog typeDialog, clazzDialog;
    private DynamicTypeSelectorDialog selectorDialog;
    private DynamicTimePointDialog timePointDialog;
    private DynamicTimeSoltDialog timeSoltDialog;

    /**
     * Zero means unset; a range is sent only when both values are non-zero.
     */
    private long startTime, endTime;
    /**
     * Reused for every search; cleared before each new filter so only one key, or the start/end
     * pair, is ever in it.
     */
    private Map<String, Object> map = new HashMap<>();

    private boolean beClear;


    public void setBeClear(boolean beClear) {
        this.beClear = beClear;
    }

    public static DynamicSearchFragment newInstance() {
        Bundle args = new Bundle();
        DynamicSearchFragment fragment = new DynamicSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void onViewClicked(View view) {
        if (beFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_time_solt:
                // Gives the parent a type code before opening the picker; tv_publisher only sets
                // its code and opens no dialog.
                getParent().setType(1);
                showStartEndTime(0);
                break;
            case R.id.tv_dynamic_type:
                getParent().setType(4);
                showDynamicType();
                break;
            case R.id.tv_student:
                // Built once and reused; each finished edit replaces the filter with babyName.
                if (searchNameDialog == null) {
                    searchNameDialog = new DynamicSearchUserDialog(getContext(), new DynamicSearchUserDialog.OnEditFinishListener() {
                        @Override
                        public void onEdited(String search) {
                            map.clear();
                            map.put("babyName", search);
                            getParent().showTips(search, "");
                            getParent().refreshMapEntity(map);
                        }
                    });
                }
                searchNameDialog.show("学员");
                break;
            case R.id.tv_class:
                requestClazzList();
                break;
            case R.id.tv_publisher:
                getParent().setType(2);
                break;
            case R.id.tv_time_point:
                getParent().setType(3);
                showStartEndTime(2);
                break;
        }
    }

    /**
     * type: 0 start time, 1 end time, 2 single day
     */
    public void showStartEndTime(final int type) {
        // A new picker is built on each call. Example: choose start Mon, and tips show "Mon" and
        // "" with no request. Choose end Fri, and a request is sent with both. Choose end again
        // when both are set, and start resets to 0 and the parent's range display is cleared, so
        // no request is sent until a new start is chosen.
        starttimedialog = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                long time = date.getTime();
                if (type == 0) {
                    if (startTime != 0 && endTime != 0) {
                        endTime = 0;
                        getParent().setStartEndTimeNull();
                    }
                    startTime = time;
                    getParent().showTips(TimeUtil.getTimeNoHour(startTime), endTime != 0 ? TimeUtil.getTimeNoHour(endTime) : "");
                    if (startTime != 0 && endTime != 0) {
                        map.clear();
                        map.put("startTime", startTime);
                        map.put("endTime", endTime);
                        getParent().refreshMapEntity(map);
                    }
                } else if (type == 1) {
                    if (startTime != 0 && endTime != 0) {
                        startTime = 0;
                        getParent().setStartEndTimeNull();
                    }
                    endTime = time;
                    getParent().showTips(startTime != 0 ? TimeUtil.getTimeNoHour(startTime) : "", TimeUtil.getTimeNoHour(endTime));
                    if (startTime != 0 && endTime != 0) {
                        map.clear();
                        map.put("startTime", startTime);
                        map.put("endTime", endTime);
                        getParent().refreshMapEntity(map);
                    }
                } else if (type == 2) {
                    // A single day clears any partial range so a later range choice starts fresh.
                    startTime = 0;
                    endTime = 0;
                    map.clear();
                    map.put("dayDate", time);
                    getParent().showTips(TimeUtil.getTimeNoHour(time), "");
                    getParent().refreshMapEntity(map);
                }

            }
        })
                .setTitleBgColor(0xfff9f9f9)//标题背景颜色
                .setSubmitColor(0xff46b456)
                .setSubCalSize(17)//确定按钮文字大小
                .setTitleText(type == 0 ? "选择开始时间" : (type == 1 ? "选择结束时间" : "选择时间点"))
                .setLineSpacingMultiplier(2f)
                .setTitleColor(0xff46b456)
                .setCancelColor(0xff46b456)
                .setRangDate(null, Calendar.getInstance())
                .setSubCalSize(17)
                .build();
        starttimedialog.show();
    }

    public void showDynamicType() {
        if (selectorDialog == null) {
            List<SelectItemEntity> selectItemEntities = new ArrayList<>();
            // One entry per enum constant: its name becomes the content sent as "type", and its
            // alias becomes the label shown.
            for (Constants.DynamicType type : Constants.DynamicType.values()) {
                selectItemEntities.add(new SelectItemEntity(type.name(), type.getAlias()));
            }
            selectorDialog = new DynamicTypeSelectorDialog(getContext(), selectItemEntities, new DynamicTypeSelectorDialog.OnTypeSelectListener() {
                @Override
                public void onClicked(SelectItemEntity entity) {
                    map.clear();
                    map.put("type", entity.getContent());
                    getParent().showTips(entity.getTitle(), "");
                    getParent().refreshMapEntity(map);
                }
            });
        }
        selectorDialog.show();
    }

    private void requestClazzList() {
        showProgressDialog(R.string.wait);
        NetService.getInstance()
                .dynamicClazzList()
                .compose(this.<List<DynamicClazzEntity>>bindLifeCycle())
                .subscribe(new CustomApiCallback<List<DynamicClazzEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(List<DynamicClazzEntity> data) {
                        hideProgress();
                        showClazzDialog(data);
                    }
                });
    }

    /**
     * The dialog is created once but gets a freshly built list each time. Ids are turned into
     * strings for the dialog and parsed back to long as "classId".
     */
    private void showClazzDialog(List<DynamicClazzEntity> clazzList) {
        if (clazzDialog == null) {
            clazzDialog = new DynamicTypeDialog(getContext(), new DynamicTypeDialog.OnSelectListener() {
                @Override
                public void onListSelected(String content, String show) {
                    map.clear();
                    map.put("classId", Long.parseLong(content));
                    getParent().showTips(show, "");
                    getParent().refreshMapEntity(map);
                }
            });
        }
        List<SelectItemEntity> entities = new ArrayList<>();
        for (DynamicClazzEntity entity : clazzList) {
            entities.add(new SelectItemEntity(String.valueOf(entity.getObjectId()), entity.getName()));
        }
        clazzDialog.show("班级", entities);
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    /**
     * Casts and caches the host on first use; a host of another class causes a ClassCastException.
     */
    private DynamicSearchActivty getParent() {
        if (contentActivity == null) {
            contentActivity = (DynamicSearchActivty) getActivity();
        }
        return contentActivity;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_dynamic_search;
    }
}
