package vsbase.lib.common.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.app.Activity;
import android.app.Application;

import com.cocos.vs.core.utils.CustomDensity;

import vsbox.sdk.lib.base.ui.BaseTabFragment;

import vsbase.lib.common.framework.mvp.ActivityPresenter;

/**
 * The fragment of an instant games' panel: it inflates provideViewLayoutId, takes its presenter
 * from getPresenter, then lets the subclass bind its views (bindView) and start (init).
 */
public abstract class BaseFragment<P extends ActivityPresenter> extends BaseTabFragment {
    public View view;
    public P presenter;

    public abstract P getPresenter();

    public abstract int provideViewLayoutId();

    public abstract void bindView();

    public abstract void init();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(provideViewLayoutId(), container, false);
        presenter = getPresenter();
        bindView();
        init();
        return view;
    }

    /**
     * Sets the instant games' screen density on the activity (CustomDensity).
     */
    public void setCustomDensity(Activity activity, Application application) {
        CustomDensity.setCustomDensity(activity, application);
    }
}
