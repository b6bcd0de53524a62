/*
 * Intercepts every link tapped inside Read's WebView and turns it into a share action instead of a
 * page load. Each link's query carries from, set and joke values at fixed positions. The set key
 * selects one of fifteen resource string arrays and the joke value indexes into it, so that index
 * must follow the order Read used to build the page. "gb" sends the joke plus an app tag through
 * the system chooser, while "fb" sends it directly to one matching installed share activity.
 */
package com.selneto.telugujokesvii;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class MyClient extends WebViewClient {

    /**
     * This method always returns true, so the WebView never loads the tapped URL itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

    	// This relies on the parameter order that Read writes. For a link ending
    	// "?ran=&from=gb&set=set3&joke=7", vars[1] is "from=gb", vars[2] is "set=set3" and vars[3]
    	// is "joke=7". A URL with fewer than four parts throws ArrayIndexOutOfBoundsException
    	// here.
    	String[] vars = url.split("&");
    	String from = vars[1].replace("from=", "");
    	String set = vars[2].replace("set=", "");
    	String id = vars[3].replace("joke=", "");
    	
    	// For an unknown set the joke stays empty, and the share branches below still run, sending
    	// only the tag.
    	String joke="";
		String[] jokes;
		
		switch(set)
		{
			case "set1":
					jokes = view.getContext().getResources().getStringArray(R.array.jokes1);
					// parseInt throws NumberFormatException for a non-numeric value, and an index
					// past the end of the array throws ArrayIndexOutOfBoundsException.
					joke = jokes[Integer.parseInt(id)];
					break;
			case "set2":
					jokes = view.getContext().getResources().getStringArray(R.array.jokes2);
					joke = jokes[Integer.parseInt(id)];
					break;
			case "set3":
					jokes = view.getContext().getResources().getStringArray(R.array.jokes3);
					joke = jokes[Integer.parseInt(id)];
					break;
			case "set4":
					jokes = view.getContext().getResources().getStringArray(R.array.jokes4);
					joke = jokes[Integer.parseInt(id)];
					break;
			case "set5":
					jokes = view.getContext().getResources().getStringArray(R.array.jokes5);
					joke = jokes[Integer.parseInt(id)];
					break;
			case "set6":
					jokes = view.getContext().getResources().getStringArray(R.array.jokes6);
					joke = jokes[Integer.parseInt(id)];
					break;
			case "set7":
					jokes = view.getContext().getResources().getStringArray(R.array.jokes7);
					joke = jokes[Integer.parseInt(id)];
					break;
			case "set8":
					jokes = view.getContext().getResources().getStringArray(R.array.jokes8);
					joke = jokes[Integer.parseInt(id)];
					break;
			case "set9":
					jokes = view.getContext().getResources().getStringArray(R.array.jokes9);
					joke = jokes[Integer.parseInt(id)];
					break;
			case "set10":
					jokes = view.getContext().getResources().getStringArray(R.array.jokes10);
					joke = jokes[Integer.parseInt(id)];
					break;
			case "set11":
					jokes = view.getContext().getResources().getStringArray(R.array.jokes11);
					joke = jokes[Integer.parseInt(id)];
					break;
			case "set12":
					jokes = view.getContext().getResources().getStringArray(R.array.jokes12);
					joke = jokes[Integer.parseInt(id)];
					break;
			case "set13":
					jokes = view.getContext().getResources().getStringArray(R.array.jokes13);
					joke = jokes[Integer.parseInt(id)];
					break;
			case "set14":
					jokes = view.getContext().getResources().getStringArray(R.array.jokes14);
					joke = jokes[Integer.parseInt(id)];
					break;
			case "set15":
					jokes = view.getContext().getResources().getStringArray(R.array.jokes15);
					joke = jokes[Integer.parseInt(id)];
					break;
			default:
				Toast.makeText(view.getContext(), "Not found..", Toast.LENGTH_SHORT).show();
		}
		
		String subject = "Joke - Telugu Jokes VII";
    	String tag = "\n Telugu Jokes VII : http://play.google.com/store/apps/details?id=com.example.telugujokesvii\n More apps : http://play.google.com/store/search?q=pub:ExamplePublisher";
    	
    	// A from value other than "gb" or "fb" (compared ignoring case) sends nothing, but the
    	// link is still consumed.
    	if(from.equalsIgnoreCase("gb")){
	        Intent i = new Intent(Intent.ACTION_SEND);
	        i.setType("text/plain");
	        i.putExtra(Intent.EXTRA_SUBJECT, subject);
	        i.putExtra(Intent.EXTRA_TEXT, joke+tag);
	        view.getContext().startActivity(Intent.createChooser(i, "Share using"));
    	}
    	
    	if(from.equalsIgnoreCase("fb")){
    		boolean find=false;
    		Intent shareIntent = new Intent(Intent.ACTION_SEND);
    		shareIntent.setType("text/plain");
    		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share - Telugu Jokes VII");
            shareIntent.putExtra(Intent.EXTRA_TEXT, joke+tag);
            
            PackageManager pm = view.getContext().getPackageManager();
             // Lists every activity that accepts a plain-text send. The loop gives the intent to
             // the first one whose class name contains the tested substring, then stops.
             java.util.List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, 0);
	             for(final ResolveInfo app : activityList) {
	                 if((app.activityInfo.name).contains("facebook")) {
	                     final ActivityInfo activity = app.activityInfo;
	                     final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
	                     // Setting an explicit component sends the intent straight to that
	                     // activity without a chooser, and FLAG_ACTIVITY_NEW_TASK starts it in its
	                     // own task.
	                     shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
	                     shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
	                     shareIntent.setComponent(name);
	                     view.getContext().startActivity(shareIntent);
	                     find = true;
	                     break;
	                 }
	             }
            
	             // This is reached when no installed activity matches; the toast points the user
	             // to the other share link.
	             if(!find)
	             {
	            	 Toast.makeText(view.getContext(), "Facebook app not found\n\tUse share instead..", Toast.LENGTH_LONG).show();
	             }
    	}
    	

        return true;
    }
    
    
}
