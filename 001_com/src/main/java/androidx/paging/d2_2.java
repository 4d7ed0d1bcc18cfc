/*
 * Holds one LoadType table in which only REFRESH maps to 1. Every other constant's slot keeps the
 * default 0.
 */
package androidx.paging;

import kotlin.Metadata;

@Metadata(
        mv = {1, 4, 2},
        bv = {1, 0, 3},
        k = 3
)
public final class d2_2 {
   public static final int[] $SwitchMap$androidx$paging$LoadType;

   static {
      int[] mapping = new int[LoadType.values().length];
      mapping[LoadType.REFRESH.ordinal()] = 1;
      $SwitchMap$androidx$paging$LoadType = mapping;
   }
}
