package com.cocos.vs.ad.google;

/**
 * The look of a native ad's template (TemplateView); the home uses the builder's default look.
 */
public class NativeTemplateStyle {

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
