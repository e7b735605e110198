package moe.telnefen.bulumanga.browser;

/**
 * Values shared across the app. screenWidth is set by BuluApplication when the app starts.
 */
public class AppConstants {

    /**
     * Name of the app's folder under each storage root (see FilePaths).
     */
    public static final String appName = "BuluManga";

    /**
     * Screen width in pixels.
     */
    public static int screenWidth;
}
