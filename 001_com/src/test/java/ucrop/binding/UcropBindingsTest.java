package ucrop.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cropper's screens inflate and bind every view that their bindings look up. */
@RunWith(RobolectricTestRunner.class)
public class UcropBindingsTest {

    @Test
    public void cropScreensBind() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.yalantis.ucrop.R.style.Theme_AppCompat_Light_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(context);

        UcropActivityPhotoboxBinding activity = UcropActivityPhotoboxBinding.inflate(inflater);
        assertNotNull(activity.cropView);
        assertSame(activity.getRoot(), activity.rootLayout);

        UcropActCustomBinding custom = UcropActCustomBinding.inflate(inflater);
        assertNotNull(custom.tvCropPreview);

        UcropFragmentPhotoboxBinding fragment = UcropFragmentPhotoboxBinding.inflate(inflater);
        assertNotNull(fragment.ucropFrame);

        UcropLayoutRotateWheelBinding wheel = UcropLayoutRotateWheelBinding.inflate(inflater);
        assertNotNull(wheel.rotateScrollWheel);
        assertNotNull(UcropAspectRatioBinding.inflate(inflater).getRoot());

        UcropControlsBinding controls = UcropControlsBinding.inflate(inflater);
        assertNotNull(controls.layoutRotateWheel.rotateScrollWheel);
        assertNotNull(controls.layoutScaleWheel.scaleScrollWheel);
    }
}
