package transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Fades and shrinks a page as it moves off the screen.
 */
public class PagerTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        // position is 0 for the page in view, -1 or 1 for its neighbours.
        float shown = Math.max(0f, 1f - Math.abs(position));
        page.setAlpha(shown);
        page.setScaleX(0.8f + 0.2f * shown);
        page.setScaleY(0.8f + 0.2f * shown);
    }
}
