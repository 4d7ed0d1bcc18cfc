package com.oplus.compat;

import static org.junit.Assert.assertNotNull;

import android.view.WindowManager;
import android.widget.Toast;

import com.oplus.compat.widget.ToastNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A compat call reaches the platform class by reflection: a toast's window parameters. */
@RunWith(RobolectricTestRunner.class)
public class CompatNativeTest {

    @Test
    public void toastWindowParamsComeFromTheToast() throws Exception {
        Toast toast = Toast.makeText(RuntimeEnvironment.getApplication(), "t", Toast.LENGTH_SHORT);
        WindowManager.LayoutParams params = ToastNative.getWindowParams(toast);
        assertNotNull(params);
    }
}
