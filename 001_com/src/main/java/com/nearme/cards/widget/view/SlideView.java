/*
 * A list row that slides its content sideways to reveal a strip of menu items painted behind it,
 * with a delete item at index 0 that, when clicked, runs a slide animation from 0 to minus the
 * view width and then a collapse. onTouchEvent turns moves into scrolls of contentView, or of the
 * view itself when useSelfScroll is set. Those scrolls are clamped to holderWidth, the sum of the
 * items' d() values, and on release the row snaps open or closed through smoothScrollTo, the
 * Scroller and computeScroll. Touch events are also forwarded to the parent with shifted
 * coordinates, and vertical moves hand the gesture back so a ListView can scroll. onDraw paints
 * the strip with drawMenu, clipped to the part the scroll uncovers and rounded per group style,
 * plus an optional bottom divider. setContentView must run before touches or draws, because both
 * paths read contentView.
 */
package com.nearme.cards.widget.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Scroller;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.heytap.nearx.uikit.widget.slideview.NearSlideMenuItem;
import app.slide.SlideDeleteAnimation;
import app.slide.SlideMenuItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SlideView extends FrameLayout {
    private static final int ANGLE_FULL = 360;
    private static final int ANGLE_HALF = 180;
    private static final int ANGLE_QUARTER = 90;
    private static final int ANGLE_THREE_QUARTER = 270;
    /**
     * Shared by every SlideView as a scratch rect for getVisibleRange, which locks on it while
     * reading the canvas clip, so draws of different rows cannot overwrite each other's bounds
     * mid-read.
     */
    private static Rect CLIP_BOUNDS = new Rect();
    private static final int DEFAULT_GROUP_STYLE_COUNT = 2;
    /**
     * Vertical per-event movement in pixels that must be exceeded before the parent ListView's
     * touch mode is written through reflection; a diffY of exactly 4 or -4 leaves it unchanged.
     */
    private static final int DRAG_DEAD_ZONE = 4;
    public static final int GROUP_STYLE_BOTTOM = 2;
    public static final int GROUP_STYLE_CENTER = 1;
    public static final int GROUP_STYLE_DEFAULT = 3;
    public static final int GROUP_STYLE_TOP = 0;
    private static final int GROUP_CORNER_OFFSET = 24;
    private static final int INVALID_VALUE = -1;
    private static final int ITEM_CORNER_OFFSET = 32;
    /**
     * End value of the overlay fade; on the 0 to 255 alpha scale it stops short of fully opaque.
     */
    private static final int MAX_OVERLAY_ALPHA = 210;
    /**
     * Passed to computeCurrentVelocity so velocities come out in pixels per second, and reused in
     * ACTION_UP as the fling threshold: speeds beyond ±1000 px/s choose the direction of the snap
     * over the position.
     */
    private static final int MAX_VELOCITY_UNITS = 1000;
    private static final int MIN_GROUP_ITEMS = 3;
    /**
     * Cap for smoothScrollTo's duration and the delay before openMenu and closeMenu report
     * onSmoothScrollEnd, so that report is not posted before a capped scroll could have ended.
     */
    private static final int SCROLL_DURATION_MS = 200;
    /**
     * Damping factors applied to each move's horizontal delta; FAR applies while the strip is not
     * yet fully open and there is more than one item, NEAR otherwise, so dragging past full open
     * or with a single item follows the finger less.
     */
    private static final float SCROLL_RATIO_FAR = 0.5714286f;
    private static final float SCROLL_RATIO_NEAR = 0.42857143f;
    private static final String TAG = "ColorSlideView";
    /**
     * Keeps the low 24 bits of overlayColor, the RGB part of an ARGB int, so drawMenu can OR in
     * its own alpha byte.
     */
    private static final int WHITE_MASK = 16777215;
    /**
     * Reflective handle to AbsListView's mTouchMode, filled by the static block; it stays null
     * when the lookup fails, and every use sits inside a catch of Exception, so a failed lookup
     * only skips those steps.
     */
    private static Field touchModeField = null;
    private DeleteAnimationListener deleteItemListener;
    private SmoothScrollListener smoothScrollListener;
    private Runnable mSmoothScrollRunnable;
    private SlideMenuItemClickListener menuItemClickListener;
    private ArrayList<SlideMenuItem> menuItems;
    private String deleteText;
    private Drawable divider;
    private int measuredHeightSaved;
    private Drawable overlayDrawable;
    /**
     * Animates overlayDrawable's Alpha property from 0 to MAX_OVERLAY_ALPHA after the delete
     * slide; its update listener copies each value into overlayAlpha, which drawMenu reads.
     */
    private ValueAnimator overlayAnimator;
    /**
     * X of the last ACTION_DOWN, compared with the release X on ACTION_UP so that a menu item is
     * clicked only when both points lie on it.
     */
    private int pressStartX;
    private int maxFlingVelocity;
    private int overlayColor;
    private Path cornerPath;
    private Path arcPath;
    private View deleteButton;
    private Paint textPaint;
    private Context context;
    private View.OnClickListener contentClickListener;
    private LinearLayout contentWrapper;
    /**
     * Position of the previous event seen by onInterceptTouchEvent; the pair 0,0 doubles as not
     * yet set.
     */
    private int interceptLastX;
    private int interceptLastY;
    private Scroller scroller;
    private Interpolator interpolator;
    private SlideStateListener slideListener;
    private View contentView;
    /**
     * Press position used to decide whether isPressTracking survives a move.
     */
    private float touchDownX;
    private float touchDownY;
    /**
     * Child views hit-tested on a tap; LinkedHashMap keeps insertion order, so where registered
     * views overlap, the one added first gets the click.
     */
    private Map<View, ViewClickListener> clickListeners = new LinkedHashMap<View, ViewClickListener>();
    /**
     * Background per group style, indexed from GROUP_STYLE_TOP (0) to GROUP_STYLE_DEFAULT (3) by
     * setGroupStyle.
     */
    private int[] groupBackgrounds = new int[] {
            com.nearme.resources.AppResources.DrawableRes.not_card_top_bg_no_margin,
            com.nearme.resources.AppResources.DrawableRes.card_center_bg,
            com.nearme.resources.AppResources.DrawableRes.card_bottom_bg,
            com.nearme.resources.AppResources.DrawableRes.card_default_bg
    };
    /**
     * Total of the menu items' d() values, recomputed by updateHolderWidth; it is the scroll
     * limit, the strip extent in drawMenu and the hit area for menu clicks.
     */
    private int holderWidth = 0;
    /**
     * Position of the previous event handled by onTouchEvent, so MOVE deltas are per event rather
     * than measured from the press point.
     */
    private int downStartX = 0;
    private int downStartY = 0;
    /**
     * Chooses the scroll target everywhere: the SlideView itself when true, contentView when
     * false.
     */
    private boolean useSelfScroll = false;
    private boolean deleteEnabled = false;
    private boolean defaultEnabled = true;
    private boolean pendingFlag = false;
    private boolean slideEnabled = true;
    /**
     * Lets the menu be drawn and touched while slideEnabled is false; touches then count only when
     * they go down over the strip.
     */
    private boolean drawItemsEnabled = false;
    private boolean dividerEnabled = false;
    private int menuItemCount = 0;
    private int overlayAlpha = 0;
    private int itemPadding = 0;
    private Layout textLayout = null;
    private boolean isDragging = false;
    private VelocityTracker velocityTracker = null;
    /**
     * Pointer id taken on ACTION_DOWN and used to read the X velocity on release.
     */
    private int activePointerId = -1;
    /**
     * Set by animateSlide and cleared when the collapse ends or by resetState; while it is set,
     * further delete animations are ignored.
     */
    private boolean isAnimating = false;
    /**
     * -1 means no group style: drawMenu then neither shifts the strip by groupOffset nor rounds
     * its corners.
     */
    private int groupStyle = -1;
    private int groupOffset = 18;
    private int groupRadius = 20;
    private boolean useDefaultBackground = true;
    /**
     * True when the last tap hit a registered child view; ACTION_UP then keeps the swipe-to-close
     * path from closing the menu. Only the tap path resets it.
     */
    boolean clickHandled = false;
    private int diverPaddingLeft = 0;
    private int diverPaddingRight = 0;
    private LayoutParams defaultLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT);
    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * constructor's context here.
     */
    private int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    /**
     * True from ACTION_DOWN until the finger moves on both axes or the gesture is cancelled; on
     * ACTION_UP it chooses between the tap path and the snap path.
     */
    boolean isPressTracking = false;

    /**
     * Receives STATE_DRAGGING on each handled ACTION_DOWN, and STATE_CLOSED or STATE_OPENED when a
     * release or cancel starts a snap; openMenu and closeMenu do not call it.
     */
    public static interface SlideStateListener
    {
        public static final int STATE_CLOSED = 0;
        public static final int STATE_DRAGGING = 1;
        public static final int STATE_OPENED = 2;

        public abstract void onSlideStateChanged(View slideView, int slideState);
    }

    /**
     * Notified only from openMenu and closeMenu, by a runnable posted SCROLL_DURATION_MS after the
     * scroll starts; a newer call removes the pending runnable first, so only the last call
     * reports.
     */
    public static interface SmoothScrollListener
    {
        public abstract void onSmoothScrollEnd(View slideView);
    }

    /**
     * Called when the collapse that follows the delete slide ends; when none is set, onDeleteEnd
     * does nothing further.
     */
    public static interface DeleteAnimationListener
    {
        public abstract void onDeleteAnimationEnd();
    }

    /**
     * Posted after a tap for the system pressed-state duration, so the pressed highlight set on
     * ACTION_UP shows briefly and then clears.
     */
    private final class PressedStateResetter implements Runnable
    {
        @Override
        public void run()
        {
            setPressed(false);
        }
    }

    /**
     * Callback for a child registered with putClickListener; onTouchEvent calls it when a tap's
     * raw coordinates fall inside that child's on-screen bounds.
     */
    public static interface ViewClickListener
    {
        public abstract void onClick();
    }

    /**
     * Receives the clicked item and its index in menuItems, where index 0 is the delete item while
     * delete is enabled.
     */
    public static interface SlideMenuItemClickListener
    {
        public abstract void onMenuItemClick(SlideMenuItem item, int position);
    }

    /**
     * low is sign-extended before the OR, so a negative low fills the high half with ones:
     * packInts(0, -1) is -1L, and getHighInt of that is -1, which drawMenu treats as nothing
     * visible. For a non-negative low, as in packInts(2, 5), the high half stays 2.
     */
    public static long packInts(int high, int low)
    {
        return ((long)high) << 32 | low;
    }

    public static int getHighInt(long value)
    {
        return (int)(value >>> 32);
    }

    /**
     * Looks up AbsListView's private mTouchMode once per class load so that onTouchEvent can read
     * and reset a parent ListView's touch mode.
     */
    static
    {
        try
        {
            touchModeField = AbsListView.class.getDeclaredField("mTouchMode");
            touchModeField.setAccessible(true);
        } catch (NoSuchFieldException e)
        {
            e.printStackTrace();
        }
    }

    public SlideView(Context context)
     {
         super(context);

         initView();
     }

    public SlideView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    /**
     * Rounds the strip's bottom outer corner on the translated canvas. It first cuts a right
     * triangle with legs groupRadius / 2 from that corner. It then adds back the circular segment
     * between that cut and a quarter arc of the groupRadius-square oval, so the cut edge bulges
     * into an arc. With groupRadius 20 in LTR, the cut runs from (holderWidth, height − 10) to
     * (holderWidth − 10, height). In RTL the corner is at x 0.
     */
    private void clipBottomCorners(Canvas canvas)
    {
        // The Path objects are reused across draws and shared with clipTopCorners; reset is enough
        // because each clipPath call takes effect before the path is reset again.
        if (cornerPath == null)
        {
            cornerPath = new Path();
        } else
        {
            cornerPath.reset();
        }

        if (isRtl())
        {
            cornerPath.moveTo(0, getHeight() - groupRadius / 2);
            cornerPath.lineTo(0, getHeight());
            cornerPath.lineTo(groupRadius / 2, getHeight());
        } else
        {
            cornerPath.moveTo(holderWidth, getHeight() - groupRadius / 2);
            cornerPath.lineTo(holderWidth, getHeight());
            cornerPath.lineTo(holderWidth - groupRadius / 2, getHeight());
        }

        cornerPath.close();
        canvas.clipPath(cornerPath, Region.Op.DIFFERENCE);

        if (arcPath == null)
        {
            this.arcPath = new Path();
        } else
        {
            this.arcPath.reset();
        }
        if (isRtl())
        {
            RectF f = new RectF(0, getHeight() - groupRadius, groupRadius, getHeight());
            arcPath.addArc(f, ANGLE_QUARTER, ANGLE_HALF);
        } else
        {
            RectF f = new RectF(holderWidth - groupRadius, getHeight() - groupRadius,
                    holderWidth, getHeight());
            arcPath.addArc(f, 0, ANGLE_QUARTER);
        }
        canvas.clipPath(arcPath, Region.Op.UNION);
    }

    /**
     * Undoes a finished delete so the row can show again: clears the overlay tint, moves
     * contentView back, restores the height saved in onDeleteEnd, shows the view and ends any
     * running animation. Clearing isAnimating lets the next animateSlide run.
     */
    public void resetState()
    {
        overlayAlpha = 0;
        contentView.setTranslationX(0);
        getLayoutParams().height = measuredHeightSaved;
        setVisibility(VISIBLE);
        clearAnimation();
        isAnimating = false;
    }

    /**
     * Same cut-and-add-back rounding as clipBottomCorners, applied to the strip's top outer
     * corner. In LTR the triangle spans (holderWidth, groupRadius / 2), (holderWidth, 0) and
     * (holderWidth − groupRadius / 2, 0), and the arc sweeps −90 degrees from the oval's right
     * edge to its top.
     */
    private void clipTopCorners(Canvas canvas)
    {
        if (cornerPath == null)
        {
            cornerPath = new Path();
        } else
        {
            cornerPath.reset();
        }

        if (isRtl())
        {
            cornerPath.moveTo(groupRadius / 2, 0);
            cornerPath.lineTo(0, 0);
            cornerPath.lineTo(0, groupRadius / 2);
        } else
        {
            cornerPath.moveTo(holderWidth, groupRadius / 2);
            cornerPath.lineTo(holderWidth, 0);
            cornerPath.lineTo(holderWidth - groupRadius / 2, 0);
        }

        cornerPath.close();
        canvas.clipPath(cornerPath, Region.Op.DIFFERENCE);
        if (arcPath == null)
        {
            arcPath = new Path();
        } else
        {
            arcPath.reset();
        }
        if (isRtl())
        {
            RectF f1 = new RectF(0, 0, groupRadius, groupRadius);
            arcPath.addArc(f1, -ANGLE_QUARTER, -ANGLE_HALF);
        } else
        {
            RectF f2 = new RectF(holderWidth - groupRadius, 0, holderWidth, groupRadius);
            arcPath.addArc(f2, 0, -ANGLE_QUARTER);
        }
        canvas.clipPath(arcPath, Region.Op.UNION);
    }

    /**
     * Draws the divider across the bottom at its intrinsic height. The padding values swap sides
     * with layout direction: in LTR diverPaddingRight insets the left edge and diverPaddingLeft
     * the right edge, and in RTL the reverse.
     */
    private void drawDivider(Canvas canvas)
    {
        canvas.save();

        if (isRtl())
        {
            divider.setBounds(diverPaddingLeft, getHeight() - divider.getIntrinsicHeight(),
                    getWidth() - diverPaddingRight, getHeight());
        } else
        {
            divider.setBounds(diverPaddingRight, getHeight() - divider.getIntrinsicHeight(),
                    getWidth() - diverPaddingLeft, getHeight());
        }
        divider.draw(canvas);
        canvas.restore();
    }

    /**
     * Reads sizes and colors from resources, then builds the paint, scroller, overlay animator and
     * hidden delete button, and inserts the delete item. textPaint and itemPadding must exist
     * before setDeleteEnable(true), so that the new item is widened to fit its label.
     */
    private void initView()
    {
        context = getContext();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
        {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        textPaint = new TextPaint();
        textPaint.setColor(context.getResources().getColor(
                com.nearme.resources.AppResources.ColorRes.gc_color_slideview_backcolor));
        textPaint.setTextSize(context.getResources().getDimension(
                com.nearme.resources.AppResources.DimenRes.GcTD08));
        itemPadding = context.getResources().getDimensionPixelSize(
                com.nearme.resources.AppResources.DimenRes.GcM5);
        groupOffset = context.getResources().getDimensionPixelSize(
                com.nearme.resources.AppResources.DimenRes.GcM3);
        groupRadius = context.getResources().getDimensionPixelSize(
                com.nearme.resources.AppResources.DimenRes.NXcolor_slideview_group_round_radius);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        menuItems = new ArrayList<SlideMenuItem>();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        // deleteEnabled starts false, so this call takes effect: it puts the delete item at index
        // 0 and sets holderWidth.
        setDeleteEnable(true);

        divider = getContext().getResources().getDrawable(
                com.nearme.resources.AppResources.DrawableRes.card_cdo_divider_horizontal_default);

        interpolator = PathInterpolatorCompat.create(0.133f,
                0f, 0.3f, 1.0f);
        // The Scroller uses the same path interpolator as the overlay fade.
        scroller = new Scroller(context, interpolator);

        setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT,
                ListView.LayoutParams.MATCH_PARENT));

        updateHolderWidth();

        deleteText = context.getString(com.nearme.resources.AppResources.StringRes.NXcolor_slide_delete);

        overlayColor = context.getResources().getColor(
                com.nearme.resources.AppResources.ColorRes.gc_color_slideview_backcolor);
        // The drawable keeps the full color for the alpha animation, while overlayColor keeps only
        // its RGB bits for drawMenu's own compositing.
        overlayDrawable = new ColorDrawable(overlayColor);
        overlayColor = WHITE_MASK & overlayColor;
        this.overlayAnimator = ObjectAnimator.ofInt(overlayDrawable, "Alpha",
                new int[] { 0, MAX_OVERLAY_ALPHA });
        overlayAnimator.setInterpolator(interpolator);
        overlayAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                overlayAlpha = ((Integer) animation.getAnimatedValue()).intValue();
            }

        });
        // FrameLayout skips onDraw by default when it has no background; clearing that flag lets
        // drawMenu and the divider run.
        setWillNotDraw(false);
        // A transparent, labelled target that setContentView lays over the strip's end edge; it is
        // shown while the row is open, and clicking it starts the delete slide.
        deleteButton = new View(context);
        deleteButton.setVisibility(GONE);
        deleteButton.setContentDescription(
                context.getString(com.nearme.resources.AppResources.StringRes.NXcolor_slide_delete));

        deleteButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                slideContentBack(contentView);
            }
        });
    }

    /**
     * Also refreshes menuItemCount, which drawMenu and clickMenuItemUnder loop over, so call it
     * after every change to menuItems. Example: items with d() of 120 and 90 give holderWidth 210.
     */
    private void updateHolderWidth()
    {
        holderWidth = 0;
        menuItemCount = menuItems.size();

        for (int i = 0; i < menuItemCount; i++)
        {
            holderWidth += menuItems.get(i).d();
        }
    }

    private void recycleVelocityTracker()
    {
        if (velocityTracker != null)
        {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void computeScroll()
    {
        // Runs during each draw: while the Scroller is still running, it moves the scroll target
        // to the current position and asks for another frame, so the animation started by
        // smoothScrollTo advances one frame per draw.
        if (this.scroller.computeScrollOffset())
        {
            if (this.useSelfScroll)
            {
                scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
            } else
            {
                this.contentView.scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
            }
            postInvalidate();
        }
    }

    @Override
    protected void dispatchSetPressed(boolean setPressed)
    {
        super.dispatchSetPressed(setPressed);
    }

    public View getContentView()
    {
        return contentView;
    }

    /**
     * Index 0 holds the delete item while deleteEnabled is true; otherwise this returns null.
     */
    public CharSequence getDeleteItemText()
    {
        if (deleteEnabled)
        {
            return menuItems.get(0).c();
        }
        return null;
    }

    public Drawable getDiver()
    {
        return divider;
    }

    public boolean getDiverEnable()
    {
        return dividerEnabled;
    }

    public boolean getDrawItemEnable()
    {
        return drawItemsEnabled;
    }

    public int getGroupStyle()
    {
        return this.groupStyle;
    }

    public int getHolderWidth()
    {
        return this.holderWidth;
    }

    public Scroller getScroll()
    {
        return scroller;
    }

    public boolean getSlideEnable()
    {
        return slideEnabled;
    }

    /**
     * Offset of the scroll target: 0 when closed, holderWidth when open in LTR, and −holderWidth
     * when open in RTL.
     */
    public int getSlideViewScrollX()
    {
        if (useSelfScroll)
        {
            return getScrollX();
        }

        return contentView.getScrollX();
    }

    /**
     * Reports only this view's own focusability, so focusable children do not make a visible row
     * count as focusable.
     */
    @Override
    public boolean hasFocusable()
    {
        if (getVisibility() != VISIBLE)
        {
            return false;
        }
        if (isFocusable())
        {
            return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // onDraw runs before FrameLayout draws its children, so the strip sits behind the content
        // and shows only where the scroll has moved the content aside.
        if ((slideEnabled) || (drawItemsEnabled))
        {
            drawMenu(canvas);
        }

        if (dividerEnabled)
        {
            drawDivider(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Takes the gesture away from children once a move travels at least touchSlop on either
        // axis since the previous event; the distance is not accumulated from ACTION_DOWN.
        // Example: touchSlop 8, previous X 100, current X 109 gives 9, so onTouchEvent takes over.
        int curX = (int) ev.getX();
        int curY = (int) ev.getY();

        // Because 0,0 means unset, the first event seeds the previous position, and a real event
        // at 0,0 is treated the same way.
        if ((this.interceptLastX == 0) && (this.interceptLastY == 0))
        {
            this.interceptLastX = curX;
            this.interceptLastY = curY;
        }

        boolean intercept = false;
        switch (ev.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            break;
        case MotionEvent.ACTION_MOVE:
            if ((Math.abs(this.interceptLastX - curX) >= this.touchSlop)
                    || (Math.abs(this.interceptLastY - curY) >= this.touchSlop))
            {
                intercept = true;
            }
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            break;
        default:
            break;
        }

        this.interceptLastX = curX;
        this.interceptLastY = curY;

        return intercept;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Never set to true, so the early returns below report false; for ACTION_DOWN that tells
        // the framework this view does not want the rest of the gesture.
        boolean superHandled = false;

        int action = event.getActionMasked();

        switch (action)
        {
        case MotionEvent.ACTION_DOWN:
            this.isPressTracking = true;
            this.touchDownX = event.getX();
            this.touchDownY = event.getY();
            break;
        // Press tracking is lost only when a move changes both X and Y from the press position.
        case MotionEvent.ACTION_MOVE:
            if ((this.touchDownX != event.getX() && this.touchDownY != event.getY()))
            {
                this.isPressTracking = false;
            }
            break;
        // UP leaves isPressTracking as earlier events set it; CANCEL and any other action clear
        // it.
        case MotionEvent.ACTION_UP:
            break;
        case MotionEvent.ACTION_CANCEL:
        default:
            this.isPressTracking = false;
        }

        action = event.getActionMasked();

        // With sliding disabled, touches are handled only when drawItemsEnabled is set and the
        // press lands on the strip. Example in LTR with width 1000 and holderWidth 300: a press at
        // x 600 is refused and a press at x 800 is accepted.
        if (!this.slideEnabled)
        {
            if (!this.drawItemsEnabled)
            {
                return superHandled;
            }
            if (action == MotionEvent.ACTION_DOWN && ((isRtl() && event.getX() > holderWidth)
                    || (!isRtl() && event.getX() < getWidth() - holderWidth)))
            {
                return superHandled;
            }
        }

        int curX = (int) event.getX();
        int curY = (int) event.getY();
        int scrollValue;
        if (this.useSelfScroll)
        {
            scrollValue = getScrollX();
        } else
        {
            scrollValue = this.contentView.getScrollX();
        }

        // One tracker per gesture: obtained here when absent, fed at the end of each event or in
        // the drag branch, and recycled on UP or CANCEL.
        ensureVelocityTracker();

        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            // Stopping a running snap lets the new drag continue from where the content sits now.
            if (!this.scroller.isFinished())
            {
                this.scroller.abortAnimation();
            }

            if (this.slideListener != null)
            {
                this.slideListener.onSlideStateChanged(this, SlideStateListener.STATE_DRAGGING);
                deleteButton.setVisibility(GONE);
            }

            // Kept for the UP checks that need both press and release over a menu item. downStartX
            // is not set here but in the common tail, so the first MOVE delta is measured from
            // this press.
            this.pressStartX = ((int) event.getX());
            this.activePointerId = event.getPointerId(0);
            ViewParent slideParent = getParent();
            if ((slideParent != null) && (this.slideEnabled))
            {
                // The press also goes to the parent, so a ListView can track it. offsetLocation
                // converts to the parent's coordinates by adding getLeft minus the parent's
                // scroll, and the second call restores this view's values. Disallowing intercept
                // keeps the parent from taking the moves that follow.
                ViewGroup vp = (ViewGroup) slideParent;
                float deltaX = vp.getScrollX() - getLeft();
                float deltaY = vp.getScrollY() - getTop();
                event.offsetLocation(-deltaX, -deltaY);
                vp.onTouchEvent(event);
                event.offsetLocation(deltaX, deltaY);
                slideParent.requestDisallowInterceptTouchEvent(true);
            }
            break;
        case MotionEvent.ACTION_MOVE:
            // Deltas are measured from the previous event, because downStartX and downStartY are
            // updated on every handled event.
            int diffX = curX - this.downStartX;
            int diffY = curY - this.downStartY;

            // A vertical-dominant move has a horizontal change under twice the vertical. Example:
            // diffX 6 and diffY 4 give 6 < 8, so the row does not slide. If no drag has begun, the
            // parent may intercept again so the list can scroll, and pressed states are cleared.
            if (Math.abs(diffX) < Math.abs(diffY) * 2)
            {
                if (diffY != 0)
                {
                    slideParent = getParent();
                    if (slideParent != null && !this.isDragging)
                    {
                        slideParent.requestDisallowInterceptTouchEvent(false);
                        ((View) slideParent).setPressed(false);
                        setPressed(false);
                        if (slideParent instanceof android.widget.ListView)
                        {
                            // Beyond the dead zone, the ListView's mTouchMode is written as 0
                            // through reflection; failures are caught and printed.
                            if (diffY > DRAG_DEAD_ZONE || diffY < -DRAG_DEAD_ZONE)
                            {
                                try
                                {
                                    touchModeField.set((AbsListView) slideParent, 0);
                                } catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } else
            {
                // Damped target offset. Example in LTR with two items, closed (scrollValue 0),
                // diffX −10: 0 − (−10 × 0.5714286) = 5.71, truncated to 5. When already at
                // holderWidth 300, the near ratio gives 304.28, truncated to 304 and then clamped
                // below.
                int offset = (int) (scrollValue
                        - diffX * ((Math.abs(scrollValue) >= holderWidth)
                                || (menuItemCount == 1) ? SCROLL_RATIO_NEAR : SCROLL_RATIO_FAR));
                // With no horizontal change, or with sliding disabled, nothing scrolls. A vertical
                // change still releases the parent as above, and pressed states are cleared even
                // during a drag.
                if ((diffX == 0) || (!this.slideEnabled))
                {
                    if (diffY != 0)
                    {
                        slideParent = getParent();
                        if (slideParent != null)
                        {
                            if (!this.isDragging)
                            {
                                slideParent.requestDisallowInterceptTouchEvent(false);
                                if (slideParent instanceof android.widget.ListView)
                                {
                                    if (diffY > DRAG_DEAD_ZONE || diffY < -DRAG_DEAD_ZONE)
                                    {
                                        try
                                        {
                                            touchModeField.set((AbsListView) slideParent, 0);
                                        } catch (Exception e)
                                        {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            ((View) slideParent).setPressed(false);
                            setPressed(false);
                        }
                    }
                } else
                {
                    // Real horizontal drag: the parent is kept from intercepting and nothing shows
                    // as pressed.
                    slideParent = getParent();
                    if (slideParent != null)
                    {
                        slideParent.requestDisallowInterceptTouchEvent(true);
                        ((View) slideParent).setPressed(false);
                    }
                    setPressed(false);

                    // Clamps to the open side: LTR keeps 0 to holderWidth and RTL keeps
                    // −holderWidth to 0. Example in LTR with holderWidth 300: −5 becomes 0 and 304
                    // becomes 300.
                    if ((!isRtl() && offset < 0) || (isRtl() && offset > 0))
                    {
                        offset = 0;
                    } else if (Math.abs(offset) > this.holderWidth)
                    {
                        offset = isRtl() ? -this.holderWidth : this.holderWidth;
                    }

                    if (this.useSelfScroll)
                    {
                        scrollTo(offset, 0);
                    } else
                    {
                        this.contentView.scrollTo(offset, 0);
                    }
                    // This branch returns early, so it records the position and feeds the tracker
                    // itself instead of leaving that to the common tail.
                    this.downStartX = curX;
                    this.downStartY = curY;

                    this.isDragging = true;
                    if (this.velocityTracker != null)
                    {
                        this.velocityTracker.addMovement(event);
                    }

                    return true;
                }
            }
            break;
        case MotionEvent.ACTION_CANCEL:
            // Snap rule: open only when more than half of holderWidth is uncovered. Example with
            // holderWidth 300: |scroll| 160 gives 10 > 0, so the row opens to 300 (−300 in RTL);
            // 150 gives 0, so it closes.
            int targetScrollX = Math.abs(scrollValue) - this.holderWidth * 0.5 > 0 ?
                    isRtl() ? -this.holderWidth : this.holderWidth : 0;
            smoothScrollTo(targetScrollX, 0);

            // deleteButton's visibility follows the snap only when a slide listener is set.
            if (this.slideListener != null)
            {
                this.slideListener
                        .onSlideStateChanged(this,
                                targetScrollX == 0 ?
                                        SlideStateListener.STATE_CLOSED :
                                        SlideStateListener.STATE_OPENED);
                deleteButton.setVisibility(targetScrollX == 0 ? GONE : VISIBLE);
            }
            // The cancel goes on to the parent only when it is a ListView whose mTouchMode reads
            // below 3; if the reflective read fails, touchModeValue is null and nothing is
            // forwarded.
            ViewParent cancelParent = getParent();
            if (cancelParent != null)
            {
                cancelParent.requestDisallowInterceptTouchEvent(false);
                Integer touchModeValue;
                try
                {
                    touchModeValue = (Integer) touchModeField.get((AbsListView) cancelParent);
                } catch (Exception e)
                {
                    e.printStackTrace();
                    touchModeValue = null;
                }

                if (((cancelParent instanceof ListView)) && (touchModeValue != null)
                        && (touchModeValue.intValue() < 3))
                {
                    ViewGroup vp = (ViewGroup) cancelParent;
                    float deltaX = vp.getScrollX() - getLeft();
                    float deltaY = vp.getScrollY() - getTop();
                    event.offsetLocation(-deltaX, -deltaY);
                    vp.onTouchEvent(event);
                    event.offsetLocation(deltaX, deltaY);
                }
            }
            recycleVelocityTracker();
            this.isDragging = false;
            break;
        case MotionEvent.ACTION_UP:
            // Tap with no drag: hits on registered child views win in insertion order; the content
            // click fires only when the row is closed; a tap on the open menu, with press and
            // release inside the strip, clicks the item under them, and a tap on the delete item
            // also starts delete.
            if (this.isPressTracking)
            {
                // drawableHotspotChanged exists from Lollipop on; it places the ripple at the tap
                // point before the pressed state is set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    this.drawableHotspotChanged(event.getX(), event.getY());
                }
                this.setPressed(true);
                clickHandled = false;
                final float rawX = event.getRawX();
                final float rawY = event.getRawY();
                // Child bounds come from getLocationOnScreen and are compared with raw screen
                // coordinates. The comparisons are strict, so a tap on a view's edge pixel does
                // not count.
                int[] points = new int[2];
                for (Iterator<Map.Entry<View, ViewClickListener>> iterator = clickListeners
                        .entrySet().iterator(); iterator.hasNext();)
                {
                    Map.Entry<View, ViewClickListener> entry = iterator
                            .next();
                    View v = entry.getKey();
                    ViewClickListener l = entry.getValue();
                    v.getLocationOnScreen(points);
                    boolean contains = ((rawX > points[0])
                            && (rawX < (points[0] + v.getWidth()))
                            && (rawY > points[1])
                            && (rawY < (points[1] + v.getHeight())));
                    if (contains)
                    {
                        l.onClick();
                        clickHandled = true;
                        break;
                    }
                }

                if (!clickHandled && (contentClickListener != null)
                        && (getSlideViewScrollX() == 0))
                {
                    contentClickListener.onClick(this);
                }
                // Menu clicks need the strip fully open; a partly open row never clicks an item.
                if (Math.abs(getSlideViewScrollX()) == holderWidth)
                {
                    // Press and release must both be inside the strip; with width 1000 and
                    // holderWidth 300 in LTR, both must lie right of x 700.
                    boolean canSlide = isRtl() ?
                            pressStartX < holderWidth && curX < holderWidth
                            : pressStartX > (getWidth() - holderWidth)
                                    && curX > (getWidth() - holderWidth);
                    if (canSlide)
                    {
                        clickMenuItemUnder(curX);
                    }
                }
                postDelayed(new PressedStateResetter(), ViewConfiguration.getPressedStateDuration());
            } else
            {
                // Not a tap, so the row snaps. With drawItemsEnabled alone, only a partly open row
                // snaps; a closed or fully open row is left as it is.
                if (slideEnabled || (drawItemsEnabled && (getSlideViewScrollX() != 0)
                        && (Math.abs(getSlideViewScrollX()) != holderWidth)))
                {
                    int newScrollValue = 0;
                    final VelocityTracker velocityTracker = this.velocityTracker;
                    // Velocity is in pixels per second, capped at the system maximum fling speed.
                    // A fling faster than 1000 px/s decides by direction: leftward opens in LTR
                    // and closes in RTL, and rightward does the opposite. Slower releases use the
                    // half-open rule.
                    velocityTracker.computeCurrentVelocity(MAX_VELOCITY_UNITS, this.maxFlingVelocity);
                    final int initialVelocity = (int) velocityTracker.getXVelocity(this.activePointerId);

                    if (initialVelocity < -MAX_VELOCITY_UNITS)
                    {
                        newScrollValue = isRtl() ? 0 : this.holderWidth;
                    } else if (initialVelocity > MAX_VELOCITY_UNITS)
                    {
                        newScrollValue = isRtl() ? -this.holderWidth : 0;
                    } else
                    {
                        newScrollValue = (Math.abs(scrollValue)) - this.holderWidth * 0.5 > 0 ?
                                isRtl() ? -this.holderWidth : this.holderWidth : 0;
                    }
                    smoothScrollTo(newScrollValue, 0);

                    if (this.slideListener != null)
                    {
                        this.slideListener
                                .onSlideStateChanged(this, newScrollValue == 0 ?
                                        SlideStateListener.STATE_CLOSED :
                                        SlideStateListener.STATE_OPENED);
                        deleteButton.setVisibility(newScrollValue == 0 ? View.GONE : View.VISIBLE);
                    }
                }
                // smoothScrollTo has only started the Scroller, which moves the content in later
                // computeScroll calls, so this check still sees the position from before the snap.
                if (Math.abs(getSlideViewScrollX()) == holderWidth)
                {
                    boolean canSlide = isRtl() ?
                            pressStartX < holderWidth && curX < holderWidth
                            : pressStartX > (getWidth() - holderWidth)
                                && curX > (getWidth() - holderWidth);
                    if (canSlide)
                    {
                        clickMenuItemUnder(curX);
                    } else
                    {
                        // Swipe-to-close over the content: both points outside the strip, and a
                        // travel longer than holderWidth toward the closed side. Example in LTR
                        // with width 1000 and holderWidth 300: press 100 and release 450 give 100
                        // − 450 = −350 < −300, so the menu closes.
                        canSlide = !isRtl() ?
                                pressStartX < getWidth() - holderWidth
                                && curX < (getWidth() - holderWidth) && pressStartX - curX < -holderWidth
                        : pressStartX < holderWidth
                                && curX > holderWidth && pressStartX - curX > holderWidth;
                        // clickHandled still holds the result of the last tap, since only the tap
                        // path resets it.
                        if (canSlide && !this.clickHandled)
                        {
                            this.closeMenu();
                        }
                    }
                }
            }
            // The release is forwarded to the parent in its coordinates. A closed row that was not
            // dragged gives the parent the real UP, ending the press it saw on DOWN. A dragged or
            // open row sends a copied CANCEL instead, so the parent treats the gesture as aborted.
            ViewParent upParent = this.getParent();
            if ((upParent != null) && (this.slideEnabled))
            {
                ViewGroup vp = (ViewGroup) upParent;
                float deltaX = vp.getScrollX() - this.getLeft();
                float deltaY = vp.getScrollY() - this.getTop();
                event.offsetLocation(-deltaX, -deltaY);
                if (!this.isDragging)
                {
                    if ((isRtl() && getSlideViewScrollX() >= 0)
                            || (!isRtl() && getSlideViewScrollX() <= 0))
                    {
                        vp.onTouchEvent(event);
                    } else
                    {
                        // obtain copies the event, so the action can change without altering the
                        // event this view still uses; the copy is recycled right after.
                        MotionEvent cancelEvent = MotionEvent.obtain(event);
                        cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                        vp.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                } else
                {
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    vp.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                event.offsetLocation(deltaX, deltaY);
            }
            this.isDragging = false;
            recycleVelocityTracker();
            break;
        default:
            break;
        }

        // Common tail for every handled event: remember this position for the next delta and add
        // the event to the tracker. After UP or CANCEL the tracker is already null, so nothing is
        // added.
        this.downStartX = curX;
        this.downStartY = curY;
        if (this.velocityTracker != null)
        {
            this.velocityTracker.addMovement(event);
        }

        // Every event that gets past the early returns is consumed.
        return true;
    }

    /**
     * getLayoutDirection exists from API 17, hence the check; earlier releases are always treated
     * as left-to-right.
     */
    public boolean isRtl()
    {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
        {
            return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? true : false;
        }
        return false;
    }

    /**
     * Clicks the menu item under both the press and the release position; only the delete item
     * (index 0) also slides the row out.
     */
    private void clickMenuItemUnder(int curX)
    {
        // find the menu item under both the press and the release position
        for (int i = 0; i < menuItemCount; i++)
        {
            // itemCount is the summed d() of the items before i, so in LTR item i covers width −
            // itemCount − d() to width − itemCount, and the first i whose left edge lies left of
            // both points wins. Example with width 1000 and d() values 200 and 150: press 850 and
            // release 870 pick item 0; press 850 and release 760 fail item 0 at 800 and pick item
            // 1 at 650.
            int itemCount = 0;
            for (int j = 0; j < i; j++)
            {
                itemCount += this.menuItems.get(j).d();
            }
            boolean canClick = !isRtl() ?
                    pressStartX > (getWidth() - itemCount - this.menuItems.get(i)
                    .d())
                    && curX > (getWidth() - itemCount - this.menuItems.get(i).d())
                    : pressStartX < itemCount + this.menuItems.get(i).d()
                    && curX < itemCount + this.menuItems.get(i).d();
            if (canClick)
            {
                // While delete is enabled, index 0 is the delete item, so clicking it also starts
                // the delete slide; the click sound and the listener call follow for every item.
                if (this.deleteEnabled)
                {
                    if (i == 0)
                    {
                        this.slideContentBack(contentView);
                    }
                }

                this.playSoundEffect(SoundEffectConstants.CLICK);

                if (this.menuItemClickListener != null)
                {
                    this.menuItemClickListener
                            .onMenuItemClick(this.menuItems.get(i), i);
                }
                break;
            }
        }
    }

    /**
     * Starts a snap to 0 only when the row is not already closed, and hides deleteButton in every
     * case. When a smooth-scroll listener is set, any pending end callback is removed and a new
     * one is posted for SCROLL_DURATION_MS, the longest smoothScrollTo can take.
     */
    public void closeMenu()
    {
        if (getSlideViewScrollX() != 0)
        {
            if (smoothScrollListener != null)
            {
                if (mSmoothScrollRunnable != null)
                {
                    removeCallbacks(mSmoothScrollRunnable);
                }
                mSmoothScrollRunnable = new Runnable()
                {

                    @Override
                    public void run()
                    {
                        mSmoothScrollRunnable = null;
                        if (smoothScrollListener != null)
                            smoothScrollListener.onSmoothScrollEnd(SlideView.this);
                    }
                };
                postDelayed(mSmoothScrollRunnable, SCROLL_DURATION_MS);
            }

            smoothScrollTo(0, 0);
        }
        deleteButton.setVisibility(GONE);
    }

    /**
     * Binary search over textLayout for the last line whose top is at or above the given y, or 0
     * when there is none; textLayout must already exist, which drawMenu ensures. Invariant: line
     * begin starts at or above top and line end below it. Example with tops 0, 40, 80 and top 50:
     * mid 1 (40) moves begin to 1, mid 2 (80) moves end to 2, and the result is 1.
     */
    public int findLineIndex(int top)
    {
        int lineCount = textLayout.getLineCount();
        int begin = -1;
        int end = lineCount;
        while (end - begin > 1)
        {
            int mid = (begin + end) / 2;
            if (textLayout.getLineTop(mid) > top)
            {
                end = mid;
            } else
            {
                begin = mid;
            }
        }
        if (begin < 0)
            return 0;

        return begin;
    }

    /**
     * Snaps to the open position for the layout direction, holderWidth in LTR or −holderWidth in
     * RTL, shows deleteButton, and posts the smooth-scroll end callback the same way closeMenu
     * does.
     */
    public void openMenu()
    {
        if (getSlideViewScrollX() != getHolderWidth())
        {
            if (smoothScrollListener != null)
            {
                if (mSmoothScrollRunnable != null)
                {
                    removeCallbacks(mSmoothScrollRunnable);
                }
                mSmoothScrollRunnable = new Runnable()
                {

                    @Override
                    public void run()
                    {
                        mSmoothScrollRunnable = null;
                        if (smoothScrollListener != null)
                            smoothScrollListener.onSmoothScrollEnd(SlideView.this);
                    }
                };
                postDelayed(mSmoothScrollRunnable, SCROLL_DURATION_MS);
            }
            if (isRtl())
            {
                smoothScrollTo(-getHolderWidth(), 0);
            } else
            {
                smoothScrollTo(getHolderWidth(), 0);
            }

            deleteButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Registering a view that is already present replaces its listener but keeps its first place
     * in the hit-test order.
     */
    public void putClickListener(View v, ViewClickListener l)
    {
        this.clickListeners.put(v, l);
    }

    public void putAllClickListeners(LinkedHashMap<View, ViewClickListener> listeners)
    {
        this.clickListeners.putAll(listeners);
    }

    public void removeClickListener(View v)
    {
        this.clickListeners.remove(v);
    }

    /**
     * Runs one SlideDeleteAnimation on v at a time; calls made while isAnimating is set return at
     * once. When it ends with a delete listener set, the height is saved for resetState, the
     * overlay fades in over 200 ms, and a collapse starts on this view. When the collapse ends,
     * isAnimating clears and the listener is told. With no delete listener, isAnimating stays set
     * until resetState.
     */
    public void animateSlide(View v, final int fromXDelta, final int fromYDelta,
            final int toXDelta, final int toYDelta)
    {
        if (isAnimating)
            return;
        isAnimating = true;
        new SlideDeleteAnimation(v, null, fromXDelta, fromYDelta, toXDelta, toYDelta)
        {
            @Override
            public void onDeleteEnd()
            {
                if (deleteItemListener != null)
                {
                    measuredHeightSaved = SlideView.this.getMeasuredHeight();
                    overlayAnimator.setDuration(SCROLL_DURATION_MS);
                    overlayAnimator.start();
                    SlideAnimations.CollapseAnimation collapse = new SlideAnimations.CollapseAnimation(SlideView.this)
                    {
                        @Override
                        public void onCollapseEnd()
                        {
                            isAnimating = false;
                            deleteItemListener.onDeleteAnimationEnd();
                        }
                    };
                    SlideView.this.startAnimation(collapse);
                }
            }
        }.play();
    }

    /**
     * In LTR the slide runs from x 0 to minus the view width, e.g. 0 to −1080 for a 1080 px row,
     * moving the content off to the left.
     */
    public void slideContentBack(View v)
    {
        final int fromXDelta = 0, fromYDelta = 0;
        final int toXDelta = -(isRtl() ? -getWidth() : getWidth()),
                toYDelta = 0;
        animateSlide(v, isRtl() ? getWidth() : fromXDelta, fromYDelta, toXDelta, toYDelta);
    }

    public void setDeleteItemText(int resId)
    {
        setDeleteItemText(context.getText(resId));
    }

    /**
     * With useSelfScroll false, the default, deleteButton is added first, pinned to the end edge
     * and as wide as holderWidth is at that moment, and then the content is added on top. Call
     * this once: a second call adds deleteButton again, and Android refuses to add a view that
     * already has a parent.
     */
    public void setContentView(View view)
    {
        if (useSelfScroll)
        {
            if (contentWrapper == null)
            {
                contentWrapper = new LinearLayout(context);
            }
            contentView = contentWrapper;
        } else
        {
            deleteButton
                    .setBackgroundResource(com.nearme.resources.AppResources.ColorRes.NXtheme1_transparence);
            addView(deleteButton, new LayoutParams(holderWidth,
                    LayoutParams.MATCH_PARENT, Gravity.END));
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            contentView = view;
        }
    }

    /**
     * Does nothing when the state is unchanged. Enabling inserts a new delete item at index 0 and
     * widens it to fit its label: a 96 px label plus itemPadding 24 on each side gives 144, which
     * replaces a smaller d(). Disabling removes index 0, whatever item is there. holderWidth is
     * then recomputed.
     */
    public void setDeleteEnable(boolean value)
    {
        if (deleteEnabled == value)
            return;
        deleteEnabled = value;
        if (value)
        {
            menuItems
                    .add(0, new SlideMenuItem(context, com.nearme.resources.AppResources.StringRes.NXcolor_slide_delete,
                            com.nearme.resources.AppResources.DrawableRes.gc_color_slide_delete_background));
            if (textPaint != null)
            {
                NearSlideMenuItem item = menuItems.get(0);
                int limit = (int) textPaint.measureText((String) item.c()) + 2 * itemPadding;
                if (limit > item.d())
                {
                    item.d(limit);
                }
            }
        } else
        {
            menuItems.remove(0);
        }
        updateHolderWidth();
    }

    /**
     * Acts only while delete is enabled. The item can only grow: holderWidth is recomputed only
     * when the new label needs more than the current d().
     */
    public void setDeleteItemText(CharSequence deleteItemText)
    {
        if (deleteEnabled)
        {
            NearSlideMenuItem item = menuItems.get(0);
            item.a(deleteItemText);
            if (textPaint != null)
            {
                int limit = (int) textPaint.measureText((String) item.c()) + 2 * itemPadding;
                if (limit > item.d())
                {
                    item.d(limit);
                    updateHolderWidth();
                }
            }
        }
    }

    public void setDiver(int diverId)
    {
        setDiver(getContext().getResources().getDrawable(diverId));
    }

    /**
     * A non-null drawable turns the divider on and null turns it off, even when the drawable is
     * the same one; a redraw is requested only when the drawable changes.
     */
    public void setDiver(Drawable diver)
    {
        if (diver != null)
            dividerEnabled = true;
        else
        {
            dividerEnabled = false;
        }

        if (this.divider != diver)
        {
            divider = diver;
            invalidate();
        }
    }

    public void setDiverEnable(boolean diverEnable)
    {
        dividerEnabled = diverEnable;
        invalidate();
    }

    public void setDiverPadding(int right, int left)
    {
        diverPaddingLeft = left;
        diverPaddingRight = right;
    }

    public void setDrawItemEnable(boolean drawItemEnable)
    {
        drawItemsEnabled = drawItemEnable;
    }

    public void setGroupOffset(int offset)
    {
        groupOffset = offset;
    }

    /**
     * While useDefaultBackground is true, the style indexes groupBackgrounds, so it must then be 0
     * to 3. drawMenu also uses it: TOP rounds the top corner, BOTTOM the bottom corner and DEFAULT
     * both, while CENTER only shifts the strip by groupOffset.
     */
    public void setGroupStyle(int style)
    {
        groupStyle = style;
        if (useDefaultBackground)
        {
            setBackgroundResource(groupBackgrounds[groupStyle]);
        }
    }

    /**
     * Stored rather than handed to View, so the framework's own click handling never sees it;
     * onTouchEvent calls it on a tap that hits no registered child while the row is closed.
     */
    @Override
    public void setOnClickListener(OnClickListener clickListener)
    {
        contentClickListener = clickListener;
    }

    public void setOnDeleteItemClickListener(
            DeleteAnimationListener deleteItemListener)
    {
        this.deleteItemListener = deleteItemListener;
    }

    public void setOnSlideListener(SlideStateListener l)
    {
        slideListener = l;
    }

    public void setOnSlideMenuItemClickListener(
            SlideMenuItemClickListener menuItemClickListener)
    {
        this.menuItemClickListener = menuItemClickListener;
    }

    public void setOnSmoothScrollListener(SmoothScrollListener l)
    {
        smoothScrollListener = l;
    }

    /**
     * Out-of-range positions are ignored.
     */
    public void removeMenuItemAt(int position)
    {
        if (position >= 0 && position < menuItems.size())
        {
            menuItems.remove(position);
            updateHolderWidth();
        }
    }

    public void addMenuItem(SlideMenuItem item)
    {
        addMenuItemAt(-1, item);
    }

    /**
     * Widens the item to fit its label, measured as c() cast to String, plus itemPadding on each
     * side, then inserts it; a negative position appends.
     */
    public void addMenuItemAt(int position, SlideMenuItem item)
    {
        if (textPaint != null)
        {
            int limit = (int) textPaint.measureText((String) item.c()) + 2 * itemPadding;
            if (limit > item.d())
            {
                item.d(limit);
            }
        }

        if (position < 0)
        {
            this.menuItems.add(item);
        } else
        {
            this.menuItems.add(position, item);
        }

        updateHolderWidth();
        postInvalidate();
    }

    public void setSlideEnable(boolean slideEnable)
    {
        this.slideEnabled = slideEnable;
    }

    /**
     * Jumps at once without touching the Scroller, so a snap still running in computeScroll
     * overwrites the value on its next frame.
     */
    public void setSlideViewScrollX(int value)
    {
        if (useSelfScroll)
        {
            scrollTo(value, getScrollY());
        } else
        {
            this.contentView.scrollTo(value, contentView.getScrollY());
        }
    }

    public void setUseDefaultBackground(boolean useDefaultBackground)
    {
        this.useDefaultBackground = useDefaultBackground;
    }

    /**
     * Paints the overlay tint over the whole view first, then moves the origin to the strip: x =
     * width − holderWidth in LTR or 0 in RTL, shifted inward by groupOffset when a group style is
     * set.
     */
    void drawMenu(Canvas canvas)
    {
        if (menuItemCount > 0)
        {
            canvas.save();

            int viewHeight = getHeight();

            if (this.overlayAlpha > 0)
            {
                canvas.drawColor((overlayAlpha << 24) | overlayColor);
            }

            float translateX = isRtl() ? 0 : getWidth() - holderWidth;
            if ((groupStyle >= SlideView.GROUP_STYLE_TOP)
                    && (groupStyle <= SlideView.GROUP_STYLE_DEFAULT))
            {
                translateX = isRtl() ? translateX + groupOffset : translateX - groupOffset;
            }

            canvas.translate(translateX, 0);
            if (groupStyle == SlideView.GROUP_STYLE_TOP)
            {
                clipTopCorners(canvas);
            } else if (groupStyle == SlideView.GROUP_STYLE_BOTTOM)
            {
                clipBottomCorners(canvas);
            } else if (groupStyle == SlideView.GROUP_STYLE_DEFAULT)
            {
                clipTopCorners(canvas);
                clipBottomCorners(canvas);
            }
            // Only the uncovered part is drawn. Example in LTR with holderWidth 300 and scroll
            // 120: the clip is 180 to 300 on the translated canvas, the strip's last 120 px. In
            // RTL the scroll is negative, so the clip runs from 0 to its magnitude.
            if (isRtl())
            {
                canvas.clipRect(0, 0, -getSlideViewScrollX(), viewHeight);
            } else
            {
                canvas.clipRect(holderWidth - getSlideViewScrollX(), 0, holderWidth, viewHeight);
            }
            // textLayout is built once, from deleteText at the holderWidth of the first draw, and
            // reused afterwards; it supplies only the line metrics for the label baseline.
            if (textLayout == null)
            {
                textLayout = new StaticLayout(deleteText, (TextPaint) textPaint, holderWidth,
                        Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            }
            long range = getVisibleRange(canvas);

            // A high half of -1 means the clip does not reach the layout's lines, so nothing is
            // drawn.
            int begin = getHighInt(range);
            if (begin < 0)
            {
                canvas.restore();
                return;
            }
            // Baseline of the first visible line: its bottom minus its descent. The label y
            // centers one text line's height on the view's middle, offset by that baseline.
            int baselineY = textLayout.getLineTop(begin + 1) - textLayout.getLineDescent(begin);

            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            int singleLineHeight = (int) Math.ceil(metrics.descent)
                    - (int) Math.ceil(metrics.ascent);

            // Items are laid out from the outer edge inward: item 0 sits at the right end in LTR
            // (holderWidth − its d() to holderWidth) and at the left end in RTL, and each later
            // item sits next to the ones before it, with its label centered horizontally.
            for (int i = 0; i < menuItemCount; i++)
            {
                Drawable drawable = menuItems.get(i).a();
                int offset = 0;
                for (int j = 0; j < i; j++)
                {
                    offset += menuItems.get(j).d();
                }
                if (isRtl())
                {
                    drawable.setBounds(offset, 0, menuItems.get(i).d() + offset, viewHeight);
                    drawable.draw(canvas);
                    canvas.drawText((String) menuItems.get(i).c(),
                            offset + menuItems.get(i).d() / 2,
                            (viewHeight / 2 + baselineY - singleLineHeight / 2), textPaint);
                } else
                {
                    drawable.setBounds(holderWidth - offset - menuItems.get(i).d(), 0,
                            holderWidth - offset, viewHeight);
                    drawable.draw(canvas);
                    canvas.drawText((String) menuItems.get(i).c(),
                            holderWidth - offset - menuItems.get(i).d() / 2,
                            (viewHeight / 2 + baselineY - singleLineHeight / 2), textPaint);
                }
            }
            canvas.restore();
        }
    }

    private void ensureVelocityTracker()
    {
        if (this.velocityTracker == null)
        {
            this.velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * Reads the canvas clip in current coordinates, limits it to the text layout's height, and
     * packs the first and last visible line indices with packInts; an empty clip or no overlap
     * returns packInts(0, -1). textLayout must already exist.
     */
    public long getVisibleRange(Canvas canvas)
    {
        int top;
        int bottom;
        synchronized (CLIP_BOUNDS)
        {
            if (!canvas.getClipBounds(CLIP_BOUNDS))
            {
                return packInts(0, -1);
            }
            top = CLIP_BOUNDS.top;
            bottom = CLIP_BOUNDS.bottom;
        }

        top = Math.max(top, 0);
        bottom = Math.min(textLayout.getLineTop(textLayout.getLineCount()), bottom);

        if (top >= bottom)
            return packInts(0, -1);

        int newBegin = findLineIndex(top);
        int newEnd = findLineIndex(bottom);

        return packInts(newBegin, newEnd);
    }

    /**
     * Starts a horizontal Scroller run from y 0 toward dstX, at 3 ms per pixel capped at
     * SCROLL_DURATION_MS; invalidate then triggers computeScroll, which applies it frame by frame.
     * Example: 50 px takes 150 ms, and 300 px would take 900 ms so is cut to 200.
     */
    public void smoothScrollTo(int dstX, int dstY)
    {
        int scrollX;

        if (useSelfScroll)
        {
            scrollX = getScrollX();
        } else
        {
            scrollX = contentView.getScrollX();
        }
        int dx = dstX - scrollX;
        int duration = Math.abs(dx) * 3;
        duration = duration > SCROLL_DURATION_MS ? SCROLL_DURATION_MS : duration;
        this.scroller.startScroll(scrollX, 0, dx, 0, duration);
        invalidate();
    }
}
