/*
 * Supplies two pages, a moments page at position 0 and a folder page at position 1. It keeps the
 * fragment instances that end up in use so callers can reach them through the getters.
 */
package com.ixlalor.gamespace.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.t_2;

import com.ixlalor.gamespace.ui.moments.FolderFragment;
import com.ixlalor.gamespace.ui.moments.MomentsFragment;

public class MomentsPagerAdapter extends t_2 {

    private static final int PAGE_COUNT = 2;
    /**
     * These are set in j, not in v, so they hold whichever instance super.j returned for that
     * page. They stay null until j has run for the page.
     */
    private FolderFragment folderFragment;
    private MomentsFragment momentsFragment;
    public MomentsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int e() {
        // Always two pages.
        return PAGE_COUNT;
    }

    @Override
    public Object j(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.j(container, position);
        if (fragment instanceof MomentsFragment){
            momentsFragment = (MomentsFragment) fragment;
        }else if (fragment instanceof FolderFragment){
            folderFragment = (FolderFragment) fragment;
        }
        return fragment;
    }

    /**
     * Creates a new fragment on each call. Positions other than 0 and 1 give null.
     */
    @Override
    public Fragment v(int position) {
        switch (position) {
            case 0:
                return new MomentsFragment();
            case 1:
                return new FolderFragment();
        }
        return null;
    }

    public FolderFragment getFolderFragment(){
        return folderFragment;
    }
    public MomentsFragment getMomentsFragment(){
        return momentsFragment;
    }
}
