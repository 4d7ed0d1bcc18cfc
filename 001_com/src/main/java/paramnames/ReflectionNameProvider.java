package paramnames;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.List;

import javax.validation.ParameterNameProvider;

import org.hibernate.validator.internal.util.f_2;

/**
 * Names come from reflection; without stored parameter names they are synthetic, such as arg0 and
 * arg1.
 */
@f_2
public class ReflectionNameProvider
        implements ParameterNameProvider
{
    @Override
    public List<String> getParameterNames( Method method )
    {
        return collectNames( method.getParameters() );
    }

    @Override
    public List<String> getParameterNames( Constructor<?> constructor )
    {
        return collectNames( constructor.getParameters() );
    }

    private List<String> collectNames( Parameter[] parameters )
    {
        // One name is added per parameter in declaration order; no parameters give an empty list.
        List<String> names = org.hibernate.validator.internal.util.a_2.b();
        for ( Parameter parameter : parameters )
        {
            names.add( parameter.getName() );
        }
        return names;
    }
}
