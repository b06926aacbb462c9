package bravalor.QAibadhi;

/**
 * Holds shared string constants; the class keeps no state.
 */
public class Utils {

    public static final String EMAIL = ""; // Enter your email address
    public static final String PASSWORD = "" ; // Enter the app password here
}
