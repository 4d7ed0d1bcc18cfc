/*
 * Stand-in for uCrop's (changed copy) upload callback, which no registry serves: a, the uploaded
 * image's url; b, a failure with its status and message.
 */
package com.yalantis.ucrop;

public interface c_2 {
    void a(String url);

    void b(int status, String msg);
}
