/*
 * Aligns a horizontally scrolling NearRecyclerView once its scrolling settles, putting an item
 * either at the content start edge (the end edge in RTL) or at the content center, depending on
 * the mode. attachToRecyclerView stores the view and its context, setMode stores the mode and
 * registers the scroll listener, and detachFromRecyclerView clears the mode and removes the
 * listener, so attach must come first. The listener calls snapToTarget at idle, which picks a view
 * through findSnapView and smooth-scrolls by its pixel offset. findTargetSnapPosition separately
 * turns a horizontal velocity into an item count, using the average item width, and returns a
 * pixel offset. The layout manager and a horizontal OrientationHelper are cached and rebuilt when
 * the RecyclerView's layout manager changes.
 */
package com.heytap.nearx.uikit.scroll;

import androidx.annotation.NonNull;

import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.nearx.uikit.widget.NearRecyclerView;

/**
 *  * RecyclerView水平滑动停止时确定停靠位置，并滚动到该位置。
 *  * 提供使用方式:
 *  * 首先MODE和对应的值为：
 *  * MODE_NONE 无任何效果，数值为0;
 *  * MODE_ALIGN_EDGE 滑动贴边效果,数值为1
 *  * MODE_ALIGN_CENTER 滑动居中效果,数值为2
 *  * 1、设置滑动模式  attachToRecyclerView->setMode
 *  * 2、取消滑动效果
 *  * attachToRecyclerView 之后需要使用   detachFromRecyclerView
 *  * 3、获取模式
 *  * getMode
 *  *
 *  * 需要在使用之前 attachToRecyclerView 如果取消使用 detachFromRecyclerView
 */
public class NearFlingLocateHelper {

    private static final String TAG = "NearFlingLocateHelper";
    /**
     * <p>当前无滑动贴合效果，对应数值为0</p>
     */
    private static final int MODE_NONE = 0;
    /**
     * Same value RecyclerView uses for a view with no adapter position; findTargetSnapPosition
     * also returns it when no offset applies.
     */
    private static final int INVALID_POSITION = -1;

    /**
     * <p>滑动时左侧Item左边界靠近content视图左边界，对应数值为1</p>
     */
    private static final int MODE_ALIGN_EDGE = 1;
    /**
     * <p>滑动时Item靠近content视图中心，对应数值为2</p>
     */
    private static final int MODE_ALIGN_CENTER = 2;

    /**
     * Fallback per-item distance; as a float factor it also makes the average in
     * computeDistancePerChild a float division.
     */
    private static final float DEFAULT_SCALE = 1.0f;

    /**
     * Stays MODE_NONE until setMode, so findSnapView returns null and nothing snaps.
     */
    private int mode = MODE_NONE;

    private NearRecyclerView recyclerView;

    /**
     * Cache refreshed by getLayoutManager whenever the RecyclerView holds a different manager.
     */
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Taken at attach time and used only for RTL checks; with no context, isRtl reports LTR.
     */
    private Context context;

    /**
     * Always a horizontal helper, rebuilt by getOrientationHelper when bound to another layout
     * manager.
     */
    private OrientationHelper orientationHelper;

    /**
     * 计算可见子View（不含首尾项）中每个Item平均占据的距离
     *
     * @param layoutManager 布局管理器
     * @return 每个Item的平均距离，无法计算时为 DEFAULT_SCALE
     */
    private float computeDistancePerChild(RecyclerView.LayoutManager layoutManager,
                                          OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return DEFAULT_SCALE;
        }

        View minPosView = null;
        View maxPosView = null;
        int minPos = Integer.MAX_VALUE;
        int maxPos = Integer.MIN_VALUE;
        for (int index = 0; index < childCount; index++) {
            View child = layoutManager.getChildAt(index);
            int pos = layoutManager.getPosition(child);
            // Adapter positions 0 and itemCount - 1 are skipped, as are views without a position,
            // so only inner items set the average.
            if (pos == INVALID_POSITION || pos == layoutManager.getItemCount() - 1 || pos == 0) {
                continue;
            }
            if (pos < minPos) {
                minPos = pos;
                minPosView = child;
            }
            if (pos > maxPos) {
                maxPos = pos;
                maxPosView = child;
            }
        }
        // Null when every attached child is the first item, the last item or unpositioned, e.g.
        // only items 0 and 1 of a two-item list are shown.
        if (minPosView == null || maxPosView == null) {
            return DEFAULT_SCALE;
        }

        int start = Math.min(helper.getDecoratedStart(minPosView), helper.getDecoratedStart(maxPosView));
        int end = Math.max(helper.getDecoratedEnd(minPosView), helper.getDecoratedEnd(maxPosView));
        int distance = end - start;
        if (distance == 0) {
            return DEFAULT_SCALE;
        }
        // Example: inner positions 2..4 span decorated start 100 to end 400, giving 300 / 3 = 100
        // pixels per item.
        return DEFAULT_SCALE * distance / (maxPos - minPos + 1);
    }

    /**
     * <p>查找靠近屏幕中心的View</p>
     *
     * @return 找到的View
     */
    private View findCenterView(
      RecyclerView.LayoutManager layoutManager,
      OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        // 屏幕中心点
        final int center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        // The strict comparison below keeps the first child found when two are equally close.
        int absClosest = Integer.MAX_VALUE;

        // 遍历所有子View，确定离中心点最近的View
        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            // Decorated center, so margins and item decorations count toward the position.
            int childCenter = helper.getDecoratedStart(child)
                    + (helper.getDecoratedMeasurement(child) / 2);
            int absDistance = Math.abs(childCenter - center);

            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }

    /**
     * <p>查找靠近Content View内容边界的View</p>
     *
     * @param layoutManager 布局管理器
     * @return 目标View
     */
    private View findStartView(
      RecyclerView.LayoutManager layoutManager,
      OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        if (layoutManager instanceof LinearLayoutManager) {
            // When the last item is the first fully visible one, the list is at its end and no
            // start snap is attempted.
            int firstPos =
                    ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            //如果遍历到List的结尾，则直接返回null
            if (firstPos == layoutManager.getItemCount() - 1) {
                return null;
            }
        }

        // RTL模式布局下以结束边界作为贴边的基线
        int start = isRtl(context) ? helper.getEndAfterPadding() : helper.getStartAfterPadding();

        int absClosest = Integer.MAX_VALUE;
        View closestChild = null;
        // 遍历所子View，搜索其中边界与content开始边界距离最近（差距最小）的View
        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            // In RTL the child's end edge is compared with the content end, mirroring the LTR
            // start comparison.
            int childStart = isRtl(context) ? helper.getDecoratedEnd(child) :
                    helper.getDecoratedStart(child);
            int absDistance = Math.abs(childStart - start);

            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }

    /**
     * Only horizontal helpers are created, matching findSnapView, which only acts on horizontally
     * scrolling managers.
     */
    private OrientationHelper getOrientationHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (orientationHelper == null || orientationHelper.getLayoutManager() != layoutManager) {
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return orientationHelper;
    }

    /**
     * Reads the RecyclerView's current manager on each call; the result can be null if none is
     * set.
     */
    private RecyclerView.LayoutManager getLayoutManager() {
        if (layoutManager == null || layoutManager != recyclerView.getLayoutManager()) {
            layoutManager = recyclerView.getLayoutManager();
        }
        return layoutManager;
    }

    private boolean isRtl(Context context) {
        if (context == null) {
            return false;
        }
        // Configuration.getLayoutDirection exists only from API 17, so older devices are treated
        // as LTR.
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.JELLY_BEAN &&
          context.getResources().getConfiguration().getLayoutDirection() ==
                View.LAYOUT_DIRECTION_RTL) {
            return true;
        }
        return false;
    }

    /**
     * 滑动结束后停靠到目标View位置
     */
    private void snapToTarget() {
        // Returns silently when there is no layout manager, no snap view, or the mode is
        // MODE_NONE.
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        View targetView = findSnapView(layoutManager);
        if (targetView == null) {
            return;
        }

        if (mode == MODE_ALIGN_CENTER) {
            final int center = getOrientationHelper(layoutManager).getStartAfterPadding() + getOrientationHelper(layoutManager).getTotalSpace() / 2;
            int topposition = layoutManager.getItemCount() - 1;
            // Alignment line for the target's center: normally the content center, but for item 0
            // it is half the item's width in from the start edge (from the end edge in RTL), so
            // the first item rests against the edge instead of being centered.
            int firstChildEnd = layoutManager.getPosition(targetView) == 0 ? isRtl(context) ? getOrientationHelper(layoutManager).getEndAfterPadding() - getOrientationHelper(layoutManager).getDecoratedMeasurement(targetView) / 2 : getOrientationHelper(layoutManager).getStartAfterPadding() + getOrientationHelper(layoutManager).getDecoratedMeasurement(targetView) / 2 : center;
            // For the last item the line is half its width in from the end edge (from the start
            // edge in RTL); a single item that is both first and last takes this branch.
            int lastChildStart = layoutManager.getPosition(targetView) ==topposition ? isRtl(context) ? getOrientationHelper(layoutManager).getStartAfterPadding() + getOrientationHelper(layoutManager).getDecoratedMeasurement(targetView) / 2 : getOrientationHelper(layoutManager).getEndAfterPadding() - getOrientationHelper(layoutManager).getDecoratedMeasurement(targetView) / 2 : firstChildEnd;
            // Example: content center 500, target start 420 and width 200 give center 520, so
            // distance 20 scrolls the content 20 pixels toward the start.
            final int distance = (getOrientationHelper(layoutManager).getDecoratedStart(targetView) + getOrientationHelper(layoutManager).getDecoratedMeasurement(targetView) / 2) - lastChildStart;
            // Offsets of one pixel or less are ignored, which ends the cycle of snap scrolls.
            if (Math.abs(distance) > 1) {
                recyclerView.smoothScrollBy(distance, 0);
            }
        } else {
            if (mode == MODE_ALIGN_EDGE) {
                int distance = 0;
                if (isRtl(context)) {
                    // RTL aligns the target's decorated end with the end padding edge; LTR aligns
                    // its decorated start with the start padding edge.
                    distance = getOrientationHelper(layoutManager).getDecoratedEnd(targetView) - getOrientationHelper(layoutManager).getEndAfterPadding();
                } else {
                    distance = getOrientationHelper(layoutManager).getDecoratedStart(targetView) - getOrientationHelper(layoutManager).getStartAfterPadding();
                }
                if (Math.abs(distance) > 1) {
                    recyclerView.smoothScrollBy(distance, 0);
                }
            }

        }
    }

    /**
     * Registered by setMode and removed by detachFromRecyclerView.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Set by any nonzero movement and cleared at idle, so only scrolls that actually moved
        // lead to a snap.
        boolean hasScrolled = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The snap's own smoothScrollBy sets the flag again, so another snapToTarget runs at
            // the next idle and stops once the offset is within one pixel.
            if (newState ==RecyclerView.SCROLL_STATE_IDLE) {
                if (hasScrolled) {
                    hasScrolled = false;
                    snapToTarget();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                hasScrolled = true;
            }
        }
    };

    /**
     * 绑定需要停靠效果的RecyclerView
     *
     * @param recyclerView 目标RecyclerView
     */
    public void attachToRecyclerView(NearRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
    }

    /**
     * 取消停靠效果并移除滑动监听
     */
    public void detachFromRecyclerView() {
        // Clearing the mode also makes findSnapView return null for direct callers.
        this.mode = MODE_NONE;
        this.recyclerView.removeOnScrollListener(scrollListener);
    }

    /**
     * 提供近停靠的目标View
     *
     * @param layoutManager 布局管理器
     * @return 目标View
     */
    public android.view.View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Vertical layouts and MODE_NONE yield null.
        if (layoutManager.canScrollHorizontally()) {
            if (mode == MODE_ALIGN_CENTER) {
                return findCenterView(layoutManager, getOrientationHelper(layoutManager));
            } else if (mode == MODE_ALIGN_EDGE) {
                return findStartView(layoutManager, getOrientationHelper(layoutManager));
            }
        }
        return null;
    }

    public int getMode() {
        return mode;
    }

    /**
     * 根据水平滑动速度计算到目标停靠位置需要滚动的距离
     *
     * @param velocityX 水平方向速度
     * @return 需要滚动的距离，无法计算时为 INVALID_POSITION
     */
    public int findTargetSnapPosition(int velocityX) {
        // The cast below needs a manager that implements ScrollVectorProvider, as
        // LinearLayoutManager does.
        RecyclerView.LayoutManager layoutManager = getLayoutManager();

        final int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return INVALID_POSITION;
        }

        final View currentView =findSnapView(layoutManager);
        if (currentView == null) {
            return INVALID_POSITION;
        }

        final int currentPosition = layoutManager.getPosition(currentView);

        RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider = (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
        // The direction toward the last item tells whether positive velocity moves toward higher
        // or lower positions.
        PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(layoutManager.getItemCount() - 1);
        if (vectorForEnd == null) {
            return  INVALID_POSITION;
        }
        int distance = 0;
        float distancePreChild = 1.f;
        if (layoutManager.canScrollHorizontally()) {
            distancePreChild = computeDistancePerChild(layoutManager, getOrientationHelper(layoutManager));
            // Velocity divided by the average item width gives an item count: 1500 / 300 = 5
            // items.
            distance = Math.round(velocityX / distancePreChild);
            // A negative x component means the last item lies toward the start, so the count is
            // reversed.
            if (vectorForEnd.x < 0) {
                distance = -distance;
            }
        }

        // Zero items of travel and a target outside 0..itemCount-1 both give INVALID_POSITION.
        int targetPos = currentPosition +distance;
        if (targetPos == currentPosition) {
            return INVALID_POSITION;
        }

        if (targetPos < 0 || targetPos >= itemCount) {
            return INVALID_POSITION;
        }
        if (mode == MODE_ALIGN_CENTER) {
            View startChild = null;
            // At the first item, the last child in layout order becomes the reference; at the last
            // item, the first child does, so the offset is measured from a view farther inside the
            // list.
            if (layoutManager.getPosition(currentView) == 0 && layoutManager.getChildCount() !=0) {
                startChild = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
            }
            if (layoutManager.getPosition(currentView) == layoutManager.getItemCount() - 1 && layoutManager.getChildCount() !=0) {
                startChild = layoutManager.getChildAt(0);
            }
            // Pixel travel from the reference item to the target, estimated from the average
            // width; negated in RTL, and the int cast drops the fraction.
            int distanceToCenter =(int) (isRtl(context) ?
                     -((targetPos - layoutManager.getPosition(currentView)) * distancePreChild) :
                    (targetPos - layoutManager.getPosition(currentView)) * distancePreChild);
            int currentPosition2child =0;
            int currentPostion2Center = 0;
            final int center = getOrientationHelper(layoutManager).getStartAfterPadding() + getOrientationHelper(layoutManager).getTotalSpace() / 2;
            if (startChild != null) {
                distanceToCenter =(int)( isRtl(context) ? -((targetPos - layoutManager.getPosition(startChild)) * distancePreChild) :
                        (targetPos - layoutManager.getPosition(startChild)) * distancePreChild);
                currentPosition2child =
                        getOrientationHelper(layoutManager).getDecoratedStart(startChild) + getOrientationHelper(layoutManager).getDecoratedMeasurement(startChild) / 2;
            } else {
                currentPosition2child = getOrientationHelper(layoutManager).getDecoratedStart(currentView) + getOrientationHelper(layoutManager).getDecoratedMeasurement(currentView) / 2;
            }
            // Returned offset is the target's estimated center minus the content center: reference
            // center 520, 5 items of 300 and center 500 give 520 + 1500 - 500 = 1520.
            currentPostion2Center = currentPosition2child + distanceToCenter;
            return currentPostion2Center - center;
        } else if (mode == MODE_ALIGN_EDGE) {
            // Despite its name, this holds the start padding edge, or the end padding edge in RTL.
            int center = isRtl(context) ?
                    getOrientationHelper(layoutManager).getEndAfterPadding() :
                    getOrientationHelper(layoutManager).getStartAfterPadding();
            int currentPosition2child = isRtl(context) ? getOrientationHelper(layoutManager).getDecoratedEnd(currentView) : getOrientationHelper(layoutManager).getDecoratedStart(currentView);
            // Example: current start 10, start padding 0, target three items ahead with 200 per
            // item gives 10 + 600 - 0 = 610.
            int distanceToCenter = isRtl(context) ? -(int) ((targetPos - currentPosition) * distancePreChild) : (int) ((targetPos - currentPosition) * distancePreChild);
            int currentPostion2Center = currentPosition2child + distanceToCenter;
            return  currentPostion2Center - center;
        }
        // Reached only in MODE_NONE or an unknown mode.
        return  INVALID_POSITION;
    }

    /**
     * Needs attachToRecyclerView first, since the listener is added to the stored RecyclerView.
     */
    public void setMode(int mode) {
        this.mode = mode;
        recyclerView.addOnScrollListener(scrollListener);
    }

}
