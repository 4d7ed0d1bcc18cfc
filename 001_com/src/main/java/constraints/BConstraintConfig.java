/*
 * Passes the BConstraint annotation class to the generic a_2 configuration superclass.
 */
package constraints;

import constraintannotations.BConstraint;

public class BConstraintConfig extends org.hibernate.validator.cfg.a_2<BConstraintConfig, BConstraint> {
    public BConstraintConfig() {
        super(BConstraint.class);
    }
}
