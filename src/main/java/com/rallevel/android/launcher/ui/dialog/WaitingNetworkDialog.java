/*
 * A plain Dialog that shows waiting_layout in the given theme.
 */
package com.rallevel.android.launcher.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.rallevel.android.launcher.R;

/**
 *@Description:在空口发送网络消息后，用来显示waiting，阻止用户的其他操作
 */

public class WaitingNetworkDialog extends Dialog{

    public WaitingNetworkDialog(Context context, int theme) {
        super(context, theme);
    }

    public WaitingNetworkDialog(Context context) {
        // The one-argument constructor, the one DialogUtils uses, applies
        // RouteSearchPoiDialogStyle.
        this(context, R.style.RouteSearchPoiDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waiting_layout);
    }
}
