/*
 * Checks List as built through setup. Both banner views exist, and each of the fifteen buttons,
 * button1 to button15, uses the asset font, shows a loading toast when clicked and starts Read
 * with the set extra whose number matches the button. The settings menu item finishes the
 * activity.
 */
package com.selneto.telugujokesvii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.Button;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListTest {

	/**
	 * JUnit makes a new instance for each test method, so every test gets a fresh List.
	 */
	private final List list = Robolectric.buildActivity(List.class).setup().get();

	@Test
	public void eachButtonOpensItsSet() {
		assertTrue(list.findViewById(R.id.adViewT) instanceof AdView);
		assertTrue(list.findViewById(R.id.adViewB) instanceof AdView);
		Typeface font = Typeface.createFromAsset(list.getAssets(), "RaviPrakash.ttf");
		for (int n = 1; n <= 15; n++) {
			Button button = (Button) list.findViewById(
					list.getResources().getIdentifier("button" + n, "id", list.getPackageName()));
			assertEquals(font, button.getTypeface());
			button.performClick();
			assertEquals("Loading..", ShadowToast.getTextOfLatestToast());
			// getNextStartedActivity hands out started intents in order, so each click's intent is
			// read before the next click.
			Intent read = shadowOf(list).getNextStartedActivity();
			assertEquals(Read.class.getName(), read.getComponent().getClassName());
			assertEquals("set" + n, read.getStringExtra("set"));
		}
	}

	@Test
	public void menuItemClosesTheList() {
		shadowOf(list).clickMenuItem(R.id.action_settings);
		assertTrue(list.isFinishing());
	}
}
