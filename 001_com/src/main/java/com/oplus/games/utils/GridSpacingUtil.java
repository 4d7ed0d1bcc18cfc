/*
 * Splits a row of totalWidth into per-column left and right spacings so that spanCount equal items
 * with edgeSpace at both ends and space between them line up. Each column owns a slot of
 * totalWidth/spanCount. The result holds 2*spanCount ints, left and right for each column in turn.
 * Example: 100, 10, 5, 3 gives item width 23 and spacings [10,0,5,6,0,10], which sum with 3*23 to
 * 100.
 */
package com.oplus.games.utils;

public class GridSpacingUtil {
    public static int[] calculateGridSpacing(int totalWidth, int edgeSpace, int space, int spanCount){
        // Accepts 1 to 31 columns; a spanCount of 1 takes the i == 0 branch, and its right spacing
        // is then recomputed as the last entry.
        if ((spanCount <= 0) || (spanCount >= 32)) {
            throw new IllegalArgumentException("span count is 0 or too large.");
        }
        int spacingSize = 2 * spanCount;
        float[] tempSpacing = new float[spacingSize];
        int tempIndex = 0, endIndex = spacingSize - 1;
        float eachUnit = ((float) totalWidth) / spanCount;
        // Integer division truncates (70/3 gives 23), and the lost remainder ends up in the
        // spacings.
        int itemWidth = (totalWidth - 2 * edgeSpace - (spanCount - 1) * space) / spanCount;
        for (int i = 0; i < spanCount; i++){
            if (i == 0){
                tempSpacing[tempIndex++] = edgeSpace;
                tempSpacing[tempIndex++] =  eachUnit - tempSpacing[0] - itemWidth;
            }else if (i == spanCount - 1){
                tempSpacing[tempIndex++] = eachUnit - edgeSpace - itemWidth;
                tempSpacing[tempIndex++] =  edgeSpace;
            }else{
                // Left spacing is the item's start in the row minus its slot's start. For column 1
                // of the example, (23+5)*1+10-33.33 = 4.67, so the right spacing is 33.33-23-4.67
                // = 5.67.
                tempSpacing[tempIndex] = (itemWidth + space) * i + edgeSpace - i * eachUnit;
                tempSpacing[tempIndex + 1] = eachUnit - itemWidth - tempSpacing[tempIndex];
                tempIndex += 2;
            }
        }
        int roundedSum = 0;
        int[] resultSpacings = new int[spacingSize];
        for (tempIndex = 0; tempIndex < spacingSize; tempIndex++){
            if (tempIndex != endIndex){
                resultSpacings[tempIndex] = Math.round(tempSpacing[tempIndex]);
                roundedSum += resultSpacings[tempIndex];
            }else{
                // the last spacing absorbs the rounding error of the others
                resultSpacings[tempIndex] = totalWidth - roundedSum - itemWidth * spanCount;
            }
        }
        return resultSpacings;
    }
}
