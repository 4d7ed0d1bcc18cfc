/*
 * Fragment that shows the customer service contact for one game. init takes the game id from the
 * arguments and asks ServicePresenter to load it. The presenter answers through exactly one of two
 * callbacks. setServiceContent hides the message text, shows the contact block and wires the copy
 * button. showError does the reverse and shows the message. Both callbacks use the views found in
 * bindView, so those lookups must already have run when the presenter reports back.
 */
package com.cocos.vs.core.widget.giftview.service;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vsbase.lib.common.core.fragment.BaseFragment;
import vsbase.lib.common.core.utils.DebugFlags;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.CustomerServiceContactBean;
import com.cocos.vs.core.utils.ToastUtil;

@SuppressLint("ValidFragment")
public class ServiceFragment extends BaseFragment<ServicePresenter> implements IServiceView {

    /**
     * Game whose contact is requested. It is set by the constructor and overwritten from the
     * arguments in init, so it is 0 when neither supplied a value.
     */
    public int gameId;

    public TextView tvService;
    public RelativeLayout rlServiceContent;
    public TextView tvServiceQQ;
    public TextView tvServiceCopy;


    /**
     * Used when the fragment is recreated without a game id; gameId then comes only from the saved
     * arguments.
     */
    public ServiceFragment() {
    }

    /**
     * Non-default constructor on a fragment is why ValidFragment is suppressed; the game id is
     * also kept in the arguments, which a fragment recreated by the system gets back.
     */
    public ServiceFragment(int gameId) {
        this.gameId = gameId;
        Bundle arguments = new Bundle();
        arguments.putInt("gameId", gameId);
        setArguments(arguments);
    }

    @Override
    public ServicePresenter getPresenter() {
        // Each call builds a new presenter bound to this view and the current activity.
        return new ServicePresenter(getActivity(), this);
    }


    public static ServiceFragment instance(int gameId) {
        return new ServiceFragment(gameId);
    }

    @Override
    public void bindView() {
        tvService = view.findViewById(R.id.tv_service);
        rlServiceContent = view.findViewById(R.id.rl_service_content);
        tvServiceQQ = view.findViewById(R.id.tv_service_qq);
        tvServiceCopy = view.findViewById(R.id.tv_service_copy);
    }


    @Override
    public void init() {
        // The arguments take priority over the field, so a fragment rebuilt through the no-arg
        // constructor still requests the right game.
        if (getArguments() != null) {
            gameId = getArguments().getInt("gameId");
        }
        presenter.loadServiceContent(gameId);
    }

    @Override
    public int provideViewLayoutId() {
        return R.layout.vs_service_fragment;
    }

    @Override
    public void setServiceContent(CustomerServiceContactBean customerServiceContactBean) {
        tvService.setVisibility(View.GONE);
        rlServiceContent.setVisibility(View.VISIBLE);
        // Fixed fallback that is shown and copied when getServiceQQInfo is null or empty;
        // otherwise the bean's value replaces it.
        String qqInfo = "1234567890";
        if (TextUtils.isEmpty(customerServiceContactBean.getServiceQQInfo())) {
            tvServiceQQ.setText(getResources().getString(R.string.vs_service_qq) + "1234567890");
        } else {
            qqInfo = customerServiceContactBean.getServiceQQInfo();
            tvServiceQQ.setText(getResources().getString(R.string.vs_service_qq) + customerServiceContactBean.getServiceQQInfo());
        }
        // Effectively final copy so the anonymous click listener can capture the chosen value.
        String finalQqInfo = qqInfo;
        // Each call replaces the listener, so the copy button always copies the value from the
        // latest bean.
        tvServiceCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugFlags.copyToClipboard(getActivity(), finalQqInfo);
                ToastUtil.showCenterToast(getActivity().getResources().getString(R.string.vs_qq_copy_success));
            }
        });
    }

    @Override
    public void showError(String errorMessage) {
        // Mirror of setServiceContent: the message view is shown and the contact block hidden.
        tvService.setVisibility(View.VISIBLE);
        rlServiceContent.setVisibility(View.GONE);
        tvService.setText(errorMessage);
    }
}
