/*
 * Serves as the signed-in home screen. It first checks for a stored user and a network token, and
 * if either is missing it sends the user to login and closes the other screens. Otherwise it shows
 * one role fragment chosen by the user's role code. Push messages, chat targets and scheme links
 * in the launch intent, and again in each later intent, are routed to other screens, and a push
 * registration id is bound to the server whenever a token exists. EventBus events trigger
 * rebinding, chat opening and forced re-login, so registration in init must be undone in
 * onDestroy. currentFragment receives back presses, activity results and status bar styling.
 */
package com.dorrerio.kernel.parents.uis.activities;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.application.AppContent;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.ChatInfoPushCache;
import com.dorrerio.kernel.parents.entities.MessageEntity;
import com.dorrerio.kernel.parents.entities.RegisterIdEntity;
import com.dorrerio.kernel.parents.entities.ServiceMobileEntity;
import com.dorrerio.kernel.parents.entities.UserEntity;
import com.dorrerio.kernel.parents.entities.VersionEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.Net;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.guest.AddBabyActivity;
import com.dorrerio.kernel.parents.uis.activities.message.MessagesActivity;
import com.dorrerio.kernel.parents.uis.activities.password.LoginActivity;
import com.dorrerio.kernel.parents.uis.dialogs.AgreementDialogFragment;
import com.dorrerio.kernel.parents.uis.fragments.role.MatronFragment;
import com.dorrerio.kernel.parents.uis.fragments.role.ParentsFragment;
import com.dorrerio.kernel.parents.utils.JumpUtils;
import com.dorrerio.kernel.parents.utils.ReportOnlineUtils;
import com.dorrerio.kernel.parents.utils.StatusBarUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.download.DownloadApkUtil;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.TimNotLoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class MainActivity extends BaseActivity {

    private ParentsFragment parentsFragment;
    private MatronFragment matronFragment;
    /**
     * The role fragment being shown. It is null until dealRoleFragment sets it, and every
     * delegation checks for that.
     */
    private BaseFragment currentFragment;
    private UserEntity userBean;
    /**
     * False until the first onResume, so unread counts are refreshed only when the user comes back
     * to this screen, not on its first showing.
     */
    private boolean notFirstIn;

    @Override
    public int getContentViewId() {
        StatusBarUtil.setTransparent(this,false);
        return R.layout.activity_main;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ReportOnlineUtils.getInstance().uploadOnlineTime();
        userBean = DataSharedPreferences.getUserBean();
        // A missing user or an empty token ends init here, so none of the role UI, push binding,
        // version check or dialogs run.
        if (null == userBean || TextUtils.isEmpty(Net.getInstance().getToken())) {
            showToast("请重新登录");
            startActivity(LoginActivity.class);
            ActivityUtil.finishAllNotLogin();
            return;
        }
        // A flag in the launch intent opens the add-baby screen on top and passes the same flag
        // on. The main screen is still built underneath.
        if (getIntent().getBooleanExtra("MatronFirstOpenAddBaby", false)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("MatronFirstOpenAddBaby", true);
            startActivity(AddBabyActivity.class, bundle);
        }
        dealRoleFragment();
        initPushId();
        // These three intent routes repeat in onNewIntent. Each handler returns without effect
        // when its extra is absent.
        dealOpenActivity(getIntent().getParcelableExtra("pushEntity"));
        openChatPage(getIntent().getParcelableExtra("chatInfo"));
        JumpUtils.getInstance().openSchemeTarget(this, getIntent());
        checkVersion();
        checkAgreementDialog();
        checkPermission();
        initServicePhone();
    }

    private void initServicePhone() {
        // The callbacks do nothing, so any effect of this request comes from the observable
        // itself.
        AppContent.getInstance().getServiceMobileObservable(true).compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<ServiceMobileEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                    }

                    @Override
                    protected void onResultNext(ServiceMobileEntity entity) {
                    }
                });
    }

    /**
     * Hides both role fragments, then shows or adds only the one matching the role. The matron
     * code selects MatronFragment; any other code, null included, selects ParentsFragment because
     * TextUtils.equals(null, ...) is false.
     */
    private synchronized void dealRoleFragment() {
        FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
        // Fragments restored with the activity are found by their tags and reused.
        if (null == parentsFragment) parentsFragment = (ParentsFragment) getSupportFragmentManager().findFragmentByTag("parents");
        if (null == matronFragment) matronFragment = (MatronFragment) getSupportFragmentManager().findFragmentByTag("matron");
        if (null != parentsFragment) {
            fTransaction.hide(parentsFragment);
        }
        if (null != matronFragment) {
            fTransaction.hide(matronFragment);
        }
        currentFragment = null;
        if (TextUtils.equals(userBean.getRoleCode(), Constants.RoleCodeType.MATRON.name())) {
            if (matronFragment == null) {
                matronFragment = MatronFragment.newInstance();
                fTransaction.add(R.id.fl_content, matronFragment, "matron");
            } else {
                fTransaction.show(matronFragment);
            }
            currentFragment = matronFragment;
        } else {
            if (parentsFragment == null) {
                parentsFragment = ParentsFragment.newInstance();
                fTransaction.add(R.id.fl_content, parentsFragment, "parents");
            } else {
                fTransaction.show(parentsFragment);
            }
            currentFragment = parentsFragment;
        }
        // commitAllowingStateLoss does not throw if the state was already saved, but the change
        // can then be lost when the activity is restored.
        fTransaction.commitAllowingStateLoss();
        // Runs after currentFragment is set, so the style follows the fragment just shown.
        updateStatusBarLightMode();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the visible role fragment receives results; the hidden one gets nothing.
        if (null != currentFragment) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Retries binding when a registration id event arrives; initPushId still does nothing without
     * a token.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterId(RegisterIdEntity entity) {
        initPushId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatInfo(ChatInfoPushCache entity) {
        openChatPage(entity);
    }

    /**
     * Handles the chat SDK reporting it is not logged in. It passes a true flag under value_1 to
     * the login screen, which the missing-token path in init does not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSdkNotLogin(TimNotLoginEvent event) {
        showToast("请重新登录");
        Bundle bundle = new Bundle();
        bundle.putBoolean("value_1", true);
        startActivity(LoginActivity.class, bundle);
        ActivityUtil.finishAllNotLogin();
    }

    private void openChatPage(ChatInfoPushCache entity) {
        // A null entity or an empty target id means there is nothing to open. The group flag picks
        // a group conversation; otherwise the conversation is one-to-one.
        if (null == entity || TextUtils.isEmpty(entity.getTargetId())) {
            return;
        }
        ChatInfo info = new ChatInfo();
        info.setType(entity.isBeGroup() ? TIMConversationType.Group : TIMConversationType.C2C);
        info.setId(entity.getTargetId());
        info.setChatName(entity.getTargetName());
        JumpUtils.getInstance().openChatPage(this, info);
    }

    private void checkVersion() {
        NetService.getInstance().getLatestVersion(this)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<VersionEntity>() {
                    @Override
                    public void onResultError(ApiException ex) {
                        Logger.e(ex.getDisplayMessage());
                    }

                    @Override
                    public void onResultNext(VersionEntity data) {
                        DownloadApkUtil.getInstance(MainActivity.this).isDownloadNewVersion(MainActivity.this, data, false);
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // super.onNewIntent does not replace getIntent(), so the extras are read from the new
        // intent argument directly.
        initPushId();
        dealOpenActivity(intent.getParcelableExtra("pushEntity"));
        openChatPage(intent.getParcelableExtra("chatInfo"));
        JumpUtils.getInstance().openSchemeTarget(this, intent);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event is delivered to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Lets the active role fragment style the status bar. With no current fragment it falls back
     * to BarUtils with light mode off.
     */
    public void updateStatusBarLightMode() {
        if (currentFragment instanceof ParentsFragment) {
            ((ParentsFragment) currentFragment).updateStatusBarLightMode();
        } else if (currentFragment instanceof MatronFragment) {
            ((MatronFragment) currentFragment).updateStatusBarLightMode();
        } else {
            BarUtils.setStatusBarLightMode(this, false);
        }
    }

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * only shows the toast.
     */
    private long logTime;

    @Override
    public void onBackPressed() {
        // The role fragment may consume back first. Otherwise two presses within 2000 ms finish:
        // presses at 10000 and 11500 finish (1500 < 2000), while presses at 10000 and 12500 only
        // show the toast again and move logTime to 12500.
        if (currentFragment instanceof MatronFragment && ((MatronFragment) currentFragment).onBackPressed()) {
            return;
        }
        if (currentFragment instanceof ParentsFragment && ((ParentsFragment) currentFragment).onBackPressed()) {
            return;
        }
        long tempTime = System.currentTimeMillis();
        if (tempTime - logTime < 2000) {
            finish();
        } else {
            showToast("再按一次退出应用");
            logTime = tempTime;
        }
    }

    /**
     * A push message opens the messages screen, which receives the entity under value_1.
     */
    private void dealOpenActivity(MessageEntity entity) {
        if (null == entity) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("value_1", entity);
        startActivity(MessagesActivity.class, bundle);
    }

    /**
     * Uses the stored id when there is one. Otherwise it asks JPush and stores the answer, even an
     * empty one, so a later call asks again. Binding is skipped without a token or an id, and the
     * server result is only logged.
     */
    private void initPushId() {
        if (TextUtils.isEmpty(Net.getInstance().getToken())) {
            return;
        }
        String jPushId = DataSharedPreferences.getJPushId();
        if (TextUtils.isEmpty(jPushId)) {
            jPushId = JPushInterface.getRegistrationID(this);
            DataSharedPreferences.setJPushId(jPushId);
        }
        if (TextUtils.isEmpty(jPushId)) {
            return;
        }
        NetService.getInstance().bindPushId(DataSharedPreferences.getJPushId())
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        Logger.d("JPush", "[JPush] 绑定 Registration Id 失败");
                    }

                    @Override
                    public void onResultNext(String data) {
                        Logger.d("JPush", "[JPush] 绑定 Registration Id 成功");
                    }
                });
    }

    private void checkAgreementDialog() {
        // Shown on each launch while the preference keyed by the dialog's simple class name is
        // false. The same name is used as the fragment tag, and a dialog restored with the
        // activity is kept rather than covered by a second one.
        if (!DataSharedPreferences.getBoolean(AgreementDialogFragment.class.getSimpleName(), false)
                && getSupportFragmentManager().findFragmentByTag(AgreementDialogFragment.class.getSimpleName()) == null) {
            AgreementDialogFragment.newInstance(Constants.AgreementType.AGREEMENT).show(getSupportFragmentManager(), AgreementDialogFragment.class.getSimpleName());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only sets the flag. Later resumes refresh unread counts in every role
        // fragment held by the manager, shown or hidden.
        if (notFirstIn) {
            freshUnread();
        } else {
            notFirstIn = true;
        }
    }

    private void freshUnread() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof ParentsFragment) {
                ((ParentsFragment) fragment).freshUnread();
            } else if (fragment instanceof MatronFragment) {
                ((MatronFragment) fragment).freshUnread();
            }
        }
    }

    private void checkPermission() {
        // Asks for external storage read and write together, with a rationale text, through the
        // base activity's permission helper.
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        checkPermission(() -> {

        }, "正常使用APP，需要以下权限", permissions);
    }

}
