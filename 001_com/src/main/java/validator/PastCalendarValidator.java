/*
 * Checks Future on Calendar values: null passes, and any other value passes only when its epoch
 * millis are strictly later than the current time from Hibernate Validator's time provider.
 */
package validator;

import java.util.Calendar;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import javax.validation.constraints.Future;
import org.hibernate.validator.constraintvalidation.HibernateConstraintValidatorContext;

public class PastCalendarValidator implements ConstraintValidator<Future, Calendar> {
  @Override public boolean isValid(Calendar value, ConstraintValidatorContext context) {
    if(value == null) return true;

    // For example, with now at 1000, a value of 1000 fails and 1001 passes.
    long now = context.unwrap(HibernateConstraintValidatorContext.class).getTimeProvider().getCurrentTime();
    return value.getTimeInMillis() > now;
  }


  /**
   * No annotation attributes are read.
   */
  @Override public void initialize(Future constraintAnnotation) {

  }
}
