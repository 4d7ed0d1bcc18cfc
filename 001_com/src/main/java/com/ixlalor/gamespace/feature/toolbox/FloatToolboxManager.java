package com.ixlalor.gamespace.feature.toolbox;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.ixlalor.gamespace.feature.core.FeatureBaseFragment;
import com.ixlalor.gamespace.feature.core.Log2;
import com.nearme.common.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the toolbox's floating windows: each window fragment gets its own
 * {@link WindowFragmentHost} over the game, and is found again (to tell whether it shows, or to
 * close it) by its class, whose canonical name is its fragment tag.
 */
public class FloatToolboxManager implements WindowHostListener {
    private static final String TAG = "FloatToolboxManager";

    private static volatile FloatToolboxManager instance;

    private final Context context;
    /**
     * The hosts that are shown; a host leaves the list when it is removed.
     */
    private final List<WindowFragmentHost> hosts = new ArrayList<>();

    private FloatToolboxManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FloatToolboxManager getInstance() {
        if (instance == null) {
            synchronized (FloatToolboxManager.class) {
                if (instance == null) {
                    instance = new FloatToolboxManager(AppUtil.getAppContext());
                }
            }
        }
        return instance;
    }

    /**
     * Makes a window fragment of the given class and shows it in a new host.
     */
    public void showFragmentByClassWithOptions(Class<? extends FeatureBaseFragment> fragmentClass,
                                               WindowFragmentHost.HostOptions options) {
        FeatureBaseFragment<?> fragment = FeatureBaseFragment.newInstanceByName(fragmentClass.getName());
        if (fragment == null) {
            Log2.error(TAG, "Cannot create " + fragmentClass.getName());
            return;
        }
        showFragmentWithOptions(fragment, options);
    }

    /**
     * Shows the given fragment (its arguments already set) in a new host.
     */
    public void showFragmentWithOptions(Fragment fragment, WindowFragmentHost.HostOptions options) {
        WindowFragmentHost host = new WindowFragmentHost(context, this);
        hosts.add(host);
        host.showWithOptions(options);
        host.getFragmentManager().beginTransaction()
                .add(R.id.id_window_fragment_frame, fragment, fragment.getClass().getCanonicalName())
                .commit();
    }

    /**
     * Looks for shown windows of the given class.
     *
     * @param fragmentClass The window fragment's class.
     * @param dismiss       True to close the windows found, false only to look.
     * @return True if a window of the class was showing.
     */
    public boolean dismissFragmentsOfClassCounted(Class<? extends Fragment> fragmentClass, boolean dismiss) {
        int count = 0;
        for (WindowFragmentHost host : new ArrayList<>(hosts)) {
            if (!host.isAttached()) {
                continue;
            }
            Fragment fragment = host.getFragmentManager().findFragmentByTag(fragmentClass.getCanonicalName());
            if (fragment != null) {
                count++;
                if (dismiss) {
                    host.removeHost();
                }
            }
        }
        return count > 0;
    }

    @Override
    public void onHostCreated(WindowFragmentHost host) {
    }

    @Override
    public void onHostResumed(WindowFragmentHost host) {
    }

    @Override
    public void onHostPaused(WindowFragmentHost host) {
    }

    @Override
    public void onHostDestroyed(WindowFragmentHost host) {
        hosts.remove(host);
    }
}
