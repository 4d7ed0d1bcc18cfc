/*
 * Backs a ViewPager2 with a parcelable tree of TableItemData. A Content node makes each page by
 * loading the class named in an Intent's action and instantiating it as a Fragment, with the
 * Intent's extras as its arguments. A List node gives each child TableItemData to a
 * NearTabLayoutFragment, which builds a nested tab layout. Companion factories build nodes from
 * plain tab names or from TabData, and turn fragment classes into Intents so that both ways of
 * building share one form. TableItemData and TabData write and read their fields by hand, so each
 * writeToParcel and its CREATOR must keep the same field order.
 */
package com.heytap.nearx.uikit.adapter

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.heytap.nearx.uikit.fragment.NearTabLayoutFragment

open class NearMultiTabAdapter : FragmentStateAdapter {
    /**
     * getItemCount treats null as zero pages, but createFragment asserts it is non-null with !!.
     */
    var tableItemData: TableItemData? = null

    constructor(fragmentActivity: FragmentActivity, tableItemData: TableItemData) : super(
        fragmentActivity
    ) {
        this.tableItemData = tableItemData
    }

    constructor(fragment: Fragment, tableItemData: TableItemData) : super(fragment) {
        this.tableItemData = tableItemData
    }

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle, tableItemData: TableItemData) : super(
        fragmentManager,
        lifecycle
    ) {
        this.tableItemData = tableItemData
    }

    /**
     * Nodes are told apart by comparing value. The enum is parceled by its name, so renaming a
     * constant breaks reading parcels written before the rename.
     */
    enum class ItemType(val value: Int) {
        Content(0),
        List(1)
    }

    /**
     * Counts only the list that matches itemType; for example, a Content node with three Intents
     * gives 3. A Content node whose layoutContent is null throws here.
     */
    override fun getItemCount(): Int =
        tableItemData?.run {
            if (itemType.value == ItemType.Content.value) {
                layoutContent!!.size
            } else {
                listContent!!.size
            }
        } ?: 0

    // Content pages carry the fragment class name as the intent action and its arguments as extras.
    override fun createFragment(position: Int): Fragment =
            tableItemData!!.run {
                // Class.forName and newInstance need the action to be a fully qualified Fragment
                // class with a public no-argument constructor. Otherwise a reflection or cast
                // exception is thrown.
                if (itemType.value == ItemType.Content.value) {
                    (Class.forName(layoutContent!![position].action).newInstance() as Fragment)
                        .apply {
                            // When the Intent has no extras, the fragment keeps whatever arguments
                            // its constructor set.
                            layoutContent[position].extras?.let {
                                arguments = it
                            }
                        }
                } else {
                    // The child node must be a List or Content node in its own right, because the
                    // nested fragment pages through it in turn.
                    NearTabLayoutFragment().apply {
                        setItemData(listContent!![position])
                    }
                }
            }

    /**
     * The factories set exactly one of listContent or layoutContent, to match itemType. The
     * styling vars below are declared in the body, so equals, hashCode, copy and writeToParcel all
     * leave them out.
     */
    data class TableItemData(
        val tabNames: List<TabData>,
        val listContent: List<TableItemData>?,
        val layoutContent: List<Intent>?,
        val itemType: ItemType
    ) : Parcelable {
        var tabLayoutBackground: Drawable? = null
        var textNormalColor = -1
        var textSelectedColor = -1
        var selectedTabIndicatorColor = -1
        var textSize = -1f
        var isAutoBold = true
        var leftPadding: Int = 0
        var rightPadding: Int = 0
        var bottomPadding: Int = 0
        var topPadding: Int = 0

        companion object {
            /**
             * Each name becomes a TabData with pointNum -1, so isRedDot is false and resourceId is
             * -1.
             */
            fun createLayoutFromTabNames(
                tabName: List<String>,
                layoutContent: List<Intent>
            ): TableItemData{
                val tabInfo = ArrayList<TabData>().apply {
                    tabName.forEach {
                        this.add(TabData.createWithName(it, -1))
                    }
                }
                return createLayoutFromTabData(tabInfo, layoutContent)
            }

            /**
             * A sketch of use: two fragment classes plus a list of two Bundles give two Content
             * pages, and each Bundle becomes the arguments of its page.
             */
            fun <T : Fragment> createFragmentLayoutFromTabNames(
                tabName: List<String>,
                classContent: List<Class<T>>,
                arguments: List<Bundle>? = null
            ): TableItemData{
                val tabInfo = ArrayList<TabData>().apply {
                    tabName.forEach {
                        this.add(TabData.createWithName(it, -1))
                    }
                }
                return createFragmentLayoutFromTabData(tabInfo, classContent, arguments)
            }

            /**
             * Reads in the order writeToParcel writes: the tab count and the tabs, then a presence
             * flag, size and child nodes for listContent, then a presence flag, size and Intents
             * for layoutContent, then the enum name. Child nodes are read by calling
             * createFromParcel recursively.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<TableItemData> {
                override fun createFromParcel(parcel: Parcel): TableItemData {
                    val tabNamesSize = parcel.readInt()
                    val tabNames = ArrayList<TabData>(tabNamesSize)
                    repeat(tabNamesSize) {
                        tabNames.add(TabData.CREATOR.createFromParcel(parcel))
                    }
                    val listContent = if (parcel.readInt() != 0) {
                        val listSize = parcel.readInt()
                        ArrayList<TableItemData>(listSize).also {
                            repeat(listSize) { item ->
                                it.add(createFromParcel(parcel))
                            }
                        }
                    } else null
                    val layoutContent = if (parcel.readInt() != 0) {
                        val layoutSize = parcel.readInt()
                        ArrayList<Intent>(layoutSize).also {
                            repeat(layoutSize) { item ->
                                it.add(parcel.readParcelable(TableItemData::class.java.classLoader)!!)
                            }
                        }
                    } else null
                    // A null or unknown enum name throws here, so the written name must match a
                    // constant of ItemType.
                    val type = ItemType.valueOf(parcel.readString()!!)
                    return TableItemData(tabNames, listContent, layoutContent, type)
                }

                override fun newArray(size: Int): Array<TableItemData?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Java callers see this method as createLayout1.
             */
            @JvmName("createLayout1")
            fun createLayoutFromTabData(
                tabName: List<TabData>,
                layoutContent: List<Intent>
            ) = TableItemData(tabName, null, layoutContent, ItemType.Content)

            @JvmName("createLayout3")
            fun <T : Fragment> createFragmentLayoutFromTabData(
                tabName: List<TabData>,
                classContent: List<Class<T>>,
                arguments: List<Bundle>? = null
            ): TableItemData {
                // A null arguments list is allowed. Otherwise the sizes must match: three classes
                // with two Bundles throws.
                if (arguments != null && arguments.size != classContent.size) {
                    throw IllegalArgumentException("classContent.size must be as with arguments.size")
                }
                // The class name goes into the action because createFragment later loads the class
                // from it, so the classes must stay reachable under that name.
                val intentList = classContent.withIndex().map { (index, it) ->
                    Intent().apply {
                        action = it.name
                        arguments?.run {
                            get(index)?.let {
                                putExtras(it)
                            }
                        }
                    }
                }
                return TableItemData(tabName, null, intentList, ItemType.Content)
            }

            /**
             * Builds a List node in which each tab name pairs by index with a child TableItemData.
             */
            fun createListFromTabNames(
                tabName: List<String>,
                listContent: List<TableItemData>
            ): TableItemData{
                val tabInfo = ArrayList<TabData>().apply {
                    tabName.forEach {
                        this.add(TabData.createWithName(it, -1))
                    }
                }
                return createListFromTabData(tabInfo, listContent)
            }

            @JvmName("createList1")
            fun createListFromTabData(
                tabName: List<TabData>,
                listContent: List<TableItemData>
            ) = TableItemData(tabName, listContent, null, ItemType.List)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes a 1 or 0 before each optional list, so the reader knows whether a size and items
         * follow. Child nodes are written recursively with flags 0, while the Intents are written
         * with writeParcelable.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeInt(tabNames.size)
                tabNames.forEach {
                    it.writeToParcel(this, 0)
                }
                listContent?.let {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { item ->
                        item.writeToParcel(this, 0)
                    }
                } ?: writeInt(0)
                layoutContent?.let {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { item ->
                        writeParcelable(item, flags)
                    }
                } ?: writeInt(0)
                writeString(itemType.name)
            }
        }


    }

    /**
     * isRedDot is derived from pointNum in both factories: pointNum 0 or higher sets it, so
     * createWithName("A", 0) shows a dot and -1 does not. Named tabs get resourceId -1, and tabs
     * built from a resource get a null name.
     */
    data class TabData(val resourceId: Int, val name: String?, val isRedDot: Boolean, val pointNum: Int) :
        Parcelable {
        /**
         * Declared in the body, so it is not parceled and not part of equals.
         */
        var tabViewBackground: Drawable? = null

        companion object {
            fun createWithResourceId(resourceId: Int, pointNum: Int) =
                TabData(resourceId, null, pointNum >= 0, pointNum)

            fun createWithName(name: String, pointNum: Int) =
                TabData(-1, name, pointNum >= 0, pointNum)

            @JvmField
            val CREATOR = object : Parcelable.Creator<TabData> {
                override fun createFromParcel(parcel: Parcel): TabData {
                    // Kotlin evaluates the arguments left to right, so the reads match the write
                    // order: resourceId, name, red-dot flag, pointNum.
                    return TabData(
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<TabData?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(resourceId)
            parcel.writeString(name)
            parcel.writeInt(if (isRedDot) 1 else 0)
            parcel.writeInt(pointNum)
        }
    }
}
