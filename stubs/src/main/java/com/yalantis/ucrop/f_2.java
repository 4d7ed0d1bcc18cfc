/*
 * Stand-in for uCrop's (changed copy) holder of the uploader that the app hands in at start
 * (ApplicationInitMain), which no registry serves.
 */
package com.yalantis.ucrop;

public class f_2 {
    public static b_2 a;
}
