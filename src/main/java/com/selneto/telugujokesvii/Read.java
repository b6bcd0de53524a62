/*
 * Shows one joke set as a single HTML page in a WebView, framed by two banner ads. onCreate reads
 * the "set" key sent by List, picks the matching string array and calls loadPage. loadPage enables
 * JavaScript, installs MyClient to catch link taps, and loads HTML built by loadJoke. loadJoke
 * wraps each joke in a styled box with two share links that encode the set and the joke's index,
 * and inserts images and framed ads at fixed positions. MyClient uses that index to find the joke
 * again in the same resource array.
 */
package com.selneto.telugujokesvii;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class Read extends ActionBarActivity {
	
	/**
	 * Holds the key from the launching intent, such as "set4", and is set once in onCreate.
	 */
	String jokeSet;	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.read);
		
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
	    
		Intent i = getIntent();
		Bundle extras = i.getExtras();
		// If the intent carries no extras, getExtras returns null and this line throws
		// NullPointerException. A null key would also throw at the switch below.
		jokeSet = extras.getString("set"); 
		
		// This starting value is replaced in every matching case. With an unknown key no page is
		// loaded and only a toast appears.
		String[] jokes = getResources().getStringArray(R.array.jokes1); 
		switch(jokeSet)
		{
			case "set1":
					jokes = getResources().getStringArray(R.array.jokes1);
					loadPage(jokes, jokeSet);
					break;
			case "set2":
					jokes = getResources().getStringArray(R.array.jokes2);
					loadPage(jokes, jokeSet);
					break;
			case "set3":
					jokes = getResources().getStringArray(R.array.jokes3);
					loadPage(jokes, jokeSet);
					break;
			case "set4":
					jokes = getResources().getStringArray(R.array.jokes4);
					loadPage(jokes, jokeSet);
					break;
			case "set5":
					jokes = getResources().getStringArray(R.array.jokes5);
					loadPage(jokes, jokeSet);
					break;
			case "set6":
					jokes = getResources().getStringArray(R.array.jokes6);
					loadPage(jokes, jokeSet);
					break;
			case "set7":
					jokes = getResources().getStringArray(R.array.jokes7);
					loadPage(jokes, jokeSet);
					break;
			case "set8":
					jokes = getResources().getStringArray(R.array.jokes8);
					loadPage(jokes, jokeSet);
					break;
			case "set9":
					jokes = getResources().getStringArray(R.array.jokes9);
					loadPage(jokes, jokeSet);
					break;
			case "set10":
					jokes = getResources().getStringArray(R.array.jokes10);
					loadPage(jokes, jokeSet);
					break;
			case "set11":
					jokes = getResources().getStringArray(R.array.jokes11);
					loadPage(jokes, jokeSet);
					break;
			case "set12":
					jokes = getResources().getStringArray(R.array.jokes12);
					loadPage(jokes, jokeSet);
					break;
			case "set13":
					jokes = getResources().getStringArray(R.array.jokes13);
					loadPage(jokes, jokeSet);
					break;
			case "set14":
					jokes = getResources().getStringArray(R.array.jokes14);
					loadPage(jokes, jokeSet);
					break;
			case "set15":
					jokes = getResources().getStringArray(R.array.jokes15);
					loadPage(jokes, jokeSet);
					break;
			default:
				Toast.makeText(this, "Not found..", Toast.LENGTH_SHORT).show();
				break;
		}
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	public void loadPage(String[] jokes, String set)
	{
		WebView w = (WebView) findViewById(R.id.page);
        w.getSettings().setJavaScriptEnabled(true);
        // Without this client the share links would open as web pages; MyClient consumes each tap
        // and shares the joke instead.
        w.setWebViewClient(new MyClient());
        
        // The page font is read from the app's assets through its file URL, and body text uses it
        // at 24px on a black background.
        String start = "<html><head><style type=\"text/css\">"+
        		"@font-face {"+
        		"font-family:myfont;"+
        		"src:url(\"file:///android_asset/RaviPrakash.ttf\");"+
        		"} body {background-color:#000000;margin:0px auto;padding:0px;font-family:myfont;font-size:24px;}"+
        		"img {max-width:98%;margin:10px auto;}"+
        		"</style><body>";
        		

        String end = "</body></html>";
        
        
        String html = start
        		+ loadJoke(jokes, set)
                + "<img src='file:///android_res/drawable/visitingcard.png' />"
                + end;
        
        // The page is passed as text/html in UTF-8, so non-ASCII joke text decodes correctly.
        w.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
	}
	
	/**
	 * Builds the HTML by string concatenation, one box per joke in array order; an empty array
	 * yields an empty string.
	 */
	public String loadJoke(String[] jokes, String set)
	{
		String data="";
		
			for(int i=0; i<jokes.length; i++)
			{
				data += "<div style='padding:5px;border:1px solid #009999; border-radius:7px; margin:15px 10px; background-color:#666666; color:#00FFFF; text-align:justify; box-shadow:0px 0px 15px #00FFFF;'>";
				String common = "padding:5px 5px 0 5px; margin:0px; border:0px solid #000000; border-bottom-width:3px; color:#FFFFFF; border-radius:7px; float:right; font-size:small; text-decoration:none; ";
				// Share links are caught by MyClient, which reads the from/set/joke parameters
				data += "<a href='http://jokes.example?ran=&from=gb&set="+set+"&joke="+i+"' style='"+common+"background-color:#900303;'>more &raquo;</a>";
				// Both links carry the loop index i as the joke value, so index 0 refers to the
				// first array element here and in MyClient.
				data += "<a href='http://jokes.example??ran=&from=fb&set="+set+"&joke="+i+"' style='"+common+"background-color:#3b5998;'>facebook</a>";
				data += "<p style='clear:both; margin:0px; padding:0px; width:100%; height:1px;'> &nbsp; </p>";
				// The joke is inserted as raw HTML, so any markup inside a joke string is rendered
				// rather than shown as text.
				data += jokes[i];
				data += "</div>";
				// A framed ad follows the jokes at index 3, 8, 13, 18 and so on, that is, after
				// the fourth joke and then after every fifth joke.
				if(((i%5)==3))
				{
					data += "<iframe src='http://www.ads.example/ad.html' style='max-width:98%; margin:0px; paddig:0px; border:1px solid #000000;'></iframe>";
				}
				// equalsIgnoreCase lets "Set1" match the "set1" key that List sends. Sets 1 to 12
				// each get one image after a fixed index, and the image never appears if the set
				// is too short to reach it; set6, for example, needs at least 19 jokes.
				if(i==3 && set.equalsIgnoreCase("Set1"))
			    	data += "<img src='file:///android_asset/ht/ht1.jpg' />";
			    if(i==6 && set.equalsIgnoreCase("set2"))
			    	data += "<img src='file:///android_asset/ht/ht2.jpg' />";
			    if(i==9 && set.equalsIgnoreCase("Set3"))
			    	data += "<img src='file:///android_asset/ht/ht3.jpg' />";
			    if(i==12 && set.equalsIgnoreCase("set4"))
			    	data += "<img src='file:///android_asset/ht/ht4.jpg' />";
			    if(i==15 && set.equalsIgnoreCase("Set5"))
			    	data += "<img src='file:///android_asset/ht/ht5.jpg' />";
			    if(i==18 && set.equalsIgnoreCase("set6"))
			    	data += "<img src='file:///android_asset/ht/ht6.jpg' />";
			    if(i==1 && set.equalsIgnoreCase("Set7"))
			    	data += "<img src='file:///android_asset/ht/ht7.jpg' />";
			    if(i==5 && set.equalsIgnoreCase("set8"))
			    	data += "<img src='file:///android_asset/ht/ht8.jpg' />";
			    if(i==7 && set.equalsIgnoreCase("Set9"))
			    	data += "<img src='file:///android_asset/ht/ht9.jpg' />";
			    if(i==11 && set.equalsIgnoreCase("set10"))
			    	data += "<img src='file:///android_asset/ht/ht10.jpg' />";
			    if(i==13 && set.equalsIgnoreCase("Set11"))
			    	data += "<img src='file:///android_asset/ht/ht11.jpg' />";
			    if(i==17 && set.equalsIgnoreCase("set12"))
			    	data += "<img src='file:///android_asset/ht/ht12.jpg' />";
			    // Sets 1, 5, 9 and 15 end with one more image after their last joke. Sets 13 and
			    // 14 get neither kind of extra image.
			    if ((i==jokes.length-1) && (set.equalsIgnoreCase("set1") || set.equalsIgnoreCase("set5") || set.equalsIgnoreCase("set9") || set.equalsIgnoreCase("set15")))
			    	data += "<img src='file:///android_res/drawable/ad.png' />";
			}
		return data;
	}
	
	/**
	 * Shuffles the array in place: walking i down from the last index, it swaps ar[i] with a
	 * random index from 0 to i. For length 3, i=2 picks from 0..2 and then i=1 picks from 0..1.
	 * Arrays of length 0 or 1 are left unchanged.
	 */
	public void shuffleArray(String[] ar)
	{
		  Random rnd = new Random();
		    for (int i = ar.length - 1; i > 0; i--)
		    {
		      int index = rnd.nextInt(i + 1);
		      // Simple swap
		      String temp = ar[index];
		      ar[index] = ar[i];
		      ar[i] = temp;
		    }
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
			// Finishes this screen, so the user returns to the activity that launched it, such as
			// List.
			case R.id.action_settings:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	
}
