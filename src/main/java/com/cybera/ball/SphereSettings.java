/*
 * Preference screen for the wallpaper. It fills the font list from installed fonts, seeds the
 * shape, turn, zoom, fixed and transparency widgets from stored values, and keeps the font entry's
 * summary drawn in the chosen typeface. Static getters read the default SharedPreferences so other
 * code can read settings without an instance. The change listener is registered in onResume and
 * removed in onPause. Tapped entries open the live wallpaper picker, store pages, a share chooser
 * or the privacy policy. The banner and rate-dialog paths are gated by canShowAds, which returns
 * false as written, so those paths do not run.
 */
package com.cybera.ball;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cybera.ball.color.AppState;
import com.cybera.ball.color.SphereColors;
import com.cybera.ball.utils.FontFinder;
import com.cybera.ball.utils.SeekBarPreference;
import com.cybera.ball.utils.SpanTypeface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class SphereSettings extends PreferenceActivity 

implements SharedPreferences.OnSharedPreferenceChangeListener   {

	
	/**
	 * Last screen created; assigned in onCreate and used as the dialog context and string source
	 * by the delayed rate dialog.
	 */
	private static SphereSettings instance = null;
	
	public static int defaultSpeed = 100;
	public static int minutesDefault = 100;
	public static boolean firstAccessDefault = true;
	/**
	 * Fallback returned by isAdsAllowedUE when its key was never written.
	 */
	private static final  Boolean adsConsentDefault = true;
	/**
	 * Fallback returned by isInEu when its key was never written.
	 */
	private static final  Boolean inEuDefault = false;
	/**
	 * Set in onCreate when the widget's extra is present.
	 */
	boolean openedFromWidget = false;
	public LinearLayout adsLayout;
	/**
	 * Its post method is how background runnables here and in AdsRefreshTask get back onto the UI
	 * thread, so it must be found before any of them fire.
	 */
	public RelativeLayout bannerLayout;
	int screenWidth;

	/**
	 * Date fields filled in onCreate, where a second calendar read overwrites the first; minute is
	 * set only by the second read.
	 */
	int minute ;
	int second;
	int dayOfYear;
	int year;
	int month;
	
	String packageName;

	Calendar calendar;
	String country;
	
	RelativeLayout.LayoutParams bannerParams;
	
	
    /**
     * Returns minutesDefault (100) when nothing is stored. onCreate and onResume compare against
     * it to detect that case.
     */
    public static int getMinutesEntry(Context context){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    	return sp.getInt("minutoEntry", minutesDefault);
	}

    public static String getWords(Context context){
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    	return sp.getString("words", "My Name here");
    }

    public static String getSphereColor(Context context){
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    	return sp.getString("colorsphere", "#00FF00");
    }
    
    public static int getTextSize(Context context){
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    	return sp.getInt("textSize", 30);
    }

	/**
	 * The rate dialog's positive button stores -20 under this key, which this getter then returns.
	 */
	public static int getRateCount(Context context){
	    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
	    	return sp.getInt("rateIt", 0);
	}

    /**
     * Stored as a string, with "-1" returned when the key is absent.
     */
    public static String getAutoAd(Context context){
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    	return sp.getString("autoAd","-1");
    }
    
	/**
	 * Returns true until onResume writes false under this key.
	 */
	public static boolean isFirstAccess(Context context){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    	return sp.getBoolean("firstAccessForSettings",firstAccessDefault);
	}

	public static Boolean isAdsAllowedUE(Context context){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getBoolean("mostrarAnunciosUE", adsConsentDefault);
	}

	/**
	 * Shows the stored font's family name, drawn in that font, as the font entry's summary. The
	 * stored value is a font file path; if loading it throws, the summary stays the description
	 * text in Typeface.DEFAULT.
	 */
	private void updateFontSummary() {
		final Preference fontPref = findPreference("font");
		String font = getPreferenceManager().getSharedPreferences().getString("font", getString(R.string.pref_font_desc));
		String fontName = getString(R.string.pref_font_desc);
		Typeface typeface = Typeface.DEFAULT;
		try {
			
			typeface = Typeface.createFromFile(font);
			// The name lookup runs only after the file loads, so a failed load keeps the
			// description as the name.
			fontName =  FontFinder.getFontNames().get(font);
		}
		catch (Exception ex) {
		}
		SpanTypeface span = new SpanTypeface( "", typeface);
		final SpannableStringBuilder sbs = new SpannableStringBuilder(fontName);

		// One span over the whole length styles the entire name; EXCLUSIVE_INCLUSIVE also extends
		// it to text appended at the end.
		sbs.setSpan(span, 0, sbs.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		fontPref.setSummary(sbs);

	}

	public static Boolean isInEu(Context context){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getBoolean("estaEnUE",inEuDefault);
	}


    /**
     * Opens a chooser whose base target is an email intent. Its extra initial entries are direct
     * plain-text shares to a fixed list of messaging and social apps, each prefilled with the same
     * subject and a store link built from this package name.
     */
    public void shareApp(){
    	
		Resources resources = getResources();
        Intent emailIntent = new Intent();
        emailIntent.setAction(Intent.ACTION_SEND);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.app_share_it_text)+" " + "https://play.google.com/store/apps/details?id=" + getPackageName());
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,getString(R.string.app_share_it_subject) + " " + getString(R.string.app_name)+" ... ");
        emailIntent.setType("message/rfc822");
        
        PackageManager pm = getPackageManager();
        // Used only as a query to list activities that accept plain-text sends; it is never
        // started.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);     
        sendIntent.setType("text/plain");

        
        Intent openInChooser = Intent.createChooser(emailIntent, resources.getString(R.string.app_name));     
        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
        List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();        
        for (int i = 0; i < resInfo.size(); i++) {
            // Extract the label and repackage it in a LabeledIntent
            ResolveInfo ri = resInfo.get(i);
            String packageName = ri.activityInfo.packageName;
            // A matching email app is pinned as the chooser's base intent instead of being added
            // as an extra entry; if several match, the last one listed wins.
            if(packageName.contains("android.email")) {
                emailIntent.setPackage(packageName);
                
                
            } else if(packageName.contains("com.twitter.android") || packageName.contains("com.facebook.katana") || packageName.contains("com.whatsapp") || packageName.contains("android.gm") || packageName.contains("jp.naver.line.android") || packageName.contains("com.viber.voip") || packageName.contains("com.tencent.mm") || packageName.contains("org.telegram.messenger") || packageName.contains("android.email")) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT,getString(R.string.app_share_it_subject) + " " + getString(R.string.app_name)+" ... ");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.app_share_it_text) + " " + "https://play.google.com/store/apps/details?id=" + getPackageName());
               
                // LabeledIntent carries each app's own label and icon so the extra rows look like
                // normal chooser entries.
                intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
            }
        }
 
        // convert intentList to array
        LabeledIntent[] extraIntents = intentList.toArray( new LabeledIntent[ intentList.size() ]);
 
        // The extra intents are shown alongside the targets the chooser resolves for the email
        // intent.
        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        startActivity(openInChooser);
    }
	
	/**
	 * Holds the delay of the most recent scheduleRateDialog call; the sleeping thread reads it
	 * only after it starts.
	 */
	int rateDelayMs = 3000;
    /**
     * When canShowAds(0) allows it, starts a thread that sleeps for the given delay in ms and then
     * posts a rate dialog to the UI thread through bannerLayout. The dialog is built on instance,
     * the last screen created.
     */
    public void scheduleRateDialog(final int delay){
        if(canShowAds(0)) {
            rateDelayMs = delay;

            Runnable r = new Runnable() {
                public void run() {
                    try {
                        Thread.sleep(rateDelayMs);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Posting is needed because the dialog must be created and shown on the UI
                    // thread, not on the sleeping worker.
                    bannerLayout.post(new Runnable() {
                        public void run() {

                            new AlertDialog.Builder(instance)
                                    .setTitle(instance.getString(R.string.rate_it_tittle))
                                    .setMessage(instance.getString(R.string.rate_it_message))
                                    .setPositiveButton(instance.getString(R.string.rate_it_tittle), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {


                                            // Opens this package's store page, then stores -20
                                            // under rateIt, the value getRateCount returns.
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                                            startActivity(intent);
                                            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                            SharedPreferences.Editor editor = sp.edit();
                                            editor.putInt("rateIt", -20);
                                            // commit writes synchronously, so the value is on disk
                                            // before the click handler returns.
                                            editor.commit();

                                        }
                                    }

                                    ).setNegativeButton(instance.getString(R.string.moreappsnothanks), new DialogInterface.OnClickListener() {
                                        // Dismiss only; nothing is stored, so rateIt keeps its old
                                        // value.
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }
                                    ).show();
                        }

                    });
                }
            };
            new Thread(r).start();
        }
    }

	/**
	 * Copy of the stored minutes entry, read in onCreate and onResume; it equals minutesDefault
	 * when nothing is stored.
	 */
	int minutesEntry =1;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        // Publishes localized defaults into static fields of SphereColors so other code can read
        // them.
        SphereColors.defaultWords = getString(R.string.pref_words_default); 
        SphereColors.defaultName = getString(R.string.pref_font_desc);
        
        packageName = getPackageName();
        updateFontSummary();
        // The font choices are the installed fonts (paths as values, family names shown) and "default".
        Map<String, String> fonts = new TreeMap<String, String>(FontFinder.getFontMap());
        // The TreeMap orders all choices by path key, and "default" takes its place in that same
        // ordering.
        fonts.put("default", getString(R.string.pref_font_desc));
        ListPreference fontPref = (ListPreference)getPreferenceManager().findPreference("font");
        // Entries and values come from one map, so display names and paths line up index by index.
        fontPref.setEntries(fonts.values().toArray(new String[0]));
        fontPref.setEntryValues(fonts.keySet().toArray(new String[0]));
    	
    	ListPreference shapePref = (ListPreference)getPreferenceManager().findPreference("shape");
        // Each widget is seeded from its stored value with its own fallback: "sphere", 4, 65,
        // false and true, in the order below.
        shapePref.setValue(getPreferenceManager().getSharedPreferences().getString(shapePref.getKey(),"sphere"));
        shapePref.setEnabled(true);
        
    	SeekBarPreference turnPref = (SeekBarPreference)getPreferenceManager().findPreference("turn");
    	turnPref.setValue(getPreferenceManager().getSharedPreferences().getInt(turnPref.getKey(),4));
    	turnPref.setEnabled(true);
    	      
        SeekBarPreference zoomPref = (SeekBarPreference)getPreferenceManager().findPreference("zoom");
        zoomPref.setValue(getPreferenceManager().getSharedPreferences().getInt(zoomPref.getKey(),65));
        zoomPref.setEnabled(true);
        
        CheckBoxPreference fixedPref = (CheckBoxPreference)getPreferenceManager().findPreference("fixed");
        fixedPref.setChecked(getPreferenceManager().getSharedPreferences().getBoolean(fixedPref.getKey(),false));
        fixedPref.setEnabled(true);
        
        CheckBoxPreference transparencyPref = (CheckBoxPreference)getPreferenceManager().findPreference("transparency");
        transparencyPref.setChecked(getPreferenceManager().getSharedPreferences().getBoolean(transparencyPref.getKey(),true));
        transparencyPref.setEnabled(true);


        minutesEntry = getMinutesEntry(getApplicationContext()); 
		try {
			// If reading the calendar throws, second and month are randomized and year gets a
			// fixed fallback, while dayOfYear keeps its previous value.
			calendar = new GregorianCalendar();
			second = calendar.get(Calendar.SECOND);
	        dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
	        month = calendar.get(Calendar.MONTH);
	        year = calendar.get(Calendar.YEAR);
		}
		catch (Exception ex) {
			Random rand = new Random();
			second = rand.nextInt(60) ;
			year = 2016;
			month = rand.nextInt(12);
		}
		minutesEntry = getMinutesEntry(getApplicationContext()); 
        // Assigned before the extras are read, so anything opened from here already sees this
        // screen as instance.
        instance = this;
		Bundle b = getIntent().getExtras();
        if (b != null) 
        {
        	try 
        	{
        		// The widget sends this extra with the same key and value. When it arrives and
        		// minutesEntry is still minutesDefault, the privacy policy page opens. Any
        		// exception while reading extras is dropped so the screen still opens.
        		if( "DOUBLE_CLICK_ACCESS".equals( b.getString( "DOUBLE_CLICK_ACCESS"))) {
        			openedFromWidget = true;
        			if(minutesEntry == minutesDefault)
        				openPrivacyPolicy();
        		}
        	} 
        	catch( Exception ex) { 
        		//  nothing to do
        	}
		}
        
        // The layout must be set before the findViewById calls below; instance is assigned again
        // here to the same object.
        setContentView(R.layout.settings);
        instance = this;
		// Country code of the current locale, taken from the resource configuration.
		country = this.getResources().getConfiguration().locale.getCountry();

		// Second calendar read; it overwrites dayOfYear, year and second from the first, and its
		// fallback also fills minute and dayOfYear.
		try {
        	Calendar calendar = new GregorianCalendar();
			minute = calendar.get(Calendar.MINUTE);
			dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
			year = calendar.get(Calendar.YEAR);
			second = calendar.get(Calendar.SECOND);
		}
        catch (Exception ex){
            Random rand = new Random();
            minute = rand.nextInt(60) ;
            dayOfYear = 365;
            year = 2222;
            second = rand.nextInt(60);
        }

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Width in pixels of the default display at creation time.
		screenWidth = metrics.widthPixels;

		

		adsLayout = findViewById(R.id.prefsadswiew);
		// Found here so later posts from scheduleRateDialog and AdsRefreshTask have a view to post
		// through.
		this.bannerLayout = findViewById(R.id.startAppBannerPreferences);
		// Banner parameters center the banner at the bottom. loadBanner also needs
		// AppState.adsEnabled, and any exception from it is ignored.
		if(canShowAds(1)) {
            bannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

			try {
                if(canShowAds(1)) {
                    if(AppState.adsEnabled)
                        loadBanner("BANNER_FILTRO");
                }
            }
            catch (Exception ex){
            }
		}



	}


    /**
     * Large means API M or later, a display height of at least 700 pixels, and rotation 0 or 180;
     * every other case, or any exception, gives false. Example: API M, 1920 px high, ROTATION_90
     * gives false; the same device at ROTATION_0 gives true.
     */
    public boolean isLargeScreen() {

        boolean isLarge = false;
        
		try {
		
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int screenWidth = metrics.widthPixels;
			int screenHeight = metrics.heightPixels;
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) 
			{
				isLarge = false;
			}
			else
			if( screenHeight<  700)
				isLarge = false;
			else
			{
		        // getOrientation returns one of the Surface rotation constants, which the switch
		        // maps onto portrait-like and landscape-like cases.
		        int screenOrientation = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getOrientation();
		        switch (screenOrientation)
		        {
		        case Surface.ROTATION_0:
		            isLarge = true;
		            break;
		        case Surface.ROTATION_90:
		            isLarge = false;
		            break;
		        case Surface.ROTATION_180:
		            isLarge = true;
		            break;
		        default:
		            isLarge = false;
		            break;
		        }
	        
			}
		}
		catch (Exception ex)
		{
			isLarge = false;
		}
        return isLarge;
    }




	@Override
	public void onBackPressed() {
		// Marks the screen paused and resets the shared AppState.settingsState to -1 before the
		// activity closes.
		paused  = true;
		AppState.settingsState = -1;
		finish();
	}
	
	boolean paused = false;
	boolean bannerShown = false;
	boolean adsRequested = false;
	boolean interstitialShown = false;
	/**
	 * Read by AdsRefreshTask on the UI thread; refreshAds is called only while this is true.
	 */
	boolean autoAdsEnabled = true;
	boolean adsLoaded = false;

	@Override
	protected void onDestroy() {
		paused  =true;
		   try
		   {
		    
		      // Requests a collection before the superclass teardown; any exception from the
		      // request is ignored.
		      System.gc();
		   }
		   catch (Exception ex){
		   }
			
		super.onDestroy();
	}
	String bannerTag = "BANNER_FILTRO";
	
	@Override
	protected void onPause() {
	    
		// Removes the listener registered in onResume, keeping registration paired with the
		// visible lifetime.
		getPreferenceScreen().getSharedPreferences()
		.unregisterOnSharedPreferenceChangeListener(this);
		paused  =true;

		 try {
			   // Hides the soft keyboard for searchField when one is set; any failure is ignored
			   // so pausing continues.
			   if (searchField != null)
				   ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchField.getWindowToken(), 0);
			   }
		 catch (Exception e)
		 {
			   
		 }
		
		super.onPause();
	}

	/**
	 * Returns false for every bannerId, so every branch guarded by it here, and in
	 * scheduleRateDialog, is skipped.
	 */
	public boolean canShowAds(int bannerId){
		return false;
	}
	
	public void loadBanner(final String tag){
		
		
	}
	
	
	private EditText searchField= null;
	
	/**
	 * Dispatches on the preference key. It returns true for the privacy, wallpaper and more-apps
	 * entries. Every other key returns false, including share and rate after they act, so the base
	 * class still handles them.
	 */
	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen prefScreen,
			Preference preference) {
		boolean handled = true;
		if (preference.getKey().equals("transparencyToUsers")) {
        	openPrivacyPolicy();
        }
		else
	    if (preference.getKey().equals("setWallpaper")) {
        	try { 
        		// Jelly Bean and later can open the picker with this wallpaper service
        		// preselected; older versions open the generic live wallpaper chooser.
        		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
        		{
        			Intent launchIntent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        		    launchIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, MainWallpaperService.class));
        		    
        		    startActivity(launchIntent);
        		}
        		else
        			startActivity(new Intent( WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER ));
		    } catch (Exception e) {
		        // If the direct launch throws, it falls back to the generic chooser; if that also
		        // throws, the tap does nothing.
		        try { 
		        	startActivity(new Intent( WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER ));
		        } catch (Exception ex) {
		        }
		    }
	    }
        else if (preference.getKey().equals("moreapps")) {
        	// Opens the developer's page on the store in a browser or store app.
        	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
        }
        else {
            if (preference.getKey().equals("action_share")
            		|| preference.getKey().equals("action_sharemenu")
            		) {
            		shareApp();
            }
            else if (preference.getKey().equals("action_rate"))
            	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+ packageName)));
            handled = false;
        }
		return handled;
	}
	
	int rateCount=0;
	/**
	 * Minute of the hour read at the last onResume, compared with AppState.lastSettingsMinute.
	 */
	int currentMinute = 1;
	int resumeCount = 0;

    /**
     * Opens the privacy policy page in a viewer; if no activity can handle it, the exception is
     * swallowed.
     */
    public void openPrivacyPolicy(){
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://www.developer.example/app/privacypolicy.html")));
		} catch (Exception ex) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reset on every resume; the changes registration below is paired with the removal in
		// onPause.
		this.resumeCount = 0;
		getPreferenceScreen().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
		 paused = false;
		 Calendar c = new GregorianCalendar();
		 currentMinute = c.get(Calendar.MINUTE);
		minutesEntry = getMinutesEntry(getApplicationContext());
		
		// Act at most once every few minutes
		if(canShowAds(0) && isFirstAccess(getApplicationContext()))
		{
			// Acts when there is no stamp yet (-1), when more than 2 minutes have passed, or when
			// the difference is negative because the hour wrapped. Example: stamp 58 and now 3
			// gives -55, so it acts; stamp 10 and now 12 gives 2, so it waits.
			if(AppState.lastSettingsMinute==-1 || (currentMinute-AppState.lastSettingsMinute > 2) || (currentMinute-AppState.lastSettingsMinute < 0))
			{
				AppState.lastSettingsMinute = currentMinute;
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		        SharedPreferences.Editor editor = sp.edit();
				 // Clearing the flag keeps later resumes out of this branch, since isFirstAccess
				 // then returns false.
				 editor.putBoolean("firstAccessForSettings", false);
				 editor.commit(); 
				 // Schedules the rate dialog for about one second after this resume.
				 scheduleRateDialog(1000);
			}
		}
		else{
			// The minute stamp moves only when minutesEntry is not minutesDefault.
			if (minutesEntry != minutesDefault  && (AppState.lastSettingsMinute==-1 || (currentMinute-AppState.lastSettingsMinute > 2) || (currentMinute-AppState.lastSettingsMinute < 0))){
				AppState.lastSettingsMinute = currentMinute;
			}
		}
	}

	/**
	 * Only the font key is handled. It refreshes the summary as updateFontSummary does, but the
	 * name is looked up before the file is loaded, and the value "default" shows the description
	 * text.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		Log.d("3D", "Property change: " + key);    
		if (key.equals("font"))
		{
			final Preference fontPref = findPreference("font");
			String font = getPreferenceManager().getSharedPreferences().getString("font", "Setup the font style");
			Typeface typeface = Typeface.DEFAULT;
			// Looking the name up first keeps it set whether or not loading the file then fails.
			String fontName = FontFinder.getFontNames().get(font);
			try {
				// For "default" the name becomes the description before the file load is tried, so
				// a failed load leaves Typeface.DEFAULT with that name.
				if(font.equals("default"))
					fontName = getString(R.string.pref_font_desc);
				typeface = Typeface.createFromFile(font);
			}
			catch (Exception ex) {
			}
			SpanTypeface span = new SpanTypeface( "", typeface);
			final SpannableStringBuilder sbs = new SpannableStringBuilder(fontName);
			sbs.setSpan(span, 0, sbs.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			fontPref.setSummary(sbs);
		}
	}

    public void onAdsLoaded(){

    }

	/**
	 * Called by AdsRefreshTask on the UI thread while autoAdsEnabled is true.
	 */
	public void refreshAds(){

	}
}
