/*
 * Shows fifteen buttons, each of which opens one joke set, with one banner ad above them and one
 * below. onCreate loads both ads, loads a typeface from the app's assets and applies it to every
 * button, and registers the activity itself as each button's click listener. onClick maps the
 * tapped button's id to a set key such as "set4". makeJokes then starts Read with that key in the
 * "set" extra.
 */
package com.selneto.telugujokesvii;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Implementing View.OnClickListener lets one onClick method serve all fifteen buttons, which it
 * tells apart by view id.
 */
public class List extends ActionBarActivity implements View.OnClickListener{

	/**
	 * These fields are assigned once in onCreate; onClick works from the clicked view's id, so it
	 * never reads them.
	 */
	Button jokeSetButton1,jokeSetButton2,jokeSetButton3,jokeSetButton4,jokeSetButton5,jokeSetButton6,jokeSetButton7,
			jokeSetButton8,jokeSetButton9,jokeSetButton10,jokeSetButton11,jokeSetButton12,jokeSetButton13,jokeSetButton14,jokeSetButton15;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		
		
		// Each banner's request registers the emulator and one named test device, so those devices
		// receive test ads while every other device gets a normal request.
		AdView mAdView = (AdView) findViewById(R.id.adViewT);
	    AdRequest adRequest = new AdRequest.Builder()
	                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	                .addTestDevice("TEST_DEVICE_ID")
	                .build();
	    mAdView.loadAd(adRequest);
	    
		AdView mAdView2 = (AdView) findViewById(R.id.adViewB);
	    AdRequest adRequest2 = new AdRequest.Builder()
	                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	                .addTestDevice("TEST_DEVICE_ID")
	                .build();
	    mAdView2.loadAd(adRequest2);
	    
	    // The typeface is created once and shared by all fifteen buttons rather than loaded per
	    // button.
	    Typeface font = Typeface.createFromAsset( getAssets(), "RaviPrakash.ttf");  
	    
	    // Each button goes through the same three steps. If the layout lacks the id, findViewById
	    // returns null and the next call throws NullPointerException.
	    jokeSetButton1 = (Button) findViewById(R.id.button1);
	    jokeSetButton1.setOnClickListener(this);
	    jokeSetButton1.setTypeface(font);
	    
	    jokeSetButton2 = (Button) findViewById(R.id.button2);
	    jokeSetButton2.setOnClickListener(this);
	    jokeSetButton2.setTypeface(font);
	    
	    jokeSetButton3 = (Button) findViewById(R.id.button3);
	    jokeSetButton3.setOnClickListener(this);
	    jokeSetButton3.setTypeface(font);
	    
	    jokeSetButton4 = (Button) findViewById(R.id.button4);
	    jokeSetButton4.setOnClickListener(this);
	    jokeSetButton4.setTypeface(font);
	    
	    jokeSetButton5 = (Button) findViewById(R.id.button5);
	    jokeSetButton5.setOnClickListener(this);
	    jokeSetButton5.setTypeface(font);
	    
	    jokeSetButton6 = (Button) findViewById(R.id.button6);
	    jokeSetButton6.setOnClickListener(this);
	    jokeSetButton6.setTypeface(font);
	    
	    jokeSetButton7 = (Button) findViewById(R.id.button7);
	    jokeSetButton7.setOnClickListener(this);
	    jokeSetButton7.setTypeface(font);
	    
	    jokeSetButton8 = (Button) findViewById(R.id.button8);
	    jokeSetButton8.setOnClickListener(this);
	    jokeSetButton8.setTypeface(font);
	    
	    jokeSetButton9 = (Button) findViewById(R.id.button9);
	    jokeSetButton9.setOnClickListener(this);
	    jokeSetButton9.setTypeface(font);
	    
	    jokeSetButton10 = (Button) findViewById(R.id.button10);
	    jokeSetButton10.setOnClickListener(this);
	    jokeSetButton10.setTypeface(font);
	    
	    jokeSetButton11 = (Button) findViewById(R.id.button11);
	    jokeSetButton11.setOnClickListener(this);
	    jokeSetButton11.setTypeface(font);
	    
	    jokeSetButton12 = (Button) findViewById(R.id.button12);
	    jokeSetButton12.setOnClickListener(this);
	    jokeSetButton12.setTypeface(font);
	    
	    jokeSetButton13 = (Button) findViewById(R.id.button13);
	    jokeSetButton13.setOnClickListener(this);
	    jokeSetButton13.setTypeface(font);
	    
	    jokeSetButton14 = (Button) findViewById(R.id.button14);
	    jokeSetButton14.setOnClickListener(this);
	    jokeSetButton14.setTypeface(font);
	    
	    jokeSetButton15 = (Button) findViewById(R.id.button15);
	    jokeSetButton15.setOnClickListener(this);
	    jokeSetButton15.setTypeface(font);
		
	}
	
	@Override
	public void onClick(View v)
	{
		// Each case turns a button id into the key "setN", e.g. button7 sends "set7". These keys
		// must match the case labels in Read.onCreate and MyClient.shouldOverrideUrlLoading, or
		// those methods report the set as not found.
		switch(v.getId())
		{
			case R.id.button1:
					makeJokes("set1");
				break;
			case R.id.button2:
					makeJokes("set2");
				break;
			case R.id.button3:
					makeJokes("set3");
				break;
			case R.id.button4:
					makeJokes("set4");
				break;
			case R.id.button5:
					makeJokes("set5");
				break;
			case R.id.button6:
					makeJokes("set6");
				break;
			case R.id.button7:
					makeJokes("set7");
				break;
			case R.id.button8:
					makeJokes("set8");
				break;
			case R.id.button9:
					makeJokes("set9");
				break;
			case R.id.button10:
					makeJokes("set10");
				break;
			case R.id.button11:
					makeJokes("set11");
				break;
			case R.id.button12:
					makeJokes("set12");
				break;
			case R.id.button13:
					makeJokes("set13");
				break;
			case R.id.button14:
					makeJokes("set14");
				break;
			case R.id.button15:
					makeJokes("set15");
				break;
			default:
				// This runs only for a view that has this listener but is not listed above; the
				// toast shows that view's numeric id.
				Toast.makeText(this, "Not found "+ v.getId(), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Shows a brief toast, then starts Read with the key under the extra name "set", which is the
	 * name Read.onCreate reads.
	 */
	public void makeJokes(String s){
		Toast.makeText(this, "Loading..", Toast.LENGTH_SHORT).show();
		Intent i = new Intent(this,Read.class);
		i.putExtra("set", s);
		startActivity(i);
	}	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			// The one handled menu item closes this screen, so the user returns to the activity
			// beneath it.
			case R.id.action_settings:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

}
