/*
 * Decides whether a file holds an image by running the header parsers given to
 * setImageHeaderParsers over the file's bytes. Until a non-empty parser list is set every file
 * passes; after that, null, missing or zero-length files fail, and a readable file fails only when
 * the parsers report UNKNOWN.
 */
package com.nearme.imageloader.base;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

public class ImageFormatChecker
{
  /**
   * Kept by reference exactly as passed in and shared by all calls.
   */
  private static List<ImageHeaderParser> imageHeaderParsers = null;
  
  public static void setImageHeaderParsers(List<ImageHeaderParser> parsers)
  {
    imageHeaderParsers = parsers;
  }
  
  public static boolean isImageFile(File file)
  {
    if ((imageHeaderParsers != null) && (imageHeaderParsers.size() != 0))
    {
      if ((file != null) && (file.exists()) && (file.length() != 0L)) {
        // a header that cannot be read still counts as an image
        boolean isImage = true;
        try
        {
          ByteBuffer byteBuffer = ByteBufferUtil.fromFile(file);
          ImageHeaderParser.ImageType type = ImageHeaderParserUtils.getType(imageHeaderParsers, byteBuffer);
          if (type == ImageHeaderParser.ImageType.UNKNOWN) {
            isImage = false;
          }
        }
        catch (Exception e) {}
        return isImage;
      }
      return false;
    }
    return true;
  }
}
