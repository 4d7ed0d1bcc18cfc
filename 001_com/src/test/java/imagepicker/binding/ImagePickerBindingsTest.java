package imagepicker.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The image picker's screens inflate and bind every view that their bindings look up. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerBindingsTest {

    @Test
    public void pickerScreensBind() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.esafirm.imagepicker.R.style.Theme_AppCompat_Light_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(context);

        ActivityImagePickerBinding activity = ActivityImagePickerBinding.inflate(inflater);
        assertNotNull(activity.toolbar.title);
        assertNotNull(activity.container);

        FragmentImagePickerBinding fragment = FragmentImagePickerBinding.inflate(inflater);
        assertNotNull(fragment.recyclerView);

        ImagePickerItemFolderBinding folder = ImagePickerItemFolderBinding.inflate(inflater);
        assertNotNull(folder.name);
        ImagePickerItemImageBinding image = ImagePickerItemImageBinding.inflate(inflater);
        assertNotNull(image.selectedIndicator);

        FrameLayout parent = new FrameLayout(context);
        ImagePickerSnackbarBinding snackbar = ImagePickerSnackbarBinding.inflate(inflater, parent);
        assertEquals(2, parent.getChildCount());
        assertNotNull(snackbar.action);
    }
}
