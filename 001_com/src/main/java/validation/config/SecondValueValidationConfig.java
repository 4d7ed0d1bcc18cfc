/*
 * Passes SecondValueConstraint.class to a_2, which is typed on this class itself and that
 * constraint.
 */
package validation.config;

import constraints.SecondValueConstraint;

public class SecondValueValidationConfig extends org.hibernate.validator.cfg.a_2<SecondValueValidationConfig, SecondValueConstraint> {
    public SecondValueValidationConfig() {
        super(SecondValueConstraint.class);
    }
}
