/*
 * Builds the entry list for a quick index bar and a lookup from each entry's slot in that list to
 * an adapter position. With a SectionIndexer, initIndicators walks the sections once.
 * Single-letter labels are folded into a fixed A-Z block, other sections keep their relative order
 * around that block, and a "#" slot ends the list. positionMap is keyed by final slot index so
 * getPosition can answer by slot. With drawables, the drawables become the list and no map is
 * built, so getPosition returns -1 for every slot.
 */
package com.oplus.games.mygames.widget.quickindexbar;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

public class IndexIndicator {
    private static final String TAG = "IndexIndicator";
    private static final boolean DEBUG = false;
    private static final String SECTION_OTHER = "#";
    public static final int MODE_DRAWABLE = 0;
    public static final int MODE_TEXT = 1;
    /**
     * Display mode as passed to the factory; stored and returned as given, never checked against
     * MODE_DRAWABLE or MODE_TEXT.
     */
    private int type;
    private int order;
    /**
     * Fixed block inserted into indicators; a letter's index here is its offset within that block,
     * used both to place and to look up letter sections.
     */
    private static final ArrayList<String> LETTERS = new
            ArrayList<String>(Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"));

    /**
     * Sections in the order the indexer returned them; kept so "#" can be found by its original
     * section index, and for toString.
     */
    private ArrayList<Object> originalIndicators;
    /**
     * Mark for indicator.
     */
    private String[] drawableMark;
    /**
     * for speedup the search for position
     */
    private HashMap<Integer, Integer> positionMap;
    /**
     * indicators for showing
     */
    private ArrayList<Object> indicators;

    private IndexIndicator(int type, int layout, SectionIndexer sectionIndexer, String[] drawable) {
        this.type = type;
        this.order = layout;
        this.drawableMark = drawable;
        initIndicators(sectionIndexer);
    }

    /**
     * Returns without creating any list when the indexer has no sections. Example: sections Hot,
     * A, C, More at positions 0, 3, 5, 9 give map 0->0, 1->3 (A), 3->5 (C) and 27->9 (More, as 26
     * + 1 + 0), and indicators become Hot, A to Z, More, #; B has no entry, so getPosition(2)
     * returns -1.
     */
    private void initIndicators(SectionIndexer indexer) {
        if (indexer == null || indexer.getSections() == null ||
                indexer.getSections().length <= 0) {
            // indexer cannot be used.
            return;
        }
        if (indicators == null) {
            // init
            originalIndicators = new ArrayList<Object>();
            positionMap = new HashMap<Integer, Integer>();
            indicators = new ArrayList<Object>();
        } else {
            originalIndicators.clear();
            positionMap.clear();
            indicators.clear();
        }
        // posLetter is the section index of the first single-character label, where the A-Z block
        // will start; posSecondWordBegin is the first non-label section after it, from which later
        // non-label sections are counted.
        int posLetter = -1;
        int posSecondWordBegin = -1;
        int i = 0;
        int target;
        Object[] sections = indexer.getSections();

        for (Object section : sections) {
            originalIndicators.add(section);
            // A "#" section also passes isIndexLabel, so it can set posLetter, but indexOf gives
            // -1 and it is mapped only at the end.
            if (isIndexLabel(section)) {
                if (posLetter < 0) {
                    posLetter = i;
                }
                int index = LETTERS.indexOf(((String) section).toUpperCase(Locale.US));
                if (index >= 0) {
                    // Letter slots are fixed offsets from posLetter, so a missing letter leaves a
                    // gap in the map instead of shifting later letters.
                    positionMap.put(posLetter + index, indexer.getPositionForSection(i));
                }
            } else {
                // other, put it in indicators
                indicators.add(section);
                if (posLetter >= 0 && posSecondWordBegin < 0) {
                    // word begin
                    posSecondWordBegin = i;
                }
                target = i;
                // Non-label sections before the block keep their own index; those after it are
                // pushed past the 26 letters, counted from posSecondWordBegin.
                if (posLetter >= 0) {
                    target = LETTERS.size() + posLetter +
                            (target - posSecondWordBegin);
                }
                positionMap.put(target, indexer.getPositionForSection(i));
            }
            i++;
        }

        // Inserting at posLetter works because indicators so far holds only non-label sections,
        // and exactly posLetter of them came before the first label.
        if (posLetter >= 0) {
            indicators.addAll(posLetter, LETTERS);
        } else {
            indicators.addAll(LETTERS);
        }
        // The "#" slot is appended even when the indexer has none; it then has no map entry and
        // resolves to -1.
        indicators.add(SECTION_OTHER);
        if (originalIndicators.contains(SECTION_OTHER)) {
            positionMap.put(indicators.size() - 1, indexer.getPositionForSection(
                    originalIndicators.indexOf(SECTION_OTHER)));
        }
    }

    /**
     * create IndexIndicator with drawables
     *
     * @param indicatorType  IndexIndicator.MODE_DRAWABLE or IndexIndicator.MODE_TEXT
     * @param indicators     must be non-null and as long as drawableMark
     */
    public static IndexIndicator createWithDrawables(int indicatorType, int layoutOrder,
                                                     Drawable[] indicators, String[] drawableMark) {
        if (indicators == null || drawableMark == null ||
                indicators.length != drawableMark.length) {
            String message = "Both of indicators and drawableMark "
                    + "can't be null, and the length must be equal!";
            Log.e(TAG, message);
            throw new IllegalArgumentException(message);
        }
        IndexIndicator indexIndicator = new IndexIndicator(indicatorType, layoutOrder, null,
                drawableMark);
        // Replaces the list that initIndicators(null) left null; positionMap stays null.
        indexIndicator.indicators = new ArrayList<Object>(Arrays.asList(indicators));
        return indexIndicator;
    }

    public static IndexIndicator createWithIndexer(int indicatorType, int layoutOrder,
                                                   SectionIndexer sectionIndexer) {
        return new IndexIndicator(indicatorType, layoutOrder, sectionIndexer, null);
    }

    /**
     * Skips non-string entries such as drawables; every kept label is followed by a comma, the
     * last one included.
     */
    private String joinLabels(ArrayList<Object> section) {
        if (section == null) {
            return null;
        }
        StringBuilder res = new StringBuilder();
        for (Object label : section) {
            if (label instanceof String) {
                res.append(label).append(",");
            }
        }
        return res.toString();
    }

    /**
     * Accepts exactly one character that, uppercased under Locale.US, is "#" or A-Z; longer
     * strings such as "Ab" and non-strings count as ordinary sections.
     */
    private boolean isIndexLabel(Object item) {
        if (!(item instanceof String)) {
            return false;
        }
        String section = (String) item;
        if (TextUtils.isEmpty(section) || section.length() != 1) {
            return false;
        }
        char c = section.toUpperCase(Locale.US).charAt(0);
        return c == '#' || (c >= 'A' && c <= 'Z');
    }

    public ArrayList<Object> getIndicators() {
        return indicators;
    }

    public String[] getDrawableMark() {
        return drawableMark;
    }

    public int getOrder() {
        return order;
    }

    /**
     * section is a slot index into getIndicators(), not an indexer section index; -1 means no
     * mapping or no map at all.
     */
    public int getPosition(int section) {
        Integer position = null;
        if (positionMap != null) {
            position = positionMap.get(section);
        }
        return position != null ? position : -1;
    }

    public int getType() {
        return type;
    }

    public void setDrawableMark(String[] drawableMark) {
        this.drawableMark = drawableMark;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        StringBuilder res = new StringBuilder();
        res.append("type==").append(type)
                .append(" order==").append(order)
                .append(" originalIndicators ==")
                .append(joinLabels(originalIndicators))
                .append(" drawableMark.length==")
                .append(drawableMark == null ? 0 : drawableMark.length);
        return res.toString();
    }
}
