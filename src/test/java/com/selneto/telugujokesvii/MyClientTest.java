/*
 * Exercises MyClient, the WebView client that Read installs, by handing link URLs to
 * shouldOverrideUrlLoading on a Read opened on set2. Links are found in the page Read loaded by
 * their from, set and joke parameters. A gb link shares the joke through a chooser, an fb link
 * goes straight to a matching send handler when the package manager has one, and any other URL
 * starts nothing. Every tested URL returns true, so the WebView never loads it.
 */
package com.selneto.telugujokesvii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyClientTest {

	/**
	 * Tag that follows the joke in each shared text. The tests check that the text starts with the
	 * joke plus this tag.
	 */
	private static final String TAG = "\n Telugu Jokes VII : http://play.google.com/store/apps/details?id=com.example.telugujokesvii\n";
	private final Read read = ReadTest.open("set2");
	private final WebView page = (WebView) read.findViewById(R.id.page);

	private boolean tapLink(String from, int joke) {
		// Pulls the URL out of the single-quoted href whose query ends with the given from, set2
		// and the joke index. find fails the test if Read wrote no such link.
		Matcher link = Pattern.compile("href='([^']*from=" + from + "&set=set2&joke=" + joke + ")'")
				.matcher(ReadTest.page(read));
		assertTrue(link.find());
		return tap(link.group(1));
	}

	private boolean tap(String url) {
		return shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
	}

	/**
	 * Minimal resolve entry for the shadow package manager. The package and activity name set here
	 * become the started intent's component.
	 */
	private static ResolveInfo handler(String packageName, String name) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.name = name;
		info.activityInfo.packageName = packageName;
		info.activityInfo.applicationInfo = new ApplicationInfo();
		info.activityInfo.applicationInfo.packageName = packageName;
		return info;
	}

	@Test
	public void moreSharesTheJokeThroughAChooser() {
		assertTrue(tapLink("gb", 1));
		Intent chooser = shadowOf(read).getNextStartedActivity();
		assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Joke - Telugu Jokes VII", send.getStringExtra(Intent.EXTRA_SUBJECT));
		String joke = read.getResources().getStringArray(R.array.jokes2)[1];
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(joke + TAG));
	}

	@Test
	public void unknownSetSharesTheTagAlone() {
		// A set beyond the fifteen that Read knows gives a not-found toast, yet a share still
		// starts, with the tag alone as its text.
		assertTrue(tap("http://jokes.example?ran=&from=gb&set=set16&joke=0"));
		assertEquals("Not found..", ShadowToast.getTextOfLatestToast());
		Intent send = shadowOf(read).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(TAG));
	}

	@Test
	public void facebookLinkGoesStraightToAFacebookApp() {
		// With no send handler registered, the fb link only shows a toast and starts nothing. The
		// link is still consumed.
		assertTrue(tapLink("fb", 0));
		assertEquals("Facebook app not found\n\tUse share instead..", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(read).getNextStartedActivity());

		// Two text/plain send handlers are registered, and the test expects the second one. So the
		// choice is not simply the first match.
		shadowOf(read.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"),
				Arrays.asList(handler("com.example.mail", "com.example.mail.Send"),
						handler("com.example.fb", "com.example.facebook.Share")));
		assertTrue(tapLink("fb", 0));
		Intent sent = shadowOf(read).getNextStartedActivity();
		assertEquals(new ComponentName("com.example.fb", "com.example.facebook.Share"), sent.getComponent());
		assertEquals("Share - Telugu Jokes VII", sent.getStringExtra(Intent.EXTRA_SUBJECT));
		String joke = read.getResources().getStringArray(R.array.jokes2)[0];
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith(joke + TAG));
	}

	@Test
	public void otherLinksAreKeptFromLoading() {
		// Other URLs, here the ad frame's page, are consumed without starting anything.
		assertTrue(tap("http://www.ads.example/ad.html?w&x&y&z"));
		assertNull(shadowOf(read).getNextStartedActivity());
	}
}
