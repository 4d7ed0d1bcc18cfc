package vsbox.sdk.lib.base.ui;

import androidx.fragment.app.Fragment;

/**
 * A tab of the instant games' home: the home shows one tab's fragment at a time and tells it
 * when it is shown (onShow) and when another tab replaces it (onHide).
 */
public abstract class BaseTabFragment extends Fragment {

    public void onShow() {
    }

    public void onHide() {
    }
}
