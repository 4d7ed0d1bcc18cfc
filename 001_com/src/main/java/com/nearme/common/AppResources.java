package com.nearme.common;

/**
 * The resource ids of the stage images, grouped by resource type (the same values as the app's R).
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int stage_image_blur_mask = com.ixlalor.gamespace.R.drawable.stage_image_blur_mask;
        public static final int stage_image_mirror_reflect_mask = com.ixlalor.gamespace.R.drawable.stage_image_mirror_reflect_mask;
        public static final int stage_image_mirror_reflect_mask_night_mode = com.ixlalor.gamespace.R.drawable.stage_image_mirror_reflect_mask_night_mode;
    }

    public static final class string {
        private string() {
        }

        public static final int content_description_picture = com.ixlalor.gamespace.R.string.content_description_picture;
    }
}
