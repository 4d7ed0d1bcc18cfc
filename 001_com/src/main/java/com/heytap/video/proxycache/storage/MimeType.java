/*
 * Wraps a MIME type string and converts it to and from the URL-safe, unpadded base64 of its UTF-8
 * bytes that segment file names carry. Decoded values are cached per encoded string, and the
 * common type strings map to the shared UNKNOWN and MP4 constants.
 */
package com.heytap.video.proxycache.storage;

import annotation.NonNull;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Objects;

/**
 * 简单封装了mime
 */
public class MimeType {
    private final String type;
    public static final MimeType UNKNOWN = new MimeType("unknown");
    public static final MimeType MP4 = new MimeType("video/mp4");
    /**
     * Encoded string to parsed type, filled by fromEncoded so each code is decoded once.
     */
    private static final HashMap<String,MimeType> INSTANCES = new HashMap<>();
    private static final String CHARSET = "UTF-8";
    //统一使用base64 编码
    private String encoded;
    private static final byte[] UNKNOWN_BYTES = new byte[]{'u','n','k','n','o','w','n'};

    public MimeType(String type) {
        this.type = type;
    }

    public static MimeType fromEncoded(String encoded){
        HashMap<String, MimeType> instances = INSTANCES;
        if(instances.containsKey(encoded)){
            return instances.get(encoded);
        }
        // A code not seen before is decoded and classified, then remembered for later calls.
        MimeType mimeType = fromMimeType(decode(encoded));
        instances.put(encoded,mimeType);
        return mimeType;
    }
    private static String decode(String encoded) {
        byte[] decode = Base64.decode(encoded,Base64.URL_SAFE|Base64.NO_WRAP|Base64.NO_PADDING);
        try {
            return new String(decode,CHARSET);
        } catch (UnsupportedEncodingException e) {
            //should nerver happen,if does set default
        }
        return UNKNOWN.type;
    }

    private static String encode(String content) {
        try {
            return Base64.encodeToString(content.getBytes(CHARSET),Base64.URL_SAFE|Base64.NO_WRAP|Base64.NO_PADDING);
        }catch(UnsupportedEncodingException e){
            //should nerver happen,if does set default
            return Base64.encodeToString(UNKNOWN_BYTES, Base64.URL_SAFE|Base64.NO_WRAP|Base64.NO_PADDING);
        }
    }

    public static MimeType fromMimeType(String mimeType){
        // Empty or null input, and the strings video/mp4 and unknown, return the shared constants
        // instead of new objects.
        if(TextUtils.isEmpty(mimeType)){
            return UNKNOWN;
        }
        if(mimeType.equals("video/mp4")){
            return MP4;
        }else if(mimeType.equals("unknown")){
            return UNKNOWN;
        }
        return new MimeType(mimeType);
    }

    public String getEncoded() {
        // Computed on first use and kept, since the type string never changes.
        if(TextUtils.isEmpty(encoded)){
            encoded = encode(type);
        }
        return encoded;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o){ return true;}
        if (o == null || getClass() != o.getClass()){ return false;}
        MimeType mimeType = (MimeType) o;
        // Equality and hash use only the type string, so a new MimeType equals a constant with the
        // same text.
        return type.equals(mimeType.type);
    }

    @Override
    public int hashCode() {return Objects.hash(type);}

    @NonNull
    @Override
    public String toString() {
        return type;
    }
}
