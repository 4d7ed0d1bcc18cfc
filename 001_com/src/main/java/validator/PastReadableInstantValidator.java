/*
 * Checks Future on Joda ReadableInstant values: null passes, and any other value passes only when
 * its millis are strictly above the current time from Hibernate Validator's time provider.
 */
package validator;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.joda.time.ReadableInstant;

import javax.validation.constraints.Future;
import org.hibernate.validator.constraintvalidation.HibernateConstraintValidatorContext;

@org.hibernate.validator.internal.util.IgnoreJava6Requirement
public class PastReadableInstantValidator implements ConstraintValidator<Future, ReadableInstant> {

	@Override
	public boolean isValid(ReadableInstant value, ConstraintValidatorContext context) {
		if (value == null) {
			return true;
		}

		long now = context.unwrap(HibernateConstraintValidatorContext.class).getTimeProvider().getCurrentTime();
		// For example, with now at 2000, an instant of 2000 fails and 2001 passes.
		return value.getMillis() > now;
	}

	@Override
	public void initialize(Future constraintAnnotation) {
	}
}
