/*
 * Passes the AConstraint annotation class to the generic a_2 configuration superclass.
 */
package constraints;

import constraintannotations.AConstraint;

public class AConstraintConfig extends org.hibernate.validator.cfg.a_2<AConstraintConfig, AConstraint> {
    public AConstraintConfig() {
        super(AConstraint.class);
    }
}
