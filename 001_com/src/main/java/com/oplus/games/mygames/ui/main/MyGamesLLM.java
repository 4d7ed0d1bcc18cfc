package com.oplus.games.mygames.ui.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Vertical layout manager of the game cards. The card at the anchor line (the current, highlighted
 * card) is laid out at its full height; the cards before and after it at the collapsed height.
 * A card on its way to the anchor grows with the distance it has left to travel.
 */
public class MyGamesLLM extends LinearLayoutManager {

    /**
     * Tells the full height of the highlighted card at a position or of a card view.
     */
    public interface HighlightHeightProvider {
        int getHighlightedFullHeightByView(@NonNull View view);

        int getHighlightedFullHeight2(int adapterPosition);
    }

    private final int cardMinHeight;
    private final int anchorTop;
    private final HighlightHeightProvider heightProvider;
    private int currentPosition = 0;
    private Function1<Integer, Unit> onPositionChanged;

    public MyGamesLLM(Context context, int cardMinHeight, int anchorTop, HighlightHeightProvider heightProvider) {
        super(context, RecyclerView.VERTICAL, false);
        this.cardMinHeight = cardMinHeight;
        this.anchorTop = anchorTop;
        this.heightProvider = heightProvider;
    }

    public void setOnPositionChanged(Function1<Integer, Unit> onPositionChanged) {
        this.onPositionChanged = onPositionChanged;
    }

    /**
     * The position of the highlighted card.
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * The top of the highlighted card, in the list's coordinates.
     */
    public int getAnchorTop() {
        return anchorTop;
    }

    /**
     * Where the bottom of the card at the given position lies once it is the highlighted one.
     */
    public int getTargetOffset(int position) {
        return anchorTop + heightProvider.getHighlightedFullHeight2(position);
    }

    @Override
    public void measureChildWithMargins(@NonNull View child, int widthUsed, int heightUsed) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        int height = cardHeight(getPosition(child), child);
        if (lp.height != height) {
            lp.height = height;
        }
        super.measureChildWithMargins(child, widthUsed, heightUsed);
    }

    /**
     * Full height for the highlighted card, collapsed height for the others; the card right after
     * the highlighted one grows while the highlighted card scrolls above the anchor.
     */
    private int cardHeight(int position, View child) {
        int fullHeight = heightProvider.getHighlightedFullHeight2(position);
        if (position == currentPosition) {
            return fullHeight;
        }
        if (position == currentPosition + 1) {
            View current = findViewByPosition(currentPosition);
            if (current != null) {
                int moved = anchorTop - getDecoratedTop(current);
                if (moved > 0) {
                    return Math.min(fullHeight, cardMinHeight + moved);
                }
            }
        }
        return cardMinHeight;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        updateCurrentPosition();
        return scrolled;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        updateCurrentPosition();
    }

    /**
     * The highlighted card is the first one whose bottom lies below the middle of its full-height
     * span under the anchor.
     */
    private void updateCurrentPosition() {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int position = currentPosition;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            int bottom = getDecoratedBottom(child);
            int pos = getPosition(child);
            int full = heightProvider.getHighlightedFullHeight2(pos);
            if (bottom > anchorTop + full / 2) {
                position = pos;
                break;
            }
        }
        if (position != currentPosition) {
            currentPosition = position;
            if (onPositionChanged != null) {
                onPositionChanged.invoke(position);
            }
        }
    }
}
