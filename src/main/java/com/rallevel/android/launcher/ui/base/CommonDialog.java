/*
 * Shows the app's custom alert dialogs, a verification dialog and centered toasts, all through one
 * shared instance from getInstance. Every two-button and one-button dialog reuses the single
 * AlertDialog held in dialog. Each show loads alert_dialog into its window again and fills in the
 * title, the message and an optional second line. The verification dialog has its own field, so
 * both dialogs can be open together. Each dialog is built with the context of the first call after
 * it was last cleared, and dismissDialog, dismissVerifyDialog or the verify OK button clears it so
 * the next show builds a new one.
 */
package com.rallevel.android.launcher.ui.base;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.contants.UmengContants;
import com.rallevel.android.launcher.utils.customFontUtils.DINLightFontTextView;
import com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView;
import com.umeng.analytics.MobclickAgent;

/**
 * 封装dialog
 *
 */
public class CommonDialog {

    /**
     * Created on first call and shared afterwards, so every caller works on the same two dialog
     * fields.
     */
    private static CommonDialog commonDialog = null;

    /**
     * Shared by every showDialog and showSingleBtnDialog overload. It is built from the context of
     * whichever call finds it null and kept until dismissDialog sets it back to null; cancel alone
     * keeps it.
     */
    private AlertDialog dialog = null;
    /**
     * Kept apart from dialog so a verification prompt does not replace an open alert; reset to
     * null whenever this class dismisses it.
     */
    private AlertDialog verifyDialog = null;

    public static CommonDialog getInstance() {
        if (commonDialog == null) {
            commonDialog = new CommonDialog();
        }
        return commonDialog;
    }

    /**
     * 显示dialog
     *
     * @param context
     * @param title
     * @param message         内容
     * @param messageSecond   内容
     * @param positiveClick   确定事件
     */
    public void showDialog(final Context context,
                           String title, final String message,
                           String messageSecond, View.OnClickListener positiveClick) {
        // An existing dialog is reused even when this call passes a different context from the one
        // it was built with.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context).create();
        }
        // show() comes first because AlertDialog installs its own content when it is first shown.
        // Setting the window content afterwards replaces that with the custom layout, and doing it
        // on every call also discards views and listeners from the previous call.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alert_dialog);
        // A transparent window background means only the layout's own background is drawn, without
        // the default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        FZLFontTextView tvTitle = (FZLFontTextView) window
                .findViewById(R.id.dialog_title_tv);
        tvTitle.setText(title);

        FZLFontTextView tvMessage = (FZLFontTextView) window
                .findViewById(R.id.dialog_messge_tv);
        tvMessage.setText(message);

        DINLightFontTextView messge2_tv = (DINLightFontTextView) window
                .findViewById(R.id.dialog_messge_2_tv);
        // TextUtils.isEmpty is true for both null and "", so the second line appears only when
        // there is text for it.
        if(TextUtils.isEmpty(messageSecond)){
            messge2_tv.setVisibility(View.GONE);
        } else {
            messge2_tv.setVisibility(View.VISIBLE);
            messge2_tv.setText(messageSecond);
        }

        // 取消
        window.findViewById(R.id.dialog_cancel_tv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The analytics event is chosen by comparing the message with string resources:
                // the new-version text logs an upgrade cancel and the verification-code text logs
                // a register cancel. Any other message logs nothing and just cancels.
                if(context.getResources().getString(R.string.common_new_version).equals(message)){
                    MobclickAgent.onEvent(context, UmengContants.UPGRADE_CANCEL);
                }else if (context.getResources().getString(R.string.common_dialog_msg).equals(message)) {
                    MobclickAgent.onEvent(context, UmengContants.REGISTER_SEND_VERIFICATION_CODE_CANCEL);
                }
                // cancel leaves the dialog field set, so the next show reuses this instance.
                dialog.cancel();
            }
        });

        // The caller's listener runs as given and this class does not close the dialog on confirm,
        // so the listener must call dismissDialog if the dialog should go away.
        window.findViewById(R.id.dialog_ok_tv).setOnClickListener(positiveClick);
    }

    /**
     * 显示dialog
     *
     * @param context
     * @param title
     * @param message         内容
     * @param messageSecond   内容
     * @param positiveClickName   确定事件名称（会被显示为按钮text）
     * @param positiveClick   确定事件
     */
    public void showDialog(final Context context,
                           String title, final String message,
                           String messageSecond, String positiveClickName,
                           View.OnClickListener positiveClick) {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context).create();
        }
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alert_dialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        FZLFontTextView tvTitle = (FZLFontTextView) window
                .findViewById(R.id.dialog_title_tv);
        tvTitle.setText(title);

        FZLFontTextView tvMessage = (FZLFontTextView) window
                .findViewById(R.id.dialog_messge_tv);
        tvMessage.setText(message);

        DINLightFontTextView messge2_tv = (DINLightFontTextView) window
                .findViewById(R.id.dialog_messge_2_tv);
        if(TextUtils.isEmpty(messageSecond)){
            messge2_tv.setVisibility(View.GONE);
        } else {
            messge2_tv.setVisibility(View.VISIBLE);
            messge2_tv.setText(messageSecond);
        }

        // 取消
        window.findViewById(R.id.dialog_cancel_tv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same message matching as the first overload with a different set: the unbind
                // text, the speed-test interrupt text and the quit text each log their own cancel
                // event.
                if(context.getResources().getString(R.string.dialog_content_unbind).equals(message)){
                    MobclickAgent.onEvent(context, UmengContants.EQUIPMENT_BIND_CANCEL);
                } else if(context.getResources().getString(R.string.dialog_test_speed_unbind).equals(message)){
                    // 测速提示
                    MobclickAgent.onEvent(context, UmengContants.TEST_SPEED_INTERRUPT_NO);
                } else if(context.getResources().getString(R.string.dialog_quit).equals(message)){
                    // 退出
                    MobclickAgent.onEvent(context, UmengContants.EXIT_LOGIN_CANCEL);
                }
                dialog.cancel();
            }
        });

        FZLFontTextView dialog_ok_tv = (FZLFontTextView) window
                .findViewById(R.id.dialog_ok_tv);
        // Unlike the first overload, the label of the confirm button comes from the caller.
        dialog_ok_tv.setText(positiveClickName);
        dialog_ok_tv.setOnClickListener(positiveClick);
    }

    /**
     * 显示单个按钮dialog
     *
     * @param context
     * @param title
     * @param message         内容
     * @param messageSecond   内容
     * @param positiveClick   按钮事件
     */
    public void showSingleBtnDialog(final Context context,
                                    String title, final String message,
                                    String messageSecond, String positiveClickName,
                                    View.OnClickListener positiveClick) {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context).create();
        }
        // The window type is set before show so it is already in place when the window is added.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        dialog.show();
        // Touching outside no longer closes the dialog. Because the instance is shared, this
        // setting also stays in effect for later calls of the first two showDialog overloads,
        // which never set it.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alert_dialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        FZLFontTextView tvTitle = (FZLFontTextView) window
                .findViewById(R.id.dialog_title_tv);
        tvTitle.setText(title);

        FZLFontTextView tvMessage = (FZLFontTextView) window
                .findViewById(R.id.dialog_messge_tv);
        tvMessage.setText(message);

        DINLightFontTextView messge2_tv = (DINLightFontTextView) window
                .findViewById(R.id.dialog_messge_2_tv);
        if(TextUtils.isEmpty(messageSecond)){
            messge2_tv.setVisibility(View.GONE);
        } else {
            messge2_tv.setVisibility(View.VISIBLE);
            messge2_tv.setText(messageSecond);
        }

        // Hides the cancel button and its divider. The next show loads the layout again, so the
        // two-button overloads get both back as visible.
        window.findViewById(R.id.dialog_cancel_tv).setVisibility(View.GONE);
        window.findViewById(R.id.dialog_button_line_iv).setVisibility(View.GONE);

        FZLFontTextView dialog_ok_tv = (FZLFontTextView) window
                .findViewById(R.id.dialog_ok_tv);
        dialog_ok_tv.setText(positiveClickName);
        // The caller's listener is the only button, so it has to close the dialog itself, for
        // example through dismissDialog.
        dialog_ok_tv.setOnClickListener(positiveClick);
    }

    /**
     * 显示单个按钮dialog
     *
     * @param context
     * @param title
     * @param message         内容
     * @param messageSecond   内容
     * @param positiveClick   按钮事件
     */
    public void showSingleBtnDialog(final Context context,
                                    int title, int message,
                                    String messageSecond, int positiveClickName,
                                    View.OnClickListener positiveClick) {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context).create();
        }
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alert_dialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        FZLFontTextView tvTitle = (FZLFontTextView) window
                .findViewById(R.id.dialog_title_tv);
        // setText(int) looks the value up as a string resource, so title, message and
        // positiveClickName must be resource ids; messageSecond is still a plain string.
        tvTitle.setText(title);

        FZLFontTextView tvMessage = (FZLFontTextView) window
                .findViewById(R.id.dialog_messge_tv);
        tvMessage.setText(message);

        DINLightFontTextView messge2_tv = (DINLightFontTextView) window
                .findViewById(R.id.dialog_messge_2_tv);
        if(TextUtils.isEmpty(messageSecond)){
            messge2_tv.setVisibility(View.GONE);
        } else {
            messge2_tv.setVisibility(View.VISIBLE);
            messge2_tv.setText(messageSecond);
        }

        window.findViewById(R.id.dialog_cancel_tv).setVisibility(View.GONE);
        window.findViewById(R.id.dialog_button_line_iv).setVisibility(View.GONE);

        FZLFontTextView dialog_ok_tv = (FZLFontTextView) window
                .findViewById(R.id.dialog_ok_tv);
        dialog_ok_tv.setText(positiveClickName);
        dialog_ok_tv.setOnClickListener(positiveClick);
    }

    /**
     * 显示验证dialog
     *
     * @param context
     * @param message  提示信息
     */
    public void showVerifyDialog(final Context context, String message) {
        // Built from this context only when no verify dialog exists; after any dismissal through
        // this class, the next call builds a new one.
        if (verifyDialog == null) {
            verifyDialog = new AlertDialog.Builder(context).create();
        }
        verifyDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        verifyDialog.show();
        verifyDialog.setCanceledOnTouchOutside(false);
        Window window = verifyDialog.getWindow();
        // Uses vertify_dialog, a layout separate from the alert dialogs, with one message view and
        // one OK button.
        window.setContentView(R.layout.vertify_dialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView messageTv = (TextView) window.findViewById(R.id.verify_message);
        messageTv.setText(message);
        TextView okButton = (TextView) window.findViewById(R.id.button_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog and clears the field so the next showVerifyDialog starts
                // fresh; the isShowing check makes a second click do nothing.
                if (verifyDialog != null && verifyDialog.isShowing()) {
                    verifyDialog.dismiss();
                    verifyDialog = null;
                }
            }
        });
    }

    /**
     * dismiss验证dialog
     */
    public void dismissVerifyDialog() {
        // Acts only on a showing dialog. A verify dialog that exists but is not showing keeps its
        // reference and is reused by the next show.
        if (verifyDialog != null && verifyDialog.isShowing()) {
            verifyDialog.dismiss();
            verifyDialog = null;
        }
    }

    /**
     * 显示dialog
     *
     * @param context
     * @param message
     * @param messageSecond   内容
     * @param neativClick     拒绝事件
     * @param positiveClick   确定事件
     */
    public void showDialog(Context context, String message, String messageSecond,
                           String positiveClickName,
                           View.OnClickListener neativClick,
                           View.OnClickListener positiveClick) {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context).create();
        }
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alert_dialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        FZLFontTextView tvTitle = (FZLFontTextView) window
                .findViewById(R.id.dialog_title_tv);
        // This overload puts the message text in the title view and empties the message view, so
        // the title slot holds the only text shown above the buttons.
        tvTitle.setText(message);

        FZLFontTextView tvMessage = (FZLFontTextView) window
                .findViewById(R.id.dialog_messge_tv);
        tvMessage.setText("");

        DINLightFontTextView messge2_tv = (DINLightFontTextView) window
                .findViewById(R.id.dialog_messge_2_tv);
        messge2_tv.setVisibility(View.GONE);

        // 拒绝
        window.findViewById(R.id.dialog_cancel_tv)
                .setOnClickListener(neativClick);

        FZLFontTextView dialog_ok_tv = (FZLFontTextView) window
                .findViewById(R.id.dialog_ok_tv);
        dialog_ok_tv.setText(positiveClickName);
        dialog_ok_tv.setOnClickListener(positiveClick);
    }

    /**
     * dialog对消失
     */
    public void dismissDialog() {
        // Dismisses and drops the shared dialog even when it is not showing; the next show builds
        // a new AlertDialog with that call's context.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 显示Toast
     *
     * @param context
     * @param message 消息
     */
    public void showToast(Context context, String message) {
        // Each call builds a new Toast from toast_common, centered on screen with zero offset and
        // shown for the short duration.
        Toast toast = new Toast(context);
        View centerView = LayoutInflater.from(context).inflate(
                R.layout.toast_common, null);
        FZLFontTextView toast_message_tv = (FZLFontTextView) centerView
                .findViewById(R.id.toast_message_tv);
        toast_message_tv.setText(message);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(centerView);
        toast.show();
    }

    /**
     * 显示Toast
     *
     * @param context
     * @param message 消息
     */
    public void showToast(Context context, int message) {
        // Same as the String version, except that setText(int) reads message as a string resource
        // id.
        Toast toast = new Toast(context);
        View centerView = LayoutInflater.from(context).inflate(
                R.layout.toast_common, null);
        FZLFontTextView toast_message_tv = (FZLFontTextView) centerView
                .findViewById(R.id.toast_message_tv);
        toast_message_tv.setText(message);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(centerView);
        toast.show();
    }

    /**
     * 获取dialog显示状态
     */
    public boolean getDialogShowStatus() {
        // Returns false when the shared dialog is null and otherwise its isShowing(); the verify
        // dialog is not checked.
        boolean isShow = false;
        if (dialog != null) {
            isShow = dialog.isShowing();
        }
        return isShow;
    }
}
