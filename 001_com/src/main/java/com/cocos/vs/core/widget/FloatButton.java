/*
 * Implements a draggable floating image button that snaps to a screen edge when released and tucks
 * itself half off that edge after a delay. onTouchEvent drives the flow: DOWN cancels any pending
 * fade and restores full appearance, and MOVE keeps the button inside screenWidth by screenHeight.
 * UP picks an edge through setButtonWelt, schedules FADE_OUT on mHandler after 3 seconds, and
 * turns a near-stationary touch into a click. positionState, width, height and isShowDialog are
 * shared between the touch code, the handler and the click listener. After a fade, the first click
 * only re-arms isShowDialog, and the next one reaches IFloatScanClick.
 */
package com.cocos.vs.core.widget;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import vsbase.lib.common.core.utils.DebugFlags;

import com.cocos.lib.R;

/**
 * 辅助按钮
 * 实现拖动，触屏，定位。
 */

public class FloatButton  extends AppCompatImageView {


    /**
     * The touch point inside the view at DOWN, so the button keeps the same offset under the
     * finger while dragging.
     */
    public float touchX, touchY;
    /**
     * width and height are only refreshed in onDraw. Before the first draw they are 0, so clamping
     * and snapping treat the button as zero-sized.
     */
    public int width;
    //辅助点击区域xy轴改变
    public int xCorrection = 0;
    /**
     * Both corrections are subtracted from the computed position during MOVE. For example,
     * xCorrection 20 places the button 20 px left of where the finger alone would.
     */
    public int yCorrection = 0;
    //距离上下边缘多少以内时贴上下边
    public static final int Y_WELT_RATIO = 400;
    /**
     * These defaults apply only until initView overwrites them. setOrientation, setScreenWidth and
     * setScreenHeight change them later.
     */
    public int screenWidth = 1080;
    public int screenHeight = 1920;

    //贴边 激活接扭和透明度调整的间隔时间
    public static final int ANIMATION_DURATION = 110;
    //辅助框的现实的位置状态，0 1 2 3 - { 0：辅助框的位置在左边 1：辅助框的位置在右边 2：辅助框的位置在上边 3: 辅助框的位置在下边 }
    public int positionState = 0;
    /**
     * Values for positionState. setButtonWelt sets it, and the FADE_OUT handler reads it to choose
     * which way to tuck.
     */
    public static final int POSITION_LEFT = 0;
    public static final int POSITION_RIGHT = 1;
    public static final int POSITION_UP = 2;
    public static final int POSITION_BELOW = 3;
    //控制点击事件是触发按钮点击还是状态恢复操作，方便在点击和拖动操作中进行操作
    public boolean isShowDialog = true;
    // 是否有礼包，决定按钮背景
    public boolean isHaveGiftPackage = false;
    //辅助点击器设置的透明度参数
    public static final float ASSIST_TOUCH_VIEW_ALPHA_RATE = 0.8f;
    /**
     * The distance in raw pixels, on each axis, below which a DOWN-UP pair counts as a click.
     */
    public static final float TOLERANCE_RANGE = 18.0f;
    public float mTouchStartX;
    public float mTouchStartY;
    public int height;
    /**
     * Message code for the delayed tuck. DOWN removes pending ones, so the button never fades in
     * the middle of a touch.
     */
    public static final int FADE_OUT = 1;
    /**
     * Screen size captured once at init. setOrientation swaps these to get landscape dimensions
     * without querying again.
     */
    public int screenWidthTag;
    public int screenHeightTag;
    //辅助点击器点击事件接口
    public interface IFloatScanClick {
        void floatScanClick();
    }
    /**
     * May stay null, and the click listener checks for that before calling it.
     */
    public IFloatScanClick iFloatScanClick ;
    public void setFloatScanClick(IFloatScanClick callback) {
        iFloatScanClick = callback;
    }


    public FloatButton(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 贴边后半隐藏，并降低透明度。
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Handler() without arguments uses the Looper of the thread that constructs the view,
            // so this runs on that thread.
            if (msg.what == FADE_OUT) {

                // Alpha drops from 1 to 0.8 over 110 ms while the matching translation below runs
                // in parallel.
                ObjectAnimator.ofFloat(FloatButton.this, "alpha", 1f, ASSIST_TOUCH_VIEW_ALPHA_RATE)
                        .setDuration(ANIMATION_DURATION).start();
                switch (positionState) {
                    case POSITION_LEFT:
                        // Moving by half the width hides half the button past the left edge. This
                        // is integer division, so width 121 moves it to -60.
                        ObjectAnimator.ofFloat(FloatButton.this, "translationX", 0, 0 - width / 2)
                                .setDuration(ANIMATION_DURATION).start();
                        setRotation(30);
                        break;
                    case POSITION_RIGHT:
                        ObjectAnimator.ofFloat(FloatButton.this, "translationX", screenWidth - width, screenWidth - width / 2)
                                .setDuration(ANIMATION_DURATION).start();
                        setRotation(330);
                        break;
                    case POSITION_UP:
                        ObjectAnimator.ofFloat(FloatButton.this, "translationY", 0, 0 - height / 2)
                                .setDuration(ANIMATION_DURATION).start();
                        // Applying the flag again here picks the vs_gift_button_back background,
                        // because positionState is POSITION_UP at this point.
                        setIsHaveGiftPackage(isHaveGiftPackage);
                        setRotation(90+60);
                        break;
                    case POSITION_BELOW:
                        // Tucking at the bottom only translates and sets no rotation, so the
                        // rotation stays at the 0 set by the last touch.
                        ObjectAnimator.ofFloat(FloatButton.this, "translationY", screenHeight - height, screenHeight - height / 2)
                                .setDuration(ANIMATION_DURATION).start();
                        break;
                }

                // Marks the button as tucked, so the next click restores state instead of calling
                // the callback.
                isShowDialog = false;
            }
        };
    };

    public FloatButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The screen size comes from DebugFlags for the given context. The Tag copies keep these
        // original values for setOrientation.
        screenWidth = DebugFlags.getScreenWidth(context);
        screenHeight = DebugFlags.getScreenHeight(context);
        screenWidthTag = DebugFlags.getScreenWidth(context);
        screenHeightTag = DebugFlags.getScreenHeight(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isShowDialog is true the callback runs. When it is false (after a fade),
                // the click only flips it back, so a tucked button needs two taps.
                if (isShowDialog) {
                    if (iFloatScanClick != null) {
                        iFloatScanClick.floatScanClick();
                    }
                } else {
                    //激活接扭和透明度调整
                    isShowDialog = true;
                }
            }
        });


    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is compared unmasked, so secondary-pointer events match no case and fall to
        // the default branch.
        int event_action = event.getAction();
        switch (event_action) {
            case MotionEvent.ACTION_DOWN:
                //触屏取消侦听器
                setAlpha(1f);
                clearAnimation();
                mHandler.removeMessages(FADE_OUT);
                touchX = event.getX();
                touchY = event.getY();
                mTouchStartX = event.getRawX();
                mTouchStartY = event.getRawY();
                setRotation(0);
                if(isHaveGiftPackage) {
                    setBackgroundResource(R.drawable.vs_gift_button_just);
                }else{
                    setBackgroundResource(R.drawable.vs_service_button);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                //设置移动后的状态
                setAlpha(1f);
                // The position is the raw finger position minus the grab offset and the
                // correction, then clamped to 0..screen size minus button size. For example, raw X
                // 500 with touchX 40 and xCorrection 0 gives 460.
                float moveX = event.getRawX() - touchX - xCorrection;
                float moveY = event.getRawY() - touchY - yCorrection;
                if (moveX < 0) {
                    moveX = 0;
                } else if ((moveX + width) > screenWidth) {
                    moveX = screenWidth - width;
                }
                if (moveY < 0) {
                    moveY = 0;
                } else if ((moveY + height) > screenHeight) {
                    moveY = screenHeight - height;
                }

                //设置位置
                setY(moveY);
                setX(moveX);
                invalidate();
                break;

            case MotionEvent.ACTION_UP:

                // The edge is chosen from the button's centre, not its corner.
                final float centerX = getX() + (float) width / 2;
                final float centerY = getY() + (float) height / 2;
                // The integer division happens before conversion, so an odd screenWidth rounds
                // down.
                float halfScreen= screenWidth/2;
                //中心到屏幕底边的距离
                float bottomDistance = screenHeight - centerY;
                // bottomDistance > screenHeight - 400 is the same as centerY < 400, the top band.
                // For example, screenHeight 1920 and centerY 300 give 1620 > 1520.
                if (bottomDistance > (screenHeight - Y_WELT_RATIO)) {
                    //靠近顶部
                    if (centerX > (halfScreen)) {
                        // In the top-right, the nearer of the top edge (centerY) and the right
                        // edge (screenWidth - centerX) wins. For example, centerY 300, centerX 900
                        // and screenWidth 1080 give 300 > 180, so RIGHT; ties go to UP.
                        if (centerY > screenWidth - centerX) {
                            //右歪
                            setButtonWelt(POSITION_RIGHT);

                        } else {
                            //上歪
                            setButtonWelt(POSITION_UP);

                        }


                    } else {

                        // Top-left: centerY is compared with centerX, the distance to the left
                        // edge, and ties go to UP.
                        if (centerY > centerX) {
                            //左歪
                            setButtonWelt(POSITION_LEFT);

                        } else {
                            //上歪
                            setButtonWelt(POSITION_UP);
                        }

                    }


                } else if (bottomDistance < Y_WELT_RATIO) {
                    //靠近底部
                    if (centerX > screenWidth / 2) {
                        // In the bottom band's right half, the distance to the bottom is compared
                        // with the distance to the right edge. The smaller one wins, and ties go
                        // to BELOW.
                        if (bottomDistance > screenWidth - centerX) {
                            //右歪
                            setButtonWelt(POSITION_RIGHT);

                        } else {
                            //下歪
                            setButtonWelt(POSITION_BELOW);

                        }


                    } else {

                        // Bottom-left: the distance to the bottom is compared with centerX, the
                        // distance to the left edge.
                        if (bottomDistance > centerX) {
                            //左歪
                            setButtonWelt(POSITION_LEFT);

                        } else {
                            //下歪
                            setButtonWelt(POSITION_BELOW);

                        }

                    }

                } else {
                    // In the middle band, only left or right is possible, split at half the
                    // integer screen width.
                    if (centerX > screenWidth / 2) {

                        setButtonWelt(POSITION_RIGHT);

                    } else {
                        //左歪
                        setButtonWelt(POSITION_LEFT);


                    }

                }


                // The tuck fires 3 s after release unless a new DOWN removes it first.
                mHandler.sendEmptyMessageDelayed(FADE_OUT, 3000);
                touchX = 0;
                touchY = 0;
                if(isHaveGiftPackage) {
                    setBackgroundResource(R.drawable.vs_gift_button_just);
                }else{
                    setBackgroundResource(R.drawable.vs_service_button);
                }
                {
                    float x = event.getRawX();
                    float y = event.getRawY();
                    // Movement is measured in raw screen coordinates from the DOWN point, and both
                    // axes must stay under 18 px. The snap above has already run, so a tap still
                    // animates the button to its edge.
                    if (Math.abs(x - mTouchStartX) < TOLERANCE_RANGE
                            && Math.abs(y - mTouchStartY) < TOLERANCE_RANGE) {
                        //防误触临界触发
                        performClick();
                    }

                }

                break;
            default:
                // Other actions such as CANCEL get default handling, so a cancelled drag is not
                // snapped and no tuck is scheduled.
                return super.onTouchEvent(event);
        }
        // Returning true for DOWN keeps this view receiving the rest of the gesture.
        return true;

    }

    public void setxCorrection(int xCorrection) {
        this.xCorrection = xCorrection;
    }

    public void setyCorrection(int yCorrection) {
        this.yCorrection = yCorrection;
    }

    public void setGoneView() {
        // Tucks after 500 ms without snapping first, toward whatever edge positionState last
        // recorded.
        mHandler.sendEmptyMessageDelayed(FADE_OUT, 500);
    }

    /**
     * Portrait uses the captured size as is, and landscape swaps width and height. Only later
     * clamping and snapping see the change, and the current position is left as it is.
     */
    public void setOrientation(boolean isportrait, Context context) {
        if (isportrait) {
            screenWidth = this.screenWidthTag;
            screenHeight = this.screenHeightTag;
        } else {
            screenWidth = this.screenHeightTag;
            screenHeight = this.screenWidthTag;
        }
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    /**
     * Animates one translation axis over 250 ms, starting from getX or getY, to a fixed target.
     * That target is 0 for left and top, or the screen size minus the button size for right and
     * bottom. The chosen edge is then recorded in positionState.
     */
    private void setButtonWelt(int pos) {
        switch (pos) {
            case POSITION_LEFT://0
                //靠左边
                ObjectAnimator.ofFloat(FloatButton.this, "translationX", getX(), 0)
                        .setDuration(250).start();
                positionState = POSITION_LEFT;
                break;
            case POSITION_RIGHT://1
                //贴右边
                ObjectAnimator.ofFloat(FloatButton.this, "translationX", getX(), screenWidth - width)
                        .setDuration(250).start();
                positionState = POSITION_RIGHT;
                break;
            case POSITION_UP://2
                //贴上边
                ObjectAnimator.ofFloat(FloatButton.this, "translationY", getY(), 0)
                        .setDuration(250).start();
                positionState = POSITION_UP;
                break;
            case POSITION_BELOW://3
                //贴下边
                ObjectAnimator.ofFloat(FloatButton.this, "translationY", getY(), screenHeight - height)
                        .setDuration(250).start();
                positionState = POSITION_BELOW;
                break;
        }
    }

    public void setIsHaveGiftPackage(boolean isHaveGiftPackage) {
        this.isHaveGiftPackage = isHaveGiftPackage;
        // The background depends on both the flag and the edge: with a gift, the top edge uses the
        // back image and the other edges use the front one.
        if (isHaveGiftPackage) {
            if(positionState == POSITION_UP) {
                setBackgroundResource(R.drawable.vs_gift_button_back);
            }else {
                setBackgroundResource(R.drawable.vs_gift_button_just);
            }
        } else {
            setBackgroundResource(R.drawable.vs_service_button);
        }
    }
}
