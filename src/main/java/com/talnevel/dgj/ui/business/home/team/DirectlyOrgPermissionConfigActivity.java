/*
 * Screen that shows and changes whether one directly-run organisation may log in. On start it
 * reads orgId and orgName from the intent, shows the name as the title, and queries the current
 * status to set the switch. Opening the switch sends status "1" at once. Closing it stores "0" and
 * only sends after the user confirms in a dialog. After each successful query or submit,
 * updateSwitchAndNotify sets the switch and posts a change event on the default EventBus. The
 * institution service is built lazily, with this activity as its lifecycle provider.
 */
package com.talnevel.dgj.ui.business.home.team;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.R;
import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import com.talnevel.dgj.entity.request.DirectPermissionLoginRequest;
import com.talnevel.dgj.entity.response.DirectPermissionStatusResponse;
import com.talnevel.dgj.service.api.InstitutionService;
import com.talnevel.dgj.service.api.InstitutionServiceImpl;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.widget.IosSwitchView;
import com.talnevel.dgj.widget.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * @描述: 直营机构权限设置
 */

public final class DirectlyOrgPermissionConfigActivity extends UenBaseActivity {
    public static final Companion Companion = new Companion();
    /**
     * Created once in showDisableDialog and reused for every later close request.
     */
    private CommonDialog dialog;
    private HashMap viewCache;
    private String orgId;
    private String orgName = "";
    /**
     * Status to submit: "1" to allow login, "0" to block it. The switch listener writes it, and
     * sendPermissionLogin and its success callback read it.
     */
    private String loginPermissionStatus;
    /**
     * Holds the institution service; the constructor fills it with a lazy that builds the service
     * on first getModel call.
     */
    private final Lazy modelLazy;

    @Override
    public void readIntentExtras() {
        Intent intent = this.getIntent();
        if (intent != null) {
            // orgId stays null if the extra is missing, and then neither the status query nor the
            // submit runs.
            this.orgId = intent.getStringExtra("orgId");
            String name = intent.getStringExtra("orgName");
            this.orgName = name;
        }

    }

    @Override
    public void initViews() {
        TextView tvCenter = (TextView)this.findViewCached(R.id.tvCenter);
        if (tvCenter != null) {
            tvCenter.setText((CharSequence)this.orgName);
        }

        if (this.orgId != null) {
            // The second argument configures the request's CallbackAdapter. Start shows the
            // loading dialog, success and error both dismiss it, and error also shows a toast.
            this.getModel().queryDirectPermissionStatus(new CommonOrgIdReq(this.orgId), new Function1() {
                @Override
                public Object invoke(Object receiver) {
                    CallbackAdapter<CommonResponse<DirectPermissionStatusResponse>> callback =
                            (CallbackAdapter<CommonResponse<DirectPermissionStatusResponse>>) receiver;
                    callback.setStartListener(new Function1() {
                        @Override
                        public Object invoke(Object disposable) {
                            UenBaseActivity.showLoadingDialog$default(DirectlyOrgPermissionConfigActivity.this, null, 1, null);
                            return Unit.INSTANCE;
                        }
                    });
                    callback.setSuccessListener(new Function1() {
                        @Override
                        public Object invoke(Object response) {
                            DirectlyOrgPermissionConfigActivity.this.dismissLoadingDialog();
                            DirectPermissionStatusResponse result =
                                    ((CommonResponse<DirectPermissionStatusResponse>) response).getResult();
                            // The switch opens only when the result's dataStatus equals "1". A
                            // null result or any other value leaves it closed.
                            DirectlyOrgPermissionConfigActivity.this.updateSwitchAndNotify(
                                    "1".equals(result != null ? result.getDataStatus() : null));
                            return Unit.INSTANCE;
                        }
                    });
                    callback.setErrorListener(new Function1() {
                        @Override
                        public Object invoke(Object error) {
                            DirectlyOrgPermissionConfigActivity.this.dismissLoadingDialog();
                            // The error goes through String.valueOf, so a
                            // null error reads "null".
                            Toast toast = Toast.makeText(DirectlyOrgPermissionConfigActivity.this,
                                    (CharSequence) String.valueOf(error), 0);
                            // A toast duration of 0 is Toast.LENGTH_SHORT.
                            toast.show();
                            return Unit.INSTANCE;
                        }
                    });
                    return Unit.INSTANCE;
                }
            });
        }

    }

    @Override
    public void initData() {
        ((IosSwitchView)this.findViewCached(R.id.switchPermissionLogin)).setOnStateChangedListener((IosSwitchView.OnStateChangedListener)(new IosSwitchView.OnStateChangedListener() {
            @Override
            public void onOpened(IosSwitchView view) {
                // Turning on is submitted straight away, with no confirmation step.
                DirectlyOrgPermissionConfigActivity.this.loginPermissionStatus = "1";
                DirectlyOrgPermissionConfigActivity.this.sendPermissionLogin();
            }

            @Override
            public void onClosed(IosSwitchView view) {
                DirectlyOrgPermissionConfigActivity.this.loginPermissionStatus = "0";
                // Turning off only stores "0" here; the request is sent once the user confirms in
                // the dialog.
                DirectlyOrgPermissionConfigActivity.this.showDisableDialog();
            }
        }));
    }

    /**
     * Called after both the initial query and each successful submit, so an event with code
     * CODE_DIRECTLY_PERMISSION_CHANGE and null payloads is posted on every load as well as every
     * change.
     */
    private final void updateSwitchAndNotify(boolean isOpen) {
        IosSwitchView switchPermissionLogin = (IosSwitchView)this.findViewCached(R.id.switchPermissionLogin);
        switchPermissionLogin.setOpened(isOpen);
        EventBus.getDefault().post(new CommonEvent(EventCode.CODE_DIRECTLY_PERMISSION_CHANGE, null, null));
    }

    /**
     * Texts and listener are set again on each call, even when the dialog instance is being
     * reused.
     */
    private final void showDisableDialog() {
        if (this.dialog == null) {
            this.dialog = CommonDialog.Companion.create();
        }

        CommonDialog commonDialog = this.dialog;
        if (commonDialog != null) {
            commonDialog.setCancelText("取消");
        }

        commonDialog = this.dialog;
        if (commonDialog != null) {
            commonDialog.setConfirmText("确定");
        }

        commonDialog = this.dialog;
        if (commonDialog != null) {
            commonDialog.setTitle("关闭登录权限");
        }

        commonDialog = this.dialog;
        if (commonDialog != null) {
            commonDialog.setMessage("关闭登录权限会限制该直营无法登录");
        }

        commonDialog = this.dialog;
        if (commonDialog != null) {
            commonDialog.setListener((CommonDialog.ConfirmDialogListener)(new CommonDialog.ConfirmDialogListener() {
                @Override
                public void confirm() {
                    // Confirming sends the "0" stored when the switch was closed.
                    DirectlyOrgPermissionConfigActivity.this.sendPermissionLogin();
                }

                @Override
                public void cancel() {
                    CommonDialog shownDialog = DirectlyOrgPermissionConfigActivity.this.dialog;
                    if (shownDialog != null) {
                        shownDialog.dismiss();
                    }

                }
            }));
        }

        commonDialog = this.dialog;
        if (commonDialog != null) {
            // An instance that is still added is dismissed first, so the same dialog is not shown
            // twice over the fragment manager.
            boolean isAdded = commonDialog.isAdded();
            if (isAdded) {
                CommonDialog addedDialog = this.dialog;
                if (addedDialog != null) {
                    addedDialog.dismiss();
                }
            }
        }

        commonDialog = this.dialog;
        if (commonDialog != null) {
            commonDialog.show(this.getSupportFragmentManager(), "jumpUpChooseAddBankCard");
        }

    }

    private final void sendPermissionLogin() {
        if (this.orgId != null) {
            // The request carries orgId and the current loginPermissionStatus; the callbacks
            // follow the same loading, success and error pattern as the status query.
            this.getModel().submitDirectPermissionLogin(new DirectPermissionLoginRequest(this.orgId, this.loginPermissionStatus), new Function1() {
                @Override
                public Object invoke(Object receiver) {
                    CallbackAdapter<CommonResponse<Object>> callback = (CallbackAdapter<CommonResponse<Object>>) receiver;
                    callback.setStartListener(new Function1() {
                        @Override
                        public Object invoke(Object disposable) {
                            UenBaseActivity.showLoadingDialog$default(DirectlyOrgPermissionConfigActivity.this, null, 1, null);
                            return Unit.INSTANCE;
                        }
                    });
                    callback.setSuccessListener(new Function1() {
                        @Override
                        public Object invoke(Object response) {
                            DirectlyOrgPermissionConfigActivity.this.dismissLoadingDialog();
                            // On success the switch is set from the status that was just sent, so
                            // "1" opens it and "0" closes it.
                            DirectlyOrgPermissionConfigActivity.this.updateSwitchAndNotify(
                                    "1".equals(DirectlyOrgPermissionConfigActivity.this.loginPermissionStatus));
                            return Unit.INSTANCE;
                        }
                    });
                    callback.setErrorListener(new Function1() {
                        @Override
                        public Object invoke(Object error) {
                            DirectlyOrgPermissionConfigActivity.this.dismissLoadingDialog();
                            Toast toast = Toast.makeText(DirectlyOrgPermissionConfigActivity.this,
                                    (CharSequence) String.valueOf(error), 0);
                            toast.show();
                            return Unit.INSTANCE;
                        }
                    });
                    return Unit.INSTANCE;
                }
            });
        }

    }

    /**
     * The first call runs ModelInitializer through the lazy, and later calls return that same
     * service.
     */
    private final InstitutionService getModel() {
        Lazy lazy = this.modelLazy;
        return (InstitutionService)lazy.getValue();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_directly_org_permission_config;
    }

    @Override
    public View findViewCached(int viewId) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }


    public DirectlyOrgPermissionConfigActivity() {
        this.modelLazy = LazyKt.lazy((Function0)(new ModelInitializer()));
    }

    /**
     * Static helpers that read or write private state and call private methods for callers holding
     * an instance.
     */
    public static final String getLoginPermissionStatus(DirectlyOrgPermissionConfigActivity $this) {
        return $this.loginPermissionStatus;
    }

    public static final void setLoginPermissionStatus(DirectlyOrgPermissionConfigActivity $this, String status) {
        $this.loginPermissionStatus = status;
    }

    public static final void applySwitchState(DirectlyOrgPermissionConfigActivity $this, boolean isOpen) {
        $this.updateSwitchAndNotify(isOpen);
    }

    public static final void invokeSendPermissionLogin(DirectlyOrgPermissionConfigActivity $this) {
        $this.sendPermissionLogin();
    }

    public static final void invokeShowDisableDialog(DirectlyOrgPermissionConfigActivity $this) {
        $this.showDisableDialog();
    }

    public static final CommonDialog getDialog(DirectlyOrgPermissionConfigActivity $this) {
        return $this.dialog;
    }

    /**
     * Empty holder with a private constructor; its only instance is the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

    }

    // 延迟创建机构数据模型
    private final class ModelInitializer extends Lambda implements Function0 {
        ModelInitializer() {
            super(0);
        }

        /**
         * Passes the activity as the LifecycleProvider, so the service is tied to this screen's
         * lifecycle.
         */
        public final InstitutionServiceImpl createModel() {
            return new InstitutionServiceImpl((LifecycleProvider)DirectlyOrgPermissionConfigActivity.this);
        }

        @Override
        public Object invoke() {
            return this.createModel();
        }
    }

}
