/*
 * Keeps a single waiting dialog in a static field, so callers show and dismiss it through these
 * two methods.
 */
package com.rallevel.android.launcher.ui.dialog;

import android.content.Context;

/**
 *@Description:定义在ui.dialog包下的统一管理
 * 在这里新建的dialog要遵守该统一管理约定的调用形式，禁止直接在外部调用show与destory
 */

public class DialogUtils {
    public static WaitingNetworkDialog mWaitingNetworkDialog;


    public static void showWaitingNetworkDialog(Context context){
        // A new dialog is created only when none is held or the held one is not showing, so
        // repeated calls do not stack dialogs.
        if(mWaitingNetworkDialog==null
                ||!mWaitingNetworkDialog.isShowing()) {
            mWaitingNetworkDialog = new WaitingNetworkDialog(context);
            mWaitingNetworkDialog.show();
        }
    }

    public static void dismissWaitingNetworkDialog(){
        if(mWaitingNetworkDialog!=null&&mWaitingNetworkDialog.isShowing()){
            mWaitingNetworkDialog.dismiss();
            mWaitingNetworkDialog=null;
        }
    }

}
