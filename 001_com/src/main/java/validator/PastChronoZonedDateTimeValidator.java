package validator;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.time.chrono.ChronoZonedDateTime;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import constraints.FutureConstraint;
import context.ClockAwareValidatorContext;

@org.hibernate.validator.internal.util.f_2
public class PastChronoZonedDateTimeValidator implements ConstraintValidator<FutureConstraint, ChronoZonedDateTime<?>> {

	@Override
	public boolean isValid(ChronoZonedDateTime<?> value, ConstraintValidatorContext context) {
		if (value == null) {
			return true;
		}

		// Now is built in the value's own zone, so compareTo, which checks the instant and then
		// local time and zone, compares like with like.
		return value.compareTo(
				ZonedDateTime.ofInstant( Instant.ofEpochMilli( context.unwrap(ClockAwareValidatorContext.class).getTimeProvider().getCurrentTime() ), value.getZone() )
		) > 0;
	}


	@Override
	public void initialize(FutureConstraint constraintAnnotation) {
	}
}
