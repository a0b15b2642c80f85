/*
 * Holds one public constant string, resolved through Strings.decrypt when the class loads.
 */
package app.device;

public class PrefsKeys {
    public static final String defaultKey = Strings.decrypt("");
}
