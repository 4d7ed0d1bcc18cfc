package validation.constraint;

import javax.validation.r_2;

/**
 * Supplies the object that a constraint check reads.
 */
public interface ValueProvider extends r_2.g_2 {
    Object getValue();
}
