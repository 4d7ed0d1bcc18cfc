package com.oplus.games.mygames.ui.moments.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.t_2;

import com.oplus.games.mygames.ui.moments.MomentsFolderFragment;
import com.oplus.games.mygames.ui.moments.MomentsMediaFragment;

/**
 * Pager with two fixed pages: media at 0 and folders at 1.
 */
public class MomentsPagerAdapter extends t_2 {
    private static final int PAGE_COUNT = 2;

    private MomentsMediaFragment momentsFragment;
    private MomentsFolderFragment foldersFragment;

    public MomentsPagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    @Override
    public Object j(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.j(container, position);
        if (fragment instanceof MomentsMediaFragment) {
            momentsFragment = (MomentsMediaFragment) fragment;
        } else if (fragment instanceof MomentsFolderFragment) {
            foldersFragment = (MomentsFolderFragment) fragment;
        }
        return fragment;
    }

    @Override
    public Fragment v(int position) {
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
    public int e() {
        return PAGE_COUNT;
    }
}
