/*
 * Checks Future on OffsetDateTime values: null passes, and any other value must be strictly after
 * the current time from Hibernate Validator's time provider.
 */
package validator;

import java.time.Instant;
import java.time.OffsetDateTime;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import javax.validation.constraints.Future;
import org.hibernate.validator.constraintvalidation.HibernateConstraintValidatorContext;

@org.hibernate.validator.internal.util.IgnoreJava6Requirement
public class PastOffsetDateTimeValidator implements ConstraintValidator<Future, OffsetDateTime> {

	@Override
	public boolean isValid(OffsetDateTime value, ConstraintValidatorContext context) {
		if (value == null) {
			return true;
		}

		// Now is built with the value's own offset, so compareTo, which orders by instant and then
		// by local time, here reduces to an instant comparison; an equal instant fails.
		return value.compareTo( OffsetDateTime.ofInstant( Instant.ofEpochMilli( context.unwrap(HibernateConstraintValidatorContext.class).getTimeProvider().getCurrentTime() ), value.getOffset() ) ) > 0;
	}

	@Override
	public void initialize(Future constraintAnnotation) {
	}
}
