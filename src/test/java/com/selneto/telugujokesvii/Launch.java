/*
 * Drives the app headless under Robolectric. run opens Main from a launcher intent, then replays
 * the comma-separated taps from the taps system property, calling settle after each one so that
 * queued work runs and its effects are printed. Opened activities are kept in a stack whose top is
 * the screen that taps act on: open pushes a screen, settle pops any that are finishing, and
 * intents started inside the app along the way are opened in turn. A tap that matches nothing is
 * reported rather than failing the test.
 */
package com.selneto.telugujokesvii;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayDeque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in Robolectric as a launcher would, and taps through it:
 * mvn test -Dtest=Launch -Dtaps=button1,button3. A tap is a view id, a dialog button's word, a
 * menu item id, "back", or a link's URL handed to the shown WebView's client. Each screen, toast,
 * dialog and intent that leaves the app is printed. Not part of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	/**
	 * Stack of live screens, top first. open pushes and settle pops finished ones, so peek is
	 * always the screen the next tap goes to.
	 */
	private final ArrayDeque<Activity> screens = new ArrayDeque<Activity>();
	/**
	 * Number of toasts already printed, so settle prints only a newly shown one.
	 */
	private int toasts;
	/**
	 * Dialog seen by the last settle, used to spot a newly shown dialog and to match taps on
	 * dialog buttons.
	 */
	private AlertDialog dialog;

	@Test
	public void run() throws Exception {
		open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), Main.class));
		settle();
		for (String tap : System.getProperty("taps", "").split(",")) {
			// Once every screen has finished there is nothing left to tap, so the remaining taps
			// are skipped. Blank entries come from an unset property or stray commas.
			if (tap.trim().isEmpty() || screens.isEmpty())
				continue;
			System.out.println("\n> tap " + tap.trim());
			tap(tap.trim());
			settle();
		}
	}

	private void tap(String tap) {
		Activity screen = screens.peek();
		if (tap.equals("back")) {
			screen.onBackPressed();
			return;
		}
		if (tap.startsWith("http")) {
			WebView page = (WebView) screen.findViewById(R.id.page);
			// The URL goes straight to the client's shouldOverrideUrlLoading, as if a link on the
			// page had been followed, and nothing is loaded.
			shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, tap);
			return;
		}
		// While a dialog is showing, its positive and negative buttons are tried before view ids.
		// The tap must equal a button's text exactly.
		if (dialog != null && dialog.isShowing())
			for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE }) {
				Button button = dialog.getButton(which);
				if (button != null && tap.contentEquals(button.getText())) {
					button.performClick();
					return;
				}
			}
		// getIdentifier returns 0 for an unknown name, and such a tap can be neither a view nor a
		// menu item. A known id that is not in the view tree is tried as a menu item, and
		// clickMenuItem returning false means no item took it.
		int id = screen.getResources().getIdentifier(tap, "id", screen.getPackageName());
		View view = id == 0 ? null : screen.findViewById(id);
		if (view != null)
			view.performClick();
		else if (id == 0 || !shadowOf(screen).clickMenuItem(id))
			System.out.println("  nothing to tap: " + tap);
	}

	/** Runs what is queued, then prints what the tap brought: toasts, dialogs, intents, screens. */
	private void settle() throws Exception {
		// Idling the main looper first runs posted work, so the toasts, dialogs and started
		// intents that the tap causes exist before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
		AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
		// Only a dialog that differs from the last one seen and is still showing gets printed.
		// dialog is updated either way, so a dismissed dialog is remembered too.
		if (latest != dialog && latest != null && latest.isShowing())
			System.out.println("  dialog: " + shadowOf(latest).getTitle() + " / " + shadowOf(latest).getMessage());
		dialog = latest;
		Intent started;
		// Drains every started intent. Those whose component is in this app's package are built
		// and pushed, and since open calls settle again this nests. The rest, such as implicit
		// view or chooser intents with no component, are printed.
		while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (started.getComponent() != null
					&& started.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName()))
				open(started);
			else
				System.out.println("  intent leaving the app: " + describe(started, "    "));
		}
		boolean closed = false;
		// Pops only while the top screen is finishing, so a finishing screen under a live one
		// stays until it surfaces. The screen that becomes the top is printed again.
		while (!screens.isEmpty() && screens.peek().isFinishing()) {
			System.out.println("  finished: " + screens.pop().getClass().getSimpleName());
			closed = true;
		}
		if (closed && !screens.isEmpty())
			print(screens.peek());
	}

	@SuppressWarnings("unchecked")
	private void open(Intent intent) throws Exception {
		// Needs an explicit component. The class is loaded by name, and setup takes it through
		// create, start and resume.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(type, intent).setup().get();
		screens.push(screen);
		print(screen);
		// Settling here catches what the new screen does while starting, such as Ad starting List
		// and finishing itself.
		settle();
	}

	/**
	 * Renders the intent with its data, then each extra on its own indented line. It recurses into
	 * Intent extras, such as a chooser's wrapped send intent.
	 */
	private static String describe(Intent intent, String indent) {
		String text = intent + (intent.getData() == null ? "" : " " + intent.getDataString());
		Bundle extras = intent.getExtras();
		if (extras != null)
			for (String key : extras.keySet()) {
				Object value = extras.get(key);
				text += "\n" + indent + key + " = "
						+ (value instanceof Intent ? describe((Intent) value, indent + "  ") : value);
			}
		return text;
	}

	private static void print(Activity screen) {
		Bundle extras = screen.getIntent().getExtras();
		System.out.println("  screen: " + screen.getClass().getSimpleName() + (extras == null ? "" : " " + extras));
		printViews(screen.findViewById(android.R.id.content), screen);
	}

	private static void printViews(View view, Activity screen) {
		// Only views with an id of their own are printed, under their resource entry name. The
		// content frame itself is skipped, but its children are still walked.
		if (view.getId() > 0 && view.getId() != android.R.id.content) {
			String line = "    " + screen.getResources().getResourceEntryName(view.getId()) + " ("
					+ view.getClass().getSimpleName() + ")";
			if (view instanceof TextView)
				line += ": " + ((TextView) view).getText();
			if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null)
				line += ": " + shadowOf((WebView) view).getLastLoadDataWithBaseURL().data;
			System.out.println(line);
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printViews(((ViewGroup) view).getChildAt(i), screen);
	}
}
