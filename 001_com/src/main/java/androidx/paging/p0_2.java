/*
 * Holds two LoadType tables with the same three constants numbered in different orders. Each table
 * is indexed by ordinal, and unlisted constants read 0.
 */
package androidx.paging;

import kotlin.Metadata;

@Metadata(
        mv = {1, 4, 2},
        bv = {1, 0, 3},
        k = 3
)
public final class p0_2 {
   public static final int[] $SwitchMap$androidx$paging$LoadType;
   public static final int[] $SwitchMap$androidx$paging$LoadType$;

   static {
      int[] mapping = new int[LoadType.values().length];
      mapping[LoadType.APPEND.ordinal()] = 1;
      mapping[LoadType.PREPEND.ordinal()] = 2;
      mapping[LoadType.REFRESH.ordinal()] = 3;
      $SwitchMap$androidx$paging$LoadType = mapping;
      // Here REFRESH becomes 1 and PREPEND becomes 3. The first table runs the other way, with
      // APPEND as 1 and REFRESH as 3.
      mapping = new int[LoadType.values().length];
      mapping[LoadType.REFRESH.ordinal()] = 1;
      mapping[LoadType.APPEND.ordinal()] = 2;
      mapping[LoadType.PREPEND.ordinal()] = 3;
      $SwitchMap$androidx$paging$LoadType$ = mapping;
   }
}
