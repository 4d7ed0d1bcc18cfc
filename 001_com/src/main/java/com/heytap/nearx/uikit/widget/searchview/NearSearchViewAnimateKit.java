/*
 * A search bar widget with two states. In the normal state it shows a tappable hint row with a
 * search icon; in the edit state it shows a search field, a back icon and a button that submits
 * the query. State changes cross-fade these views, and the inner AnimatorHelper runs the fades.
 * Its start and end runnables move focus, show or hide the soft keyboard, and notify listeners.
 * The shared searchState is set when a change begins, not when it ends. All taps go through one
 * click listener that dispatches by view id. When placed in a NearToolbar, showSearch and
 * hideSearch also fade and hide the toolbar's other children. The constructor must bind the
 * inflated children before the style attributes are applied to them.
 */
package com.heytap.nearx.uikit.widget.searchview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.appcompat.view.CollapsibleActionView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.utils.NearChangeTextUtil;
import com.heytap.nearx.uikit.utils.NearTextViewCompatUtil;
import com.heytap.nearx.uikit.widget.NearToolbar;
import com.heytap.nearx.uikit.widget.tintimageview.NearTintUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/*
 * A SearchView with animating to show and hide
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class NearSearchViewAnimateKit extends LinearLayout implements CollapsibleActionView {

    // Log tag for every message here; the same-state warnings are logged whether or not DEBUG is
    // set.
    private static final String TAG = "NearSearchViewAnimate";
    // Gates only the verbose trace logs; no behaviour depends on it.
    private static boolean DEBUG = false;

    /**
     * NORMAL State
     */
    public static final int STATE_NORMAL = 0;

    /**
     * TOOLBAR_EDIT State
     */
    public static final int STATE_EDIT = 1;

    // How the view sits in a toolbar. Only WAY_BEHIND_TOOLBAR makes showSearch and hideSearch fade
    // this view itself; the other two values skip straight to fading the toolbar's children.
    private static final int WAY_NONE = 0;
    private static final int WAY_BEHIND_TOOLBAR = 1;
    private static final int WAY_FRONT_TOOLBAR = 2;

    // Holds STATE_NORMAL or STATE_EDIT. Animated changes write it before their fades start, so
    // getSearchState already reports the target state while an animation is still running.
    private AtomicInteger searchState = new AtomicInteger(STATE_NORMAL);
    private ImageView searchIcon;
    private TextView hintText;
    private NearSearchView searchView;
    private ImageView cancelDivider;
    private SearchCancelButton cancelButton;
    private LinearLayout hintLayout;
    private LinearLayout hintLayoutInner;
    private ImageView searchBackIcon;
    private RelativeLayout searchViewContent;
    private ImageView searchIconNext;
    private SearchView.SearchAutoComplete searchAutoComplete;
    private ImageView searchVoice;
    private ImageView searchViewMsg;
    private ImageView searchViewMsgNext;
    private ImageView searchIconKit;
    private ImageView hintSearchVoice;
    // Duration in milliseconds for the showSearch and hideSearch fades; AnimatorHelper copies it
    // into its own duration when it is first created.
    private long animatorDuration = 150L;
    // Guards showSearch and hideSearch against overlapping. It is raised at the start of either
    // method and lowered in the toolbar fade's end listener, so a call that arrives in between is
    // dropped.
    private boolean cancelIconAnimating;
    // Gravity placed on the layout params when attachToToolBar inserts this view into the toolbar.
    private int toolbarGravity = Gravity.TOP;
    @AddToolBarWay
    private int addToolBarWay = WAY_NONE;
    private NearToolbar toolbar;
    public SearchBackListener searchBackListener;
    public VoiceButtonListener voiceButtonListener;
    public MsgButtonListener msgButtonListener;
    public MsgNextButtonListener msgNextButtonListener;
    public SearchIconButtonListener searchIconButtonListener;
    private OnAnimationListener animationListener;
    // When true, editStartAction clears focus and opens the keyboard. setAtBehindToolBar lowers it
    // so its queued switch to edit does not pop the keyboard; editStartAction raises it again
    // after every run, so it suppresses at most one edit entry.
    private boolean focusOnShow = true;
    // Looked up inside searchView by initStyleAttributes and again by refreshStyle; those two
    // paths check it for null before use.
    private ImageView closeButton;

    // The style remembered for refreshStyle: the style attribute from the XML tag if present,
    // otherwise defStyleAttr. It may therefore hold either an attr id or a style id.
    private int styleResId;

    // Both listener lists stay null until the first add creates them through ensureList; the
    // dispatch methods treat null as having no listeners.
    private List<OnStateChangeListener> stateChangeListeners;
    private List<OnCancelButtonClickListener> cancelButtonClickListeners;

    private MenuItem menuItem;

    // whether animates Soft Input close and open or not
    private boolean inputMethodAnimationEnabled = true;
    // for add self on show
    private boolean added;

    // for animator control
    private volatile AnimatorHelper animatorHelper;

    // Chains to the two-argument constructor with no attributes, which in turn supplies
    // R.attr.nxSearchViewAnimateKitStyle as the default style.
    public NearSearchViewAnimateKit(Context context) {
        this(context, null);
    }

    // Applies a state at once by setting alpha and visibility directly. It then runs the helper's
    // start and end runnables back to back, so listeners get onStateStart, the state-change
    // dispatch and onStateSettled just as after an animation, but with no per-frame updates.
    private void changeStateWithoutAnimation(@SearchViewState int state) {
        // A request for the current state returns here, so listeners are not told about a change
        // that did not happen.
        if (searchState.get() == state) {
            Log.d(TAG, "changeStateWithOutAnimation: same state , return. targetState = " + state);
            return;
        }
        // Written before the runnables run, so a listener that calls getSearchState inside its
        // callback sees the new state.
        searchState.set(state);
        if (DEBUG) {
            Log.d(TAG, "changeStateWithOutAnimation: " + state);
        }

        if (state == STATE_EDIT) {
            searchView.setAlpha(1f);

            cancelButton.setAlpha(1f);
            cancelDivider.setAlpha(1f);

            searchView.setVisibility(VISIBLE);
            searchViewContent.setVisibility(VISIBLE);
            searchBackIcon.setVisibility(VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            cancelDivider.setVisibility(View.VISIBLE);

            hintLayout.setVisibility(GONE);
            searchIcon.setVisibility(GONE);

            // editStartAction opens the keyboard only if focusOnShow is true; editEndAction then
            // requests focus and clears the helper's running flag.
            getAnimatorHelper().editStartAction.run();
            getAnimatorHelper().editEndAction.run();
        } else {
            searchIcon.setAlpha(1f);
            searchIcon.setRotationY(0);
            hintLayout.setAlpha(1f);

            // Clears the query without submitting, so returning to normal leaves the field empty;
            // normalEndAction clears it once more.
            searchView.setQuery("", false);
            searchView.setVisibility(View.GONE);
            searchViewContent.setVisibility(View.GONE);
            searchBackIcon.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            cancelDivider.setVisibility(View.GONE);

            hintLayout.setVisibility(VISIBLE);
            searchIcon.setVisibility(VISIBLE);

            // normalStartAction requests focus, hides the keyboard and dispatches the change;
            // normalEndAction then clears focus and the running flag.
            getAnimatorHelper().normalStartAction.run();
            getAnimatorHelper().normalEndAction.run();
        }
    }

    // Inserts this view into the toolbar at most once per instance. The flag is raised before the
    // toolbar check, so the single attempt is used up whether or not a toolbar was set at that
    // moment.
    private void attachToToolBar() {
        if (!added) {
            added = true;
            if (toolbar != null) {
                // Removes the first child of this class already in the toolbar before re-adding,
                // so the toolbar holds one such child afterwards.
                removeFromToolBar();
                // Fills the toolbar's width; the height is the toolbar's height minus its top
                // padding, e.g. 168 px with 24 px padding gives 144 px.
                NearToolbar.LayoutParams params = new NearToolbar.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        toolbar.getHeight() - toolbar.getPaddingTop()
                );
                params.gravity = toolbarGravity;
                toolbar.setSearchView(this, params);
            }
        }
    }

    // Returns the given list, or a new empty one when it is null; callers must store the result
    // back into their field for the add to persist.
    private List ensureList(List list) {
        return list == null ? new ArrayList<>() : list;
    }

    // Inflates the layout into this view and binds the child references. It must run before
    // initStyleAttributes, which writes into these children. Every tappable child shares
    // clickListener.
    private void initViews(Context context, AttributeSet attrs) {
        LinearLayout.inflate(context, com.heytap.nearx.uikit.R.layout.nx_search_view_animate_layout_kit, this);

        // search content layout
        searchIcon = findViewById(R.id.animated_search_icon);
        hintText = findViewById(R.id.animated_hint);
        searchView = findViewById(R.id.animated_search_view);
        cancelButton = findViewById(R.id.animated_cancel_button);
        cancelDivider = findViewById(R.id.cancel_divider);

        hintLayout = findViewById(R.id.animated_hint_layout);
        // Tapping anywhere on the hint row enters edit mode through clickListener.
        hintLayout.setClickable(true);
        hintLayout.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);

        // search view content layout
        searchBackIcon = findViewById(R.id.search_back_icon);
        searchViewContent = findViewById(R.id.search_view_content);
        searchIconKit = findViewById(R.id.search_icon_kit);
        searchIconNext = findViewById(R.id.animated_search_icon_next);
        hintLayoutInner = findViewById(R.id.animated_hint_layout_inner);


        // The editable text field lives inside the inflated SearchView; the watcher forwards each
        // change to onSearchTextChanged.
        searchAutoComplete = searchView.findViewById(com.heytap.nearx.uikit.R.id.search_src_text);
        searchAutoComplete.addTextChangedListener(textWatcher);

        searchVoice = searchView.findViewById(com.heytap.nearx.uikit.R.id.search_voice);

        hintSearchVoice = findViewById(R.id.animated_hint_layout_search_voice);

        searchViewMsg = findViewById(R.id.nx_search_view_msg);
        searchViewMsgNext = findViewById(R.id.nx_search_view_msg_next);

        searchBackIcon.setOnClickListener(clickListener);
        searchIconKit.setOnClickListener(clickListener);
        // The listener is attached but clicks stay off until setSearchIconButtonListener turns
        // them on.
        searchIconKit.setClickable(false);
        searchVoice.setOnClickListener(clickListener);
        hintSearchVoice.setOnClickListener(clickListener);
        searchViewMsg.setOnClickListener(clickListener);
        searchViewMsgNext.setOnClickListener(clickListener);
    }

    // Layout direction is only read on API 17 and above; below that this returns false.
    private boolean isRtl() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }

    // Reads the NearSearchViewAnimate attributes from XML and the default style, then applies
    // sizes, colours, icons, texts and gravity to the children bound by initViews.
    @SuppressWarnings("ResourceType")
    private void initStyleAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        // The XML tag's own style wins; otherwise, or when there is no attribute set, defStyleAttr
        // is kept for refreshStyle.
        if (attrs != null) {
            styleResId = attrs.getStyleAttribute();
            if (styleResId == 0) {
                styleResId = defStyleAttr;
            }
        } else {
            styleResId = defStyleAttr;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NearSearchViewAnimate, defStyleAttr, defStyleRes);
        Resources resource = getResources();

        // The system font scale, passed below to NearChangeTextUtil with the constant 2 to pick
        // the hint and button text sizes.
        float heyTapFontScale = context.getResources().getConfiguration().fontScale;

        int defaultAutoCompletePadding;

        // search view
        int defaultInputTextSize = getResources().getDimensionPixelSize(R.dimen.nx_search_view_input_text_size);
        // The size is read in pixels and applied in pixels, so no second density scaling takes
        // place.
        int inputTextSize = a.getDimensionPixelSize(R.styleable.NearSearchViewAnimate_inputTextSize, defaultInputTextSize);
        searchView.getSearchAutoComplete().setTextSize(TypedValue.COMPLEX_UNIT_PX, inputTextSize);

        // auto complete
        AutoCompleteTextView autoCompleteTextView = searchView.getSearchAutoComplete();
        defaultAutoCompletePadding = getResources().getDimensionPixelSize(R.dimen.nx_search_view_auto_complete_padding_end);

        // Relative padding exists from API 17; below that the end side is chosen by hand.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            autoCompleteTextView.setPaddingRelative(0, 0, defaultAutoCompletePadding, 0);
        } else {
            if (!isRtl()) {
                autoCompleteTextView.setPadding(0, 0, defaultAutoCompletePadding, 0);
            } else {
                autoCompleteTextView.setPadding(defaultAutoCompletePadding, 0, 0, 0);
            }
        }

        // Both input colours fall back to transparent, so a style that omits them leaves the typed
        // text and the hint invisible.
        autoCompleteTextView.setTextColor(a.getColor(R.styleable.NearSearchViewAnimate_inputTextColor, Color.TRANSPARENT));

        autoCompleteTextView.setHintTextColor(a.getColor(R.styleable.NearSearchViewAnimate_inputHintTextColor, Color.TRANSPARENT));

        // search icon
        if (a.hasValue(R.styleable.NearSearchViewAnimate_nxSearchIcon)) {
            Drawable iconDrawable = a.getDrawable(R.styleable.NearSearchViewAnimate_nxSearchIcon);
            searchIcon.setImageDrawable(iconDrawable);
            searchIconKit.setImageDrawable(iconDrawable);

            searchIcon.setVisibility(View.VISIBLE);
            searchIconKit.setVisibility(View.VISIBLE);
        } else {
            searchIcon.setVisibility(View.GONE);
            searchIconKit.setVisibility(View.GONE);
        }


        // The start margin is set directly on the existing params; the cast requires the back icon
        // to sit in a RelativeLayout.
        if (a.hasValue(R.styleable.NearSearchViewAnimate_nxSearchBackIconPaddingStart)) {
            int backIconPaddingStart = a.getDimensionPixelSize(R.styleable.NearSearchViewAnimate_nxSearchBackIconPaddingStart, 0);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchBackIcon.getLayoutParams();
            layoutParams.setMarginStart(backIconPaddingStart);
        }

        // search icon next
        if (a.hasValue(R.styleable.NearSearchViewAnimate_nxSearchIconNext)) {
            Drawable iconDrawable = a.getDrawable(R.styleable.NearSearchViewAnimate_nxSearchIconNext);
            searchIconNext.setImageDrawable(iconDrawable);
            searchIconNext.setVisibility(View.VISIBLE);
        } else {
            searchIconNext.setVisibility(View.GONE);
        }

        // search voice
        if (a.hasValue(R.styleable.NearSearchViewAnimate_nxSearchVoiceIcon)) {
            Drawable iconDrawable = a.getDrawable(R.styleable.NearSearchViewAnimate_nxSearchVoiceIcon);
            searchVoice.setImageDrawable(iconDrawable);
            hintSearchVoice.setImageDrawable(iconDrawable);
            searchVoice.setVisibility(View.VISIBLE);
            hintSearchVoice.setVisibility(View.VISIBLE);
        } else {
            searchVoice.setVisibility(View.GONE);
            hintSearchVoice.setVisibility(View.GONE);
        }

        // search msg
        if (a.hasValue(R.styleable.NearSearchViewAnimate_nxSearchViewMsg)) {
            Drawable iconDrawable = a.getDrawable(R.styleable.NearSearchViewAnimate_nxSearchViewMsg);
            searchViewMsg.setImageDrawable(iconDrawable);
            searchViewMsg.setVisibility(View.VISIBLE);
        } else {
            searchViewMsg.setVisibility(View.GONE);
        }

        // search msg next
        if (a.hasValue(R.styleable.NearSearchViewAnimate_nxSearchViewMsgNext)) {
            Drawable iconDrawable = a.getDrawable(R.styleable.NearSearchViewAnimate_nxSearchViewMsgNext);
            searchViewMsgNext.setImageDrawable(iconDrawable);
            searchViewMsgNext.setVisibility(View.VISIBLE);
        } else {
            searchViewMsgNext.setVisibility(View.GONE);
        }

        // hint view
        ColorStateList hintNormalTextColor;
        // The same colour list drives both the text and the hint colour of the hint TextView;
        // without the attribute the library's hint selector is used.
        if (a.hasValue(R.styleable.NearSearchViewAnimate_normalHintColor)) {
            hintNormalTextColor = a.getColorStateList(R.styleable.NearSearchViewAnimate_normalHintColor);
        } else {
            hintNormalTextColor = resource.getColorStateList(R.color.nx_search_view_hint_color_selector);
        }
        hintText.setHintTextColor(hintNormalTextColor);
        hintText.setTextColor(hintNormalTextColor);
        // Rescales the size already set by the layout, e.g. a layout size of 14sp run through the
        // helper with the current font scale.
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, NearChangeTextUtil.getSuitableFontSize(hintText.getTextSize(),
                heyTapFontScale, 2));
        // One background resource is shared by the hint row and the edit-mode content, so both
        // states keep the same look. On Android 10 and above, force-dark is turned off for the
        // content so the system does not recolour it.
        if (a.hasValue(R.styleable.NearSearchViewAnimate_normalBackground)) {
            int resId = a.getResourceId(R.styleable.NearSearchViewAnimate_normalBackground, R.drawable.nx_searchview_corner_rect_bg_kit);
            hintLayoutInner.setBackgroundResource(resId);
            searchViewContent.setBackgroundResource(resId);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                searchViewContent.setForceDarkAllowed(false);
            }

        }

        // search hint
        if (a.hasValue(R.styleable.NearSearchViewAnimate_searchHint)) {
            setQueryHint(a.getString(R.styleable.NearSearchViewAnimate_searchHint));
        }

        // cancel button
        if (a.hasValue(R.styleable.NearSearchViewAnimate_cancelTextColor)) {
            ColorStateList c = a.getColorStateList(R.styleable.NearSearchViewAnimate_cancelTextColor);
            cancelButton.setTextColor(c);
        }
        // Without a cancelText attribute, the button shows the search description string.
        if (a.hasValue(R.styleable.NearSearchViewAnimate_cancelText)) {
            cancelButton.setText(a.getString(R.styleable.NearSearchViewAnimate_cancelText));
        } else {
            cancelButton.setText(R.string.support_abc_searchview_description_search);
        }
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                NearChangeTextUtil.getSuitableFontSize(cancelButton.getTextSize(),
                        heyTapFontScale, 2));
        NearTextViewCompatUtil.applyTextStyle(cancelButton);
        // The divider keeps its layout image unless the attribute resolves to a drawable.
        if (a.hasValue(R.styleable.NearSearchViewAnimate_cancelDivider)) {
            Drawable d = a.getDrawable(R.styleable.NearSearchViewAnimate_cancelDivider);
            if (d != null) {
                cancelDivider.setImageDrawable(d);
            }
        }

        int searchViewBgColor = a.getColor(R.styleable.NearSearchViewAnimate_searchBackground, Color.TRANSPARENT);
        searchView.setBackgroundColor(searchViewBgColor);

        closeButton = searchView.findViewById(com.heytap.nearx.uikit.R.id.search_close_btn);
        // With no attribute the id is 0, and setImageResource(0) leaves the clear button without
        // an image.
        int closeIconResId = a.getResourceId(R.styleable.NearSearchViewAnimate_nxSearchClearSelector, 0);
        if (closeButton != null) {
            closeButton.setImageResource(closeIconResId);
        }
        int gravity = a.getInt(R.styleable.NearSearchViewAnimate_android_gravity, Gravity.CENTER_VERTICAL);
        if (DEBUG) {
            Log.i(TAG, "gravity " + gravity);
        }
        // Goes through the override below. The field already starts at CENTER_VERTICAL, so a style
        // that also gives CENTER_VERTICAL changes nothing here, and onMeasure applies the value
        // later anyway.
        setGravity(gravity);
        // Recycled only after the last read; any attribute read after this point would fail.
        a.recycle();
    }

    // Calls every non-null listener even after one has returned true, and ORs the results. For
    // example, false, then true, then false gives true. With no list it returns false.
    private boolean dispatchCancelButtonClick() {
        if (cancelButtonClickListeners != null) {
            boolean handled = false;
            for (OnCancelButtonClickListener listener : cancelButtonClickListeners) {
                if (listener != null) {
                    handled |= listener.onCancelButtonClick();
                }
            }
            return handled;
        } else {
            return false;
        }
    }

    // Notifies listeners in the order they were added; null entries are skipped.
    private void dispatchStateChanged(@SearchViewState int oldState, @SearchViewState int newState) {
        if (stateChangeListeners != null) {
            for (OnStateChangeListener listener : stateChangeListeners) {
                if (listener != null) {
                    listener.onStateChanged(oldState, newState);
                }
            }
        }
    }

    // Reached from the back icon. If any cancel listener reports the event consumed, the view
    // stays in edit mode. Otherwise the back listener is told the target STATE_NORMAL and the
    // animation runs.
    private void handleBackPressed() {
        if (dispatchCancelButtonClick()) {
            return;
        }
        if (searchBackListener != null) {
            searchBackListener.onSearchBack(STATE_NORMAL);
        }
        getAnimatorHelper().runStateChangeAnimation(STATE_NORMAL);
    }

    // The back listener is told the target STATE_EDIT before the animation starts; unlike
    // handleBackPressed, no cancel listener can stop this change.
    private void enterEditMode() {
        if (searchBackListener != null) {
            searchBackListener.onSearchBack(STATE_EDIT);
        }
        getAnimatorHelper().runStateChangeAnimation(STATE_EDIT);
    }

    // Stops at the first match, which also avoids reading indices that shift after a removal.
    private void removeFromToolBar() {
        int childCount = toolbar.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childAt = toolbar.getChildAt(index);
            if (this.getClass().isInstance(childAt)) {
                toolbar.removeViewAt(index);
                break;
            }
        }
    }

    // Positions the hint row vertically inside its RelativeLayout parent; views with other kinds
    // of params are left alone. For example, START|BOTTOM masked with VERTICAL_GRAVITY_MASK leaves
    // BOTTOM, so ALIGN_PARENT_BOTTOM is added; the horizontal part is ignored.
    private void applyGravityToView(View view, int gravity) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null || !(layoutParams instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
        // Resets every rule, including any from the layout XML, so only the one vertical rule
        // added below remains.
        Arrays.fill(relativeLayoutParams.getRules(), 0);
        relativeLayoutParams.alignWithParent = true;

        // Every vertical value other than TOP and BOTTOM, including FILL_VERTICAL, ends up
        // centred.
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case Gravity.CENTER_VERTICAL:
            default:
                relativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                break;
            case Gravity.BOTTOM:
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
        }
        view.requestLayout();
    }

    // Focusability is restored before requestFocus, because clearSearchFocus turns it off and a
    // non-focusable view cannot take focus.
    private void requestSearchFocus() {
        if (searchView != null) {
            AutoCompleteTextView autoCompleteTextView = searchView.getSearchAutoComplete();
            if (autoCompleteTextView != null) {
                autoCompleteTextView.setFocusable(true);
                autoCompleteTextView.setFocusableInTouchMode(true);
                autoCompleteTextView.requestFocus();
            }
        }
    }

    // Drops focus and makes both the SearchView and its field non-focusable, so nothing retakes
    // focus by itself until requestSearchFocus runs.
    private void clearSearchFocus() {
        if (searchView != null) {
            searchView.clearFocus();

            searchView.setFocusable(false);
            searchView.onWindowFocusChanged(false);

            AutoCompleteTextView autoCompleteTextView = searchView.getSearchAutoComplete();
            if (autoCompleteTextView != null) {
                autoCompleteTextView.setFocusable(false);
            }
        }
    }

    // Posted by setAtFrontToolBar so it runs after layout. It finds the toolbar's first
    // ActionMenuView and reserves its width plus the item spacing as an end margin on the hint
    // text. For example, a 96 px menu and 8 px spacing give a 104 px right margin, or a left
    // margin in RTL. If no menu view has a positive width, nothing changes.
    private Runnable hintMarginUpdater = new Runnable() {
        @Override
        public void run() {
            if (toolbar != null) {
                int childCount = toolbar.getChildCount();
                int menuViewWidth = -1;
                if (childCount > 0) {
                    for (int index = 0; index < childCount; index++) {
                        View view = toolbar.getChildAt(index);
                        if (view instanceof ActionMenuView) {
                            menuViewWidth = view.getWidth();
                            break;
                        }
                    }
                }
                if (menuViewWidth > 0) {
                    int marginDeep = menuViewWidth + getContext().getResources().getDimensionPixelSize(R.dimen.nx_actionbar_menuitemview_item_spacing);
                    ViewGroup.LayoutParams layoutParams = hintText.getLayoutParams();
                    if (layoutParams != null && layoutParams instanceof MarginLayoutParams) {
                        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                        if (isRtl()) {
                            marginLayoutParams.leftMargin = marginDeep;
                        } else {
                            marginLayoutParams.rightMargin = marginDeep;
                        }
                    }
                    // Reassigning the params triggers a new layout with the changed margin.
                    hintText.setLayoutParams(layoutParams);
                }
            }
        }
    };

    // Registered only by setAtFrontToolBar. It makes each state change also run showSearch or
    // hideSearch, so the toolbar's other children fade along with it.
    private OnStateChangeListener stateChangeHandler = new OnStateChangeListener() {
        @Override
        public void onStateChanged(@SearchViewState int oldState, @SearchViewState int newState) {
            if (newState == STATE_EDIT) {
                showSearch();
            } else if (newState == STATE_NORMAL) {
                hideSearch();
            }
        }
    };

    // The normalised gravity last given to setGravity; onMeasure applies it to the hint row on
    // every measure pass.
    private int gravity = Gravity.CENTER_VERTICAL;
    // Dispatches by comparing the tapped view's id with each known child's id, in a fixed order. A
    // tap on a view whose id matches none of them does nothing.
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == hintLayout.getId()) {
                if (DEBUG) {
                    Log.d(TAG, "onClick: hint");
                }
                enterEditMode();
            } else if (v.getId() == cancelButton.getId()) {// submit the query
                if (DEBUG) {
                    Log.d(TAG, "onClick: submit button");
                }
                String queryString = searchAutoComplete.getText().toString();
                searchView.setQuery(queryString, true);
            } else if (v.getId() == searchBackIcon.getId()) {// to back
                if (DEBUG) {
                    Log.d(TAG, "onClick: back button");
                }
                handleBackPressed();
            } else if (v.getId() == searchIconKit.getId()) {
                if (DEBUG) {
                    Log.d(TAG, "onClick: searchIcon button");
                }
                if (searchIconButtonListener != null) {
                    searchIconButtonListener.onSearchIconClick();
                }
            } else if (v.getId() == searchVoice.getId() || v.getId() == hintSearchVoice.getId()) {
                if (DEBUG) {
                    Log.d(TAG, "onClick: voice button");
                }
                if (voiceButtonListener != null) {
                    voiceButtonListener.onVoiceClick();
                }
            } else if (v.getId() == searchViewMsg.getId()) {
                if (DEBUG) {
                    Log.d(TAG, "onClick: msg button");
                }
                if (msgButtonListener != null) {
                    msgButtonListener.onMsgClick();
                }
            } else if (v.getId() == searchViewMsgNext.getId()) {
                if (DEBUG) {
                    Log.d(TAG, "onClick: msg button");
                }
                if (msgNextButtonListener != null) {
                    msgNextButtonListener.onMsgNextClick();
                }
            }
        }
    };

    // Only onTextChanged does work; the other two callbacks are required by TextWatcher and are
    // empty.
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            NearSearchViewAnimateKit.this.onSearchTextChanged(s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    // Sets the submit button's first enabled state from the current text; afterwards the watcher
    // keeps it in step.
    private void updateCancelEnabled() {
        boolean enabled = !TextUtils.isEmpty(searchAutoComplete.getText());
        cancelButton.setEnabled(enabled);
    }

    // Passes the width spec through unchanged to super.onMeasure.
    private int keepMeasureSpec(int measureSpec) {
        return measureSpec;
    }

    // Used only in debug logs; a value other than the two states is printed as its number.
    private static String stateToString(@SearchViewState int state) {
        switch (state) {
            case STATE_NORMAL:
                return "state normal";
            case STATE_EDIT:
                return "state edit";
        }
        return String.valueOf(state);
    }

    // Double-checked creation: the unsynchronised read avoids locking once the helper exists, and
    // the second check inside the lock stops two threads from each creating one.
    private AnimatorHelper getAnimatorHelper() {
        if (animatorHelper == null) {
            synchronized (this) {
                if (animatorHelper == null) {
                    animatorHelper = new AnimatorHelper();
                }
            }
        }
        return animatorHelper;
    }

    // Stores the item, and if this view is the item's action view, removes it from the item.
    private void setMenuItem(MenuItem menuItem) {
        this.menuItem = menuItem;

        // drop this view from the item if it is set as its action view
        if (this.menuItem != null) {
            if (this.menuItem.getActionView() == this) {
                this.menuItem.setActionView(null);
            }
        }
    }

    // Sets alpha on every toolbar child except this view, so the search bar never fades itself
    // this way.
    private void setToolBarAlpha(float alpha) {
        if (toolbar != null) {
            int childCount = toolbar.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View view = toolbar.getChildAt(index);
                if (view != NearSearchViewAnimateKit.this) {
                    view.setAlpha(alpha);
                }
            }
        }
    }

    // Same walk as setToolBarAlpha, for visibility; this view keeps its own visibility.
    private void setToolBarChildVisibility(int visibility) {
        if (toolbar != null) {
            int childCount = toolbar.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View view = toolbar.getChildAt(index);
                if (view != NearSearchViewAnimateKit.this) {
                    view.setVisibility(visibility);
                }
            }
        }
    }

    // -------------- public methods --------------
    public void addCancelButtonClickListener(OnCancelButtonClickListener listener) {
        // Neither add method checks for duplicates, so a listener added twice is called twice;
        // nulls may be added and are skipped when dispatching.
        cancelButtonClickListeners = ensureList(cancelButtonClickListeners);
        cancelButtonClickListeners.add(listener);
    }

    public void addStateChangeListener(OnStateChangeListener listener) {
        stateChangeListeners = ensureList(stateChangeListeners);
        stateChangeListeners.add(listener);
    }

    // Deferred through post, so the change runs on a later pass of the view's message queue. The
    // same-state check happens when it runs, not at the time of this call.
    public void changeStateImmediately(@SearchViewState final int state) {
        if (DEBUG) {
            Log.d(TAG, "changeStateImmediately: " + stateToString(state));
        }
        post(new Runnable() {
            @Override
            public void run() {
                changeStateWithoutAnimation(state);
            }
        });
    }

    // Uses the same paths as taps. Leaving edit goes through handleBackPressed, so a consuming
    // cancel listener can keep the view in edit mode; entering edit notifies the back listener
    // first.
    public void changeStateWithAnimation(@SearchViewState final int state) {
        if (searchState.get() == state) {
            Log.d(TAG, "changeStateWithAnimation: same state , return. targetState = " + state);
            return;
        }
        if (searchState.get() == STATE_EDIT) {
            handleBackPressed();
        } else if (searchState.get() == STATE_NORMAL) {
            enterEditMode();
        }
    }

    // Ends the toolbar search. The submit button and divider hide at once. In behind mode this
    // view fades out and then becomes GONE, while the toolbar's other children have their alpha
    // animated from 0 to 1. Their visibility is set back to VISIBLE, and focus cleared, only when
    // that fade ends.
    public void hideSearch() {
        if (cancelIconAnimating) {
            return;
        }
        cancelIconAnimating = true;

        cancelButton.setVisibility(INVISIBLE);
        cancelDivider.setVisibility(INVISIBLE);
        attachToToolBar();
        if (addToolBarWay == WAY_BEHIND_TOOLBAR) {
            animate()
                    .alpha(0)
                    .setDuration(animatorDuration)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            setVisibility(GONE);
                        }
                    })
                    .start();
        }

        // Drives the sibling alpha; its end listener lowers cancelIconAnimating so the next show
        // or hide can run.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(animatorDuration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setToolBarAlpha((float) animation.getAnimatedValue());
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                cancelIconAnimating = false;
                setToolBarChildVisibility(VISIBLE);
                clearSearchFocus();
            }
        });
        valueAnimator.start();
        // The keyboard is hidden at once rather than after the fade, and only when input-method
        // animation is enabled.
        if (inputMethodAnimationEnabled) {
            openSoftInput(false);
        }
    }

    // Ignores its argument and re-reads the field. For example, typing the first character hides
    // the field's voice icon and enables the submit button, and deleting back to empty reverses
    // both. The voice icon on the hint row is not touched.
    void onSearchTextChanged(CharSequence s) {
        final boolean isContainsText = !TextUtils.isEmpty(searchAutoComplete.getText());
        searchVoice.setVisibility(isContainsText ? GONE : VISIBLE);
        cancelButton.setEnabled(isContainsText);
    }

    // Opening requests focus first, because showSoftInput acts on the focused view. Closing uses
    // the field's window token and is skipped when the manager is not active. Without the
    // SearchView or its field, nothing happens.
    public void openSoftInput(boolean open) {
        if (searchView != null && searchView.getSearchAutoComplete() != null) {
            InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (DEBUG) {
                Log.d(TAG, "openSoftInput: " + open);
            }
            if (open) {
                requestSearchFocus();
                if (manager != null) {
                    manager.showSoftInput(searchView.getSearchAutoComplete(), 0);
                }
            } else {
                if (manager != null && manager.isActive()) {
                    manager.hideSoftInputFromWindow(searchView.getSearchAutoComplete().getWindowToken(), 0);
                }
            }
        }
    }

    // Re-reads colours and drawables from the remembered style: an attr id is used as defStyleAttr
    // and a style id as defStyleRes. Any other value, or 0, does nothing. No AttributeSet is
    // passed, so values written inline in XML are not re-applied. Missing colours fall back to
    // transparent, except the hint colour, which falls back to the default hint selector.
    public void refreshStyle() {
        // A zero id skips the name lookup; otherwise the resource type name decides how the id is
        // passed to obtainStyledAttributes.
        String resourceTypeName = styleResId != 0 ? getResources().getResourceTypeName(styleResId) : null;
        TypedArray a = null;
        if ("attr".equals(resourceTypeName)) {
            a = getContext().getTheme().obtainStyledAttributes(null, R.styleable.NearSearchViewAnimate, styleResId, 0);
        } else if ("style".equals(resourceTypeName)) {
            a = getContext().getTheme().obtainStyledAttributes(null, R.styleable.NearSearchViewAnimate, 0, styleResId);
        }
        if (a != null) {


            // auto complete
            AutoCompleteTextView autoCompleteTextView = searchView.getSearchAutoComplete();
            autoCompleteTextView.setTextColor(a.getColor(R.styleable.NearSearchViewAnimate_inputTextColor, Color.TRANSPARENT));
            autoCompleteTextView.setHintTextColor(a.getColor(R.styleable.NearSearchViewAnimate_inputHintTextColor, Color.TRANSPARENT));

            int searchIconId = R.styleable.NearSearchViewAnimate_nxSearchIcon;
            // Read before the hasValue check, so the absent-attribute branch gets whatever
            // getDrawable returns for a missing value.
            Drawable iconDrawable = a.getDrawable(searchIconId);

            if (a.hasValue(searchIconId)) {
                searchIcon.setImageDrawable(iconDrawable);
            } else {
                // On API 20 and above the drawable is set as it is; on older versions it is tinted
                // with the library's search icon colour list first.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    searchIcon.setImageDrawable(iconDrawable);
                } else {
                    searchIcon.setImageDrawable(NearTintUtil.tintDrawable(iconDrawable, getResources().getColorStateList(R.color.nx_search_icon_color)));
                }

            }

            // hint view
            ColorStateList hintNormalTextColor = a.getColorStateList(R.styleable.NearSearchViewAnimate_normalHintColor);
            // Without a normalHintColor attribute, the default hint selector is used, as in
            // initStyleAttributes.
            if (hintNormalTextColor == null) {
                hintNormalTextColor = getResources().getColorStateList(R.color.nx_search_view_hint_color_selector);
            }
            hintText.setHintTextColor(hintNormalTextColor);
            hintText.setTextColor(hintNormalTextColor);
            int searchViewBgColor = a.getColor(R.styleable.NearSearchViewAnimate_searchBackground, Color.TRANSPARENT);
            searchView.setBackgroundColor(searchViewBgColor);
            // The background is replaced only when the style sets one; otherwise the current
            // backgrounds stay.
            if (a.hasValue(R.styleable.NearSearchViewAnimate_normalBackground)) {
                Drawable normalBackground = a.getDrawable(R.styleable.NearSearchViewAnimate_normalBackground);
                hintLayoutInner.setBackground(normalBackground);
                searchViewContent.setBackground(normalBackground);
            }

            closeButton = searchView.findViewById(com.heytap.nearx.uikit.R.id.search_close_btn);
            int closeBgId = R.styleable.NearSearchViewAnimate_nxSearchClearSelector;
            // The clear button's image is always replaced, even when the attribute is missing; its
            // background is always reset to the library's cancel-button drawable.
            Drawable bgDrawable = a.getDrawable(closeBgId);
            if (closeButton != null) {
                closeButton.setImageDrawable(bgDrawable);
                closeButton.setBackground(getResources().getDrawable(R.drawable.nx_searchview_cancel_button_bg,
                        getContext().getTheme()));
            }

            if (a.hasValue(R.styleable.NearSearchViewAnimate_cancelDivider)) {
                Drawable d = a.getDrawable(R.styleable.NearSearchViewAnimate_cancelDivider);
                if (d != null) {
                    cancelDivider.setImageDrawable(d);
                }
            }
            // Reapplies the shared text style, which the colour changes above do not touch.
            NearTextViewCompatUtil.applyTextStyle(cancelButton);
            a.recycle();
        }
    }

    // Adds the child exactly as LinearLayout would.
    @Override
    public void addView(View child) {
        super.addView(child);
    }
    // -------------- public methods end --------------

    // -------------- animations --------------

    public void showSearch() {
        if (cancelIconAnimating) {
            return;
        }
        cancelIconAnimating = true;
        attachToToolBar();
        if (addToolBarWay == WAY_BEHIND_TOOLBAR) {
            setVisibility(VISIBLE);
            setAlpha(0f);

            cancelButton.setVisibility(VISIBLE);
            cancelDivider.setVisibility(VISIBLE);

            animate()
                    .alpha(1f)
                    .setDuration(animatorDuration)
                    .setListener(null)
                    .start();
        }
        setToolBarChildVisibility(GONE);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0f);
        valueAnimator.setDuration(animatorDuration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setToolBarAlpha((float) animation.getAnimatedValue());
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                cancelIconAnimating = false;

                requestSearchFocus();

            }
        });
        valueAnimator.start();

        // Focus is cleared here first; openSoftInput(true) then makes the field focusable again
        // and takes focus. With input-method animation off, focus stays cleared until the fade's
        // end listener requests it.
        clearSearchFocus();

        if (inputMethodAnimationEnabled) {
            openSoftInput(true);
        }

    }
    // -------------- animations end --------------

    public long getAnimatorDuration() {
        return animatorDuration;
    }

    // True from the start of showSearch or hideSearch until that call's toolbar fade ends.
    public boolean getCancelIconAnimating() {
        return cancelIconAnimating;
    }

    // Returns the normalised value stored by the override of setGravity, not LinearLayout's own
    // gravity.
    @Override
    public int getGravity() {
        return gravity;
    }

    public boolean getInputMethodAnimationEnabled() {
        return inputMethodAnimationEnabled;
    }

    @SearchViewState
    public int getSearchState() {
        return searchState.get();
    }

    public NearSearchView getSearchView() {
        return searchView;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    // Reapplies the hint row's vertical rule on every measure pass, so a rule reset elsewhere is
    // restored by the next layout.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(keepMeasureSpec(widthMeasureSpec), heightMeasureSpec);
        applyGravityToView(hintLayout, gravity);
    }

    // Prepares behind-toolbar mode. The switch to edit is only posted, while setVisibility(GONE)
    // takes effect at once, so the view stays hidden until showSearch fades it in. focusOnShow is
    // lowered so that queued switch does not open the keyboard.
    public void setAtBehindToolBar(NearToolbar toolbar, int gravity, MenuItem menuItem) {
        this.toolbar = toolbar;
        this.toolbarGravity = gravity;
        this.addToolBarWay = WAY_BEHIND_TOOLBAR;
        setMenuItem(menuItem);
        this.focusOnShow = false;
        changeStateImmediately(STATE_EDIT);
        setVisibility(GONE);
    }

    // Prepares front-toolbar mode and attaches to the toolbar at once. The menu item must be
    // non-null here, because it is hidden directly. Each call registers stateChangeHandler again.
    public void setAtFrontToolBar(NearToolbar toolbar, int gravity, MenuItem menuItem) {
        this.toolbar = toolbar;
        this.toolbarGravity = gravity;
        this.addToolBarWay = WAY_FRONT_TOOLBAR;
        setMenuItem(menuItem);
        attachToToolBar();
        menuItem.setVisible(false);
        post(hintMarginUpdater);
        addStateChangeListener(stateChangeHandler);
    }

    public void setCancelButtonBackground(Drawable drawable) {
        cancelButton.setBackground(drawable);
    }

    public void setCancelDividerImageDrawable(Drawable drawable) {
        cancelDivider.setImageDrawable(drawable);
    }

    public void setCloseBtnBackground(Drawable drawable) {
        closeButton.setBackground(drawable);
    }

    public void setCloseBtnImageDrawable(Drawable drawable) {
        closeButton.setImageDrawable(drawable);
    }

    // Passes the enabled state to the children; the null checks allow calls made before initViews
    // has bound them. For example, setEnabled(true) with an empty field enables the submit button
    // until the next text change resets it.
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // update enable status of the children
        if (searchIcon != null) {
            searchIcon.setEnabled(enabled);
        }
        if (hintText != null) {
            hintText.setEnabled(enabled);
        }
        if (hintLayout != null) {
            hintLayout.setEnabled(enabled);
        }
        if (searchView != null) {
            searchView.setEnabled(enabled);
        }
        if (cancelButton != null) {
            cancelButton.setEnabled(enabled);
        }
    }

    // Fills in missing axes before storing the value. For example, BOTTOM has no horizontal bits,
    // so START is added; START alone has no vertical bits, so CENTER_VERTICAL is added. The
    // comparison uses the raw argument, and super.setGravity is never called, so LinearLayout's
    // own child gravity is unchanged.
    @Override
    public void setGravity(int gravity) {
        if (this.gravity != gravity) {
            if ((Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK & gravity) == 0) {
                gravity |= Gravity.START;
            }

            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.CENTER_VERTICAL;
            }

            this.gravity = gravity;
            applyGravityToView(hintLayout, gravity);
        }
    }

    public void setHintTextViewHintTextColor(@ColorInt int color) {
        hintText.setHintTextColor(color);
    }

    public void setHintTextViewTextColor(@ColorInt int color) {
        hintText.setTextColor(color);
    }

    public void setHintViewBackground(Drawable drawable) {
        hintLayoutInner.setBackground(drawable);
    }

    public void setInputHintTextColor(@ColorInt int color) {
        searchView.getSearchAutoComplete().setHintTextColor(color);
    }

    public void setInputMethodAnimationEnabled(boolean inputMethodAnimationEnabled) {
        this.inputMethodAnimationEnabled = inputMethodAnimationEnabled;
    }

    public void setInputTextColor(@ColorInt int color) {
        searchView.getSearchAutoComplete().setTextColor(color);
    }

    public void setMsgButtonListener(MsgButtonListener msgButtonListener) {
        this.msgButtonListener = msgButtonListener;
    }

    public void setOnAnimationListener(OnAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    // The hint row shows the hint as actual text, while the SearchView shows it as its hint; both
    // are set so the two states match.
    public void setQueryHint(CharSequence hintContent) {
        if (hintText != null) {
            hintText.setText(hintContent);
        }
        if (searchView != null) {
            searchView.setQueryHint(hintContent);
        }
    }

    public void setSearchBackListener(SearchBackListener searchBackListener) {
        this.searchBackListener = searchBackListener;
    }

    // Supplying a listener also makes the search icon clickable; passing null leaves it clickable
    // with nothing to call.
    public void setSearchIconButtonListener(SearchIconButtonListener searchIconButtonListener) {
        this.searchIconButtonListener = searchIconButtonListener;
        this.searchIconKit.setClickable(true);
    }

    public void setSearchIconNextVisibility(int visibilty) {
        searchIconNext.setVisibility(visibilty);
    }

    public void setSearchViewBackgroundColor(@ColorInt int color) {
        searchView.setBackgroundColor(color);
    }

    public void setSearchViewIcon(Drawable drawable) {
        searchIcon.setImageDrawable(drawable);
    }

    public void setSearchViewMsgNextVisibility(int visibilty) {
        searchViewMsgNext.setVisibility(visibilty);
    }

    public void setSearchViewMsgVisibility(int visibilty) {
        searchViewMsg.setVisibility(visibilty);
    }

    // Affects only the hint row's voice icon; the field's voice icon is driven by the text
    // watcher.
    public void setSearchVoiceVisibility(int visibilty) {
        hintSearchVoice.setVisibility(visibilty);
    }

    public void setVoiceButtonListener(VoiceButtonListener voiceButtonListener) {
        this.voiceButtonListener = voiceButtonListener;
    }


    // Uses the library's default style attribute, which initStyleAttributes also remembers for
    // refreshStyle.
    public NearSearchViewAnimateKit(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.nxSearchViewAnimateKitStyle);
    }

    // An overload of the same name that fills the msg-next listener; which field is set depends on
    // the argument's type, so an untyped null argument does not compile.
    public void setMsgButtonListener(MsgNextButtonListener msgNextButtonListener) {
        this.msgNextButtonListener = msgNextButtonListener;
    }

    // Binding comes before styling because initStyleAttributes writes into the bound children;
    // defStyleRes is always 0 on this path. Clipping is turned off for both padding and children,
    // so children can draw outside their bounds.
    public NearSearchViewAnimateKit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
        initStyleAttributes(context, attrs, defStyleAttr, 0);

        updateCancelEnabled();

        // don't clip paddings & children
        setClipToPadding(false);
        setClipChildren(false);
    }

    //-------------------------------Inner class ---------------------------------------------------

    private class AnimatorHelper {

        private int pivotX;
        /**
         * Copied from animatorDuration when the helper is created.
         */
        private long duration = animatorDuration;
        /**
         * True while an animated state change is in flight. enterEditState and enterNormalState
         * set it with compare-and-set, and only editEndAction or normalEndAction clear it, so a
         * request made during a fade is dropped.
         */
        private volatile AtomicBoolean running = new AtomicBoolean(false);

        // start when animator enter edit state
        private Runnable editStartAction = new Runnable() {
            @Override
            public void run() {
                if (focusOnShow) {
                    clearSearchFocus();
                    openSoftInput(true);
                }
                NearSearchViewAnimateKit.this.focusOnShow = true;

                if (NearSearchViewAnimateKit.this.animationListener != null) {
                    NearSearchViewAnimateKit.this.animationListener.onStateStart(STATE_EDIT);
                }
                dispatchStateChanged(STATE_NORMAL, STATE_EDIT);

            }
        };

        // run when animator enter edit state
        private Runnable editEndAction = new Runnable() {
            @Override
            public void run() {
                requestSearchFocus();
                running.set(false);

                if (NearSearchViewAnimateKit.this.animationListener != null) {
                    NearSearchViewAnimateKit.this.animationListener.onStateSettled(STATE_EDIT);
                }
            }
        };

        // start when animator enter normal state
        private Runnable normalStartAction = new Runnable() {
            @Override
            public void run() {
                requestSearchFocus();
                openSoftInput(false);
                if (NearSearchViewAnimateKit.this.animationListener != null) {
                    NearSearchViewAnimateKit.this.animationListener.onStateStart(STATE_NORMAL);
                }
                dispatchStateChanged(STATE_EDIT, STATE_NORMAL);
            }
        };

        // run when animator enter normal state
        private Runnable normalEndAction = new Runnable() {
            @Override
            public void run() {
                clearSearchFocus();
                running.set(false);

                searchView.setQuery("", false);
                if (NearSearchViewAnimateKit.this.animationListener != null) {
                    NearSearchViewAnimateKit.this.animationListener.onStateSettled(STATE_NORMAL);
                }
            }
        };


        /**
         * Fades the submit button and divider from 0 to 1, reporting each frame to the animation
         * listener. editStartAction and editEndAction are tied to this animator's start and end,
         * so the state callbacks follow its timing.
         */
        private void showCancelButton() {
            cancelButton.setAlpha(0f);
            cancelButton.setVisibility(VISIBLE);

            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
            valueAnimator.setDuration(duration);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    cancelButton.setAlpha((Float) animation.getAnimatedValue());
                    cancelDivider.setAlpha((Float) animation.getAnimatedValue());
                    if (animationListener != null) {
                        animationListener.onStateAnimationUpdate(STATE_EDIT, animation);
                    }
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    editEndAction.run();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    editStartAction.run();
                }
            });
            valueAnimator.start();
        }

        /**
         * Mirror of showCancelButton. Both views become GONE before normalEndAction runs, so a
         * settled listener sees them already hidden.
         */
        private void hideCancelButton() {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0f);
            valueAnimator.setDuration(duration);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    cancelButton.setAlpha((Float) animation.getAnimatedValue());
                    cancelDivider.setAlpha((Float) animation.getAnimatedValue());

                    if (animationListener != null) {
                        animationListener.onStateAnimationUpdate(STATE_NORMAL, animation);
                    }
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    cancelButton.setVisibility(GONE);
                    cancelDivider.setVisibility(GONE);
                    normalEndAction.run();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    normalStartAction.run();
                }
            });
            valueAnimator.start();
        }

        /**
         * Resets any rotation and fades the icon in from its current alpha, keeping it visible at
         * the end.
         */
        private void showSearchIcon() {
            if (searchIcon != null) {
                searchIcon.setPivotX(0);
                searchIcon.setRotationY(0);
                searchIcon.setVisibility(VISIBLE);
                searchIcon.animate()
                        .setDuration(duration)
                        .alpha(1f)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                searchIcon.setVisibility(VISIBLE);
                            }
                        })
                        .start();
            }
        }

        /**
         * Fades the icon out and sets it to GONE when the fade finishes.
         */
        private void hideSearchIcon() {
            if (searchIcon != null) {
                searchIcon.setPivotX(0);
                searchIcon.setRotationY(0);
                searchIcon.animate()
                        .setDuration(duration)
                        .alpha(0f)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                searchIcon.setVisibility(GONE);
                            }
                        })
                        .start();
            }
        }

        /**
         * Ignores a request for the current state and any value other than the two states.
         */
        public void runStateChangeAnimation(@SearchViewState int state) {
            if (searchState.get() == state) {
                Log.d(TAG, "runStateChangeAnimation: same state , return. targetState = " + state);
                return;
            }

            if (state == STATE_EDIT) {
                enterEditState();
            } else if (state == STATE_NORMAL) {
                enterNormalState();
            }
        }

        /**
         * Shows the hint row at zero alpha and fades it in; clearing the listener drops any end
         * action left on this view's animator by hideHintView.
         */
        void showHintView() {
            if (hintLayout != null) {
                hintLayout.setVisibility(VISIBLE);
                hintLayout.setAlpha(0f);
                hintLayout.animate()
                        .alpha(1f)
                        .setDuration(duration)
                        .setListener(null)
                        .start();
            }
        }

        /**
         * Fades the hint row out and makes it GONE at the end, so it takes no space in edit mode.
         */
        void hideHintView() {
            if (hintLayout != null) {
                hintLayout.animate()
                        .alpha(0f)
                        .setDuration(duration)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                hintLayout.setVisibility(GONE);
                            }
                        })
                        .start();
            }
        }

        /**
         * Starts both views at zero alpha so the fade begins from invisible.
         */
        void prepareCancelShow() {
            if (cancelButton != null) {
                cancelButton.setAlpha(0f);
                cancelDivider.setAlpha(0f);
                cancelButton.setVisibility(VISIBLE);
                cancelDivider.setVisibility(VISIBLE);
                showCancelButton();
            }
        }

        /**
         * Starts both views fully opaque. After a performClick flagged through a callback, the
         * views are not forced visible and the flag is cleared; in every case the fade-out still
         * runs.
         */
        void prepareCancelHide() {
            if (cancelButton != null) {
                cancelButton.setAlpha(1f);
                cancelDivider.setAlpha(1f);
                if (!cancelButton.isPerformClicked()) {
                    cancelButton.setVisibility(VISIBLE);
                    cancelDivider.setVisibility(VISIBLE);
                } else {
                    cancelButton.setPerformClicked(false);
                }
                hideCancelButton();
            }
        }

        /**
         * Rotates the icon in from 80 degrees to 0 around a pivot at this view's edge. The pivot
         * is computed once and cached, with 0 meaning not yet computed. In LTR, an icon at left 40
         * gives -40, which is this view's left edge. In RTL, a width of 360 with the icon's right
         * at 340 and its width 24 gives 44, which lands on this view's right edge.
         */
        void showIconRotate() {
            if (searchIcon != null) {

                // search icon  rotation
                if (pivotX == 0) {
                    if (!isRtl()) {
                        pivotX = -searchIcon.getLeft();
                    } else {
                        pivotX = getWidth() - searchIcon.getRight() + searchIcon.getWidth();
                    }
                }
                searchIcon.setVisibility(VISIBLE);
                searchIcon.setPivotX(pivotX);
                searchIcon.setRotationY(80);
                searchIcon.animate()
                        .setDuration(duration)
                        .rotationY(0)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                searchIcon.setRotationY(0);
                            }
                        })
                        .start();
            }
        }

        /**
         * Uses the same cached pivot, rotates the icon to 80 degrees and then makes it GONE.
         */
        void hideIconRotate() {
            if (searchIcon != null) {

                // search icon  rotation
                if (pivotX == 0) {
                    if (!isRtl()) {
                        pivotX = -searchIcon.getLeft();
                    } else {
                        pivotX = getWidth() - searchIcon.getRight() + searchIcon.getWidth();
                    }
                }
                searchIcon.setPivotX(pivotX);
                searchIcon.animate()
                        .setDuration(duration)
                        .rotationY(80)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                searchIcon.setVisibility(GONE);

                            }
                        })
                        .start();
            }
        }

        /**
         * The content and back icon appear at once, while the SearchView itself fades in from zero
         * alpha.
         */
        void showSearchView() {
            if (searchView != null) {
                searchView.setAlpha(0f);
                searchView.setVisibility(VISIBLE);
                searchView.animate()
                        .alpha(1f)
                        .setDuration(duration)
                        .setListener(null)
                        .start();
            }
            searchViewContent.setVisibility(VISIBLE);
            searchBackIcon.setVisibility(VISIBLE);
        }

        /**
         * The content and back icon are hidden at once, while the SearchView fades out and becomes
         * GONE when the fade ends.
         */
        void hideSearchView() {
            if (searchView != null) {
                searchView.setAlpha(1f);
                searchView.animate()
                        .alpha(0f)
                        .setDuration(duration)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                searchView.setVisibility(GONE);
                            }
                        })
                        .start();
            }
            searchViewContent.setVisibility(GONE);
            searchBackIcon.setVisibility(GONE);
        }

        /**
         * SearchView 进入 Edit 状态  动画
         */
        void enterEditState() {

            // Claims the helper; if another change is still running, the request is dropped.
            synchronized (this) {
                if (!running.compareAndSet(false, true)) {
                    return;
                }
            }

            // The state is published before any fade starts; the submit-button fade started last
            // carries the start and end callbacks.
            searchState.set(STATE_EDIT);

            // hintLayout's state action
            hideHintView();
            // searchView's state action
            showSearchView();
            // cancelButton's state action <-- show & hide -->
            prepareCancelShow();
        }

        /**
         * SearchView 从 Edit 状态  退回 正常 状态 动画
         */
        void enterNormalState() {
            // Same claim as enterEditState, so entering normal cannot overlap a running edit
            // entry.
            synchronized (this) {
                if (!running.compareAndSet(false, true)) {
                    return;
                }
            }

            // Written before the fades, as in enterEditState.
            searchState.set(STATE_NORMAL);

            // cancelButton's state action <-- hide & show -->
            cancelButton.setVisibility(INVISIBLE);
            cancelDivider.setVisibility(INVISIBLE);
            // hintLayout's state action
            showHintView();
            // searchView's state action
            hideSearchView();
            prepareCancelHide();
        }
    }

    //-------------------------------Interface-----------------------------------------------------

    /**
     * Call back when click the button in Search View
     */
    public interface OnCancelButtonClickListener {
        /**
         * Call back when click
         *
         * @return true if the listener has consumed the event
         */
        boolean onCancelButtonClick();
    }

    // For an animated change, onStateStart fires when the submit-button fade starts,
    // onStateAnimationUpdate on each frame, and onStateSettled at its end. An immediate change
    // gives only start and settled.
    public interface OnAnimationListener {

        void onStateAnimationUpdate(@SearchViewState int state, ValueAnimator animator);

        void onStateSettled(@SearchViewState int state);

        void onStateStart(@SearchViewState int state);
    }

    @SuppressWarnings({"EmptyMethod"})
    public interface OnStateChangeListener {
        // Called after onStateStart, with the state being left and the state being entered.
        void onStateChanged(@SearchViewState int oldState, @SearchViewState int newState);
    }

    public interface SearchBackListener {
        /**
         * Receives the target state: STATE_EDIT when the hint is tapped, STATE_NORMAL when going
         * back and no cancel listener consumed the event.
         */
        void onSearchBack(int back);
    }

    public interface VoiceButtonListener {
        void onVoiceClick();
    }

    public interface MsgButtonListener {
        void onMsgClick();
    }

    public interface MsgNextButtonListener {
        void onMsgNextClick();
    }

    public interface SearchIconButtonListener {
        void onSearchIconClick();
    }

    //-------------------------------Annotations---------------------------------------------------

    @IntDef({WAY_NONE, WAY_BEHIND_TOOLBAR, WAY_FRONT_TOOLBAR})
    @Retention(RetentionPolicy.SOURCE)
    @interface AddToolBarWay {
    }

    // Source-only marker for the two state values accepted by the state methods.
    @IntDef({STATE_NORMAL, STATE_EDIT})
    @Retention(RetentionPolicy.SOURCE)
    @interface SearchViewState {
    }

    //-------------------------------Class ---------------------------------------------------------

    public static class SearchCancelButton extends AppCompatButton {

        /**
         * Called from performClick before the normal click handling runs.
         */
        interface PerformClickCallback {
            void onPerformClick();
        }


        PerformClickCallback performClickCallback = null;
        /**
         * Raised only by performClick when a callback is installed; prepareCancelHide reads it and
         * lowers it again.
         */
        volatile boolean performClicked = false;

        public SearchCancelButton(Context context) {
            super(context);
        }

        public boolean isPerformClicked() {
            return performClicked;
        }

        /**
         * Marks the click and calls the callback before the click listener runs, so the flag is
         * already set when that listener reacts.
         */
        @Override
        public boolean performClick() {
            if (performClickCallback != null) {
                performClicked = true;
                performClickCallback.onPerformClick();
            }
            return super.performClick();
        }

        public void setPerformClickCallback(PerformClickCallback performClickCallback) {
            this.performClickCallback = performClickCallback;
        }

        public void setPerformClicked(boolean performClicked) {
            this.performClicked = performClicked;
        }

        public SearchCancelButton(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public SearchCancelButton(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }
    }

    @Override
    public void a() {

    }

    @Override
    public void c() {

    }
}
