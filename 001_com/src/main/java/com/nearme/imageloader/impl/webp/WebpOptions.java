package com.nearme.imageloader.impl.webp;

import com.bumptech.glide.load.Option;

public class WebpOptions {

    public static final Option<String> DECODE_TYPE =
            Option.memory("com.nearme.imageloader.impl.webp.WebpOptions.DecodeType", "static_webp");
}
