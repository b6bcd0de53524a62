/*
 * Acts as the home screen: it preloads a full-screen interstitial ad and wires four buttons. These
 * open the Ad activity, search the store, share the app link, and exit. Exit first asks for
 * confirmation; on Yes the preloaded ad is shown if it is ready, and otherwise a second Yes is
 * needed. Pressing Back only shows a toast.
 */
package com.selneto.telugujokesvii;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Main extends ActionBarActivity {

	private static final String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	public InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// The ad is kept in a local; the public field is left unset
		final InterstitialAd interstitial = new InterstitialAd(Main.this);
    	// Insert the Ad Unit ID
    	interstitial.setAdUnitId(MY_AD_UNIT_ID);
    	// Request for Ads
    	AdRequest adRequest = new AdRequest.Builder()
    	            .build();
    	// Load Interstitial ad
    	interstitial.loadAd(adRequest);

		Button jokeButton = (Button) findViewById(R.id.button1);
		jokeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Toast.makeText(Main.this, "Loading...", Toast.LENGTH_LONG).show();
				// Starts the Ad activity, not List, after showing a long toast.
				Intent i = new Intent(Main.this, Ad.class);
				startActivity(i);
			}
		});

		Button moreBtn = (Button) findViewById(R.id.more);
		Button shareBtn = (Button) findViewById(R.id.share);
		Button exitBtn = (Button) findViewById(R.id.exit);

		moreBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// An installed store app handles the market: URI; if nothing can handle it,
				// startActivity throws ActivityNotFoundException.
				Intent i = new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://search?q=pub:ExamplePublisher"));
				startActivity(i);
			}
		});

		shareBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				i.setAction(Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(Intent.EXTRA_SUBJECT, "Telugu Jokes VII");
				i.putExtra(
						Intent.EXTRA_TEXT,
						"Telugu Jokes VII - http://play.google.com/store/apps/details?id=com.example.telugujokesvii");
				// Wrapping the intent in a chooser makes the system list every app that accepts
				// plain text, instead of going straight to a default app.
				startActivity(Intent.createChooser(i, "Share using"));
			}
		});

		exitBtn.setOnClickListener(new View.OnClickListener() {
			// This counter belongs to the single listener object, so it keeps counting across
			// every dialog the exit button opens until the activity ends.
			int pressCount = 0;
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(Main.this);
				builder.setTitle("Exit");
			    builder.setMessage("Are you sure?");
			    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The ad began loading in the background in onCreate and may not be
							// ready yet. If it is, it is shown and this activity finishes behind
							// it.
							if(interstitial.isLoaded()){
								interstitial.show();
								finish();
							}
							else {
								Toast.makeText(Main.this, "Press again to quit", Toast.LENGTH_SHORT).show();
								// Example with no ad loaded: the first Yes raises the count to 1
								// and only shows the toast. The second Yes, in the same or a later
								// dialog, raises it to 2 and finishes.
								pressCount++;
								if (pressCount >= 2)
									finish();
							}
							
						}
				});
			    builder.setNegativeButton("No", null);
			    builder.show();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Because super is not called, Back never closes this screen.
		Toast.makeText(this, "Please use exit button to exit the app...", Toast.LENGTH_SHORT).show();
	}

}
