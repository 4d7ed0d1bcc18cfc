/*
 * Holds one LoadType table, created once at class initialization. Lookups by ordinal return 1 for
 * REFRESH, 2 for PREPEND, 3 for APPEND and 0 for any unlisted constant.
 */
package androidx.paging;

import kotlin.Metadata;

@Metadata(
        mv = {1, 4, 2},
        bv = {1, 0, 3},
        k = 3
)
public final class j1_2 {
   public static final int[] $SwitchMap$androidx$paging$LoadType;

   static {
      int[] mapping = new int[LoadType.values().length];
      mapping[LoadType.REFRESH.ordinal()] = 1;
      mapping[LoadType.PREPEND.ordinal()] = 2;
      mapping[LoadType.APPEND.ordinal()] = 3;
      $SwitchMap$androidx$paging$LoadType = mapping;
   }
}
