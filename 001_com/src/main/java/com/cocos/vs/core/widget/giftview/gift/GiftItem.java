/*
 * Shows one gift row and lets the user claim or view its redeem code. setData turns the bean's
 * status, category and remaining amount into giftState, the button text and the remaining-count
 * label. A tap calls loadGiftCode, whose callbacks update the row and write status and remaining
 * amount back into the shared bean so the row shows the same state after a rebind. When the server
 * returns business code 10006, the row asks its owner to reload the whole list through
 * IUpdateGiftList.
 */
package com.cocos.vs.core.widget.giftview.gift;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vsbase.lib.common.core.net.ResponseConverter;
import vsbase.lib.common.core.net.observer.ResponseObserver;
import vsbase.lib.common.core.utils.DebugFlags;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameGiftListBean;
import com.cocos.vs.core.bean.GiftRedeemCodeBean;
import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.core.bean.requestbean.RequestBean;
import com.cocos.vs.core.bean.requestbean.RequestGiftRedeemCode;
import com.cocos.vs.core.net.CoreNetWork;
import com.cocos.vs.core.utils.ToastUtil;
import com.cocos.vs.core.widget.GiftCodeDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GiftItem extends RelativeLayout {
    public View view;
    public TextView tvTitle, tvNum, tvQuery, tvContent;
    public Context context;
    public GameGiftListBean.GameGiftBean data;
    /**
     * GIFT_STATE_YES_RECEIVE is 1, the same value setData checks in getStatus(), so writing
     * giftState back with setStatus keeps the two in step.
     */
    public static final int GIFT_STATE_NOT_RECEIVE=0;
    public static final int GIFT_STATE_YES_RECEIVE=1;
    public static final int GIFT_STATE_SHORTAGE = 2;//领完了
    public int giftState=GIFT_STATE_NOT_RECEIVE;
    public IUpdateGiftList iUpdateGiftList;
    /**
     * Set by setData and read in onNext to decide whether the remaining count is shown and
     * updated.
     */
    public String giftCategory ="common";

    public GiftItem(Context context) {
        super(context);
        init(context);
    }

    public GiftItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GiftItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        view = RelativeLayout.inflate(context, R.layout.vs_gift_item, this);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvNum = (TextView) view.findViewById(R.id.tv_num);
        tvQuery = (TextView) view.findViewById(R.id.tv_query);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
    }

    /**
     * Every label and listener update is inside one try, so an exception partway through leaves
     * any later fields as they were from the previous bind.
     */
    public void setData(int gameId, GameGiftListBean.GameGiftBean data, GiftItem.IUpdateGiftList iUpdateGiftList, int giftMaxId) {
        this.data = data;
        this.iUpdateGiftList = iUpdateGiftList;
        try {
            tvTitle.setText(this.data.getGiftName());

            // Only "unique" gifts show a remaining count; any other category, including null,
            // clears the label and is treated as "common".
            if (TextUtils.equals(this.data.getCategory(),"unique")){
                tvNum.setText("(剩余:" + this.data.getRemainAmount() + ")");
                giftCategory = "unique";
            }else {
                tvNum.setText("");
                giftCategory = "common";
            }
            // Already-claimed gifts (status 1) show "see", and tapping them requests the code
            // again. Unclaimed "common" gifts can always be claimed, and unclaimed "unique" gifts
            // can be claimed only while remainAmount > 0. Example: unique, status 0, remain 0
            // gives SHORTAGE, so the button is selected and taps are ignored.
            if (this.data.getStatus() == 1) {
                tvQuery.setSelected(false);
                tvQuery.setText(context.getResources().getString(R.string.vs_see));
                giftState=GIFT_STATE_YES_RECEIVE;
            }else {
                if (TextUtils.equals(this.data.getCategory(),"common")){
                    tvQuery.setSelected(false);
                    tvQuery.setText(context.getResources().getString(R.string.vs_receive));
                    giftState=GIFT_STATE_NOT_RECEIVE;
                }else {
                    if (this.data.getRemainAmount()>0){
                        tvQuery.setSelected(false);
                        tvQuery.setText(context.getResources().getString(R.string.vs_receive));
                        giftState=GIFT_STATE_NOT_RECEIVE;
                    }else {
                        tvQuery.setSelected(true);
                        tvQuery.setText(context.getResources().getString(R.string.vs_shortage));
                        giftState=GIFT_STATE_SHORTAGE;
                    }
                }
            }
            // The listener captures gameId but reads data at click time, so it always requests the
            // gift currently bound to this recycled row.
            tvQuery.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!DebugFlags.isFastClick()) {
                        // Taps pass only the isFastClick debounce and are ignored for exhausted
                        // gifts; received gifts still send the request.
                        if (giftState != GIFT_STATE_SHORTAGE) {
                            loadGiftCode(gameId, GiftItem.this.data.getGiftId());
                        }
                    }
                }
            });
            tvContent.setText(this.data.getGiftContent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * gift code
     */
    public void loadGiftCode(int gameId,int giftId) {
        RequestGiftRedeemCode requestGiftRedeemCode = new RequestGiftRedeemCode();
        requestGiftRedeemCode.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());
        requestGiftRedeemCode.setUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
        requestGiftRedeemCode.setGameId(gameId);
        requestGiftRedeemCode.setGiftId(giftId);
        RequestBean requestBean = new RequestBean();
        requestBean.setService(CoreNetWork.GIFT_REDEEMCODE);
        requestBean.setDataContent(requestGiftRedeemCode);

        // The request runs on the io scheduler, and every callback below runs on the Android main
        // thread, so they can update views directly.
        CoreNetWork.getCoreApi().getGiftRedeemCode(requestBean)
                .map(new ResponseConverter<GiftRedeemCodeBean>(GiftRedeemCodeBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<GiftRedeemCodeBean>() {
                    @Override
                    public void onConnectError() {
                        // The message depends on the state at the time of failure: a different
                        // text when the gift was already received than when it was being claimed.
                        if (giftState==GIFT_STATE_YES_RECEIVE){
                            ToastUtil.showCenterToast(context.getResources().getString(R.string.vs_gift_receive_two));
                        }else {
                            ToastUtil.showCenterToast(context.getResources().getString(R.string.vs_gift_receive_one));
                        }
                    }

                    @Override
                    public void onBusinessError(int code, String message) {
                        ToastUtil.showCenterToast(message);
                        // Code 10006 triggers a full list reload through the owning fragment, in
                        // addition to the server message toast.
                        if(code == 10006){
                            iUpdateGiftList.updateGiftList();
                        }
                    }

                    @Override
                    public void onNext(GiftRedeemCodeBean giftCodeBean) {
                        GiftCodeDialog.Builder giftCodeBuild = null;
                        // A non-empty code means success: the code is shown in a dialog and copied
                        // to the clipboard, and the row switches to "see".
                        if (!TextUtils.isEmpty(giftCodeBean.getRedeemCode())) {
                            giftCodeBuild = new GiftCodeDialog.Builder(context).setGiftCode("兑换码:" + giftCodeBean.getRedeemCode()).setContent(giftCodeBean.getWay());
                            giftCodeBuild.setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            giftCodeBuild.create().show();
                            DebugFlags.copyToClipboard(context, giftCodeBean.getRedeemCode());
                            ToastUtil.showCenterToast(getResources().getString(R.string.vs_redeem_code_copy));
                            // For unique gifts the server's new remaining count is written into
                            // the bean as well as the label, so a rebind keeps it.
                            if (TextUtils.equals(giftCategory, "unique")) {
                                tvNum.setText("(剩余:" + giftCodeBean.getRemainAmount() + ")");
                                data.setRemainAmount(giftCodeBean.getRemainAmount());
                            } else {
                                tvNum.setText("");
                            }
                            giftState=GIFT_STATE_YES_RECEIVE;
                            tvQuery.setSelected(false);
                            tvQuery.setText(context.getResources().getString(R.string.vs_see));
                            // Stores 1, so setData later takes the status == 1 branch and shows
                            // "see" again.
                            data.setStatus(giftState);
                        } else {
                            ToastUtil.showCenterToast(context.getResources().getString(R.string.vs_gift_after_receiving));
                            giftState=GIFT_STATE_SHORTAGE;
                            tvQuery.setSelected(true);
                            tvNum.setText("(剩余:0)");
                            tvQuery.setText(context.getResources().getString(R.string.vs_shortage));
                            data.setRemainAmount(0);
                            data.setStatus(giftState);
                        }
                    }
                });
    }

    public interface IUpdateGiftList {
        void updateGiftList();
    }

}
