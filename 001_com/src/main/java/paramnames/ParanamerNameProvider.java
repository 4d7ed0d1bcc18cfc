/*
 * Supplies method and constructor parameter names for bean validation by asking a Paranamer first
 * and falling back to reflection. The no-argument constructor uses a caching Paranamer that reads
 * names from bytecode; both paths also create a ReflectionNameProvider as the fallback. Each
 * lookup locks the Paranamer, and its names are accepted only when there is exactly one per
 * parameter; otherwise the fallback answers.
 */
package paramnames;

import com.thoughtworks.paranamer.BytecodeReadingParanamer;
import com.thoughtworks.paranamer.CachingParanamer;
import com.thoughtworks.paranamer.Paranamer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import javax.validation.ParameterNameProvider;

public class ParanamerNameProvider
        implements ParameterNameProvider
{
    private Paranamer paranamer;
    private ParameterNameProvider fallback;

    public ParanamerNameProvider()
    {
        this( null );
    }

    public ParanamerNameProvider( Paranamer paranamer )
    {
        if ( paranamer == null )
        {
            this.paranamer = new CachingParanamer( new BytecodeReadingParanamer() );
            this.fallback = new ReflectionNameProvider();
        }
        else
        {
            this.paranamer = paranamer;
            this.fallback = new ReflectionNameProvider();
        }
    }

    @Override
    public List<String> getParameterNames( Method method )
    {
        String[] names;
        // Locks on the Paranamer instance so that lookups from several threads go through it one
        // at a time.
        synchronized ( paranamer )
        {
            // Passing false asks Paranamer to return an empty result instead of throwing when it
            // finds no names.
            names = paranamer.lookupParameterNames( method, false );
        }
        // Example: for a two-parameter method where Paranamer finds nothing, 0 is not 2, so the
        // names from reflection are returned.
        if ( names == null || names.length != method.getParameterTypes().length )
        {
            return fallback.getParameterNames( method );
        }
        return Arrays.asList( names );
    }

    @Override
    public List<String> getParameterNames( Constructor<?> constructor )
    {
        String[] names;
        synchronized ( paranamer )
        {
            names = paranamer.lookupParameterNames( constructor, false );
        }
        if ( names == null || names.length != constructor.getParameterTypes().length )
        {
            return fallback.getParameterNames( constructor );
        }
        return Arrays.asList( names );
    }
}
