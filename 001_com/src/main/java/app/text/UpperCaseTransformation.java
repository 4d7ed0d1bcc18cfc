/*
 * Shows text in upper case using the locale taken from the context's configuration at
 * construction; onFocusChanged does nothing.
 */
package app.text;

import annotation.LibraryGroup;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

@LibraryGroup(LibraryGroup.Group.LIBRARY_GROUP_PREFIX)
public class UpperCaseTransformation implements TransformationMethod {
   private Locale locale;

    /**
     * The locale is read once, so a later configuration change does not update it.
     */
    public UpperCaseTransformation(Context context) {
        Configuration config = context.getResources().getConfiguration();
        locale = config.locale;
     }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // Uppercasing is locale-aware: "title" becomes "TİTLE" under a Turkish locale.
        return source != null ? source.toString().toUpperCase(locale) : null;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {

    }
}
