/*
 * Holds one table, filled once at class load and indexed by a DataSource.KeyType ordinal. It
 * numbers POSITIONAL, PAGE_KEYED and ITEM_KEYED as 1, 2 and 3, and any other key type reads 0.
 */
package androidx.paging;

import kotlin.Metadata;

@Metadata(
        mv = {1, 4, 2},
        bv = {1, 0, 3},
        k = 3
)
public final class h0_2 {
   public static final int[] $SwitchMap$androidx$paging$DataSource$KeyType;

   static {
      int[] mapping = new int[DataSource.KeyType.values().length];
      mapping[DataSource.KeyType.POSITIONAL.ordinal()] = 1;
      mapping[DataSource.KeyType.PAGE_KEYED.ordinal()] = 2;
      mapping[DataSource.KeyType.ITEM_KEYED.ordinal()] = 3;
      $SwitchMap$androidx$paging$DataSource$KeyType = mapping;
   }
}
