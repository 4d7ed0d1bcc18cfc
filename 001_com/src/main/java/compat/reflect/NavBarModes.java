/*
 * Holds navigation bar mode numbers and overlay package names as mutable static fields.
 */
package compat.reflect;

import android.os.Build;

import support.AshmemSupport;

public class NavBarModes {
    //mode
    public static int visibleMode = 1;
    public static int hiddenMode = 0;

    //name
    public static String navbarThreeButton = "com.android.internal.systemui.navbar.threebutton";
    public static String navbarTwoButton = "com.android.internal.systemui.navbar.twobutton";
    public static String navbarGestural = "com.android.internal.systemui.navbar.gestural";

    public static int defaultMode = 2;

    static {
        // The block reassigns exactly the values the field initializers already gave, so the
        // fields end up the same whether or not the check passes. A caller that writes any field
        // changes it for every reader.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            //mode
            visibleMode = 1;
            hiddenMode = 0;

            //name
            navbarThreeButton = "com.android.internal.systemui.navbar.threebutton";
            navbarTwoButton = "com.android.internal.systemui.navbar.twobutton";
            navbarGestural = "com.android.internal.systemui.navbar.gestural";

            defaultMode = 2;
        }
    }

}
