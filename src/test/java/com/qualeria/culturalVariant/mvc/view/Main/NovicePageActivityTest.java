/*
 * Opens the guide as FirstPageActivity.gotoHome starts it. Its three pages move one at a time, and
 * each time the page's dot must show the selected image while the others show the normal one. Only
 * the last page shows a start button, which opens HomeActivity and finishes the guide.
 */
package com.qualeria.culturalVariant.mvc.view.Main;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qualeria.culturalVariant.AppTestCase;
import com.qualeria.culturalVariant.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NovicePageActivityTest extends AppTestCase {

    @Test
    public void dotsFollowThePagesAndTheLastPageGoesHome() {
        FirstPageActivity first = Robolectric.buildActivity(FirstPageActivity.class).setup().get();
        // gotoHome starts the guide, and the test builds the guide from that intent.
        first.gotoHome();
        Intent guide = shadowOf(first).getNextStartedActivity();
        NovicePageActivity a = Robolectric.buildActivity(NovicePageActivity.class, guide).setup().get();
        ViewPager pager = a.findViewById(R.id.viewpager);
        ViewGroup dots = a.findViewById(R.id.ll);
        assertEquals(3, pager.getAdapter().getCount());
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page, false);
            for (int i = 0; i < 3; i++) {
                // Dot i uses the selected image only when i is the current page.
                assertEquals(i == page ? R.mipmap.novicepage_point_select : R.mipmap.novicepage_point_normal,
                        shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId());
            }
            if (page == 0) {
                // On page 0 no page held by the pager shows a start button.
                assertTrue(startButtons(pager).isEmpty());
            }
        }
        List<View> start = startButtons(pager);
        // On the last page exactly one start button is shown among the pages the pager holds.
        assertEquals(1, start.size());
        start.get(0).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The guide finishes, so back does not return to it.
        assertTrue(a.isFinishing());
    }

    /** The start buttons shown on the pages the pager holds. */
    private static List<View> startButtons(ViewPager pager) {
        List<View> shown = new ArrayList<View>();
        // Only the pages the pager currently holds as children are checked, not all three.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.novice_start_bt);
            if (button.getVisibility() == View.VISIBLE) {
                shown.add(button);
            }
        }
        return shown;
    }
}
