package pineapple.christmasphotoframe.Activity;

/** Called by My_Creation when it leaves for the home screen. */
public class ExitHelper {
    /** The caller has already opened home and finished itself, so nothing is left to do. */
    public static void onExit() {
    }
}
