/*
 * A TextView that shows newly entered text briefly and then masks it. setTextContent stores and
 * shows the text, then starts a thread that sleeps 150 ms and sends a message. The handler
 * replaces the text with a single "*" and passes the stored content to the listener.
 */
package com.rallevel.android.launcher.ui.activity.user.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 密码文本
 */

public class PasswordTextView extends TextView {

    /**
     * The mask is always one asterisk, whatever the length of the content.
     */
    private final String sing = "*";
    private String content = "";
    private Handler handler;
    private OnTextChangedListener onTextChangedListener;


    public PasswordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A no-argument Handler uses the constructing thread's Looper, so handleMessage runs there
        // and can change the view.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Text cleared within the 150 ms stays empty, with no callback
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                setText(sing);
                if (onTextChangedListener != null) {
                    // The listener gets the content current when the message is handled, so two
                    // quick calls each fire a callback with the latest value.
                    onTextChangedListener.textChanged(content);
                }
            }
        };
    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    public void setTextContent(String string) {
        this.content = string;
        // Null or empty input clears the text at once, with no thread and no callback.
        if (!TextUtils.isEmpty(string)) {
            setText(string);
            new Thread(new UpdateRunnable()).start();
        } else {
            setText("");
        }
    }


    public String getTextContent() {
        return content;
    }


    private class UpdateRunnable implements Runnable {
        public void run() {
            try {
                Thread.sleep(150L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The message is still sent if the sleep is interrupted, only sooner; its what value
            // is ignored.
            handler.sendEmptyMessage(0);
        }
    }

    public interface OnTextChangedListener {

        void textChanged(String string);
    }
}
