/*
 * Dialog pinned to the bottom of the screen that hosts a view supplied by the caller, at full
 * width and at the view's own height. The constructor only stores the view and two flags; onCreate
 * applies them, so they take effect when the dialog is first created.
 */
package com.cocos.vs.core.widget.alertview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cocos.lib.R;

public class ButtomDialogView extends Dialog {

    public Context context;
    public boolean isBackCancelable;
    public boolean iscancelable;
    public View view;
    public ButtomDialogView(Context context,View view,boolean iscancelable,boolean isBackCancelable) {
        super(context, R.style.vs_MyDialog);
        this.context = context;
        this.view =  view;
        this.iscancelable = iscancelable;
        this.isBackCancelable = isBackCancelable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        //点击外部Dialog消失；
        setCancelable(iscancelable);
        // The order matters. setCanceledOnTouchOutside(true) also turns cancelable back on, so a
        // true fourth constructor argument makes the dialog cancelable even when the third
        // argument is false.
        setCanceledOnTouchOutside(isBackCancelable);
        //获得window窗口的属性
        Window window = getWindow();
        //设置窗口宽度为充满全屏
        window.setGravity(Gravity.BOTTOM);
        // Width MATCH_PARENT stretches the dialog across the screen, and height WRAP_CONTENT lets
        // the hosted view decide how tall it is.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
