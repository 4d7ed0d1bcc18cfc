package icon;

import android.graphics.Bitmap;

/**
 * Makes the large picture a game card shows behind its header from the game's icon.
 */
public class IconUtils {

    private static final int FULL_ICON_SCALE = 3;

    public static Bitmap createFullIcon(Bitmap icon) {
        if (icon == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(icon, icon.getWidth() * FULL_ICON_SCALE,
                icon.getHeight() * FULL_ICON_SCALE, true);
    }
}
