/*
 * Runs GuideActivity twice in one test. The first run shows the four-page guide after 2.5 s of
 * looper time and leaves for the home page from its last page. The second run starts while the
 * first run's saved state is still in place, skips the guide and starts the home page itself.
 */
package com.welreria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.welreria.util.SharedPreferencesUtil;

/** The start: the splash, then the four guide pages on a first run only, then the home page. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

	@Test
	public void firstRunShowsTheGuideAndLaterRunsGoHome() {
		GuideActivity first = Robolectric.buildActivity(GuideActivity.class).setup().get();
		// Before the looper advances, only the splash is up, so the pager is not there yet.
		assertNull(first.findViewById(R.id.guidePages));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		ViewPager pager = (ViewPager) first.findViewById(R.id.guidePages);
		assertEquals(4, pager.getAdapter().getCount());
		// Moves to the last page, index 3, without animation, and idles so the change is applied
		// before the jump button is tapped.
		pager.setCurrentItem(3, false);
		shadowOf(Looper.getMainLooper()).idle();
		first.findViewById(R.id.jump_activity_home_button).performClick();
		Intent home = shadowOf(first).getNextStartedActivity();
		assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());

		GuideActivity second = Robolectric.buildActivity(GuideActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertNull(second.findViewById(R.id.guidePages));
		assertEquals(HomePageActivity.class.getName(),
				shadowOf(second).getNextStartedActivity().getComponent().getClassName());
	}
}
