package validator;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.joda.time.Instant;
import org.joda.time.ReadablePartial;

import constraints.FutureConstraint;
import context.ClockAwareValidatorContext;

@org.hibernate.validator.internal.util.f_2
public class PastReadablePartialValidator implements ConstraintValidator<FutureConstraint, ReadablePartial> {

	@Override
	public boolean isValid(ReadablePartial value, ConstraintValidatorContext context) {
		if (value == null) {
			return true;
		}
		long now = context.unwrap(ClockAwareValidatorContext.class).getTimeProvider().getCurrentTime();
		// Fields the partial lacks are taken from now, so a time-only value gets today's date.
		// isAfter is strict.
		return value.toDateTime(new Instant(now)).isAfter(now);
	}

	@Override
	public void initialize(FutureConstraint constraintAnnotation) {
	}
}
