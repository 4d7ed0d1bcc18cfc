package resources;

/**
 * The resource ids of the back-flow float view, grouped by resource type (the same values as {@link R}).
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class ColorResources {
        private ColorResources() {
        }

        public static final int uk_text_primary_color = R.color.uk_text_primary_color;
    }

    public static final class DrawableResources {
        private DrawableResources() {
        }

        public static final int bg_back_flow = R.drawable.bg_back_flow;
    }
}
