/*
 * Builds a panel layout in code. The constructor adds a drag handle pinned to the top,
 * addContentView places a caller's view below it, and addButtonPanel inflates a button bar pinned
 * to the bottom with a divider view above it. Every placement edits one shared ConstraintSet that
 * is then passed to l(this), so constraints from earlier steps carry over to later ones. Button
 * texts and listeners may be set before or after addButtonPanel: before it they are only stored,
 * after it they also update the inflated buttons. Content and button panel may be added in either
 * order, since whichever comes second links the content's bottom to the divider.
 */
package com.heytap.nearx.uikit.widget.panel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.utils.NearDrawableUtil;
import com.heytap.nearx.uikit.utils.NearThemeUtil;
import com.heytap.nearx.uikit.widget.NearButtonBarLayout;

public class NearPanelConstraintLayout extends ConstraintLayout {
    private static final int SINGLE_LINE_LIMIT = 1;
    /**
     * Width in pixels given to the button bar's two divider images by adjustDividerWidth.
     */
    private static final int DRAG_VIEW_MIN_WIDTH = 4;
    /**
     * Used both as the button bar's background and as the colour of a hidden divider, so a hidden
     * divider blends into the bar.
     */
    private static final String BACKGROUND_COLOR = "#FAFAFA";
    private static final String DIVIDER_COLOR = "#1F000000";
    private static final String MEDIUM_FONT_FAMILY = "sans-serif-medium";
    private static final String REGULAR_FONT_FAMILY = "sans-serif-regular";
    private static final String BUTTON_TEXT_COLOR = "#2EC84E";

    private String leftText;
    private String centerText;
    private String rightText;
    private boolean dividerVisible = true;
    private boolean layoutAtMaxHeight;
    /**
     * Subtracted from the computed panel height in getMaxHeight; stays 0 unless
     * setMaxHeightVerticalOffset is called.
     */
    private int maxHeightOffset = 0;
    private Drawable dragViewDrawable;
    @ColorInt
    private int dragViewTintColor;

    @ColorInt
    private int buttonTextColor;

    private ImageView dragView;
    private Button leftButton;
    private Button centerButton;
    private Button rightButton;

    private View.OnClickListener leftListener;
    private View.OnClickListener centerListener;
    private View.OnClickListener rightListener;

    private View contentView;
    private View divider;
    private NearButtonBarLayout btnBarLayout;
    /**
     * Created in initLayout; every view added later is positioned through this one set.
     */
    private ConstraintSet constraintSet;

    public NearPanelConstraintLayout(Context context) {
        this(context, null);
    }

    public NearPanelConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NearPanelConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    private void addDividerView() {
        // Runs only after the button bar exists, because the divider's bottom is tied to the bar's
        // top.
        if (btnBarLayout != null) {
            divider = new View(getContext());
            divider.setId(View.generateViewId());
            // A hidden divider keeps its place in the layout, and the content stays linked to it;
            // only its colour changes.
            divider.setBackground(new ColorDrawable(Color.parseColor(dividerVisible ? DIVIDER_COLOR : BACKGROUND_COLOR)));
            addView(divider);
            constraintSet.P(divider.getId(), LayoutParams.MATCH_PARENT);
            constraintSet.I(divider.getId(), 1);
            constraintSet.connect(divider.getId(), ConstraintSet.START,
                    LayoutParams.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(divider.getId(), ConstraintSet.END,
                    LayoutParams.PARENT_ID, ConstraintSet.END);
            constraintSet.connect(divider.getId(), ConstraintSet.BOTTOM, btnBarLayout.getId(), ConstraintSet.TOP);
        }
    }

    private void addDragView() {
        int dimensionPixelSize = (int) getResources().getDimension(R.dimen.nx_panel_drag_view_width);
        int dimensionPixelSize2 = (int) getResources().getDimension(R.dimen.nx_panel_drag_view_height);
        // The drawable is tinted here before dragViewTintColor is ever set.
        dragViewDrawable = NearDrawableUtil.getDrawable(getContext(), R.drawable.nx_panel_drag_view);
        if (dragViewDrawable != null) {
            NearDrawableUtil.tintDrawable(dragViewDrawable,
                    getContext().getResources().getColor(R.color.nx_color_panel_drag_view_color));
        }
        dragView = new ImageView(getContext());
        dragView.setId(View.generateViewId());
        dragView.setImageDrawable(dragViewDrawable);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dragView.setForceDarkAllowed(false);
        }
        addView(dragView);
        constraintSet.P(dragView.getId(), dimensionPixelSize);
        constraintSet.I(dragView.getId(), dimensionPixelSize2);
        // Pins the handle to the top edge and between the parent's start and end.
        applyVerticalConstraints(dragView.getId(), true);
    }

    /**
     * Overrides the width in the image's existing layout params, so the image must already have
     * params, as inflated children do.
     */
    private void adjustDividerWidth(ImageView imageView) {
        if (imageView != null) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = DRAG_VIEW_MIN_WIDTH;
            imageView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Every view passed here is tied to the parent's start and end; the drag view is then tied to
     * the top and any other view to the bottom. An unset id or a missing set leaves the view
     * unconstrained.
     */
    private void applyVerticalConstraints(int viewId, boolean isDragView) {
        if (constraintSet == null || viewId == LayoutParams.UNSET) {
            return;
        }
        constraintSet.connect(viewId, ConstraintSet.START,
                LayoutParams.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(viewId, ConstraintSet.END,
                LayoutParams.PARENT_ID, ConstraintSet.END);
        if (isDragView) {
            constraintSet.connect(viewId, ConstraintSet.TOP,
                    LayoutParams.PARENT_ID, ConstraintSet.TOP);
        } else {
            constraintSet.connect(viewId, ConstraintSet.BOTTOM,
                    LayoutParams.PARENT_ID, ConstraintSet.BOTTOM);
        }
    }

    /**
     * Empty or null text hides the button with GONE and leaves its other settings alone. For
     * false, the typeface is not touched, so a typeface set earlier by setupButtonFont stays.
     */
    private void setupButton(Button button, String buttonText, boolean isLeftOrCenterButton, OnClickListener listener) {
        if (button != null) {
            if (TextUtils.isEmpty(buttonText)) {
                button.setVisibility(GONE);
            } else {
                button.setVisibility(VISIBLE);
                button.setText(buttonText);
                int textSize = getContext().getResources().getDimensionPixelSize(R.dimen.NXTD07);
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                if (isLeftOrCenterButton) {
                    Typeface typefaceMedium = Typeface.create(MEDIUM_FONT_FAMILY, Typeface.NORMAL);
                    button.setTypeface(typefaceMedium);
                }
                button.setSingleLine(false);
                button.setOnClickListener(listener);

                // This colour is replaced by buttonTextColor a few lines below, so buttonTextColor
                // is what shows.
                button.setTextColor(Color.parseColor(BUTTON_TEXT_COLOR));
                // KITKAT is API 19; only those releases and older get the dialog item background.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    button.setBackgroundResource(R.drawable.nx_alert_dialog_item_background);
                }

                button.setTextColor(buttonTextColor);
            }
        }
    }

    /**
     * Same as setupButton, except that for false it also sets the regular typeface instead of
     * leaving the typeface unchanged.
     */
    private void setupButtonFont(Button button, String buttonText, boolean isLeftOrCenterButton, OnClickListener listener) {
        if (button != null) {
            if (TextUtils.isEmpty(buttonText)) {
                button.setVisibility(GONE);
            } else {
                button.setVisibility(VISIBLE);
                button.setText(buttonText);
                int textSize = getContext().getResources().getDimensionPixelSize(R.dimen.NXTD07);
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                if (isLeftOrCenterButton) {
                    Typeface typefaceMedium = Typeface.create(MEDIUM_FONT_FAMILY, Typeface.NORMAL);
                    button.setTypeface(typefaceMedium);
                } else {
                    Typeface typefaceRegular = Typeface.create(REGULAR_FONT_FAMILY, Typeface.NORMAL);
                    button.setTypeface(typefaceRegular);
                }
                button.setSingleLine(false);
                button.setOnClickListener(listener);

                button.setTextColor(Color.parseColor(BUTTON_TEXT_COLOR));
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    button.setBackgroundResource(R.drawable.nx_alert_dialog_item_background);
                }
                button.setTextColor(buttonTextColor);
            }
        }
    }

    /**
     * The set is created and given this layout by A(this) before the drag view is added, and the
     * edited set is then passed to l(this). The button colour uses the theme attribute
     * nxTintControlNormal and falls back to the colour resource when the theme lacks it.
     */
    private void initLayout() {
        constraintSet = new ConstraintSet();
        constraintSet.A(this);
        addDragView();
        constraintSet.l(this);
        int colorGreen = getContext().getResources().getColor(R.color.NXcolorGreenTintControlNormal);
        buttonTextColor = NearThemeUtil.getAttrColor(getContext(), R.attr.nxTintControlNormal, colorGreen);
    }

    public NearButtonBarLayout getBtnBarLayout() {
        return btnBarLayout;
    }

    public View getDivider() {
        return divider;
    }

    public ImageView getDragView() {
        return dragView;
    }

    public boolean getLayoutAtMaxHeight() {
        return layoutAtMaxHeight;
    }

    /**
     * Subtracts maxHeightOffset from the height the utility returns; for example, 2000 with an
     * offset of 120 gives 1880.
     */
    @Override
    public int getMaxHeight() {
        return NearPanelMultiWindowUtils.getPanelMaxHeight(getContext(), null) - maxHeightOffset;
    }

    /**
     * Does nothing while all three texts are empty, so the setters must store at least one text
     * first. The bar is inflated without a root and gets its layout params only when added to this
     * layout.
     */
    public void addButtonPanel() {
        if (!TextUtils.isEmpty(leftText)
                || !TextUtils.isEmpty(centerText)
                || !TextUtils.isEmpty(rightText)) {
            btnBarLayout = (NearButtonBarLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.nx_alert_dialog_button_panel, null);
            if (btnBarLayout != null) {
                btnBarLayout.setBackground(new ColorDrawable(Color.parseColor(BACKGROUND_COLOR)));
                btnBarLayout.setVerButDividerVerMargin(getContext().getResources()
                        .getDimensionPixelOffset(R.dimen.nx_panel_bottom_bar_padding_top));
                btnBarLayout.setVerButVerPadding(getContext().getResources()
                        .getDimensionPixelOffset(R.dimen.nx_panel_bottom_button_vertical_padding));
                btnBarLayout.setVerPaddingBottom(getContext().getResources()
                        .getDimensionPixelOffset(R.dimen.nx_panel_bottom_bar_padding_bottom));
                btnBarLayout.setVerButPaddingOffset(0);

                // button2 becomes the left button, button3 the center one and button1 the right
                // one.
                leftButton = btnBarLayout.findViewById(android.R.id.button2);
                centerButton = btnBarLayout.findViewById(android.R.id.button3);
                rightButton = btnBarLayout.findViewById(android.R.id.button1);

                // Only the left button goes through setupButtonFont here; later calls to
                // setLeftButton use setupButton.
                setupButtonFont(leftButton, leftText, true, leftListener);
                setupButton(centerButton, centerText, true, centerListener);
                setupButton(rightButton, rightText, false, rightListener);

                ImageView divider1 = btnBarLayout.findViewById(R.id.nx_dialog_button_divider_1);
                ImageView divider2 = btnBarLayout.findViewById(R.id.nx_dialog_button_divider_2);

                adjustDividerWidth(divider1);
                adjustDividerWidth(divider2);

                addView(btnBarLayout);
                constraintSet.P(btnBarLayout.getId(), LayoutParams.MATCH_PARENT);
                constraintSet.I(btnBarLayout.getId(), LayoutParams.WRAP_CONTENT);
                // Pins the bar to the bottom of the parent.
                applyVerticalConstraints(btnBarLayout.getId(), false);

                // Must follow addView of the bar, since the divider is constrained to the bar's
                // id.
                addDividerView();

                // With no content added yet, this return also skips l(this), so the bar and
                // divider constraints stay in the set until addContentView passes the set to
                // l(this).
                if (constraintSet == null || divider == null || contentView == null) {
                    return;
                }
                constraintSet.connect(contentView.getId(), ConstraintSet.BOTTOM,
                        divider.getId(), ConstraintSet.TOP);
                constraintSet.l(this);

                LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
                lp.U = true;
                contentView.setLayoutParams(lp);
            }
        }
    }

    /**
     * A null view is ignored. A view without an id gets a generated one, because every constraint
     * refers to it by id.
     */
    public void addContentView(View contentView) {
        if (contentView != null) {
            this.contentView = contentView;
            if (this.contentView.getId() == LayoutParams.UNSET) {
                this.contentView.setId(View.generateViewId());
            }
            addView(this.contentView);

            constraintSet.P(this.contentView.getId(), LayoutParams.MATCH_PARENT);
            constraintSet.I(this.contentView.getId(), LayoutParams.WRAP_CONTENT);

            constraintSet.connect(this.contentView.getId(), ConstraintSet.START, LayoutParams.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(this.contentView.getId(), ConstraintSet.END, LayoutParams.PARENT_ID, ConstraintSet.END);

            // dragView always exists here, since the constructor created it.
            constraintSet.connect(this.contentView.getId(), ConstraintSet.TOP, dragView.getId(), ConstraintSet.BOTTOM);

            // Linked to the divider only when addButtonPanel has already run; otherwise
            // addButtonPanel makes this link later.
            if (divider != null) {
                constraintSet.connect(this.contentView.getId(), ConstraintSet.BOTTOM, divider.getId(), ConstraintSet.TOP);
            }

            constraintSet.l(this);
            LayoutParams lp = (LayoutParams) this.contentView.getLayoutParams();
            lp.U = true;
            this.contentView.setLayoutParams(lp);
        }
    }

    /**
     * Before addButtonPanel, centerButton is null, so only the text and listener are stored.
     */
    public void setCenterButton(String centerText, OnClickListener listener) {
        this.centerText = centerText;
        this.centerListener = listener;
        setupButton(centerButton, centerText, true, listener);
    }

    /**
     * Takes effect at once when the divider exists; otherwise addDividerView reads the stored
     * flag.
     */
    public void setDividerVisibility(boolean visible) {
        dividerVisible = visible;
        if (divider != null) {
            divider.setBackground(new ColorDrawable(Color.parseColor(dividerVisible ? DIVIDER_COLOR : BACKGROUND_COLOR)));
        }
    }

    /**
     * A null drawable is ignored. A new drawable is not tinted here, and dragViewTintColor keeps
     * its old value.
     */
    public void setDragViewDrawable(Drawable drawable) {
        if (drawable != null) {
            dragViewDrawable = drawable;
            dragView.setImageDrawable(dragViewDrawable);
        }
    }

    /**
     * Skipped when the colour equals the stored one, so a first call with 0 changes nothing.
     */
    public void setDragViewDrawableTintColor(int tintColor) {
        if (dragViewDrawable != null && dragViewTintColor != tintColor) {
            dragViewTintColor = tintColor;
            NearDrawableUtil.tintDrawable(dragViewDrawable, tintColor);
            dragView.setImageDrawable(dragViewDrawable);
        }
    }

    public void setLayoutAtMaxHeight(boolean isMax) {
        layoutAtMaxHeight = isMax;
    }

    /**
     * Before addButtonPanel, leftButton is null, so only the text and listener are stored.
     */
    public void setLeftButton(String leftText, OnClickListener listener) {
        this.leftText = leftText;
        this.leftListener = listener;
        setupButton(leftButton, leftText, false, listener);
    }

    /**
     * Read on each call to getMaxHeight, so it also affects later calls to expandToMaxHeight.
     */
    public void setMaxHeightVerticalOffset(int offset) {
        maxHeightOffset = offset;
    }

    /**
     * Before addButtonPanel, rightButton is null, so only the text and listener are stored.
     */
    public void setRightButton(String rightText, OnClickListener listener) {
        this.rightText = rightText;
        this.rightListener = listener;
        setupButton(rightButton, rightText, false, listener);
    }

    /**
     * Needs existing layout params, for example once the panel has been added to a parent. The
     * height is fixed at the value getMaxHeight returns at the time of the call.
     */
    public void expandToMaxHeight() {
        this.layoutAtMaxHeight = true;
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = getMaxHeight();
        setLayoutParams(params);
    }
}
