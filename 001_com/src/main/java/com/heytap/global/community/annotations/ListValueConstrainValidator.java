/*
 * Checks a constrained value against the allowed strings and integers from its ListValue
 * annotation. initialize fills two sets once, and isValid then looks the value up in the set that
 * matches its type.
 */
package com.heytap.global.community.annotations;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * @Description: 自定义校验逻辑
 */
public class ListValueConstrainValidator implements ConstraintValidator<ListValue, Object> {

    Set<String> set = new HashSet<>();

    Set<Integer> integerSet = new HashSet<>();

    @Override
    public boolean isValid(Object value, ConstraintValidatorContext constraintValidatorContext) {
        if (value == null) {
            return false;
        }
        // Null and any type other than String, Integer or Byte fail. A Byte is widened first, so
        // with intValues {1, 2} a byte 2 passes.
        if (value instanceof String) {
            return set.contains(value);
        } else if (Integer.class.equals(value.getClass())) {
            return integerSet.contains(value);
        } else if (Byte.class.equals(value.getClass())) {
            return integerSet.contains(Integer.valueOf(((byte) value)));
        }
        return false;
    }

    @Override
    public void initialize(ListValue constraintAnnotation) {
        //获取注解上的参数值
        String[] vals = constraintAnnotation.vals();
        set.addAll(Arrays.asList(vals));
        integerSet.addAll(Arrays.stream(constraintAnnotation.intValues()).boxed().collect(Collectors.toList()));
    }

}
