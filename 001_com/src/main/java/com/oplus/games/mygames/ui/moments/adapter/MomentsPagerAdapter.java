/*
 * Supplies the two tabs of the moments screen through a FragmentPagerAdapter: page 0 is the media
 * timeline and page 1 the per-game folders. It also keeps references to the fragments actually
 * attached, which callers reach through the getters; each getter returns null until its page has
 * been instantiated.
 */
package com.oplus.games.mygames.ui.moments.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.oplus.games.mygames.ui.moments.MomentsFolderFragment;
import com.oplus.games.mygames.ui.moments.MomentsMediaFragment;

public class MomentsPagerAdapter extends FragmentPagerAdapter {
    private static final int PAGE_COUNT = 2;

    private MomentsMediaFragment momentsFragment;
    private MomentsFolderFragment foldersFragment;

    public MomentsPagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class reuses a fragment the FragmentManager already holds, for example after
        // recreation, without calling getItem, so the live instances are captured here rather than
        // in getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (fragment instanceof MomentsMediaFragment) {
            momentsFragment = (MomentsMediaFragment) fragment;
        } else if (fragment instanceof MomentsFolderFragment) {
            foldersFragment = (MomentsFolderFragment) fragment;
        }
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new MomentsMediaFragment();
            case 1:
                return new MomentsFolderFragment();
        }
        return null;
    }

    public MomentsFolderFragment getFoldersFragment() {
        return foldersFragment;
    }

    public MomentsMediaFragment getMomentsFragment() {
        return momentsFragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
