/*
 * Runs a paged family questionnaire: loadData builds a horizontally snapping list with one page
 * per question, then initQuestion fetches the questions, ticks answers already submitted and
 * chains initLocations to load the province/city/district tree. Option taps and back/next buttons
 * all reach onItemClick, which changes selection state held in the QuestionBody objects in mItems
 * and redraws. Next on the last page runs uploadAnswer, which checks every question, serialises
 * the answers with Gson and posts them. When a login result was passed in, a successful upload
 * then logs into the TUIKit IM service and stores the session before opening MainActivity.
 */
package com.dorrerio.kernel.parents.uis.activities.password;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.application.AppContent;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.EntranceEchoEntity;
import com.dorrerio.kernel.parents.entities.EntranceEntity;
import com.dorrerio.kernel.parents.entities.LoginResultEntity;
import com.dorrerio.kernel.parents.entities.MpaEntity;
import com.dorrerio.kernel.parents.entities.QuestionBody;
import com.dorrerio.kernel.parents.entities.QuestionItemEntity;
import com.dorrerio.kernel.parents.entities.RegisterIdEntity;
import com.dorrerio.kernel.parents.entities.UserEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.dorrerio.kernel.parents.uis.adapters.QuestionAdapter;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.StatusBarUtil;
import com.dorrerio.kernel.parents.utils.TIMClanUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.orhanobut.logger.Logger;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the item listener so option clicks from each page's QuestionAdapter and navigation
 * clicks from the page adapter all arrive in onItemClick.
 */
@Deprecated
public class FamilyInfoActivity extends BaseStateLoadingActivity
        implements MultiItemTypeAdapter.OnItemClickListener<Object> {
    @BindView(R.id.rl_content)
    RecyclerView rlContent;

    private BaseAdapter<Object> adapter;
    /**
     * Pages of the questionnaire; every element is a QuestionBody, and onItemClick, uploadAnswer
     * and the page adapter all cast them so. A page's index here is the position stored in each of
     * its options.
     */
    private List<Object> mItems = new ArrayList<>();
    /**
     * Province list loaded by initLocations; each entry's getDistricts holds cities, whose
     * getDistricts holds districts, and the addressPos values of region items index into these
     * lists.
     */
    private List<MpaEntity> locations = new ArrayList<>();
    /**
     * Kept so the anonymous adapter in loadData can register this activity, since inside that
     * adapter "this" is the adapter.
     */
    private MultiItemTypeAdapter.OnItemClickListener<Object> clickListener = this;
    /**
     * When null, a successful upload just opens MainActivity; otherwise it is passed to the
     * question requests and drives the IM login and session storage.
     */
    private LoginResultEntity loginResultEntity;

    @Override
    protected String getTitleText() {
        // The login result is read here, as a side effect of supplying the title.
        loginResultEntity = getIntent().getParcelableExtra("value_1");

        return "家庭调查表";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_family_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        switch (view.getId()) {
            case R.id.sc_content:
            case R.id.tv_content:
                QuestionItemEntity clickItem = (QuestionItemEntity) o;
                QuestionBody temp;
                if (TextUtils.equals(Constants.QuestionType.RADIO.name(), clickItem.getType())) {
                    temp = (QuestionBody) mItems.get(clickItem.getPosition());
                    for (QuestionItemEntity question : temp.getSelectItems()) {
                        question.setSelected(false);
                    }

                    // With options A, B, C plus a trailing text item (size 4), tapping C at
                    // position 2 selects C and, through the check below, the text item too;
                    // tapping A leaves the text item cleared.
                    temp.getSelectItems().get(position).setSelected(true);
                    String type = temp.getSelectItems().get(temp.getSelectItems().size() - 1).getType();

                    // the trailing free-text item is only selected together with the option right before it
                    if (TextUtils.equals(Constants.QuestionType.TEXT.name(), type)) {
                        temp.getSelectItems().get(temp.getSelectItems().size() - 1).setSelected(position == temp.getSelectItems().size() - 2);
                    }
                } else if (TextUtils.equals(Constants.QuestionType.CHECKBOX.name(), clickItem.getType())) {
                    // Checkbox questions toggle only the tapped option and leave the others as
                    // they are.
                    temp = (QuestionBody) mItems.get(clickItem.getPosition());
                    temp.getSelectItems().get(position)
                            .setSelected(!temp.getSelectItems().get(position).isSelected());
                } else {
                    // Any other type is handled as a three-item region question: item 0 province,
                    // item 1 city, item 2 district, each filled through a picker fed from
                    // locations.
                    temp = (QuestionBody) mItems.get(clickItem.getPosition());
                    switch (position) {
                        case 0:
                            // No picker opens until initLocations has filled locations.
                            if (CommonUtil.isNotEmpty(locations)) {
                                showOptionPickerView(locations, 0, temp);
                            }
                            break;
                        case 1:
                            QuestionItemEntity province = temp.getSelectItems().get(0);
                            // addressPos is -1 after a reset, so a city list is only built from a
                            // province that was actually picked.
                            if (province.isSelected() && province.getAddressPos() != -1) {
                                showOptionPickerView(locations.get(province.getAddressPos()).getDistricts(), 1, temp);
                            } else {
                                showToast("请选择省");
                            }
                            break;
                        case 2:
                            province = temp.getSelectItems().get(0);
                            QuestionItemEntity city = temp.getSelectItems().get(1);
                            if (temp.getSelectItems().get(1).isSelected() && city.getAddressPos() != -1) {
                                // The district list is reached through both stored indexes: the
                                // province's addressPos into locations, then the city's addressPos
                                // into that province's districts.
                                showOptionPickerView(locations.get(province.getAddressPos()).getDistricts().get(city.getAddressPos()).getDistricts(), 2, temp);
                            } else {
                                showToast("请选择市");
                            }
                            break;
                    }
                }
                // Redraws all pages so the selection change shows; picker choices redraw again
                // from the picker callback.
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_back:
                // The first page has no previous page to scroll to.
                if (position != 0) {
                    rlContent.smoothScrollToPosition(position - 1);
                }
                break;
            case R.id.tv_next:
                // On the last page the next button submits instead of scrolling.
                if (position + 1 == mItems.size()) {
                    uploadAnswer();
                } else {
                    rlContent.smoothScrollToPosition(position + 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Walks the pages in order and returns at the first problem with a toast, so nothing is posted
     * unless every question has an answer and every region item was picked.
     */
    private void uploadAnswer() {

        EntranceEchoEntity entrance = new EntranceEchoEntity();
        List<EntranceEchoEntity.ItemBean> items = new ArrayList<>();

        for (int i = 0; i < mItems.size(); i++) {
            QuestionBody body = (QuestionBody) mItems.get(i);
            new EntranceEchoEntity.ItemBean();
            StringBuilder sb = new StringBuilder();
            StringBuilder address = new StringBuilder();
            // sb is still empty here, so the item starts with an empty answer that is filled in
            // below.
            EntranceEchoEntity.ItemBean echoItem = new EntranceEchoEntity.ItemBean(sb.toString());
            String user = "";
            // Ids of selected non-text items, region items included, are appended with no
            // separator, e.g. ids 12 and 15 give "1215"; a selected text item takes its typed
            // content and discards the ids gathered so far.
            for (QuestionItemEntity question : body.getSelectItems()) {
                if (question.isSelected()) {
                    if (TextUtils.equals(question.getType(), Constants.QuestionType.TEXT.name())) {
                        user = question.getContent();
                        sb.delete(0, sb.length());
                    } else {
                        sb.append(question.getId());
                    }
                }

                // Every region item must be selected; their contents are concatenated into address
                // in item order.
                if (TextUtils.equals(Constants.QuestionType.REGION.name(), question.getType())) {
                    if (!question.isSelected()) {
                        showToast("未选择地址");
                        return;
                    } else {
                        address.append(question.getContent());
                    }
                }
            }

            // For an unanswered third question, i is 2 and the toast reads "第3题未作答".
            if (TextUtils.isEmpty(sb) && TextUtils.isEmpty(user)) {
                showToast(String.format("第%s题未作答", i + 1));
                return;
            }

            // Typed text takes priority, so each item carries either text or option ids, not both.
            if (!TextUtils.isEmpty(user)) {
                echoItem.setText(user);
            } else {
                echoItem.setAnswer(sb.toString());
            }
            echoItem.setRegion(address.toString());

            items.add(echoItem);
        }
        showProgressDialog(R.string.wait);
        entrance.setItem(items);
        // All items go in one EntranceEchoEntity, sent as a one-element JSON array.
        List<EntranceEchoEntity> temp = new ArrayList<>();
        temp.add(entrance);
        NetService.getInstance().uploadQuestion(loginResultEntity, new Gson().toJson(temp))
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // Both branches hide the progress dialog and show the server's message.
                        if (null == loginResultEntity) {
                            hideProgress();
                            showToast(ex.getDisplayMessage());
                        } else {
                            loginFailed(ex.getDisplayMessage());
                        }
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        // Without a login result the upload is the last step; with one, the IM
                        // login runs next, allowing two retries.
                        if (null == loginResultEntity) {
                            hideProgress();
                            startActivity(MainActivity.class);
                            showToast("提交成功");
                            finish();
                        } else {
                            loginTIM(2, loginResultEntity);
                        }
                    }
                });
    }

    /**
     * times counts the retries left: error code 6208 starts another attempt while times > 0, so
     * the call with 2 from uploadAnswer allows up to three attempts; any other error, or 6208 with
     * no retries left, ends in loginFailed.
     */
    private void loginTIM(int times, LoginResultEntity entity) {
        UserEntity userEntity = entity.getUser();
        TUIKit.login(userEntity.getImIdentifier(), userEntity.getImUserSig(), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Once IM login succeeds, the user's IM profile is updated and quitGroup is called
                // before the session is stored.
                TIMClanUtils.getInstance().modifySelfProfile(userEntity);
                TIMClanUtils.getInstance().quitGroup(userEntity);

                loginSuccess(entity);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger.d(String.format("TIM login failed.\ncode: %s\nerrmsg: %s", errCode, errMsg));
                if (times > 0 && errCode == 6208) {
                    loginTIM(times - 1, entity);
                } else {
                    loginFailed(errMsg);
                }
            }
        });

    }

    /**
     * Stores token, user and baby code before closing the other non-login activities and opening
     * MainActivity, then notifies any EventBus subscriber of RegisterIdEntity.
     */
    private void loginSuccess(LoginResultEntity entity) {
        DataSharedPreferences.saveToken(entity.getToken());
        UserEntity user = entity.getUser();
        DataSharedPreferences.saveUserBean(user);
        DataSharedPreferences.saveBabyCode(user.getBabyCode());
        hideProgress();
        ActivityUtil.finishAllNotLogin();
        startActivity(MainActivity.class);
        EventBus.getDefault().post(new RegisterIdEntity());

        hideProgress();
        finish();
    }

    private void loginFailed(String message) {
        hideProgress();
        showToast(message);
    }

    /**
     * A failed request completes the loading state with 3; a successful one rebuilds the pages and
     * only then chains initLocations.
     */
    private void initQuestion() {
        showProgressDialog(R.string.wait);
        NetService.getInstance().getQuestions(loginResultEntity)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<EntranceEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        loadingComplete(3);
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(EntranceEntity data) {
                        hideProgress();
                        mItems.clear();
                        List<QuestionBody> bodies = new ArrayList<>();
                        // position is the question's index in mItems; each option carries it so
                        // onItemClick can find its page.
                        int position = 0;
                        for (EntranceEntity.QuestionBean question : data.getQuestion()) {
                            List<QuestionItemEntity> selectItems = new ArrayList<>();
                            for (EntranceEntity.QuestionBean.OptionBean option : question.getOption()) {
                                selectItems.add(new QuestionItemEntity(position, option.getOptionTitle(), question.getOptionType(),
                                        option.getOptionId()));
                            }
                            // A TEXT question becomes its options as radio items plus one trailing
                            // blank TEXT item with id 0; when the question had no options that
                            // text item is the only one and starts selected, so typed text is its
                            // answer.
                            if (TextUtils.equals(question.getOptionType(), Constants.QuestionType.TEXT.name())) {
                                for (QuestionItemEntity item : selectItems) {
                                    item.setType(Constants.QuestionType.RADIO.name());
                                }
                                selectItems.add(new QuestionItemEntity(position, "", Constants.QuestionType.TEXT.name(), 0L));
                                if (selectItems.size() == 1) {
                                    selectItems.get(0).setSelected(true);
                                }
                            }


                            bodies.add(new QuestionBody(question.getContent(), question.getQuestionId(), selectItems));
                            position++;
                        }

                        // For a form already submitted, each echoed answer is matched to its page
                        // by question id and its option ids are ticked.
                        if (data.isIsSubmitted()) {
                            for (EntranceEntity.EchoDisplayBean echo : data.getEchoDisplay()) {
                                int i = 0;
                                for (i = 0; i < bodies.size(); i++) {
                                    if (bodies.get(i).getId() == echo.getQuestionId()) {
                                        break;
                                    }
                                }
                                // i reaches bodies.size() only when no page has the echoed
                                // question id, and that answer is skipped.
                                if (i == bodies.size()) {
                                    continue;
                                }

                                for (EntranceEntity.EchoDisplayBean.OptionContentBean optionContentBean :
                                        echo.getOptionContent()) {
                                    for (QuestionItemEntity itemEntity : bodies.get(i).getSelectItems()) {
                                        if (itemEntity.getId() == optionContentBean.getOptionId()) {
                                            itemEntity.setSelected(true);
                                        }
                                    }
                                }
                            }
                        }

                        // mItems is refilled in place because the page adapter was built on this
                        // same list.
                        mItems.addAll(bodies);
                        adapter.notifyDataSetChanged();

                        initLocations();
                    }
                });
    }

    /**
     * The loading state is completed with 0 only here, after both questions and locations have
     * loaded; a failure completes it with 3.
     */
    private void initLocations() {
        AppContent.getInstance().getCitiesObservable()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<List<MpaEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(List<MpaEntity> data) {
                        loadingComplete(0);

                        // Cleared first so a repeated load replaces the list instead of appending
                        // to it.
                        locations.clear();
                        locations.addAll(data);
                    }
                });
    }

    /**
     * level picks the region item the choice goes into (0 province, 1 city, 2 district); options1
     * is the chosen index within options and becomes that item's addressPos for the next level's
     * lookup.
     */
    private void showOptionPickerView(List<MpaEntity> options, int level, QuestionBody body) {
        OptionsPickerView pickerView = new OptionsPickerBuilder(FamilyInfoActivity.this, (options1, option2, options3, v) -> {
            QuestionItemEntity question = body.getSelectItems().get(level);
            // a changed province or city resets the levels below it
            if (!TextUtils.equals(question.getContent(), options.get(options1).toString())) {
                // Picking a different province at level 0 resets items 1 and 2 to their
                // placeholders with addressPos -1; picking the same name keeps them.
                for (int i = level + 1; i < 3; i++) {
                    QuestionItemEntity item = body.getSelectItems().get(i);
                    item.setContent(i == 2 ? "请选择区" : "请选择市");
                    item.setSelected(false);
                    item.setAddressPos(-1);
                }
            }
            question.setSelected(true);
            question.setAddressPos(options1);
            // The entry's toString is both what is shown and what the change check above compares.
            question.setContent(options.get(options1).toString());
            adapter.notifyDataSetChanged();
        })
                .build();
        pickerView.setPicker(options);
        pickerView.show();
    }

    @Override
    protected void loadData() {
        StatusBarUtil.setTransparent(this, false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlContent.setLayoutManager(layoutManager);

        // Binds one page per question from mItems.
        adapter = new BaseAdapter<Object>(this, R.layout.layout_question_item, mItems) {
            @Override
            protected void convert(CommonHolder holder, Object o, int i) {
                QuestionBody body = (QuestionBody) o;
                holder.setText(R.id.tv_progress, String.format("完成入学家庭信息表（%s/%s）", i + 1, mItems.size()));
                holder.setText(R.id.question_title, body.getTitle());

                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rl_question_item);
                // A new vertical list and QuestionAdapter are created on every bind, each sending
                // option taps to this activity through clickListener.
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                QuestionAdapter adapter = new QuestionAdapter(getApplicationContext(), body.getSelectItems());
                recyclerView.setAdapter(adapter);

                adapter.setOnItemClickListener(clickListener);

                // The first page hides back; middle pages show back and "下一题"; the last shows back
                // and "完成".
                if (i == 0) {
                    holder.setVisible(R.id.fl_back, false);
                    holder.setText(R.id.tv_next, "下一题");
                } else if (i != mItems.size() - 1) {
                    holder.setVisible(R.id.fl_back, true);
                    holder.setTextNotHide(R.id.tv_next, "下一题");
                } else {
                    holder.setVisible(R.id.fl_back, true);
                    holder.setTextNotHide(R.id.tv_next, "完成");
                }

                // A form with one page overrides the labels above: no back button and a finish
                // label.
                if (mItems.size() <= 1) {
                    holder.setVisible(R.id.fl_back, false);
                    holder.setText(R.id.tv_next, "完成");
                }

                // Both buttons pass the page and its index to the page-level listener, landing in
                // onItemClick's tv_next and tv_back cases.
                holder.setOnClickListener(R.id.tv_next, v -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, holder, i >= 0 && i < mItems.size() ? mItems.get(i) : null, i);
                    }
                });
                holder.setOnClickListener(R.id.tv_back, v -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, holder, i >= 0 && i < mItems.size() ? mItems.get(i) : null, i);
                    }
                });
            }
        };
        adapter.setOnItemClickListener(clickListener);
        rlContent.setAdapter(adapter);

        // Snaps the horizontal list so one question page settles at a time.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rlContent);

        // The question request starts only after the adapter and snapping are in place.
        initQuestion();
    }
}
