/*
 * Title bar that inflates a back area, a title text and an image button, and sends all their
 * clicks through one shared listener. Callers configure it after construction. setTitleData sets
 * the title together with either a back callback or an activity to finish, and setBtnData shows
 * the button with an image and a callback. A back tap runs the callback first and then finishes
 * the activity, each only if it has been set.
 */
package com.cocos.vs.core.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vsbase.lib.common.core.utils.image.IconLoader;

import com.cocos.lib.R;

public class TitleBarView extends RelativeLayout {

    public View view;
    public RelativeLayout back;
    public TextView title;
    public ImageView btn;
    public Context mContext;
    public Activity mActivity;
    public OnBackClickListener mOnBackClockListener;
    public OnBtnClickListener mOnBtnClickListener;

    public TitleBarView(Context context) {
        super(context);
        initView(context);
    }
    /**
     * Every constructor calls this right after super(). The field initializers have already run by
     * then, so mOnClickListener is non-null when it is attached to the three views.
     */
    private void initView(Context context){
        this.mContext = context;
        view = inflate(mContext, R.layout.vs_view_title_bar, this);
        back = view.findViewById(R.id.back);
        title = view.findViewById(R.id.title);
        btn = view.findViewById(R.id.btn);
        back.setOnClickListener(mOnClickListener);
        title.setOnClickListener(mOnClickListener);
        btn.setOnClickListener(mOnClickListener);
    }

    /**
     * Dispatches on view id. The title is registered too but matches no branch, so tapping it has
     * no effect here.
     */
    public OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.back) {
                if(mOnBackClockListener != null){
                    mOnBackClockListener.onBack();
                }
                if (mActivity != null){
                    mActivity.finish();
                }
            } else if (id == R.id.btn) {
                if(mOnBtnClickListener != null){
                    mOnBtnClickListener.onBtn();
                }
            }
        }
    };
    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The button only becomes visible here; until this is called it keeps the layout's default
     * visibility. A later call replaces the earlier callback.
     */
    public void setBtnData(int imgResId,OnBtnClickListener listener){
        btn.setVisibility(VISIBLE);
        IconLoader.load(mContext, btn, imgResId);
        mOnBtnClickListener = listener;
    }

    /**
     * Changes the title and back callback only. An activity set through the other overload is kept
     * and is still finished on back.
     */
    public void setTitleData(String titleText,OnBackClickListener listener){
        title.setText(titleText);
        mOnBackClockListener = listener;
    }

    public void setTitleType(){
        title.getPaint().setFakeBoldText(true);
    }

    /**
     * Changes the title and the activity only, so a back callback set earlier still runs before
     * finish().
     */
    public void setTitleData(String titleText,Activity activity){
        title.setText(titleText);
        mActivity = activity;
    }

    public interface OnBackClickListener{
        public void onBack();
    }

    public interface OnBtnClickListener{
        public void onBtn();
    }
}
