package com.ixlalor.gamespace.feature.toolbox;

import androidx.fragment.app.Fragment;

import com.ixlalor.gamespace.feature.core.Log2;

/**
 * A fragment without a view that a {@link WindowFragmentHost} adds on each show; it logs when the
 * host's fragments come up and go away.
 */
public class MonitorFragment extends Fragment {
    private static final String TAG = "MonitorFragment";

    @Override
    public void onResume() {
        super.onResume();
        Log2.debug(TAG, "Window host resumed.");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log2.debug(TAG, "Window host destroyed.");
    }
}
