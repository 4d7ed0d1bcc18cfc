package validator;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.joda.time.ReadableInstant;

import constraints.FutureConstraint;
import context.ClockAwareValidatorContext;

@org.hibernate.validator.internal.util.f_2
public class PastReadableInstantValidator implements ConstraintValidator<FutureConstraint, ReadableInstant> {

	@Override
	public boolean isValid(ReadableInstant value, ConstraintValidatorContext context) {
		if (value == null) {
			return true;
		}

		long now = context.unwrap(ClockAwareValidatorContext.class).getTimeProvider().getCurrentTime();
		// Joda millis and the provider time are both epoch milliseconds; equal values fail.
		return value.getMillis() > now;
	}

	@Override
	public void initialize(FutureConstraint constraintAnnotation) {
	}
}
