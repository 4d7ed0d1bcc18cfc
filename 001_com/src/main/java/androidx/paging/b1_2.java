/*
 * Holds five lookup tables that are filled once in the static initializer when the class first
 * loads. Each table is indexed by a LoadType ordinal and gives a small case number. A constant
 * that a table does not list keeps the default 0, so looking it up yields no numbered case.
 */
package androidx.paging;

import kotlin.Metadata;

@Metadata(
        mv = {1, 4, 2},
        bv = {1, 0, 3},
        k = 3
)
public final class b1_2 {
   public static final int[] $SwitchMap$androidx$paging$LoadType;
   public static final int[] $SwitchMap$androidx$paging$LoadType$;
   public static final int[] $SwitchMap$androidx$paging$LoadType$$;
   public static final int[] $SwitchMap$androidx$paging$LoadType$$$;
   public static final int[] $SwitchMap$androidx$paging$LoadType$$$$;

   static {
      // The size comes from values(), so every constant has a slot, including any added later.
      // Here only REFRESH gets 1 and every other slot stays 0.
      int[] mapping = new int[LoadType.values().length];
      mapping[LoadType.REFRESH.ordinal()] = 1;
      $SwitchMap$androidx$paging$LoadType = mapping;
      mapping = new int[LoadType.values().length];
      mapping[LoadType.REFRESH.ordinal()] = 1;
      $SwitchMap$androidx$paging$LoadType$ = mapping;
      mapping = new int[LoadType.values().length];
      mapping[LoadType.PREPEND.ordinal()] = 1;
      mapping[LoadType.APPEND.ordinal()] = 2;
      mapping[LoadType.REFRESH.ordinal()] = 3;
      $SwitchMap$androidx$paging$LoadType$$ = mapping;
      mapping = new int[LoadType.values().length];
      mapping[LoadType.PREPEND.ordinal()] = 1;
      mapping[LoadType.APPEND.ordinal()] = 2;
      $SwitchMap$androidx$paging$LoadType$$$ = mapping;
      mapping = new int[LoadType.values().length];
      mapping[LoadType.PREPEND.ordinal()] = 1;
      $SwitchMap$androidx$paging$LoadType$$$$ = mapping;
   }
}
