/*
 * Holds one table indexed by a DataSource.KeyType ordinal in which only ITEM_KEYED maps to 1.
 * Every other key type reads the default 0.
 */
package androidx.paging;

import kotlin.Metadata;

@Metadata(
        mv = {1, 4, 2},
        bv = {1, 0, 3},
        k = 3
)
public final class v2_2 {
   public static final int[] $SwitchMap$androidx$paging$DataSource$KeyType;

   static {
      int[] mapping = new int[DataSource.KeyType.values().length];
      mapping[DataSource.KeyType.ITEM_KEYED.ordinal()] = 1;
      $SwitchMap$androidx$paging$DataSource$KeyType = mapping;
   }
}
