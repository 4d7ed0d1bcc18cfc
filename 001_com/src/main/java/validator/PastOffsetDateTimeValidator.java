package validator;

import java.time.Instant;
import java.time.OffsetDateTime;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import constraints.FutureConstraint;
import context.ClockAwareValidatorContext;

@org.hibernate.validator.internal.util.f_2
public class PastOffsetDateTimeValidator implements ConstraintValidator<FutureConstraint, OffsetDateTime> {

	@Override
	public boolean isValid(OffsetDateTime value, ConstraintValidatorContext context) {
		if (value == null) {
			return true;
		}

		// Now takes the value's offset, so the result depends only on the instant and not on the
		// offset.
		return value.compareTo( OffsetDateTime.ofInstant( Instant.ofEpochMilli( context.unwrap(ClockAwareValidatorContext.class).getTimeProvider().getCurrentTime() ), value.getOffset() ) ) > 0;
	}

	@Override
	public void initialize(FutureConstraint constraintAnnotation) {
	}
}
