package vsbase.lib.common.core.utils;

import java.util.Random;

/**
 * Random numbers for the home's cells (a shown online count's small rise, a redraw's delay).
 */
public class RandomUtil {
    private static final Random RANDOM = new Random();

    /**
     * A random number below bound (0 to bound - 1); with atLeastOne, from 1 to bound.
     */
    public static int getRandomNum(int bound, boolean atLeastOne) {
        if (bound <= 0) {
            return 0;
        }
        int value = RANDOM.nextInt(bound);
        return atLeastOne ? value + 1 : value;
    }
}
