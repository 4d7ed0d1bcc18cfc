/*
 * Checks Future on java.time.Instant values: null passes, and any other value must be strictly
 * after the current time from Hibernate Validator's time provider.
 */
package validator;

import java.time.Instant;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import javax.validation.constraints.Future;
import org.hibernate.validator.constraintvalidation.HibernateConstraintValidatorContext;

@org.hibernate.validator.internal.util.IgnoreJava6Requirement
public class PastInstantValidator implements ConstraintValidator<Future, Instant> {

	@Override
	public boolean isValid(Instant value, ConstraintValidatorContext context) {
		if (value == null) {
			return true;
		}

		// Now arrives in epoch millis, so it carries no sub-millisecond part; with now at 1000 ms,
		// an instant of 1000 ms plus one nanosecond already passes.
		return value.compareTo( Instant.ofEpochMilli( context.unwrap(HibernateConstraintValidatorContext.class).getTimeProvider().getCurrentTime() ) ) > 0;
	}


	@Override
	public void initialize(Future constraintAnnotation) {
	}
}
