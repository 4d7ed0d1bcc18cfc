/*
 * Footer for paged lists that shows one of three sections from the footer_loading layout: a
 * loading indicator, a clickable message section for retry or status text, and a no-more-data
 * section. Each show method first makes the footer and its root visible, then shows one section
 * and hides the other two, so the most recent call decides what is on screen. The showMoreText
 * variants choose their text from network state first and a status code second, and use the
 * airplane-mode and SIM checks in getNetworkUnconnectedDes when offline. The colour setters tint
 * the loading indicator, the top divider, the texts and the no-more lines.
 */
package com.nearme.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nearme.common.util.NetworkUtil;
import com.nearme.res.R;

/**
 * 页面Footer界面的共用View
 *
 */

public class FooterLoadingView extends RelativeLayout{

    private ViewGroup mRoot;
    private ViewGroup mLoadingRoot;
    private ViewGroup mMoreRoot;
    private TextView mMoreText;
    private ViewGroup mNoMoreRoot;
    private ImageView mTopLine;
    private ColorLoadingView mLoadingView;
    
    /*
     * no_more
     */
    private ImageView mLeftLine;
    private ImageView mRightLine;
    private TextView mNoMoreText;
    
    public FooterLoadingView(Context context){
        this(context, null);
    }
    
    public FooterLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot true, so the returned root is this view itself and every
        // section is one of its descendants.
        mRoot = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.footer_loading, this,true);
        mLoadingRoot = (ViewGroup)mRoot.findViewById(R.id.loading_root);
        mMoreRoot = (ViewGroup)mRoot.findViewById(R.id.more_root);
        mMoreText = (TextView)mRoot.findViewById(R.id.more_text);
        mNoMoreRoot = (ViewGroup)mRoot.findViewById(R.id.no_more_root);
        mTopLine = (ImageView) mRoot.findViewById(R.id.loading_top_line);
        // Looked up on this view rather than on mRoot; because mRoot is this view, the result is
        // the same.
        mLoadingView = (ColorLoadingView) findViewById(R.id.footer_loading_progress);
        
        mLeftLine = (ImageView) mRoot.findViewById(R.id.no_more_left_line);
        mRightLine = (ImageView) mRoot.findViewById(R.id.no_more_right_line);
        mNoMoreText = (TextView) mRoot.findViewById(R.id.no_more_text);
    }
    
    public void setLoadingProgressColor(int textColor) {
        // Colours the loading indicator only; the loading text is coloured through setTextColor.
        mLoadingView.setPaintColor(textColor);
    }
    
    public void setLoadingProgressDefaultColor() {
        mLoadingView.setPaintColorToDefualt();
    }
    
    public void hideTopLine() {
        mTopLine.setVisibility(View.GONE);
    }
    
    public void showTopLine() {
        mTopLine.setVisibility(View.VISIBLE);
    }
    
    public void setLoadingTopLineBackgroundColor(int color) {
        mTopLine.setBackgroundColor(color);
    }
    
    public void setLoadingTopLineToDefault() {
        mTopLine.setBackgroundResource(R.drawable.list_view_divider);
    }
    
    public void setOCL(OnClickListener l) {
        // The listener is attached to the message section only, which is the section the
        // showMoreText methods display.
        mMoreRoot.setOnClickListener(l);
    }
    
    @Override
    public void setClickable(boolean clickable) {
        // Applies only to the message section; super is not called, so the footer's own clickable
        // state is left unchanged.
        mMoreRoot.setClickable(clickable);
    }
    
    public int getLayoutHeight() {
        // Read from the dimension resource rather than measured, so it gives a value even before
        // layout.
        return getResources().getDimensionPixelSize(R.dimen.footer_loading_view_height);
    }
   
    public void showLoading() {
        setVisibility(View.VISIBLE);
        mRoot.setVisibility(View.VISIBLE);
        mLoadingRoot.setVisibility(View.VISIBLE);
        mMoreRoot.setVisibility(View.GONE);
        mNoMoreRoot.setVisibility(View.GONE);
    }
    
    /**
     * 显示上拉返回数据为200但没有数据的show
     * @param text 状态码为200时显示的文案
     * @param detect 状态码，用于确定状态异常时的文案显示
     */
    public void showMoreText(String text, int detect) {
        String errStr = text;
        // The caller's text is kept only when the network is up and detect is 200; for example,
        // detect 500 with a connection replaces it with the generic no-data text.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            errStr = getNetworkUnconnectedDes();
        } else if (detect == 412) {
            errStr = getContext().getString(R.string.footer_view_systime_error);
        } else if (detect == 1000) {
            errStr = getContext().getString(R.string.common_cert_not_exist_error);
        } else if (detect == 1001) {
            errStr = getContext().getString(R.string.common_user_cert_error);
        } else if (detect != 200) {
            errStr = getContext().getString(R.string.footer_view_warning_get_product_nodata_up);
        }
        setVisibility(View.VISIBLE);
        mRoot.setVisibility(View.VISIBLE);
        mLoadingRoot.setVisibility(View.GONE);
        mNoMoreRoot.setVisibility(View.GONE);
        mMoreRoot.setVisibility(View.VISIBLE);
        mMoreText.setText(errStr);
    }
    
    /**
     * 显示上滑加载失败的时候
     * @param detect 只用于确定文案显示，<br>当为<b>-1</b>的时候，不确定具体缺失
     */
    public void showMoreText(int detect) {
        String errStr = null;
        // Unlike the two-argument form, code 200 here maps to the click-to-refresh string, and -1
        // or any other unlisted code gets the generic text.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            errStr = getNetworkUnconnectedDes();
        } else if (detect == 412) {
            errStr = getContext().getString(R.string.footer_view_systime_error);
        } else if (detect == 1000) {
            errStr = getContext().getString(R.string.common_cert_not_exist_error);
        } else if (detect == 1001) {
            errStr = getContext().getString(R.string.common_user_cert_error);
        } else if (detect == 200) {
            errStr = getContext().getString(R.string.footer_data_load_error_click_refresh);
        } else {
            errStr = getContext().getString(R.string.footer_view_warning_get_product_nodata_up);
        }
        setVisibility(View.VISIBLE);
        mRoot.setVisibility(View.VISIBLE);
        mLoadingRoot.setVisibility(View.GONE);
        mNoMoreRoot.setVisibility(View.GONE);
        mMoreRoot.setVisibility(View.VISIBLE);
        mMoreText.setText(errStr);
    }
    
    public void showMoreText(String text) {
        setVisibility(View.VISIBLE);
        mRoot.setVisibility(View.VISIBLE);
        mLoadingRoot.setVisibility(View.GONE);
        mNoMoreRoot.setVisibility(View.GONE);
        mMoreRoot.setVisibility(View.VISIBLE);
        String errStr = null;
        // Only network state is checked; while online, the given text is shown unchanged.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            errStr = getNetworkUnconnectedDes();
        } else {
            errStr = text;
        }
        mMoreText.setText(errStr);
    }
    
    /**
     * 显示没有更多的时候
     */
    public void showNoMoreRoot() {
        setVisibility(View.VISIBLE);
        mRoot.setVisibility(View.VISIBLE);
        mLoadingRoot.setVisibility(View.GONE);
        mMoreRoot.setVisibility(View.GONE);
        mNoMoreRoot.setVisibility(View.VISIBLE);
    }
    
    public void setTextColor(int textColor) {
        if(mNoMoreText != null) {
            mNoMoreText.setTextColor(textColor);
        }
        if (mMoreText != null) {
            mMoreText.setTextColor(textColor);
        }
        if (null != mLoadingRoot) {
            // The loading text view is looked up on every call rather than cached.
            TextView loadingText = (TextView) mLoadingRoot.findViewById(R.id.loading_text);
            loadingText.setTextColor(textColor);
        }
        if(mLeftLine != null && mRightLine != null) {
            Drawable drawable = mLeftLine.getDrawable();
            if(drawable != null) {
                // mutate gives this drawable its own state, so the colour filter does not tint
                // other users of the same resource; the one mutated drawable is then set on both
                // lines.
                drawable = drawable.mutate();
                drawable.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
                mLeftLine.setImageDrawable(drawable);
                mRightLine.setImageDrawable(drawable);
            }
        }
    }

    /**
     * 显示没有更多的时候，并设置文案
     * @param text 显示的文案
     */
    public void showNoMoreText(String text) {
        // Switches to the no-more section first, then replaces its text.
        showNoMoreRoot();
        mNoMoreText.setText(text);
    }
    
    /**
     * 封装网络情况，1）无网络，2）未连接，3）飞行模式
     * 
     * @return 未连接时展示的文本，不为空。
     */
    private String getNetworkUnconnectedDes(){
    	// Airplane mode is read with a default of 0, so a missing setting counts as off; it is
    	// checked before the SIM state.
    	int airMode = android.provider.Settings.System.getInt(getContext().getContentResolver(), android.provider.Settings.System.AIRPLANE_MODE_ON, 0);
    	int simState = ((TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE)).getSimState();
    	String errStr = null;
    	if (airMode == 1) {// 飞行模式
    		errStr = getContext().getString(R.string.page_view_flight_mode);
		}else {
			// Any SIM state other than absent, including unknown, counts as a SIM being present
			// and gives the not-connected text; only an absent SIM gives the no-network text.
			if (simState != TelephonyManager.SIM_STATE_ABSENT) { //有无sim卡
				errStr = getContext().getString(R.string.page_view_network_unauto_connect);
			}else{
				errStr = getContext().getString(R.string.page_view_no_network);
			}
		}
    	return errStr;
    }
}
