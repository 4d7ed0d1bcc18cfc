package support;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The lowest platform API level a compat call supports. */
@Retention(RetentionPolicy.CLASS)
public @interface MinApi {
    int api();
}
