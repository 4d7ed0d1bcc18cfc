package com.heytap.nearx.uikit.widget.edittext;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Selection;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.utils.NearDarkModeUtil;
import com.heytap.nearx.uikit.utils.NearDrawableUtil;
import com.heytap.nearx.uikit.utils.NearThemeUtil;

/**
 * Input box with an optional quick delete button or operate button on the right,
 * an optional word limit counter and an optional top hint.
 */
public class NearEditText extends AppCompatEditText {

    public static final int RIGHT_BUTTON_NONE = 0;
    public static final int RIGHT_BUTTON_DELETE = 1;
    /**
     * Same value as RIGHT_BUTTON_DELETE, so the two names are interchangeable in setRightButton.
     */
    public static final int RIGHT_BUTTON_QUICK_DELETE = 1;
    public static final int RIGHT_BUTTON_OPERATE = 2;

    private boolean deletableDependOnFocus = false;
    private boolean quickDelete;
    private Drawable quickDeleteDrawable;
    private Drawable deleteNormalDrawable;
    private Drawable deletePressedDrawable;
    private NearEditTextDeleteUtil deleteUtil;
    private NearEditTextOperateUtil operateUtil;
    private NearEditTextLimitedWordsUtil limitedWordsUtil;
    private NearEditTextUIAndHintUtil uiAndHintUtil;
    private boolean temporaryDetachEnabled = false;
    private com.heytap.nearx.uikit.internal.widget.NearEditTextDelegate delegate = new NearEditTextTheme();
    private boolean actionModeEnabled = true;
    private String noEllipsisText = "";
    private int refreshStyle = 0;

    /**
     * Creates a <code>NearEditText</code>.
     * @param context context
     */
    public NearEditText(Context context) {
        this(context, null);
    }

    /**
     * Creates a <code>NearEditText</code>.
     * @param context context
     * @param attrs attribute set
     */
    public NearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.NearEditTextLineStyle);
    }

    /**
     * Creates a <code>NearEditText</code>.
     * @param context context
     * @param attrs attribute set
     * @param defStyleAttr default style id
     */
    public NearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        // The super constructor runs first, so overrides such as draw, onLayout or setText may run
        // while the helpers are still null. This is why most methods check for null.
        super(context, attrs, defStyleAttr);
        // refreshStyle prefers the explicit style attribute from the layout and falls back to the
        // default style attribute when none is given (0).
        if (attrs != null) {
            refreshStyle = attrs.getStyleAttribute();
        }
        if (0 == refreshStyle) {
            refreshStyle = defStyleAttr;
        }
        init(context, attrs, defStyleAttr);
    }

    /**
     * Add error state {@link NearEditText.OnErrorStateChangedListener}
     * @param listener listener
     */
    public void addOnErrorStateChangedListener(OnErrorStateChangedListener listener) {
        // uiAndHintUtil is not null-checked here, so this must not be called before construction
        // finishes.
        uiAndHintUtil.getErrorUtil().addListener(listener);
    }

    /**
     * Return top hint state
     */
    public boolean isTopHintEnabled() {
        return uiAndHintUtil != null ? uiAndHintUtil.isTopHintEnabled() : false;
    }

    @Override
    public boolean dispatchHoverEvent(MotionEvent event) {
        // Whenever a delete helper exists it takes over all hover events. superDispatchHoverEvent
        // lets it fall back to the default handling.
        if (deleteUtil != null) {
            return this.deleteUtil.onHoverEvent(event);
        }
        return super.dispatchHoverEvent(event);
    }

    @Override
    public void dispatchStartTemporaryDetach() {
        super.dispatchStartTemporaryDetach();
        if (this.temporaryDetachEnabled) {
            this.onStartTemporaryDetach();
        }
    }

    /**
     * The box and the counter are painted before super.draw, so the text and background are drawn
     * over them.
     */
    @Override
    public void draw(Canvas canvas) {
        if (uiAndHintUtil != null) {
            uiAndHintUtil.drawBox(canvas);
        }

        if (limitedWordsUtil != null) {
            limitedWordsUtil.drawCounter(canvas);
        }
        super.draw(canvas);
    }

    /** @hide */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (uiAndHintUtil != null) {
            uiAndHintUtil.updateDrawableState();
        }
    }

    /**
     * Enables temporary detach.
     */
    public void enableTemporaryDetach() {
        this.temporaryDetachEnabled = true;
    }

    /**
     * Returns operate button is showing
     * @return true if the operate button is showing, otherwise false
     */
    public boolean isOperateButtonShowing() {
        return operateUtil != null ? operateUtil.isShowing() : false;
    }

    /**
     * @return Background rect
     * @hide
     */
    public Rect getBackgroundRect() {
        return uiAndHintUtil != null ? uiAndHintUtil.getBoxRect() : null;
    }


    /** @hide */
    public int getBoxStrokeColor() {
        return uiAndHintUtil != null ? uiAndHintUtil.getBoxStrokeColor() : 0;
    }

    /** @hide */
    public Drawable getDeleteNormalDrawable() {
        // When quickDelete is off this is null even if drawables were loaded. With no quick-delete
        // drawable, it falls back to the normal delete icon.
        if (quickDelete) {
            return quickDeleteDrawable == null ? deleteNormalDrawable : quickDeleteDrawable;
        }
        return null;
    }

    /** @hide */
    public Drawable getDeletePressedDrawable() {
        return quickDelete ? deletePressedDrawable : null;
    }

    /** @hide */
    public int getLabelMarginTop() {
        return uiAndHintUtil != null ? uiAndHintUtil.getLabelMarginTop() : 0;
    }

    /**
     * Returns the maximum number of text to be displayed
     */
    public int getMaxWords() {
        // With no counter the limit reads as Integer.MAX_VALUE, meaning unlimited.
        return limitedWordsUtil != null ? limitedWordsUtil.getLimit() : Integer.MAX_VALUE;
    }

    /**
     * Returns the stored text without ellipsis if enabled, otherwise the current text.
     * @return text without ellipsis
     */
    public String getNearEditTextNoEllipsisText() {
        // The stored text is returned only when no-ellipsis mode is on. Otherwise it reflects the
        // live text, and a null text becomes the string "null".
        return uiAndHintUtil != null && uiAndHintUtil.isNoEllipsisEnabled()? noEllipsisText : String.valueOf(getText());
    }

    /**
     * Returns the drawable on the right of the Input box.
     * @return {@link Drawable}
     * @deprecated Use {@link #getDeleteNormalDrawable()} instead.
     */
    @Deprecated
    public Drawable getQuickDeleteDrawable() {
        if (quickDelete) {
            return quickDeleteDrawable == null ? deleteNormalDrawable : quickDeleteDrawable;
        }
        return null;
    }

    /**
     * Returns the style attribute this view was created with.
     *
     * @return the style attribute of this view
     */
    public int getRefreshStyle() {
        return refreshStyle;
    }

    /**
     * @return Top hint title
     * @hide
     */
    public CharSequence getTopHint() {
        return uiAndHintUtil != null ? uiAndHintUtil.getTopHint() : null;
    }

    /**
     * Return NearEditTextUIAndHintUtil.
     *
     * @return NearEditTextUIAndHintUtil
     */
    public NearEditTextUIAndHintUtil getUiAndHintUtil() {
        return uiAndHintUtil;
    }

    /**
     * Return {@code true} if current in error state, {@code false} otherwise.
     *
     * @return {@code true} if current in error state, {@code false} otherwise.
     */
    public boolean isErrorState() {
        return uiAndHintUtil.getErrorUtil().isError();
    }

    /**
     * Return fast delete is enable
     * @return true if fast delete is enable, otherwise false
     */
    public boolean isFastDeletable() {
        return deleteUtil != null && deleteUtil.isFastDeletable();
    }

    /**
     * @return Whether the top hint is expanded
     * @hide
     */
    public boolean isTopHintExpanded() {
        return uiAndHintUtil != null ? uiAndHintUtil.isHintExpanded() : false;
    }

    /**
     * @return Whether the top hint is collapsed
     * @hide
     */
    public boolean isTopHintCollapsed() {
        return uiAndHintUtil != null ? uiAndHintUtil.isHintCollapsed() : false;
    }

    /**
     * Whether to display FocusEffect
     * @return true if show FocusEffect
     */
    public boolean isFocusEffectEnabled() {
        return uiAndHintUtil != null ? uiAndHintUtil.isFocusEffectEnabled() : false;
    }

    /**
     * Resets the delete button and refreshes the box and hint state.
     */
    public void refresh() {
        if (deleteUtil != null) {
            deleteUtil.reset();
        }
        if (null != uiAndHintUtil) {
            uiAndHintUtil.refreshState();
        }
    }

    /**
     * Remove error state {@link NearEditText.OnErrorStateChangedListener}
     * @param listener listener
     */
    public void removeOnErrorStateChangedListener(OnErrorStateChangedListener listener) {
        uiAndHintUtil.getErrorUtil().removeListener(listener);
    }


    /**
     * Resets the text layout of the delegate.
     * @hide
     */
    public void resetDelegate() {
        this.delegate.reset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The hint is drawn after the text. There is no null check, because init always creates
        // uiAndHintUtil, but only once the super constructor has returned.
        super.onDraw(canvas);
        uiAndHintUtil.drawHint(canvas);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        if (this.deleteUtil != null) {
            this.deleteUtil.onFocusChanged(focused);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Whenever a delete helper exists it takes over every key press, including keys unrelated
        // to deletion. It can reach the default handling through superOnKeyDown.
        if (this.deleteUtil != null) {
            return this.deleteUtil.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (uiAndHintUtil != null) {
            uiAndHintUtil.layoutBox(changed, left, top, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch goes to fast delete first, then to a showing operate button, and reaches the
        // default handling only when neither is active. A handling helper's result is returned as
        // is.
        if (deleteUtil != null && deleteUtil.isFastDeletable()) {
            return this.deleteUtil.onTouchEvent(event);
        }
        if (operateUtil != null && operateUtil.isShowing()) {
            return this.operateUtil.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /** @hide */
    public boolean superDispatchHoverEvent(MotionEvent event) {
        return super.dispatchHoverEvent(event);
    }

    /** @hide */
    public void superDrawableStateChanged() {
        super.drawableStateChanged();
    }

    /** @hide */
    public boolean superOnKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /** @hide */
    public boolean superOnTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /** @hide */
    public void setActionModeEnable(Boolean actionModeEnable) {
        this.actionModeEnabled = actionModeEnable;
    }

    /**
     * Set the view to set the border style
     * @param boxBackMode setting border style
     * @hide
     */
    public void setBoxBackgroundMode(int boxBackMode) {
        if (uiAndHintUtil != null) {
            uiAndHintUtil.setBoxBackgroundMode(boxBackMode);
        }
    }

    /** @hide */
    public void setCollapsedHintColor(ColorStateList colors) {
        if (uiAndHintUtil != null) {
            uiAndHintUtil.setCollapsedHintColor(colors);
        }
    }

    /** @hide */
    public void setCollapsedTextAppearance(int resId, ColorStateList colorList) {
        if (uiAndHintUtil != null) {
            uiAndHintUtil.setCollapsedTextAppearance(resId, colorList);
        }
    }

    /**
     * When a delete helper exists, the call goes to it. When there is no delete helper, the
     * framework's compound drawables are set directly.
     */
    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (deleteUtil != null) {
            deleteUtil.setCompoundDrawables(left, top, right, bottom);
        } else {
            super.setCompoundDrawables(left, top, right, bottom);
        }
    }

    /** @hide */
    public void setDefaultStrokeColor(int color) {
        if (uiAndHintUtil != null) {
            uiAndHintUtil.setDefaultStrokeColor(color);
        }
    }

    /**
     * Set whether fast delete is enabled based on focus
     * @param delete true if fast delete is based on focus
     */
    public void setDeletableDependOnFocus(boolean delete) {
        this.deletableDependOnFocus = delete;
    }

    /**
     * Set the NearEditText drawable  visible
     * @param visible true if the drawable is visible
     * @hide
     */
    public void setDeleteDrawableVisible(boolean visible) {
        // Requires deleteUtil to be set, or this throws. The right compound drawable is replaced
        // and the other three are cleared.
        quickDeleteDrawable = deleteUtil.getDeleteDrawable();
        if (visible) {
            deleteUtil.setDeleteVisible(true);
            setCompoundDrawables(null, null, quickDeleteDrawable, null);
        } else {
            deleteUtil.setDeleteVisible(false);
            setCompoundDrawables(null, null, null, null);
        }
    }

    /** @hide */
    public void setDisabledStrokeColor(int color) {
        if (uiAndHintUtil != null) {
            uiAndHintUtil.setDisabledStrokeColor(color);
        }
    }

    /**
     * Set the drawable of he delete button under the normal state
     * @param normalDrawable {@link android.graphics.drawable.Drawable}
     * @hide
     */
    public void setEditTextDeleteIconNormal(Drawable normalDrawable) {
        if (deleteUtil != null) {
            deleteUtil.setNormalDrawable(normalDrawable);
        }
    }

    /**
     * Set the drawable of he delete button under the pressed state
     * @param pressedDrawable {@link android.graphics.drawable.Drawable}
     * @hide 
     */
    public void setEditTextDeleteIconPressed(Drawable pressedDrawable) {
        if (deleteUtil != null) {
            deleteUtil.setPressedDrawable(pressedDrawable);
        }
    }

    /** @hide */
    public void setEditTextErrorColor(int color) {
        if (uiAndHintUtil != null) {
            uiAndHintUtil.setErrorColor(color);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The delegate is a field initializer and so is null while the super constructor runs,
        // which can call setEnabled.
        if (delegate != null) {
            delegate.setEnabled(enabled);
        }
    }

    /**
     * Set to error state
     * @param isError true if set to error state, otherwise false
     */
    public void setErrorState(boolean isError) {
        this.uiAndHintUtil.getErrorUtil().setErrorState(isError);
    }

    /**
     * Sets the error status through the delegate.
     */
    public void setErrorStatus() {
        delegate.setErrorStatus();
    }

    /** @hide */
    public void setExpandedHintColor(ColorStateList colors) {
        if (uiAndHintUtil != null) {
            uiAndHintUtil.setExpandedHintColor(colors);
        }
    }

    /**
     * Enable fast delete
     * @param enable true if enable fast delete
     */
    public void setFastDeletable(boolean enable) {
        if (deleteUtil != null) {
            deleteUtil.setFastDeletable(enable);
        }
    }

    /** @hide */
    public void setFocusStrokeWidth(int strokeWidth) {
        this.uiAndHintUtil.setFocusStrokeWidth(strokeWidth);
    }

    /** @hide */
    public void setFocusedStrokeColor(int color) {
        if (uiAndHintUtil != null) {
            uiAndHintUtil.setFocusedStrokeColor(color);
        }
    }

    /**
     * The delegate is updated even when uiAndHintUtil is null.
     */
    public void setHintEnabled(boolean enabled) {
        if (uiAndHintUtil != null) {
            uiAndHintUtil.setHintEnabledState(enabled);
        }
        delegate.setHintEnabled(enabled);
    }

    /**
     * Turn the jump state, and update the status of the hint
     * @param selected jump state
     * @hide
     */
    public void setJumpStateChanged(boolean selected) {
        if (uiAndHintUtil != null) {
            uiAndHintUtil.setJumpState(selected);
        }
    }

    /**
     * This method is used to limit the maximum number of words when editing
     * @param limitWords the maximum words that can input
     * @param color Word count text color
     * @hide
     */
    public void setLimitWords(int limitWords, int color) {

        // A non-positive limit is ignored and leaves any existing counter unchanged.
        if (limitWords <= 0) {
            return;
        }

        // A new counter is created only when no other right-side helper is active. If the delete
        // or operate button is showing, this call only updates an existing counter and otherwise
        // does nothing.
        if (isFastDeletable() || isOperateButtonShowing() || limitedWordsUtil != null) {

            if (limitedWordsUtil != null) {
                limitedWordsUtil.setMaxWords(limitWords);
                limitedWordsUtil.setColor(color);
            }

        } else {
            // attrs is null here, so the counter takes only the given limit and color, not layout
            // attributes.
            limitedWordsUtil = new NearEditTextLimitedWordsUtil(this, null, limitWords, color);
        }

    }

    /**
     * Set the input box without ellipsis text.
     * @param text input text
     */
    public void setNearEditTextNoEllipsisText(String text) {
        this.noEllipsisText = text;
    }

    /**
     * Listen for delete events
     * @param listener callback for process delete operation
     * @hide
     */
    public void setOnTextDeletedListener(OnTextDeletedListener listener) {
        if (deleteUtil != null) {
            deleteUtil.setOnTextDeletedListener(listener);
        }
    }

    /**
     * Set the background color of the right side operation button
     * @param color The background color of the right side operation button
     */
    public void setOperateButtonBackgroundColor(int color) {
        if (operateUtil != null) {
            operateUtil.setButtonBackgroundColor(color);
        }
    }

    /**
     * Sets the operation box click
     * @param listener The operator clicking specified listener
     * @hide
     */
    public void setOperateButtonClickListener(View.OnClickListener listener) {
        if (operateUtil != null) {
            operateUtil.setClickListener(listener);
        }
    }

    /**
     * Sets the text to operate button.
     * @param text The text shown on the operator button
     * @hide
     */
    public void setOperateButtonText(String text) {
        if (operateUtil != null) {
            operateUtil.setButtonText(text);
        }
    }

    /**
     * Set the text color of the right actuator
     * @param color The text color of the operation
     * @hide
     */
    public void setOperateButtonTextColor(int color) {
        if (operateUtil != null) {
            operateUtil.setButtonTextColor(color);
        }
    }

    /**
     * Set the text size of the right operation button
     * @param textPxSize The text size of the operation button
     * @hide
     */
    public void setOperateButtonTextSize(int textPxSize) {
        if (operateUtil != null) {
            operateUtil.setButtonTextSize(textPxSize);
        }
    }

    /** @hide */
    public void setQuickDeleteDrawable(Drawable drawable) {
        // The drawable is stored even when the helper already exists. On first creation the
        // operate button is hidden, so only one right-side button is active.
        this.quickDeleteDrawable = drawable;
        if (deleteUtil == null) {
            deleteUtil = new NearEditTextDeleteUtil(this, true);
            deleteUtil.setQuickDeleteDrawable(drawable);
            if (operateUtil != null) {
                operateUtil.setShowing(false);
            }
        } else {
            deleteUtil.setQuickDeleteDrawable(drawable);
            // Re-enabling is needed because setRightButton(RIGHT_BUTTON_OPERATE) may have turned
            // fast delete off.
            deleteUtil.setFastDeletable(true);
        }
    }

    /** @hide */
    public void setQuickDeleteDrawable(int resid) {
        setQuickDeleteDrawable(NearDrawableUtil.getDrawable(getContext(), resid));
    }

    /**
     * Set the right side of the button
     * @param buttonType The button type
     * @hide
     */
    public void setRightButton(int buttonType) {
        // Choosing quick delete hides any operate button. An existing delete helper is left as it
        // is and is not re-enabled.
        if (buttonType == RIGHT_BUTTON_QUICK_DELETE && deleteUtil == null) {
            deleteUtil = new NearEditTextDeleteUtil(this, true);
            if (operateUtil != null) {
                operateUtil.setShowing(false);
            }
        }

        // Choosing operate turns off fast delete on any existing delete helper. An existing
        // operate helper is not reshown. Any other type value does nothing.
        if (buttonType == RIGHT_BUTTON_OPERATE && operateUtil == null) {
            operateUtil = new NearEditTextOperateUtil(this, null, true);
            if (deleteUtil != null) {
                deleteUtil.setFastDeletable(false);
            }
        }
    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        super.setText(text, type);
        // The cursor is moved to the end after every setText, so programmatic text never leaves
        // the caret at position 0.
        Selection.setSelection(getText(), length());
    }

    /** @hide */
    @Override
    public void setTextCursorDrawable(int resid) {
        super.setTextCursorDrawable(resid);
    }

    /**
     * Listen for delete events
     * @param listener callback for process delete operation
     * @hide
     */
    public void setTextDeletedListener(OnPasswordDeletedListener listener) {
        if (deleteUtil != null) {
            deleteUtil.setOnPasswordDeletedListener(listener);
        }
    }

    /** @hide */
    public void setTopHint(CharSequence hint) {
        if (uiAndHintUtil != null) {
            uiAndHintUtil.setTopHintText(hint);
        }
    }

    /** @hide */
    public void setUnFocusStrokeWidth(int strokeWidth) {
        this.uiAndHintUtil.setUnFocusStrokeWidth(strokeWidth);
    }

    /**
     * Enable hint text anim
     * @param enabled true, if enable
     * @hide
     */
    public void setmHintAnimationEnabled(boolean enabled) {
        if (uiAndHintUtil != null) {
            uiAndHintUtil.setHintAnimationEnabled(enabled);
        }
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        // A null result means no copy/paste toolbar is shown while action mode is disabled.
        if (!actionModeEnabled || getText() == null) {
            return null;
        }
        return super.startActionMode(callback);
    }

    /** @hide */
    public void updateFastDelete() {
        if (deleteUtil != null) {
            deleteUtil.updateFocus(hasFocus());
        }
    }

    /** @hide */
    public void updateHintState(boolean flag) {
        if (uiAndHintUtil != null) {
            uiAndHintUtil.updateHintState(flag, false);
        }
    }

    @Override
    public android.view.ActionMode startActionMode(ActionMode.Callback callback, int type) {
        // This is the same gate as the single-argument startActionMode, for the floating or typed
        // variant.
        if (!actionModeEnabled || getText() == null) {
            return null;
        }
        return super.startActionMode(callback, type);
    }

    /**
     * Builds the helpers: at most one right-side feature is created here. A positive word limit
     * wins, and then neither the delete nor the operate helper exists. Otherwise quick delete wins
     * over the operate button. The delegate is initialized last, after the box/hint helper exists.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {

        // Dark mode setup
        NearDarkModeUtil.setForceDarkAllowed(this, false);

        // The same defStyle is passed on to the box/hint helper below, so theme defaults stay
        // consistent between the two.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NearEditText, defStyle, 0);
        boolean hintEnabled = a.getBoolean(R.styleable.NearEditText_nxEnableTopHint, true);
        int maxWords = a.getInteger(R.styleable.NearEditText_nxLimitedWords, -1);
        // The default counter color is used only when the attribute is not set in the layout or
        // style.
        int limitColor = a.getColor(R.styleable.NearEditText_nxLimitedWordsTextColor, Color.parseColor("#4b000000"));
        String operateText = a.getString(R.styleable.NearEditText_nxOperateButtonText);
        int operateTextColor = a.getColor(R.styleable.NearEditText_nxOperateButtonTextColor, Color.WHITE);
        // The fallback text size is 14sp converted to pixels. For example, at a density scale of
        // 3.0 it is 42px.
        int operateTextSize = a.getDimensionPixelSize(R.styleable.NearEditText_nxOperateButtonTextSize, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        int operateColor = a.getColor(R.styleable.NearEditText_nxOperateButtonBackground,
                NearThemeUtil.getAttrColor(context, R.attr.nxColorPrimary, 0));
        boolean showOperate = a.getBoolean(R.styleable.NearEditText_nxOperateButton, false);
        boolean operateTextBold = a.getBoolean(R.styleable.NearEditText_nxOperateButtonBold, false);
        quickDelete = a.getBoolean(R.styleable.NearEditText_nxQuickDelete, false);
        quickDeleteDrawable = NearDrawableUtil.getDrawableFromTypedArray(context, a, R.styleable.NearEditText_nxQuickDeleteDrawable);
        deleteNormalDrawable = NearDrawableUtil.getDrawableFromTypedArray(context, a, R.styleable.NearEditText_nxEditTextDeleteIconNormal);
        // Drawables and values are read before recycling. The TypedArray must not be touched after
        // this line.
        a.recycle();

        uiAndHintUtil = new NearEditTextUIAndHintUtil(this, attrs, defStyle, hintEnabled, delegate.getFocusedTextColor(getContext()));

        // A limit of 0 or less, including the -1 default when the attribute is absent, means no
        // counter.
        if (maxWords > 0) {
            limitedWordsUtil = new NearEditTextLimitedWordsUtil(this, attrs, maxWords, limitColor);
        } else {
            if (quickDelete) {
                deleteUtil = new NearEditTextDeleteUtil(this, quickDelete);
            } else if(showOperate) {
                operateUtil = new NearEditTextOperateUtil(this, attrs, showOperate);
                if (operateText != null) {
                    operateUtil.setButtonText(operateText);
                }

                operateUtil.setButtonTextColor(operateTextColor);
                operateUtil.setButtonTextBold(operateTextBold);
                operateUtil.setButtonTextSize(operateTextSize);
                operateUtil.setButtonBackgroundColor(operateColor);
            }
        }

        // The delegate is told to init and then that init is done, in that order. It receives 0 as
        // the style, not defStyle.
        delegate.applyAttributes(this, attrs, 0);
        delegate.updateCursorDrawable();

    }

    /** @hide */
    public interface OnErrorStateChangedListener {
        /**
         * User is callback when changing error state.
         *
         * @param isError {@code true} if error state, {@code false} otherwise.
         */
        void onErrorStateChanged(boolean isError);

        /**
         * User is callback when error is changing error state animation.
         *
         * @param isError {@code true} if error state, {@code false} otherwise.
         */
        void onErrorAnimationChanged(boolean isError);
    }

    /** @hide */
    public interface OnPasswordDeletedListener {
        /**
         * Called when deleted the word.
         *
         * @return Return {@code true} If it is intercepted; otherwise return {@code false}.
         */
        boolean onPasswordDeleted();
    }

    /** @hide */
    public interface OnTextDeletedListener {
        /**
         * Called when deleted the word.
         *
         * @return Return {@code true} If it is intercepted; otherwise return {@code false}.
         */
        boolean onTextDeleted();
    }
}
