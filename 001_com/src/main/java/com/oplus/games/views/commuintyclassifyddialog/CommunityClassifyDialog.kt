/*
 * A bottom sheet dialog that shows a list of classify items and hands the ones the user picked to
 * a listener on confirm. setItems puts the items into a lazily created ClassifyAdapter and
 * attaches it to the list. The confirm view reads the adapter's selected items, passes them to the
 * registered listener and dismisses the dialog. show() sets the root's size and margins first,
 * adding the navigation bar height only on Android Q when the property flag is off. Setters return
 * the dialog, so calls can be chained before show().
 */
package com.oplus.games.views.commuintyclassifyddialog

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.annotation.StyleRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.heytap.miniplayer.extra.ExtraProperties
import com.heytap.miniplayer.video.StringConstants
import com.oplus.games.explore.R
import app.explore.binding.CommunityBottomDialogBinding

class CommunityClassifyDialog @JvmOverloads constructor(
    private val mContext: Context,
    @StyleRes private val themeResId: Int = R.style.ExpCommunityDialogStyle,
) : BottomSheetDialog(mContext, themeResId) {

    /**
     * Read only by the confirm click; when null, confirm just dismisses.
     */
    private var onSheetItemSelectConfirmListener: SelectConfirmListener? = null

    /**
     * Cached display density; 0 means not read yet, so dpToPx looks it up on its next call.
     */
    private var mDensity: Float = 0f

    private val binding =
        CommunityBottomDialogBinding.inflate(LayoutInflater.from(context))

    /**
     * Built on first access, so getSelectedItems still works on an empty adapter when setItems was
     * never called or got an empty list.
     */
    val adapter: ClassifyAdapter by lazy {
        ClassifyAdapter(mContext)
    }

    init {
        setContentView(binding.root)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            // Assigning attributes back makes the window apply the zero x and y offsets.
            attributes = attributes.also {
                it.x = 0
                it.y = 0
            }
        }
        binding.tvSure.setOnClickListener {
            // Selections are read before dismiss, so the listener gets the adapter's state at the
            // moment of the tap.
            val selectedItems = getSelectedItems()
            onSheetItemSelectConfirmListener?.onConfirm(selectedItems)
            dismiss()
        }

        binding.tvCancle.setOnClickListener {
            dismiss()
        }

        // With nested scrolling off, the list does not pass its scroll events to the sheet's drag
        // handling.
        binding.rvSelectData.isNestedScrollingEnabled = false

    }

    private fun getSelectedItems() = adapter.selectedItems()

    /**
     * Returns 0 when the device reports a permanent menu key; otherwise the system
     * navigation_bar_height dimen in pixels, or the fixed 76 when that resource id lookup gives 0.
     */
    private fun getNavigationBarHeight(context: Context): Int {
        var result = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (!ViewConfiguration.get(context).hasPermanentMenuKey()) {
                val resourceId: Int =
                    context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
                if (resourceId > 0) {
                    result = context.resources.getDimensionPixelSize(resourceId)
                } else {
                    // 取不到系统尺寸时使用固定高度
                    result = 76
                }
            }
        }
        return result
    }

    /**
     * Sets the root to 265dp high with 16dp side and bottom margins. At density 2.75 the height is
     * 728px, the margins 44px, and the bottom margin also gets the navigation bar height when it
     * applies.
     */
    private fun updateLayout() {
        val navigationBarHeight: Int =
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
                && !this.isFlagEnabled()
            ) getNavigationBarHeight(
                mContext
            ) else 0
        binding.root.apply {
            layoutParams = layoutParams.also { it.height = 265.dpToPx() }
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.leftMargin = 16.dpToPx()
                this.rightMargin = 16.dpToPx()
                this.bottomMargin = 16.dpToPx() + navigationBarHeight
            }
        }
    }

    /**
     * Returns the dialog for chaining; passing null removes the listener.
     */
    fun setSelectConfirmListener(selectConfirmListener: SelectConfirmListener?) = apply {
        this.onSheetItemSelectConfirmListener = selectConfirmListener
    }


    /**
     * An empty list returns at once and leaves earlier items in place; otherwise the adapter is
     * attached again and fully refreshed.
     */
    fun setItems(items: MutableList<ClassifyItem>): CommunityClassifyDialog {
        if (items.isEmpty()) return this
        binding.rvSelectData.adapter = adapter
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
       return this
    }

    /**
     * The result is truncated toward zero: 265dp at density 2.75 is 728.75, which becomes 728px.
     */
    fun Int.dpToPx(): Int {
        // If no density can be read it stays 0, so this call returns 0 and the next call tries
        // again.
        if (mDensity == 0f) {
            mDensity =
                mContext.resources?.displayMetrics?.density
                    ?: 0f
        }
        return (mDensity * this).toInt()
    }

    /**
     * True only when the property value is exactly "1"; any other value, null included, gives
     * false.
     */
    fun isFlagEnabled(): Boolean {
        return "1" == ExtraProperties.get(StringConstants.constantOne)
    }

    fun setTitleText(title: CharSequence?): CommunityClassifyDialog {
        return setTitleTextBold(title, false)
    }

    /**
     * A null title shows the literal text "null"; the bold or normal style is applied to the
     * view's current typeface.
     */
    fun setTitleTextBold(title: CharSequence?, isBold: Boolean = false): CommunityClassifyDialog {
        return binding.tvTitle.apply {
            this.text = (title ?: "null")
            val old = typeface
            setTypeface(old, if (isBold) Typeface.BOLD else Typeface.NORMAL)
        }.let {
            this@CommunityClassifyDialog
        }
    }

    /**
     * Despite the parameter name, this sets the tip text below the title.
     */
    fun setMessageText(title: CharSequence?): CommunityClassifyDialog {
        return binding.tvTip.apply {
            this.text = (title ?: "null")
        }.let {
            this@CommunityClassifyDialog
        }
    }

    /**
     * Sends the platform title call to tvTitle in normal weight instead of the dialog's own title.
     */
    override fun setTitle(title: CharSequence?) {
        setTitleTextBold(title, false)
    }

    override fun show() {
        // The layout is recomputed on every show, before the window appears.
        updateLayout()
        super.show()
    }

}
