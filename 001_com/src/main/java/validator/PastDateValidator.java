/*
 * Checks Future on java.util.Date values: null passes, and others need epoch millis strictly above
 * the current time from Hibernate Validator's time provider.
 */
package validator;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import javax.validation.constraints.Future;
import org.hibernate.validator.constraintvalidation.HibernateConstraintValidatorContext;

public class PastDateValidator implements ConstraintValidator<Future, java.util.Date> {

	@Override
	public boolean isValid(java.util.Date value, ConstraintValidatorContext context) {
		if (value == null) {
			return true;
		}

		long now = context.unwrap(HibernateConstraintValidatorContext.class).getTimeProvider().getCurrentTime();
		// For example, with now at 5000, a date at 5000 fails and one at 5001 passes.
		return value.getTime() > now;
	}


	@Override
	public void initialize(Future constraintAnnotation) {

	}

}
