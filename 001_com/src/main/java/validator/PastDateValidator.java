package validator;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import constraints.FutureConstraint;
import context.ClockAwareValidatorContext;

/**
 * Accepts a Date only when it lies strictly after the provider's current time.
 */
public class PastDateValidator implements ConstraintValidator<FutureConstraint, java.util.Date> {

	@Override
	public boolean isValid(java.util.Date value, ConstraintValidatorContext context) {
		// Null passes so that nullness stays a separate constraint.
		if (value == null) {
			return true;
		}

		long now = context.unwrap(ClockAwareValidatorContext.class).getTimeProvider().getCurrentTime();
		// Strict comparison: a value equal to now is rejected.
		return value.getTime() > now;
	}


	@Override
	public void initialize(FutureConstraint constraintAnnotation) {

	}

}
