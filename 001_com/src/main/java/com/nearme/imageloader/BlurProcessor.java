/*
 * Wraps a pluggable Blurrer as a BitmapProcessor: process hands each bitmap to the blurrer and
 * returns its result. Instances come only from BlurProcessorBuilder, because the constructor is
 * private.
 */
package com.nearme.imageloader;

import android.graphics.Bitmap;

import com.nearme.imageloader.blur.BitmapProcessor;
import com.nearme.imageloader.blur.BlurAlgorithm;

public class BlurProcessor implements BitmapProcessor, Cloneable {
    Blurrer blurrer;

    @Override
    public Bitmap process(Bitmap bitmap) {
        return blurrer.blur(bitmap);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    private BlurProcessor() {

    }

    public static class BlurProcessorBuilder {
        private BlurProcessor processor = new BlurProcessor();

        public BlurProcessorBuilder setBlurrer(Blurrer blurrer) {
            processor.blurrer = blurrer;
            return this;
        }

        /**
         * Returns the builder's single instance, so calling setBlurrer after build changes
         * processors already handed out.
         */
        public BlurProcessor build() {
            return processor;
        }
    }

    public interface Blurrer extends BlurAlgorithm {
        @Override
        Bitmap blur(Bitmap bitmap);
    }
}
