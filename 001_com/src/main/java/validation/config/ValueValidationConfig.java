/*
 * Passes ValueConstraint.class to a_2, which is typed on this class and that constraint.
 */
package validation.config;

import constraints.ValueConstraint;

public class ValueValidationConfig extends org.hibernate.validator.cfg.a_2<ValueValidationConfig, ValueConstraint> {
    public ValueValidationConfig() {
        super(ValueConstraint.class);
    }
}
