/*
 * Shows a list of items in a popup placed near an anchor view and animates it in and out. A show
 * call picks the custom adapter over the default one, reads the visible display frame and the
 * anchor's bounds in screen coordinates, then measures every item to size the popup, computes its
 * position and animation pivot, and displays it only when both horizontal and vertical room were
 * found. The window origin, anchor rectangle, size and coordinate are shared fields written in
 * that order, so each step relies on the ones before it. dismiss plays a shrink-and-fade animation
 * whose end performs the real dismissal, and a change of the decor view's bounds while showing
 * also dismisses the popup.
 */
package com.heytap.nearx.uikit.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.PopupWindow

import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.widget.Delegates
import com.heytap.nearx.uikit.internal.widget.NearPopupListWindowDelegate
import com.heytap.nearx.uikit.internal.widget.popupwindow.DefaultAdapter
import com.heytap.nearx.uikit.internal.widget.popupwindow.PopupListItem

import kotlin.math.max
import kotlin.math.min

/**
 * Popup window that shows a list of items next to an anchor view.
 */
class NearPopupListWindow(private val context: Context) : PopupWindow(context),
  View.OnLayoutChangeListener {

  private var displayFrame = Rect()
  /**
   * Assigning a non-null list stores it and builds a new default adapter over it; null is ignored.
   * The initial empty list creates no adapter, so show does nothing until this is assigned or
   * setAdapter is called.
   */
  var itemList: MutableList<PopupListItem>? = ArrayList()
    set(value) {
      if (value != null) {
        field = value
        defaultAdapter = DefaultAdapter(context, value)
      }
    }
  private var customAdapter: BaseAdapter? = null
  private var defaultAdapter: BaseAdapter? = null
  /**
   * Set at each show call from customAdapter, else defaultAdapter; measurePopupWindow reads it, so
   * it must not run before a show call has assigned it.
   */
  private lateinit var adapter: BaseAdapter
  private var onItemClickListener: AdapterView.OnItemClickListener? = null
  private val decorView: View
  private var anchorRect = Rect()
  private val coordinate = Point()
  /**
   * Scratch array: filled with the decor root's screen position in show, then overwritten twice in
   * calculateWindowLocation.
   */
  private val screenLocation = IntArray(2)
  /**
   * Screen position of the window origin; subtracted from screen coordinates to get the
   * window-relative values used for placement.
   */
  private val windowLocation = IntArray(2)
  private val scaleAnimationDuration: Int
  private val alphaAnimationDuration: Int
  private lateinit var scaleAnimationInterpolator: Interpolator
  private val alphaAnimationInterpolator: Interpolator
  private var pivotX: Float = 0.0f
  private var pivotY: Float = 0.0f
  /**
   * Left, top, right, bottom gaps from setOffset; the horizontal shift is right minus left, while
   * top and bottom push the popup away from the anchor.
   */
  private val offsets = IntArray(4)
  /**
   * Reset to true by each calculateCoordinate call; a false value in either flag stops show from
   * displaying the popup.
   */
  private var hasVerticalSpace = true
  private var hasHorizontalSpace = true
  private val maxWidth: Int
  private val minWidth: Int
  /**
   * Parent handed to getView while measuring, kept apart from the visible listView.
   */
  private val listViewUsedToMeasure: ListView
  /**
   * Filled by the delegate when it builds the content view; measurePopupWindow adds it to the
   * popup's width and height.
   */
  private val backgroundPaddingRect = Rect()
  private val contentView: ViewGroup
  val listView: ListView

  init {
    // Throws IllegalArgumentException when the context does not lead to an Activity, since the
    // decor view is needed for positioning and layout-change tracking.
    val window = getActivity(context).window
    this.decorView = window.decorView
    this.scaleAnimationDuration = context.resources.getInteger(
      R.integer.NXtheme1_animation_time_move_veryfast)
    this.alphaAnimationDuration = context.resources.getInteger(
      R.integer.NXtheme1_animation_time_move_veryfast)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      this.scaleAnimationInterpolator = AnimationUtils.loadInterpolator(context,
          R.anim.nx_curve_opacity_inout)
    } else {
      this.scaleAnimationInterpolator = LinearInterpolator()
    }
    this.alphaAnimationInterpolator = this.scaleAnimationInterpolator
    this.maxWidth = context.resources.getDimensionPixelSize(
      R.dimen.nx_popup_list_window_max_width)
    this.minWidth = context.resources.getDimensionPixelSize(
      R.dimen.nx_popup_list_window_min_width)
    this.listViewUsedToMeasure = ListView(context)
    this.listViewUsedToMeasure.divider = null
    this.listViewUsedToMeasure.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    val delegate = Delegates.getPopupListWindowDelegate() as NearPopupListWindowDelegate
    this.contentView = delegate.createContentView(context, this.backgroundPaddingRect)
    this.listView = this.contentView.findViewById(R.id.popup_list_view)
    // A transparent background leaves drawing to the content view, and disabled clipping lets the
    // window be placed past the screen edges.
    this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    this.isClippingEnabled = false
    // Platform transitions are cleared so only the animations started on contentView run.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      this.exitTransition = null
      this.enterTransition = null
    }

  }

  /**
   * Grows from half size and fades in around the pivot set by calculatePivot; AnimationSet(false)
   * keeps each animation's own interpolator.
   */
  private fun animateEnter() {
    val scaleAnimation = ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF,
        pivotX, Animation.RELATIVE_TO_SELF, pivotY)
    val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
    scaleAnimation.duration = scaleAnimationDuration.toLong()
    scaleAnimation.interpolator = scaleAnimationInterpolator
    alphaAnimation.duration = alphaAnimationDuration.toLong()
    alphaAnimation.interpolator = alphaAnimationInterpolator
    val animationSet = AnimationSet(false)
    animationSet.addAnimation(scaleAnimation)
    animationSet.addAnimation(alphaAnimation)
    contentView.startAnimation(animationSet)
  }

  /**
   * Reverse of animateEnter; its listener dismisses the window only once the animation ends, so
   * the popup stays visible while it shrinks.
   */
  private fun animateExit() {
    val scaleAnimation = ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.RELATIVE_TO_SELF,
        pivotX, Animation.RELATIVE_TO_SELF, pivotY)
    val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
    scaleAnimation.duration = scaleAnimationDuration.toLong()
    scaleAnimation.interpolator = scaleAnimationInterpolator
    alphaAnimation.duration = alphaAnimationDuration.toLong()
    alphaAnimation.interpolator = alphaAnimationInterpolator
    val animationSet = AnimationSet(false)
    animationSet.addAnimation(scaleAnimation)
    animationSet.addAnimation(alphaAnimation)
    animationSet.setAnimationListener(animationListener)
    contentView.startAnimation(animationSet)
  }

  private val animationListener = object : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
      dismissPopupWindow()
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

  }

  /**
   * Centres the popup on the anchor, clamps it into displayFrame, then chooses below, above, or
   * the larger side with the height cut to fit. Example: frame 0..1080 wide, width 400, anchor
   * centre 1000, no offsets gives clampedX = min(800, 680) = 680. With frame height 0..2000,
   * anchor 1500..1600 and height 600, spaceBelow 400 is too small but spaceAbove 1500 fits, so the
   * top is 1500 - 600 = 900.
   */
  private fun calculateCoordinate() {
    val rect = this.displayFrame
    this.hasHorizontalSpace = true
    this.hasVerticalSpace = true
    var right: Int
    // A frame narrower than the popup aborts placement, and show then skips display.
    if (rect.right - rect.left < this.width) {
      this.hasHorizontalSpace = false
      return
    }
    val horizontalOffset = this.offsets[2] - this.offsets[0]
    val clampedX = min(this.anchorRect.centerX() - this.width / 2 + horizontalOffset,
        rect.right - this.width)
    val x = max(rect.left, clampedX) - this.windowLocation[0]
    val spaceAbove = this.anchorRect.top - this.offsets[1] - rect.top
    val spaceBelow = rect.bottom - this.anchorRect.bottom - this.offsets[3]
    val popupHeight = this.height
    if (spaceBelow <= 0 && spaceAbove <= 0) {
      this.hasVerticalSpace = false
      return
    }
    if (spaceBelow >= popupHeight) {
      right = this.anchorRect.bottom + this.offsets[3]
    } else if (spaceAbove >= popupHeight) {
      right = this.anchorRect.top - this.offsets[1] - popupHeight
    } else if (spaceAbove > spaceBelow) {
      right = rect.top
      this.height = spaceAbove
    } else {
      right = this.anchorRect.bottom + this.offsets[3]
      this.height = spaceBelow
    }

    // Converted to window coordinates for showAtLocation.
    this.coordinate.set(x, right - this.windowLocation[1])
  }

  /**
   * The anchor centre relative to the popup's left edge, as a fraction of width clamped to 0..1,
   * becomes the horizontal pivot; e.g. anchor centre 880, window origin 0, popup x 680, width 400
   * gives 200 / 400 = 0.5. The vertical pivot is the bottom edge when the popup sits above the
   * anchor and the top edge otherwise.
   */
  private fun calculatePivot() {
    val offset = this.anchorRect.centerX() - this.windowLocation[0] - this.coordinate.x
    this.pivotX = when {
      offset >= this.width -> 1.0f
      offset <= 0 -> 0.0f
      else -> offset.toFloat() / this.width.toFloat()
    }
    if (this.coordinate.y < this.anchorRect.top - this.windowLocation[1]) {
      this.pivotY = 1.0f
    } else {
      this.pivotY = 0.0f
    }

  }

  /**
   * The root's screen position minus its position in its own window gives the window's origin on
   * screen; e.g. screen (0, 80) and window (0, 0) yield (0, 80).
   */
  private fun calculateWindowLocation() {
    this.decorView.rootView.getLocationOnScreen(this.screenLocation)
    val systemX = this.screenLocation[0]
    val systemY = this.screenLocation[1]
    this.decorView.rootView.getLocationInWindow(this.screenLocation)
    val windowX = this.screenLocation[0]
    val windowY = this.screenLocation[1]
    this.windowLocation[0] = systemX - windowX
    this.windowLocation[1] = systemY - windowY
  }

  /**
   * Performs the actual dismissal; clearing the content view drops contentView until the next show
   * sets it again.
   */
  private fun dismissPopupWindow() {
    super.dismiss()
    this.setContentView(null)
  }

  /**
   * Measures every adapter item and sets the width to the widest item, at least minWidth, plus
   * background and list padding, and the height to the summed item heights plus vertical
   * background padding.
   */
  private fun measurePopupWindow() {
    val measureAdapter = adapter
    val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.maxWidth, View.MeasureSpec.AT_MOST)
    var heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0)
    val count = measureAdapter.count
    var totalHeight = 0
    var itemType = 0
    var itemView: View? = null
    var maxItemWidth = 0

    for (position in 0 until count) {
      val viewType = measureAdapter.getItemViewType(position)
      // A recycled view can only be reused for the same view type
      if (viewType != itemType) {
        itemView = null
        itemType = viewType
      }

      itemView = measureAdapter.getView(position, itemView, this.listViewUsedToMeasure)
      // Requires the adapter's views to carry AbsListView.LayoutParams, since the cast throws
      // otherwise.
      val params = itemView.layoutParams as AbsListView.LayoutParams
      // Items whose height is not -2 are measured against that declared height; the rest get the
      // same zero spec built before the loop.
      if (params.height != -2) {
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(params.height, 1073741824)
      } else {
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0)
      }

      itemView.measure(widthMeasureSpec, heightMeasureSpec)
      val measuredWidth = itemView.measuredWidth
      val measuredHeight = itemView.measuredHeight
      if (measuredWidth > maxItemWidth) {
        maxItemWidth = measuredWidth
      }

      totalHeight += measuredHeight
    }

    val contentWidth = max(maxItemWidth, this.minWidth)
    val rect = this.backgroundPaddingRect
    this.width = contentWidth + rect.left + rect.right + this.listView.paddingLeft + this.listView.paddingRight
    this.height = totalHeight + rect.top + rect.bottom
  }

  /**
   * On API 16 and later the exit animation runs first and its end listener dismisses; earlier
   * versions dismiss at once.
   */
  override fun dismiss() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      this.animateExit()
    } else {
      this.dismissPopupWindow()
    }

  }

  /**
   * Registered on the decor view by each show call; any change in its bounds while showing
   * dismisses the popup, because the computed position no longer matches the layout.
   */
  override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
      oldTop: Int, oldRight: Int, oldBottom: Int) {
    val cur = Rect(left, top, right, bottom)
    val old = Rect(oldLeft, oldTop, oldRight, oldBottom)
    if (isShowing && cur != old) {
      this.dismiss()
    }

  }

  /**
   * Unwraps ContextWrapper layers recursively until an Activity is found.
   */
  private fun getActivity(context: Context): Activity {
    return when (context) {
      is Activity -> context
      is ContextWrapper -> return this.getActivity(context.baseContext)
      else -> throw IllegalArgumentException("The parameter type should be Activity")
    }
  }

  /**
   * Same steps as show, but x aligns with the anchor's end edge instead of the computed value: the
   * anchor's left for right-to-left layouts, otherwise width pixels left of its right, and y is
   * shifted up by the anchor's height.
   */
  fun showTopEnd(anchor: View?) {
    if (anchor != null && (defaultAdapter != null || customAdapter != null) && !isShowing) {
      // Removing first keeps the listener from being registered twice across repeated shows.
      decorView.removeOnLayoutChangeListener(this)
      decorView.addOnLayoutChangeListener(this)
      (customAdapter ?: defaultAdapter)?.let {
        adapter = it
      }
      listView.adapter = adapter
      onItemClickListener?.let(listView::setOnItemClickListener)
      displayFrame = Rect().also(decorView::getWindowVisibleDisplayFrame)
      anchor.getGlobalVisibleRect(anchorRect)
      decorView.rootView.getLocationOnScreen(screenLocation)
      // getGlobalVisibleRect gives root-relative bounds, shifted here by the root's screen
      // position so anchorRect is in screen coordinates like displayFrame.
      anchorRect.offset(screenLocation[0], screenLocation[1])
      calculateWindowLocation()
      measurePopupWindow()
      calculateCoordinate()
      if (hasVerticalSpace && hasHorizontalSpace) {
        contentView.let(::setContentView)
        calculatePivot()
        animateEnter()
        if (anchor.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
          showAtLocation(decorView, Gravity.NO_GRAVITY, anchorRect.left,
              coordinate.y - anchor.height)
        } else {
          showAtLocation(decorView, Gravity.NO_GRAVITY, anchorRect.right - width,
              coordinate.y - anchor.height)
        }
      }
    }
  }

  /**
   * Shows the popup centred on the anchor, below or above it; nothing happens when anchor is null,
   * no adapter exists, or the popup is already showing.
   */
  fun show(anchor: View?) {
    if (anchor != null && (defaultAdapter != null || customAdapter != null) && !isShowing) {
      decorView.removeOnLayoutChangeListener(this)
      decorView.addOnLayoutChangeListener(this)
      (customAdapter ?: defaultAdapter)?.let {
        adapter = it
      }
      listView.adapter = adapter
      onItemClickListener?.let(listView::setOnItemClickListener)
      decorView.getWindowVisibleDisplayFrame(displayFrame)
      anchor.getGlobalVisibleRect(anchorRect)
      decorView.rootView.getLocationOnScreen(screenLocation)
      anchorRect.offset(screenLocation[0], screenLocation[1])
      calculateWindowLocation()
      measurePopupWindow()
      calculateCoordinate()
      if (hasVerticalSpace && hasHorizontalSpace) {
        contentView.let(::setContentView)
        calculatePivot()
        animateEnter()
        showAtLocation(decorView, Gravity.NO_GRAVITY, coordinate.x, coordinate.y)
      }
    }
  }

  /**
   * Takes precedence over the default adapter built from itemList at the next show.
   */
  fun setAdapter(adapter: BaseAdapter) {
    customAdapter = adapter
  }

  fun setOnItemClickListener(onItemClickListener: AdapterView.OnItemClickListener) {
    this.onItemClickListener = onItemClickListener
  }

  /**
   * Focusable and outside-touchable follow the flag, so outside touches dismiss when true; passing
   * false leaves touchability as it was.
   */
  fun setDismissTouchOutside(isDismiss: Boolean) {
    if (isDismiss) {
      isTouchable = true
    }
    isFocusable = isDismiss
    isOutsideTouchable = isDismiss
    update()
  }

  /**
   * Takes effect at the next show, where calculateCoordinate reads these values.
   */
  fun setOffset(left: Int, top: Int, right: Int, bottom: Int) {
    offsets[0] = left
    offsets[1] = top
    offsets[2] = right
    offsets[3] = bottom
  }
}
