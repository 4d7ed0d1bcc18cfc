/*
 * Holds one LoadType table that numbers PREPEND 1 and APPEND 2. REFRESH is never assigned, so
 * indexing by its ordinal gives 0.
 */
package androidx.paging;

import kotlin.Metadata;

@Metadata(
        mv = {1, 4, 2},
        bv = {1, 0, 3},
        k = 3
)
public final class f0_2 {
   public static final int[] $SwitchMap$androidx$paging$LoadType;

   static {
      int[] mapping = new int[LoadType.values().length];
      mapping[LoadType.PREPEND.ordinal()] = 1;
      mapping[LoadType.APPEND.ordinal()] = 2;
      $SwitchMap$androidx$paging$LoadType = mapping;
   }
}
