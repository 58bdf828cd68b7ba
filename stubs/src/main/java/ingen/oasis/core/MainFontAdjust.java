// Stand-in for the host program's ingen.oasis.core.MainFontAdjust: the user's font size adjustment (none).
package ingen.oasis.core;

public class MainFontAdjust {
    /** Points added to the standard sizes; the stand-in has no font setting, so 0. */
    public static int getMainFontAdjust() {
        return 0;
    }
}
