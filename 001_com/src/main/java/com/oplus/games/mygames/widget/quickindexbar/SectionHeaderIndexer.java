package com.oplus.games.mygames.widget.quickindexbar;

import android.text.TextUtils;
import android.widget.SectionIndexer;

import java.util.Arrays;

/**
 * SectionIndexer over a list of section titles, each followed by a given
 * number of items.
 */
public class SectionHeaderIndexer implements SectionIndexer {

    private int totalCount;
    private String[] sections;
    private int[] positions;
    private static final String BLANK_SECTION = " ";

    public SectionHeaderIndexer(String[] sectionList, int[] counts) {
        if (sectionList == null || counts == null) {
            throw null;
        }

        if (sectionList.length != counts.length) {
            throw new IllegalArgumentException("The sections and counts " +
                    "arrays must have the same length");
        }

        sections = sectionList;
        positions = new int[counts.length];
        int count = 0;
        for (int i = 0; i < counts.length; i++) {
            if (TextUtils.isEmpty(sections[i])) {
                sections[i] = BLANK_SECTION;
            } else if (!sections[i].equals(BLANK_SECTION)) {
                sections[i] = sections[i].trim();
            }
            positions[i] = count;
            count += counts[i];
        }
        totalCount = count;
    }

    public void addHeader(String header, int numberOfItemsToAdd) {
        if(sections == null)  return;
        if (sections.length > 0 && header.equals(sections[0])) {
            return;
        }
        int headerLength = sections.length;
        String[] tmpSections = new String[headerLength + 1];
        int[] tmpPositions = new int[positions.length + 1];

        for(int i = 1; i <= positions.length; i++) {
            tmpSections[i] = sections[i-1];
            tmpPositions[i] = positions[i-1] + numberOfItemsToAdd;
        }

        tmpSections[0] = header;
        tmpPositions[0] = 0;

        sections = tmpSections;
        positions = tmpPositions;
        totalCount += numberOfItemsToAdd;
    }

    @Override
    public int getPositionForSection(int section) {
        if (section < 0 || section >= sections.length) {
            return -1;
        }
        return positions[section];
    }

    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= totalCount) {
            return -1;
        }
        int index = Arrays.binarySearch(positions, position);
        /*
         * Consider this example: section positions are 0, 3, 5; the supplied
         * position is 4. The section corresponding to position 4 starts at
         * position 3, so the expected return value is 1. Binary search will not
         * find 4 in the array and thus will return -insertPosition-1, i.e. -3.
         * To get from that number to the expected value of 1 we need to negate
         * and subtract 2.
         */
        return index >= 0 ? index : -index - 2;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }
}
