/*
 * Holds two separate but equal TerminalSeparatorType tables, each indexed by ordinal.
 * FULLY_COMPLETE gives 1 and SOURCE_COMPLETE gives 2, while any other constant keeps 0.
 */
package androidx.paging;

import kotlin.Metadata;

@Metadata(
        mv = {1, 4, 2},
        bv = {1, 0, 3},
        k = 3
)
public final class h2_2 {
   public static final int[] $SwitchMap$androidx$paging$TerminalSeparatorType;
   public static final int[] $SwitchMap$androidx$paging$TerminalSeparatorType$;

   static {
      int[] mapping = new int[TerminalSeparatorType.values().length];
      mapping[TerminalSeparatorType.FULLY_COMPLETE.ordinal()] = 1;
      mapping[TerminalSeparatorType.SOURCE_COMPLETE.ordinal()] = 2;
      $SwitchMap$androidx$paging$TerminalSeparatorType = mapping;
      // This is a fresh array rather than a reuse of the first one, so writing into one table
      // leaves the other unchanged.
      mapping = new int[TerminalSeparatorType.values().length];
      mapping[TerminalSeparatorType.FULLY_COMPLETE.ordinal()] = 1;
      mapping[TerminalSeparatorType.SOURCE_COMPLETE.ordinal()] = 2;
      $SwitchMap$androidx$paging$TerminalSeparatorType$ = mapping;
   }
}
