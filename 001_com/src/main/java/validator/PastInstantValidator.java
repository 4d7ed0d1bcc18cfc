package validator;

import java.time.Instant;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import constraints.FutureConstraint;
import context.ClockAwareValidatorContext;

@org.hibernate.validator.internal.util.f_2
public class PastInstantValidator implements ConstraintValidator<FutureConstraint, Instant> {

	@Override
	public boolean isValid(Instant value, ConstraintValidatorContext context) {
		if (value == null) {
			return true;
		}

		// The provider gives epoch milliseconds, so an equal instant fails and sub-millisecond
		// parts of the value still count.
		return value.compareTo( Instant.ofEpochMilli( context.unwrap(ClockAwareValidatorContext.class).getTimeProvider().getCurrentTime() ) ) > 0;
	}


	@Override
	public void initialize(FutureConstraint constraintAnnotation) {
	}
}
