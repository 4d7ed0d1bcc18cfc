/*
 * Pager adapter over a fixed list of Tab entries, each pairing a fragment with its title. Before
 * copying the tabs, the constructor finds any fragment the manager still holds under this pager's
 * tag for each position and passes it to a transaction. Lookups by index then return fragments and
 * titles, and an out-of-range position gives null or an empty title.
 */
package tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nearme.module.ui.uicontrol.FragmentLifecycle;
import com.nearme.widget.GroupViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends com.nearme.widget.BaseFragmentPagerAdapter {

    private final List<Tab> tabs = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm, List<Tab> tabs, GroupViewPager groupViewPager) {
        super(fm);
        // A null list leaves the adapter empty, so getCount returns 0.
        if (tabs != null) {
            for (int i = 0; i < tabs.size(); i++) {
                // The tag is built from the pager's id and the index, so the pager needs its id
                // set; a fragment found under that tag goes into a transaction from the manager.
                Fragment fragmentByTag = findFragment(fragmentManager, groupViewPager.getId(), i);
                if (fragmentByTag != null) {
                    FragmentTransaction fragmentTransaction = fragmentManager.r();
                    fragmentTransaction.B(fragmentByTag).r();
                }
            }
            // The tab references are copied into the adapter's own list, so later changes to the
            // caller's list do not change the pages.
            this.tabs.addAll(tabs);
        }
    }

    /**
     * 通过tag查找fragment
     *
     * @param fragmentManager
     * @param id              容器id
     * @param position        位置
     * @return fragment
     */
    private Fragment findFragment(FragmentManager fragmentManager, int id, int position) {
        String tag = com.nearme.widget.BaseFragmentPagerAdapter.makeFragmentTag(id, position);
        return fragmentManager.findFragmentByTag(tag);
    }

    public Tab getTab(int position) {
        // Any index may be passed, and one outside 0..size-1 gives null.
        if (position > -1 && position < tabs.size()) {
            return tabs.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        final Tab tab = getTab(position);
        return tab != null ? tab.getTitle() : "";
    }

    @Override
    public Fragment getItem(int position) {
        if (position > -1 && position < tabs.size()) {
            return tabs.get(position).getFragment();
        }
        return null;
    }

    public static class Tab {

        private final Fragment fragment;
        private final String title;

        public Tab(Fragment fragment, String title) {
            this.fragment = fragment;
            // markPauseHandled is called once, when a fragment implementing FragmentLifecycle is
            // wrapped in a tab.
            if (fragment instanceof FragmentLifecycle) {
                ((FragmentLifecycle) fragment).markPauseHandled();
            }
            this.title = title;
        }

        public Fragment getFragment() {
            return fragment;
        }

        public String getTitle() {
            return title;
        }
    }
}
