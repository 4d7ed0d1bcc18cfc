/*
 * Builds and reads image URLs that carry a size suffix after the original name, such as
 * ".w100-h200-q80.webp" or ".w100-h200.jpg". appendSize and appendQuality add these suffixes.
 * convert looks for such a suffix at the end of a URL; if it finds one, it passes the base and the
 * suffix separately through the inherited convert and joins the results, and otherwise it converts
 * the whole URL.
 */
package com.nearme.imageloader;

import android.net.Uri;
import android.text.TextUtils;

import com.nearme.imageloader.impl.UrlConverter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebpUrlRewriter extends UrlConverter {
    /**
     * Stays null if compiling it in the static block throws; convert then skips the branch that
     * needs it.
     */
    private static Pattern sizePattern;
    private static Pattern webpPattern;

    static {
        try {
            // The dots are unescaped, so each matches any character; this pattern looks for the
            // shape of a size-and-quality suffix such as ".w100-h200-q80.webp".
            webpPattern = Pattern
                    .compile(
                            ".w[0-9]*-h[0-9]*-q[0-9]*.webp");
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            sizePattern = Pattern
                    .compile(".w[0-9]*-h[0-9]");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * E.g. ("a/b", 80) gives "a/b.-q80.webp".
     */
    public static String appendQuality(String urlWithoutQuality, int quality) {
        StringBuffer originUrlSb = new StringBuffer(urlWithoutQuality);
        originUrlSb.append(".-q").append(quality).append(".webp");
        return originUrlSb.toString();
    }

    /**
     * Webp: ("a/b.jpg", 100, 200, 80, true) gives "a/b.jpg.w100-h200-q80.webp". Otherwise quality
     * is ignored and the URL's own extension is repeated after the size, giving
     * "a/b.jpg.w100-h200.jpg"; a URL with no dot comes back unchanged.
     */
    public static String appendSize(String url, int width, int height, int quality, boolean isWebp) {
        StringBuffer baseUrl = new StringBuffer(url);
        if (isWebp) {
            baseUrl.append(".w").append(width).append("-h").append(height)
                    .append("-q").append(quality).append(".webp");
        } else {
            int index = url.lastIndexOf(".");
            if (index > -1) {
                baseUrl.append(".w")
                        .append(width)
                        .append("-h")
                        .append(height)
                        .append(url.substring(index));
            }
        }
        return baseUrl.toString();
    }

    private static String getQueryParam(String queryParam, String key) {
        if (TextUtils.isEmpty(queryParam)) {
            return "";
        }
        String result = "";
        try {
            result = Uri.parse(queryParam).getQueryParameter(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public String convert(String url) {
        StringBuffer rewritedUrl;
        int indexWebp = -1;
        int indexOriginal = -1;
        if (url.endsWith(".webp")) {
            if (webpPattern != null) {
                int start = url.length() - 7 - 6;
                // scanning backwards, only the first 'w' found is checked for a preceding '.'
                for (int i = start; i > 7; i--) {
                    if (url.charAt(i) == 'w') {
                        if (url.charAt(i - 1) == '.') {
                            indexWebp = i - 1;
                        }
                        break;
                    }
                }

                // When the suffix matches, the base and the suffix go through the inherited
                // convert separately and are joined; otherwise control falls through to the last
                // line.
                if (indexWebp > 0) {
                    String part = url.substring(indexWebp);
                    Matcher webpMatcher = webpPattern.matcher(part);
                    if (webpMatcher.find()) {
                        rewritedUrl = new StringBuffer(url.substring(0, indexWebp));
                        String s = super.convert(rewritedUrl.toString());
                        String ss = super.convert(part);
                        return s + ss;
                    }
                }

            }

        } else {
            if (sizePattern != null) {
                int posLastPoint = url.lastIndexOf(".");
                if (posLastPoint > 0) {
                    String front = url.substring(0, posLastPoint);
                    String extension = url.substring(posLastPoint);
                    // A trailing dot leaves an extension of just ".", and the URL is converted
                    // whole.
                    if (extension.length() <= 1) {
                        return super.convert(url);
                    }

                    String removeExtension = front;
                    int posSecondLastPoint = removeExtension.lastIndexOf(".");
                    if (posSecondLastPoint > extension.length()) {
                        for (int i = posSecondLastPoint - 1, j = extension.length() - 1;
                                i > -1 && j > -1; i--, j--) {
                            if (url.charAt(i) != extension.charAt(j)) {
                                indexOriginal = -1;
                                break;
                            }
                            indexOriginal = posSecondLastPoint;
                        }
                        if (indexOriginal != -1) {
                            String webpPart = url.substring(indexOriginal, posLastPoint);
                            if (sizePattern.matcher(webpPart).find()) {
                                rewritedUrl = new StringBuffer(url.substring(0, indexOriginal));
                                String s = super.convert(rewritedUrl.toString());
                                String ss = super.convert(url.substring(indexOriginal));
                                return s + ss;
                            }
                        }
                    }
                }
            }
        }

        // A URL with no recognised suffix, or whose needed pattern is null, is converted whole.
        return super.convert(url);
    }

}
