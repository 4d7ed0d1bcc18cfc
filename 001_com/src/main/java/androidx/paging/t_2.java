/*
 * Holds two LoadType tables, built once at class load and indexed by ordinal. The first omits
 * REFRESH, so its slot stays 0. The second numbers REFRESH, PREPEND and APPEND 1 to 3.
 */
package androidx.paging;

import kotlin.Metadata;

@Metadata(
        mv = {1, 4, 2},
        bv = {1, 0, 3},
        k = 3
)
public final class t_2 {
   public static final int[] $SwitchMap$androidx$paging$LoadType;
   public static final int[] $SwitchMap$androidx$paging$LoadType$;

   static {
      int[] mapping = new int[LoadType.values().length];
      mapping[LoadType.PREPEND.ordinal()] = 1;
      mapping[LoadType.APPEND.ordinal()] = 2;
      $SwitchMap$androidx$paging$LoadType = mapping;
      mapping = new int[LoadType.values().length];
      mapping[LoadType.REFRESH.ordinal()] = 1;
      mapping[LoadType.PREPEND.ordinal()] = 2;
      mapping[LoadType.APPEND.ordinal()] = 3;
      $SwitchMap$androidx$paging$LoadType$ = mapping;
   }
}
