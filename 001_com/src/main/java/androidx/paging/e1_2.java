/*
 * Holds nine LoadType lookup tables, each filled once in the static initializer and read by
 * indexing with a constant's ordinal. The first four are identical and number REFRESH, PREPEND and
 * APPEND as 1, 2 and 3. The fifth numbers PREPEND 1 and APPEND 2, and the last four give only
 * PREPEND a 1. Slots that are never assigned keep Java's default 0.
 */
package androidx.paging;

import kotlin.Metadata;

@Metadata(
        mv = {1, 4, 2},
        bv = {1, 0, 3},
        k = 3
)
public final class e1_2 {
   public static final int[] $SwitchMap$androidx$paging$LoadType;
   public static final int[] $SwitchMap$androidx$paging$LoadType$;
   public static final int[] $SwitchMap$androidx$paging$LoadType$$;
   public static final int[] $SwitchMap$androidx$paging$LoadType$$$;
   public static final int[] $SwitchMap$androidx$paging$LoadType$$$$;
   public static final int[] $SwitchMap$androidx$paging$LoadType$$$$$;
   public static final int[] $SwitchMap$androidx$paging$LoadType$$$$$$;
   public static final int[] $SwitchMap$androidx$paging$LoadType$$$$$$$;
   public static final int[] $SwitchMap$androidx$paging$LoadType$$$$$$$$;

   static {
      // Each table gets its own new array, so none of the nine fields share storage, even where
      // their contents match.
      int[] mapping = new int[LoadType.values().length];
      mapping[LoadType.REFRESH.ordinal()] = 1;
      mapping[LoadType.PREPEND.ordinal()] = 2;
      mapping[LoadType.APPEND.ordinal()] = 3;
      $SwitchMap$androidx$paging$LoadType = mapping;
      mapping = new int[LoadType.values().length];
      mapping[LoadType.REFRESH.ordinal()] = 1;
      mapping[LoadType.PREPEND.ordinal()] = 2;
      mapping[LoadType.APPEND.ordinal()] = 3;
      $SwitchMap$androidx$paging$LoadType$ = mapping;
      mapping = new int[LoadType.values().length];
      mapping[LoadType.REFRESH.ordinal()] = 1;
      mapping[LoadType.PREPEND.ordinal()] = 2;
      mapping[LoadType.APPEND.ordinal()] = 3;
      $SwitchMap$androidx$paging$LoadType$$ = mapping;
      mapping = new int[LoadType.values().length];
      mapping[LoadType.REFRESH.ordinal()] = 1;
      mapping[LoadType.PREPEND.ordinal()] = 2;
      mapping[LoadType.APPEND.ordinal()] = 3;
      $SwitchMap$androidx$paging$LoadType$$$ = mapping;
      // From here on REFRESH is left out, so its slot reads 0. For example, the fifth table gives
      // APPEND.ordinal() the value 2 but gives REFRESH.ordinal() the value 0.
      mapping = new int[LoadType.values().length];
      mapping[LoadType.PREPEND.ordinal()] = 1;
      mapping[LoadType.APPEND.ordinal()] = 2;
      $SwitchMap$androidx$paging$LoadType$$$$ = mapping;
      // The remaining four tables are alike: PREPEND gives 1, and both REFRESH and APPEND give 0.
      mapping = new int[LoadType.values().length];
      mapping[LoadType.PREPEND.ordinal()] = 1;
      $SwitchMap$androidx$paging$LoadType$$$$$ = mapping;
      mapping = new int[LoadType.values().length];
      mapping[LoadType.PREPEND.ordinal()] = 1;
      $SwitchMap$androidx$paging$LoadType$$$$$$ = mapping;
      mapping = new int[LoadType.values().length];
      mapping[LoadType.PREPEND.ordinal()] = 1;
      $SwitchMap$androidx$paging$LoadType$$$$$$$ = mapping;
      mapping = new int[LoadType.values().length];
      mapping[LoadType.PREPEND.ordinal()] = 1;
      $SwitchMap$androidx$paging$LoadType$$$$$$$$ = mapping;
   }
}
