/*
 * Tests Read, which turns a named joke set into an HTML page loaded into its WebView with MyClient
 * as the client. open builds Read with the set extra, and page reads back the data of the last
 * loadDataWithBaseURL call. Besides checking the full page, the tests call loadJoke directly with
 * made-up jokes j0, j1 and so on to pin down where ad frames and pictures go. They also check that
 * shuffleArray only reorders items.
 */
package com.selneto.telugujokesvii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ReadTest {

	static Read open(String set) {
		return Robolectric.buildActivity(Read.class, new Intent().putExtra("set", set)).setup().get();
	}

	/**
	 * Returns null when Read never loaded a page, as happens for an unknown set.
	 */
	static String page(Read read) {
		ShadowWebView.LoadDataWithBaseURL load = shadowOf((WebView) read.findViewById(R.id.page))
				.getLastLoadDataWithBaseURL();
		return load == null ? null : load.data;
	}

	private static String[] jokes(int count) {
		String[] jokes = new String[count];
		for (int i = 0; i < count; i++)
			jokes[i] = "j" + i;
		return jokes;
	}

	@Test
	public void readShowsTheSetAsAPage() {
		Read read = open("set1");
		String page = page(read);
		String[] jokes = read.getResources().getStringArray(R.array.jokes1);
		for (int i = 0, at = 0; i < jokes.length; i++) {
			// Each search starts from the previous match, which checks order: for every joke i,
			// its gb link, then its fb link, then its text closing a div, all come after joke i-1.
			at = page.indexOf("from=gb&set=set1&joke=" + i + "'", at);
			assertTrue(at > 0);
			at = page.indexOf("from=fb&set=set1&joke=" + i + "'", at);
			at = page.indexOf(jokes[i] + "</div>", at);
			assertTrue(at > 0);
		}
		assertTrue(page.contains("</div><iframe src='http://www.ads.example/ad.html'"));
		assertTrue(page.contains("<img src='file:///android_asset/ht/ht1.jpg' />"));
		assertTrue(page.endsWith("<img src='file:///android_res/drawable/ad.png' />"
				+ "<img src='file:///android_res/drawable/visitingcard.png' /></body></html>"));
		assertTrue(shadowOf((WebView) read.findViewById(R.id.page)).getWebViewClient() instanceof MyClient);
	}

	@Test
	public void unknownSetLeavesThePageBlank() {
		Read read = open("set16");
		assertEquals("Not found..", ShadowToast.getTextOfLatestToast());
		assertNull(page(read));
	}

	@Test
	public void adFrameFollowsEveryFifthJokeFromIndexThree() {
		// With 14 jokes, frames follow indices 3, 8 and 13: index 3, then every fifth after it.
		Matcher framed = Pattern.compile("(j\\d+)</div><iframe").matcher(open("set1").loadJoke(jokes(14), "set11"));
		ArrayList<String> after = new ArrayList<String>();
		while (framed.find())
			after.add(framed.group(1));
		assertEquals(Arrays.asList("j3", "j8", "j13"), after);
	}

	@Test
	public void setPictureNeedsItsIndexAndEndPictureOnlyInSomeSets() {
		Read read = open("set1");
		// Set2's picture follows the joke at index 6, so 7 jokes show it and 6 do not.
		assertTrue(read.loadJoke(jokes(7), "set2").contains("j6</div><img src='file:///android_asset/ht/ht2.jpg' />"));
		assertFalse(read.loadJoke(jokes(6), "set2").contains("ht2.jpg"));
		for (int n = 1; n <= 15; n++) {
			boolean ends = read.loadJoke(jokes(2), "set" + n).endsWith("j1</div><img src='file:///android_res/drawable/ad.png' />");
			// Only sets 1, 5, 9 and 15 end with the ad picture straight after the last joke.
			assertEquals("set" + n, n == 1 || n == 5 || n == 9 || n == 15, ends);
		}
	}

	@Test
	public void menuItemClosesTheReader() {
		Read read = open("set3");
		shadowOf(read).clickMenuItem(R.id.action_settings);
		assertTrue(read.isFinishing());
	}

	@Test
	public void shuffleKeepsEveryItem() {
		String[] items = jokes(20);
		String[] shuffled = items.clone();
		open("set1").shuffleArray(shuffled);
		// With 20 items, the chance that a shuffle keeps the same order is 1 in 20 factorial.
		assertNotEquals(Arrays.asList(items), Arrays.asList(shuffled));
		Arrays.sort(items);
		// After sorting, both arrays match, so no item was lost or duplicated.
		Arrays.sort(shuffled);
		assertEquals(Arrays.asList(items), Arrays.asList(shuffled));
	}
}
