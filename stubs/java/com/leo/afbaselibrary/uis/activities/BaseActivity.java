// Stand-in for the base library com.leo.afbaselibrary (not served): base activity - layout, ButterKnife binding, init hook, toasts, progress dialog, lifecycle-bound requests, permissions.
package com.leo.afbaselibrary.uis.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.leo.afbaselibrary.R;
import com.leo.afbaselibrary.uis.dialogs.LoadingDialog;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

public abstract class BaseActivity extends AppCompatActivity {

    /** Runs once every requested permission is granted. */
    public interface CheckPermListener {
        void superPermission();
    }

    private static final int FAST_CLICK_MS = 400;
    private static final int REQUEST_PERMISSIONS = 0x5A5;

    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    private long lastClickTime;
    private final PublishSubject<Object> destroyEvent = PublishSubject.create();
    private CheckPermListener pendingPermListener;

    public abstract int getContentViewId();

    public abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.addActivity(this);
        // Called before setContentView: subclasses do pre-layout work in it.
        int layoutId = getContentViewId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        unbinder = ButterKnife.bind(this);
        statusbarLightMode();
        init(savedInstanceState);
    }

    /** Status-bar colour / light mode; called once in onCreate. */
    protected void statusbarLightMode() {
    }

    @Override
    protected void onDestroy() {
        destroyEvent.onNext(Boolean.TRUE);
        hideProgress();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        ActivityUtil.removeActivity(this);
        super.onDestroy();
    }

    /** Ends the upstream (without an error) when this activity is destroyed. */
    public <T> ObservableTransformer<T, T> bindLifeCycle() {
        return upstream -> upstream.takeUntil(destroyEvent);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, requestCode, null);
    }

    public void startActivityForResult(Class<?> cls, int requestCode, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void showToast(String msg) {
        ToastUtils.toast(this, msg);
    }

    protected void showToast(int resId) {
        showToast(getString(resId));
    }

    protected void showProgressDialog(int resId) {
        showProgressDialog(getString(resId));
    }

    protected void showProgressDialog(String message) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.showLoading(message);
    }

    protected void hideProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** True when called again within 400 ms of the last accepted click. */
    protected boolean beFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < FAST_CLICK_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V getView(int id) {
        return (V) findViewById(id);
    }

    /**
     * Runs onGranted at once when every permission is held; otherwise asks for them (explaining
     * with rationale first where the system advises it) and runs it once all are granted.
     */
    public void checkPermission(CheckPermListener onGranted, String rationale, String... permissions) {
        boolean allGranted = true;
        boolean explain = false;
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        explain = true;
                    }
                }
            }
        }
        if (allGranted) {
            if (onGranted != null) {
                onGranted.superPermission();
            }
            return;
        }
        pendingPermListener = onGranted;
        if (explain && rationale != null && rationale.length() > 0) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.afbase_permission_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.afbase_ok, (dialog, which) ->
                            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS))
                    .setNegativeButton(R.string.afbase_cancel, (dialog, which) -> pendingPermListener = null)
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        CheckPermListener listener = pendingPermListener;
        pendingPermListener = null;
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (listener != null) {
            listener.superPermission();
        }
    }
}
