/*
 * Covers Main's start screen under Robolectric: the four buttons' labels, the Jokes path through
 * Ad to List, the store search and share intents, the exit dialog, and back. Each test builds Main
 * from a launcher intent. tap clicks a view, runs the main looper so that posted work completes,
 * and returns the next intent Main started.
 */
package com.selneto.telugujokesvii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	private final Main main = Robolectric.buildActivity(Main.class,
			new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();

	private Intent tap(int id) {
		main.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Returns null when the click started nothing, as with the exit button.
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void startShowsTheButtons() {
		assertEquals("Jokes", ((Button) main.findViewById(R.id.button1)).getText().toString());
		assertEquals("More apps", ((Button) main.findViewById(R.id.more)).getText().toString());
		assertEquals("Share", ((Button) main.findViewById(R.id.share)).getText().toString());
		assertEquals("Exit", ((Button) main.findViewById(R.id.exit)).getText().toString());
	}

	@Test
	public void jokesGoThroughAdToTheList() {
		Intent toAd = tap(R.id.button1);
		assertEquals("Loading...", ShadowToast.getTextOfLatestToast());
		assertEquals(Ad.class.getName(), toAd.getComponent().getClassName());
		// Ad is built by hand from the intent Main produced. Since no ad ever loads, Ad starts
		// List and finishes at once inside onCreate.
		Ad ad = Robolectric.buildActivity(Ad.class, toAd).setup().get();
		assertTrue(ad.isFinishing());
		Intent toList = shadowOf(ad).getNextStartedActivity();
		assertEquals(List.class.getName(), toList.getComponent().getClassName());
		List list = Robolectric.buildActivity(List.class, toList).setup().get();
		assertTrue(list.findViewById(R.id.button15) instanceof Button);
	}

	@Test
	public void moreAppsOpensTheStoreSearch() {
		Intent view = tap(R.id.more);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market://search?q=pub:ExamplePublisher", view.getDataString());
	}

	@Test
	public void shareOffersAChooser() {
		Intent chooser = tap(R.id.share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Telugu Jokes VII", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Telugu Jokes VII - "));
	}

	/**
	 * Each call opens a new dialog through the exit button and checks its title and message before
	 * clicking the given button.
	 */
	private void answerExit(int which) {
		tap(R.id.exit);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit", shadowOf(dialog).getTitle().toString());
		assertEquals("Are you sure?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void exitAsksAndNeedsASecondYesWithNoAd() {
		// The null toast shows that answering no raised no toast in this test, and Main stays
		// open.
		answerExit(AlertDialog.BUTTON_NEGATIVE);
		assertNull(ShadowToast.getLatestToast());
		assertFalse(main.isFinishing());
		// The first yes only gives a warning toast. Main finishes only on the second yes.
		answerExit(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Press again to quit", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		answerExit(AlertDialog.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void backStaysWithAToast() {
		// Back is intercepted: Main stays open and only a toast appears.
		main.onBackPressed();
		assertEquals("Please use exit button to exit the app...", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}
}
