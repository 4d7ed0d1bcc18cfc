/*
 * Hosts a ViewPager2 and a NearTabLayout whose pages and tabs come from one TableItemData, given
 * through setItemData or restored from the saved bundle. onViewCreated builds a
 * NearMultiTabAdapter from that data, styles the tab layout, and links tabs to pages with a
 * NearTabLayoutMediator whose callback labels each tab. View lookups go through getCachedView, a
 * per-id map filled lazily from the root view and emptied in onDestroyView.
 */
package com.heytap.nearx.uikit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.adapter.NearMultiTabAdapter
import com.heytap.nearx.uikit.design.widget.NearTabLayoutMediator
import com.heytap.nearx.uikit.widget.NearTabLayout

open class NearTabLayoutFragment : Fragment() {

    /**
     * cache fragment tab data
     * */
    private var itemData: NearMultiTabAdapter.TableItemData? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.nx_multi_tab_layout_item, container, false)
    }

    /**
     * 将 itemData 保存到 outState
     * */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        itemData?.let {
            outState.putParcelable(DATA_KEY, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewpager = getCachedView(R.id.viewpager) as ViewPager2
        // Keeps one page on each side of the current page alive.
        viewpager.offscreenPageLimit = 1

        // read the data
        if (itemData == null) {
            // The bundle is read only when itemData is null, so data passed through setItemData
            // wins over the saved copy.
            itemData = savedInstanceState?.getParcelable(DATA_KEY)
        }
        itemData?.let {
            //绑定adapter，展示数据
            val adapter = NearMultiTabAdapter(this, it)
            viewpager.adapter = adapter

            //设置自定义padding，注意调用的不是fragment的setPadding方法
            val recyclerViewPaddingHorizontal = it.leftPadding
            val recyclerViewPaddingTop = it.topPadding
            val recyclerViewPaddingEnd = it.rightPadding
            val recyclerViewPaddingBottom = it.bottomPadding
            // Applied to the fragment's root view, which wraps both the tabs and the pager.
            view.setPadding(recyclerViewPaddingHorizontal, recyclerViewPaddingTop, recyclerViewPaddingEnd, recyclerViewPaddingBottom)
            //设置自定义字体颜色
            if (it.textNormalColor!=-1&&it.textSelectedColor!=-1){
                val tabLayout = getCachedView(R.id.tab_layout) as NearTabLayout
                tabLayout.setTabTextColors(it.textNormalColor, it.textSelectedColor)
            }
            //设置背景
            val backGround = it.tabLayoutBackground
            if (backGround != null) {
                val tabLayout = getCachedView(R.id.tab_layout) as NearTabLayout
                tabLayout.setBackground(backGround)
            }
            //设置自定义指示器
            if (it.selectedTabIndicatorColor!=-1){
                val tabLayout = getCachedView(R.id.tab_layout) as NearTabLayout
                tabLayout.setSelectedTabIndicatorColor(it.selectedTabIndicatorColor)
            }
            //设置自定义字体大小
            if (it.textSize >= 0) {
                val tabLayout = getCachedView(R.id.tab_layout) as NearTabLayout
                tabLayout.setTabTextSize(it.textSize)
            }
        }
        val tabLayoutMediator = NearTabLayoutMediator(getCachedView(R.id.tab_layout) as NearTabLayout, getCachedView(R.id.viewpager) as ViewPager2,
                object : NearTabLayoutMediator.OnConfigureTabCallback{
                    override fun onConfigureTab(tab: NearTabLayout.Tab, position: Int) {
                        itemData?.let {
                            val tabDataList = it.tabNames
                            // A null tabNames list leaves every tab unconfigured.
                            val tabData = tabDataList?.get(position)
                            if (tabData!=null){
                                if (tabData.resourceId > 0) {
                                    tab.setIcon(tabData.resourceId)
                                    // Icon tabs get empty text so that only the icon shows.
                                    tab.setText("")
                                } else {
                                    tab.setText(tabData.name)
                                }
                                val tabViewBackground = tabData.tabViewBackground
                                if (tabViewBackground != null) {
                                    tab.view.setBackground(tabViewBackground)
                                }
                                tab.setAutoBold(itemData?.isAutoBold!!)
                                // 红点模式：0 无数字，1 圆点，2 带数字
                                if (tabData.pointNum == 0) {
                                    tab.redPoint?.pointMode = 1
                                } else if (tabData.pointNum < 0) {
                                    tab.redPoint?.pointMode = 0
                                } else if (tabData.pointNum > 0) {
                                    tab.redPoint?.pointMode = 2
                                    tab.redPoint?.pointNumber = tabData.pointNum
                                }
                                // Redraws the tab after its text, icon, bold and badge changes.
                                tab.updateView()
                            }
                        }
                    }
                })
        //viewpager 已设置 adapter 时才绑定 tab
        if ((getCachedView(R.id.viewpager) as ViewPager2).adapter!=null){
            tabLayoutMediator.attach()
        }
        // Exposed so that callers can attach it later, once the pager has an adapter.
        this.tabLayoutMediator = tabLayoutMediator
    }

    private var viewCache: HashMap<Int, View?>? = null
    var tabLayoutMediator: NearTabLayoutMediator? = null

    /**
     * Returns null before the view exists or after it is destroyed, unless the id is still cached.
     * An id that findViewById can't resolve is stored as null and looked up again on each call.
     */
    fun getCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cacheView = viewCache!![viewId]
        if (cacheView == null) {
            val rootView = view ?: return null
            cacheView = rootView.findViewById(viewId)
            viewCache!![viewId] = cacheView
        }
        return cacheView
    }

    fun getTabLayout(): NearTabLayout {
        // Only valid while the view exists, because a null lookup fails the non-null cast.
        return getCachedView(R.id.tab_layout) as NearTabLayout
    }

    fun setItemData(item: NearMultiTabAdapter.TableItemData) {
        this.itemData = item
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references into the destroyed view so that the next view's lookups find fresh
        // children.
        clearViewCache()
    }

    companion object{
        const val DATA_KEY = "data"
    }

}
