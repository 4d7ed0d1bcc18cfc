package vsbase.lib.common.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import vsbase.lib.common.framework.mvp.ActivityPresenter;

/**
 * The fragment of an instant games' panel: it inflates provideViewLayoutId, takes its presenter
 * from getPresenter, then lets the subclass bind its views (bindView) and start (init).
 */
public abstract class BaseFragment<P extends ActivityPresenter> extends Fragment {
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
}
