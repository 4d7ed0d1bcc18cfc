/*
 * Passes ItemInfoConstraint.class to a_2, which is typed on this class itself and that constraint.
 */
package validation.config;

import constraints.ItemInfoConstraint;

public class ItemInfoValidationConfig extends org.hibernate.validator.cfg.a_2<ItemInfoValidationConfig, ItemInfoConstraint> {
    public ItemInfoValidationConfig() {
        super(ItemInfoConstraint.class);
    }
}
