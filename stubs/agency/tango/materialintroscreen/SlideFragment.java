// Stand-in for material-intro-screen (agency.tango.materialintroscreen), not served by the registry: only what Xiaopeng calls.
package agency.tango.materialintroscreen;

import android.support.v4.app.Fragment;

/**
 * One slide of an intro: its colours, and whether the user may go on past it.
 */
public abstract class SlideFragment extends Fragment {

    /** Colour resource of the slide's background. */
    public abstract int backgroundColor();

    /** Colour resource of the intro's buttons while this slide shows. */
    public abstract int buttonsColor();

    public abstract boolean canMoveFurther();

    /** Shown when the user tries to go on while canMoveFurther() is false. */
    public abstract String cantMoveFurtherErrorMessage();
}
