/*
 * Tells whether an ad's content-type label denotes an animation. isAnimation passes the label
 * through CheckContent, which sorts the five image labels into "image" or "anim", then compares
 * that result with the animation label.
 */
package com.in.jolta.ads.utils;

public class ContentType {

    private static final String CONTENT_IMAGE_GIF = "image-gif";
    private static final String CONTENT_IMAGE_JPEG = "image-jpeg";
    private static final String CONTENT_IMAGE_PNG = "image-png";
    private static final String CONTENT_IMAGE_JPG = "image-jpg";
    private static final String CONTENT_IMAGE_BMP = "image-bmp";

    private static final String CONTENT_TYPE_IMAGE = "image";
    private static final String CONTENT_TYPE_TEXT = "text";
    private static final String CONTENT_TYPE_HTML = "html";
    private static final String CONTENT_TYPE_AUDIO = "audio";
    private static final String CONTENT_TYPE_VIDEO = "video";
    private static final String CONTENT_TYPE_ANIMATION = "anim";

    /**
     * Any label it does not know, such as "text", falls back to "image". matches compares the
     * whole string, so "image-gif " with a trailing space is not recognised, and a null label
     * throws NullPointerException.
     */
    private static String CheckContent(String content) {
        String ret_type = CONTENT_TYPE_IMAGE;
        //Content Type = Image
        if (content.matches(CONTENT_IMAGE_JPEG) ||
                content.matches(CONTENT_IMAGE_JPG) ||
                content.matches(CONTENT_IMAGE_PNG) ||
                content.matches(CONTENT_IMAGE_BMP))
            ret_type = CONTENT_TYPE_IMAGE;
        //Check if content is Animation
        else if (content.matches(CONTENT_IMAGE_GIF))
            ret_type = CONTENT_TYPE_ANIMATION;

        return ret_type;
    }

    public static Boolean isAnimation(String content) {

        // Example: "image-gif" gives "anim" and so true, while "image-png" or an unknown label
        // gives false.
        Boolean is_content = false;
        String ret_type = CheckContent(content);

        if (ret_type.matches(CONTENT_TYPE_ANIMATION))
            is_content = true;

        return is_content;
    }
}
