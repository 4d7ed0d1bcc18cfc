/*
 * Checks Future on ChronoZonedDateTime values: null passes, and any other value must be strictly
 * later than the current time from Hibernate Validator's time provider.
 */
package validator;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.time.chrono.ChronoZonedDateTime;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import javax.validation.constraints.Future;
import org.hibernate.validator.constraintvalidation.HibernateConstraintValidatorContext;

@org.hibernate.validator.internal.util.IgnoreJava6Requirement
public class PastChronoZonedDateTimeValidator implements ConstraintValidator<Future, ChronoZonedDateTime<?>> {

	@Override
	public boolean isValid(ChronoZonedDateTime<?> value, ConstraintValidatorContext context) {
		if (value == null) {
			return true;
		}

		// Now is first converted into the value's own zone, so compareTo, which ranks by instant
		// first, compares both values in the same zone; a value earlier than now gives a negative
		// result and fails.
		return value.compareTo(
				ZonedDateTime.ofInstant( Instant.ofEpochMilli( context.unwrap(HibernateConstraintValidatorContext.class).getTimeProvider().getCurrentTime() ), value.getZone() )
		) > 0;
	}


	@Override
	public void initialize(Future constraintAnnotation) {
	}
}
