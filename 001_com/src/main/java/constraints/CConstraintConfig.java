/*
 * Passes the CConstraint annotation class to the generic a_2 configuration superclass.
 */
package constraints;

import constraintannotations.CConstraint;

public class CConstraintConfig extends org.hibernate.validator.cfg.a_2<CConstraintConfig, CConstraint> {
    public CConstraintConfig() {
        super(CConstraint.class);
    }
}
