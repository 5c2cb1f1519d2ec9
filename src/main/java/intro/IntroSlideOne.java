/*
 * A fragment showing the intro's first slide, inflated from its layout.
 */
package intro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velsavex.ioslauncher.R;

/**
 * The intro's first slide.
 */
public class IntroSlideOne extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false lets the fragment manager attach the view to the container itself.
        return inflater.inflate(R.layout.velsavex_intro_slide_one, container, false);
    }
}
