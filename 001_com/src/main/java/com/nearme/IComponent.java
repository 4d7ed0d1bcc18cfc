package com.nearme;

import android.content.Context;

/**
 * A platform component: named, set up once with the application context and released at the end.
 */
public interface IComponent {

    String getComponentName();

    void initial(Context context);

    void destroy();
}
