/*
 * Holds one table, built once when the class loads and indexed by an AccessorState.BlockState
 * ordinal. It numbers the three listed states 1 to 3 in listing order, and any other state reads
 * 0.
 */
package androidx.paging;

import kotlin.Metadata;

@Metadata(
        mv = {1, 4, 2},
        bv = {1, 0, 3},
        k = 3
)
public final class b_2 {
   public static final int[] $SwitchMap$androidx$paging$AccessorState$BlockState;

   static {
      int[] mapping = new int[AccessorState.BlockState.values().length];
      mapping[AccessorState.BlockState.COMPLETED.ordinal()] = 1;
      mapping[AccessorState.BlockState.REQUIRES_REFRESH.ordinal()] = 2;
      mapping[AccessorState.BlockState.UNBLOCKED.ordinal()] = 3;
      $SwitchMap$androidx$paging$AccessorState$BlockState = mapping;
   }
}
