/*
 * Parameter name provider that reads names through java.lang.reflect.Parameter for methods and
 * constructors alike and collects them, in declaration order, into a new list. Without the
 * -parameters compiler flag the JVM reports synthetic names such as arg0 and arg1.
 */
package paramnames;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.List;

import javax.validation.ParameterNameProvider;

import org.hibernate.validator.internal.util.IgnoreJava6Requirement;

@IgnoreJava6Requirement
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
        List<String> names = org.hibernate.validator.internal.util.CollectionHelper.newArrayList();
        for ( Parameter parameter : parameters )
        {
            names.add( parameter.getName() );
        }
        return names;
    }
}
