package vsbase.lib.common.framework.mvp;

import android.content.Context;

/**
 * The presenter of an instant games' screen: it keeps the screen's context and its view, which
 * the subclasses' server calls answer to.
 */
public class ActivityPresenter<V extends IBaseView> {
    public Context context;
    public V iView;

    public ActivityPresenter(Context context, V iView) {
        this.context = context;
        this.iView = iView;
    }
}
