/*
 * Checks Future on Joda ReadablePartial values: null passes, and any other value is completed into
 * a full date-time and must then be strictly after the current time from Hibernate Validator's
 * time provider.
 */
package validator;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.joda.time.Instant;
import org.joda.time.ReadablePartial;

import javax.validation.constraints.Future;
import org.hibernate.validator.constraintvalidation.HibernateConstraintValidatorContext;

@org.hibernate.validator.internal.util.IgnoreJava6Requirement
public class PastReadablePartialValidator implements ConstraintValidator<Future, ReadablePartial> {

	@Override
	public boolean isValid(ReadablePartial value, ConstraintValidatorContext context) {
		if (value == null) {
			return true;
		}
		long now = context.unwrap(HibernateConstraintValidatorContext.class).getTimeProvider().getCurrentTime();
		// Fields the partial lacks are taken from now in the UTC ISO chronology of the Joda
		// Instant, so a time-only 23:00 becomes 23:00 UTC on the current day before it is compared
		// with now.
		return value.toDateTime(new Instant(now)).isAfter(now);
	}

	@Override
	public void initialize(Future constraintAnnotation) {
	}
}
