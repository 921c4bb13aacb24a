package com.cybera.ball;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Surface;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cybera.ball.color.AppState;
import com.cybera.ball.color.SphereColors;
import com.cybera.ball.config.AppConstants;
import com.cybera.ball.render.SphereRenderer;
import com.cybera.ball.render.SphereState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class MainSphereActivity extends Activity {

/**
 * From this SDK level NotificationService runs in the foreground, so ListaVideosActivity stops it.
 */
public static final int MIN_SDK_NOTIFICATION_SERVICE = Build.VERSION_CODES.Q;

String packageName;

private GLSurfaceView glView = null;

public SphereState sphere = new SphereState();

int minutesEntry = 1;

private EditText nameField = null;
private SphereRenderer renderer = null;
boolean adsShown = false;
boolean nameDialogNeeded = true;

private static MainSphereActivity instance = null;

/**
 * The chooser wraps the email intent. Matching messaging packages are added as extra labeled
 * entries, each addressed by explicit component.
 */
public void shareApp()
{
	Resources resources = this.getResources();
	Intent emailIntent = new Intent();
	emailIntent.setAction(Intent.ACTION_SEND);
	emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_share_it_text) + " " + "https://play.google.com/store/apps/details?id=" + getPackageName());
	emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_share_it_subject) + " " + getString(R.string.app_name) + " ... ");
	emailIntent.setType("message/rfc822");
	PackageManager pm = getPackageManager();
	Intent sendIntent = new Intent(Intent.ACTION_SEND);
	sendIntent.setType("text/plain");			
	Intent openInChooser = Intent.createChooser(emailIntent, resources.getString(R.string.app_name));
	// sendIntent is used only to find every activity that handles plain-text sends.
	List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
	List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
	for (int i = 0; i < resInfo.size(); i++) 
	{
		ResolveInfo ri = resInfo.get(i);
		String packageName = ri.activityInfo.packageName;
		// A package containing this substring becomes the target of the email intent, not an extra
		// entry. If several match, the last one wins.
		if (packageName.contains("android.email")) 
		{
			emailIntent.setPackage(packageName);
		} 
		else if (packageName.contains("com.twitter.android") || packageName.contains("com.facebook.katana") || packageName.contains("com.whatsapp") ||  packageName.contains("android.gm") || packageName.contains("jp.naver.line.android")
		||  packageName.contains("com.viber.voip") || packageName.contains("com.tencent.mm") || packageName.contains("org.telegram.messenger") || packageName.contains("android.email")) 
		{
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
			intent.setAction(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_share_it_subject) + " " + getString(R.string.app_name) + " ... ");
			intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_share_it_text) + " " + "https://play.google.com/store/apps/details?id=" + getPackageName());
			intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
		}
	}
	openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new LabeledIntent[intentList.size()]));
	startActivity(openInChooser);
}

int adDelay = 3000;

boolean finishing = false;

private void showNameDialog(boolean calledFromSettings)
{
	String stringWords = SphereSettings.getWords(this);
	
	// Calling from the menu passes false, so the OK handler below skips the prompt check. Calling
	// from checkRatePrompt passes the current flag back in.
	this.nameDialogNeeded = calledFromSettings;
	
	AlertDialog.Builder alert = new AlertDialog.Builder(this);

	alert.setTitle(R.string.dialog_text);

	nameField = new EditText(this);
	
	nameField.setInputType(InputType.TYPE_CLASS_TEXT);
	nameField.setText(stringWords);
	// Puts the cursor after the stored text. stringWords must not be null here.
	nameField.setSelection(stringWords.length());
	// Caps the entry at 30 characters.
	nameField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(AppConstants.LENGHTFILTER) });

	
	InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

	// Forces the keyboard open. The OK handler hides it again, but a cancel does not.
	imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	
	alert.setView(nameField);

	alert.setPositiveButton(R.string.transparency_to_users_ok, new DialogInterface.OnClickListener() {
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(nameField.getWindowToken(), 0);
		
		SharedPreferences prefs =PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = prefs.edit();
	    // The text is committed to preferences before the renderer picks it up, so a restart shows
	    // the same words.
	    editor.putString("words", nameField.getText().toString());
	    editor.commit();
	    
		renderer.state.words = nameField.getText().toString();
		renderer.refreshTexture(false);
		
		if (nameDialogNeeded)
		{
			// isAdAllowed returns false for every code, so checkRatePrompt is not reached from
			// here.
			if (isAdAllowed(295))
			{
				checkRatePrompt();
			}
		}
	  }
	});

	alert.show();
}

int rateCount = 0;

String countryCode;

int unusedCounter = 0;

private void checkRatePrompt()
{
	try
	{
	rateCount = SphereSettings.getRateCount(getApplicationContext());
	autoAd = SphereSettings.getAutoAd(getApplicationContext());
	minutesEntry = SphereSettings.getMinutesEntry(getApplicationContext());

	
	adDelay = 1000;
	
	// While no minute entry is stored (minutesDefault), savedMinute is stored under "minutoEntry",
	// and the name dialog may reopen on every prompt check while nameDialogNeeded stays true.
	if (minutesEntry == SphereSettings.minutesDefault)
	{
		AppState.adsPending = true;
		
		if (nameDialogNeeded)
		{
		showNameDialog(nameDialogNeeded);
		}

		
	    SharedPreferences prefHandler = PreferenceManager .getDefaultSharedPreferences(getApplicationContext());
	    SharedPreferences.Editor editorForHandler = prefHandler.edit();
	    editorForHandler.putInt("minutoEntry", AppState.savedMinute);
	    editorForHandler.commit();
	}
	else
	{
		// savedMinute of -1 means no prompt has been timed yet. Otherwise the prompt runs only if
		// more than 2 minutes have passed, or the minute has wrapped past the hour. Example: saved
		// 10 and last 13 gives 3, which passes; last 12 gives 2, which is skipped; saved 58 and
		// last 1 gives -57, which passes.
		if (AppState.savedMinute == -1 || ((lastMinute - AppState.savedMinute  > 2) ||  (lastMinute - AppState.savedMinute < 0)))
		{
		AppState.savedMinute = lastMinute;
		
			// rateCount values 1, 3 and 7 pick the rate dialog, and 2, 4 and 10 pick the share
			// dialog. Any other value except -5 is incremented and stored under "rateIt", so a
			// count held at -5 stays there.
			if (isAdAllowed(0) && ( (rateCount == 1) || (rateCount == 3) || (rateCount == 7) ))
			{
				showRateDialog();
			}
			else if (isAdAllowed(0) && ( (rateCount == 2) || (rateCount == 4) || (rateCount == 10) ))
			{
				showShareDialog();
			}
			else if (rateCount != -5)
			{
				rateCount = rateCount + 1;						
			    SharedPreferences prefHandler = PreferenceManager .getDefaultSharedPreferences(getApplicationContext());
			    SharedPreferences.Editor editorForHandler = prefHandler.edit();
			    editorForHandler.putInt("rateIt", rateCount);
			    editorForHandler.commit();
			}
		}
	}
	}
	catch (Exception e)
	{
		isAdAllowed(295);
	}

}

@Override
public void onBackPressed()
{
	finishing = true;
	
finish();
}



@Override
protected void onCreate(Bundle savedInstanceState) 
{
	super.onCreate(savedInstanceState);

	
	
	// The renderer, the country check and both dialogs read this static reference, so it must be
	// set before any of them run.
	instance = this;
	
	AppState.settingsPending = true;
	
packageName = getPackageName();
		
countryCode = getResources().getConfiguration().locale.getCountry();

SphereColors.defaultWords = getString(R.string.pref_words_default);
SphereColors.defaultName = getString(R.string.pref_font_desc);



minutesEntry = SphereSettings.getMinutesEntry(getApplicationContext());

// While no minute entry is stored (minutesDefault), the stored words are reset to the default
// text.
if (minutesEntry == SphereSettings.minutesDefault)
{
    SharedPreferences prefHandler = PreferenceManager .getDefaultSharedPreferences(getApplicationContext());
    SharedPreferences.Editor editorForHandler = prefHandler.edit();
    editorForHandler.putString("words", SphereColors.defaultWords);
    editorForHandler.commit();
	}

try
{
Calendar now = new GregorianCalendar();
	

dayOfYear = now.get(Calendar.DAY_OF_YEAR);
dayOfMonth = now.get(Calendar.DAY_OF_MONTH);
month = now.get(Calendar.MONTH);
year =  now.get(Calendar.YEAR);
seconds = now.get(Calendar.SECOND);
}
catch (Exception e)
{
	// If reading the calendar throws, these fixed and random values keep the date fields and
	// savedMinute in range. For example, the minute stays in 0..59 and the month in 0..11.
	Random r = new Random();
	AppState.savedMinute  = r.nextInt(60);
	dayOfMonth = 1;
	dayOfYear = 365;
	year = 2222;
	month = r.nextInt(12);
	seconds = r.nextInt(60);
}


DisplayMetrics dMetrics = new DisplayMetrics();
getWindowManager().getDefaultDisplay().getMetrics(dMetrics);
screenWidth = dMetrics.widthPixels;

setContentView(R.layout.main);




glView = findViewById(R.id.glSurface);
//Request a 16-bit depth buffer
glView.setEGLConfigChooser(new GLSurfaceView.EGLConfigChooser() {
    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
         // no need to check anything ... always choose this config
         int configSpec[] = { 
        		 EGL10.EGL_DEPTH_SIZE, 16, 
                 EGL10.EGL_NONE};
         // With one slot, only the first matching config is kept.
         EGLConfig configs[] = new EGLConfig[1];
         int configCounts[] = new int[1];
         egl.eglChooseConfig(display, configSpec, configs, 1, configCounts);
         return(configs[0]);
    }
});


renderer = new SphereRenderer(MainSphereActivity.instance, sphere);
// GLSurfaceView accepts a config chooser only before setRenderer, so the chooser above must be set
// first.
glView.setRenderer(renderer);


adLayout = findViewById(R.id.adLayout);
mainLayout = findViewById(R.id.mainLayout);
mainLayout.setBackgroundColor(Color.BLACK);

AppState.adsAllowed = SphereSettings.isAdsAllowedUE(instance);
AppState.inEu = SphereSettings.isInEu(instance);
	// isSupportedCountry also sets AppState.adsAllowed to true on a match. This overrides the
	// value read just above.
	if (isSupportedCountry())
	{
		startAdsFlow();
	}
	else
	{
		if (minutesEntry != SphereSettings.minutesDefault)
		{
			if (AppState.inEu && AppState.adsAllowed)
			{
			}
		}
	}
}
	
	@SuppressLint("NewApi")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.menu, menu);
	    
		    return true;
	}

	String autoAd;


	
	@Override
	public void onDestroy()
	{
		// Resetting both fields to -1 makes the next prompt check treat the timing as unset.
		finishing = true;

		try
		{
			AppState.savedMinute = -1;
			AppState.savedSecond = -1;
			System.gc();
			
			finish();	
		}
		catch (Exception ef)
		{
			finish();
		}

		super.onDestroy();
		
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item)
	{
        // Handle action items
        switch (item.getItemId())
        {
    	case R.id.menuenteryourname:
        	showNameDialog(false);
   		break;
    	case R.id.menuenteryournamemenu:
       		showNameDialog(false);
       		break;
        	
    	case R.id.menuajustes:
    		AppState.settingsPending = true;
    		if (AppState.adsAllowed)
    		{
    			hideAds();
    		}
     		Intent intent1 = new Intent(getApplicationContext(), SphereSettings.class);
    		startActivity(intent1);
    		break;
        case R.id.menuajustesmenu:
        		AppState.settingsPending = true;
        		if (AppState.adsAllowed)
        		{
        			hideAds();
        		}
         		Intent intent2 = new Intent(getApplicationContext(), SphereSettings.class);
        		startActivity(intent2);
        		break;
        	case R.id.menusalir:
        		finish();
        		break;
        		
   
        	case R.id.transparency_to_users_tittle_menu_id:
        		
        		openPrivacyPolicy(false,false);

	        		break;
	        		case R.id.action_share:
        	shareApp();
        	
        	break;

        	case R.id.action_sharemenu:
            	shareApp();
            	
            	break;
    
        	case R.id.moreapps:
        		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
        		break;
        		
        	case R.id.menufondo:
        		
        		try
        		{
        			// On API 16 and later, this opens this app's wallpaper service directly. Older
        			// versions, and any failure here, fall back to the generic live wallpaper
        			// chooser. A failure of that chooser is ignored.
        			if  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        			{
        				Intent intentTest = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
       				intentTest.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,new ComponentName(this, MainWallpaperService.class));
       				startActivity(intentTest);

        			}
        			else
        			{
        			startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
        			}
        		}
        		catch (Exception e)
        		{
        			try
        			{
        			startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
        			}
        			catch (Exception e2)
        			{
        				
        			}
        		}
        		break;
        	case R.id.action_rate:
	    	   Intent j = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
			   startActivity(j);
        		break;
			default:
				break;
			}

		return true;
	}

	
	/**
	 * Returns true only on API 23 or later, with a height of at least 700 pixels and a rotation of
	 * 0 or 180. Any exception yields false.
	 */
	public boolean isLargeScreen()
	{
		boolean isLarge = false;
		
		try
		{
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);		
			int width = metrics.widthPixels;
			int height = metrics.heightPixels;
			
			isLarge = false;
			
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
			{
				isLarge = false;
			}
			else
			{
				if (height < 700)
				{
					isLarge = false;
				}
				else
				{
				    switch (((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getOrientation())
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
				    	
				    // Unknown rotation values fall through to the 270 case.
				    default:
				    case Surface.ROTATION_270:
				    	isLarge = false;
				    	break;
				    }	
				}
			}
		}
		catch (Exception e)
		{
			
		}
		
		return isLarge;
	}	
	
	public void onAdsReady()
	{
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		resumeCount = 0;
		
		renderer.refreshTexture(false);
		


	finishing = false;


	
glView.onResume();

	
			// lastMinute must be set before checkRatePrompt below, which compares it with
			// savedMinute.
			lastMinute = new GregorianCalendar().get(Calendar.MINUTE);
		
		
	SharedPreferences prefHandler = PreferenceManager .getDefaultSharedPreferences(getApplicationContext());
    SharedPreferences.Editor editorForHandler = prefHandler.edit();
    
    
    rateCount = SphereSettings.getRateCount(getApplicationContext());
    autoAd = SphereSettings.getAutoAd(getApplicationContext());
    minutesEntry = SphereSettings.getMinutesEntry(getApplicationContext());
    
    // The three values read above are read again inside checkRatePrompt.
    checkRatePrompt();

    if (AppState.adsAllowed)
	{
    	hideAds();
	}
    
 
	}
	
	int resumeCount = 0;
	boolean wasShown = false;
	boolean isActive = true;
	boolean ignoredFlag = false;
	
	public void onAdsClosed()
	{
	}
	
	public void onAdsFailed()
	{
	}

	/**
	 * Nothing happens unless ads are allowed. requestAd is skipped because isAdAllowed returns
	 * false.
	 */
	public void startAdsFlow()
	{
		if (AppState.adsAllowed)
		{
			if (isAdAllowed(1))
			{
				requestAd(this.bannerFilter);
			}
	
		if (!AppState.adLoaded)
		{	
			hideAds();
		}
		else
		{
			showAds();
		}
		}
	}
	
	public void showAds()
	{
		
	}
	
	public void openPrivacyPolicy(boolean requestConsent, boolean withMessage)
	{
		try
		{
			
		
	    Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://www.studio.example/apps/privacypolicy.html"));


	    
	    startActivity(intent);
		}
		catch (Exception e)
		{
			
		}
	}
	
	/**
	 * Holds 1 until onResume sets the current minute.
	 */
	int lastMinute = 1;
	
	public void hideAds()
	{
	}
	
	public boolean isAdAllowed(int eventCode)
	{
		return false;
	}
	
	
	
	/**
	 * Compares the locale's two-letter country exactly and is case-sensitive. An empty or unlisted
	 * country returns false and leaves adsAllowed unchanged.
	 */
	public boolean isSupportedCountry()
	{
		boolean isSupportedCountry = false;
		
		Configuration config = instance.getResources().getConfiguration();
		
		String country = config.locale.getCountry();

/*
 
AF es el código para Afganistán.
AO es el código para Angola.
AR es el código para Argentina.
AU es el código para Australia.
BD es el código para Bangladesh.
BH es el código para Bahréin.
BO es el código para Bolivia.
BY es el código para Bielorrusia.
BD es el código para Bangladesh.
BR es el código para Brasil.
CA es el código para Canadá.
CL es el código para Chile.
CM es el código para Camerún.
CN es el código para China.
CD es el código para Congo (República Democrática del Congo).
CG es el código para Congo (República).
CO es el código para Colombia.
DO es el código para República Dominicana.
DZ es el código para Argelia.
EC es el código para Ecuador.
EG es el código para Egipto.
ET es el código para Etiopía.
GH es el código para Ghana.
GT es el código para Guatemala.
HN es el código para Honduras.
HK es el código para Hong Kong
HT es el código para Haití.
ID es el código para Indonesia.
IN es el código para India.
IQ es el código para Irak.
IR es el código para Irán.
JM es el código para Jamaica.
JP es el código para Japón.
JO es el código para Jordania.
KH es el código para Camboya.
KZ es el código para Kazajistán.
KE es el código para Kenia.
KG es el código para Kirguistán.
LK es el código para Sri Lanka.
LB es el código para Líbano.
MA es el código para Marruecos.
MM es el código para Birmania.
MN es el código para Mongolia.
MR es el código para Mauritania.
MX es el código para México.
MY es el código para Malasia.
NI es el código para Nicaragua.
NE es el código para Níger.
OM es el código para Omán.
PH es el código para Filipinas.
PK es el código para Pakistán.
PA es el código para Panamá.
PE es el código para Perú.
PY es el código para Paraguay.
PH es el código para Filipinas.
PR es el código para Puerto Rico.
QA es el código para Catar.
RU es el código para Rusia.
SA es el código para Arabia Saudí.
SG es el código para Singapur.
SN es el código para Senegal.
SY es el código para Siria.
TJ es el código para Tadzhikistán.
TM es el código para Turkmenistán.
TN es el código para Túnez.
TR es el código para Turquía.
TW es el código para Taiwán.
US es el código para Estados Unidos.
UY es el código para Uruguay.
UZ es el código para Uzbekistán.
VE es el código para Venezuela.
VN es el código para Vietnam.
YE es el código para Yemen.
ZA es el código para Sudáfrica.
ZM es el código para Zambia.
ZW es el código para Zimbabue.
 */
		
		
		if 
		(
		"BR".equals(country) || 
		"US".equals(country) || 
		"ID".equals(country) ||
		"IN".equals(country) ||
		"MX".equals(country) ||
		"AR".equals(country) ||
		"CO".equals(country) ||
		"AU".equals(country) ||
		"CL".equals(country) ||
		"PE".equals(country) ||
		"PK".equals(country) ||
		"BO".equals(country) ||
		"ZA".equals(country) ||
		"BY".equals(country) ||
		"RU".equals(country) ||
		"EC".equals(country) ||
		"BD".equals(country) ||
		"SA".equals(country) ||

		
		"TR".equals(country) ||
		"IQ".equals(country) ||
		"AF".equals(country) ||
		"DZ".equals(country) ||
		"AO".equals(country) ||
		"BH".equals(country) ||
		"BD".equals(country) ||
		"KH".equals(country) ||
		"CM".equals(country) ||
	
		"CA".equals(country) ||
		"CN".equals(country) ||
		"GH".equals(country) ||
		"CG".equals(country) ||
		"CD".equals(country) ||

		
		"DO".equals(country) ||
	
		"EG".equals(country) ||
		"SV".equals(country) ||
		"ET".equals(country) ||
		
		"GT".equals(country) ||
		
		"HT".equals(country) ||
		
		"HN".equals(country) ||
		"HK".equals(country) ||
		"IR".equals(country) ||
	
		"JM".equals(country) ||
		"JP".equals(country) ||
		"JO".equals(country) ||
		
		"KZ".equals(country) ||
		"KE".equals(country) ||
		"KG".equals(country) ||
		"LB".equals(country) ||
		

		"MY".equals(country) ||
	
		"MR".equals(country) ||
		"MN".equals(country) ||
		"MA".equals(country) ||
		"MM".equals(country) ||
		

		"NI".equals(country) ||
		"NE".equals(country) ||
		"OM".equals(country) ||
		"PA".equals(country) ||
		"PY".equals(country) ||	
		
		"PH".equals(country) ||
		"PR".equals(country) ||
		"QA".equals(country) ||
		
		"SN".equals(country) ||
		"SG".equals(country) ||
		
		

		"TM".equals(country) ||
		"LK".equals(country) ||
		"SY".equals(country) ||
		"TN".equals(country) ||
		"TJ".equals(country) ||
		"TW".equals(country) ||
		"UY".equals(country) ||
		"UZ".equals(country) ||
		"VE".equals(country) ||
		

		"VN".equals(country) ||
		
		"ZM".equals(country) ||
		"YE".equals(country) ||
		"ZW".equals(country))
		{
			isSupportedCountry = true;
			AppState.adsAllowed = true;
		}
		
		
		return (isSupportedCountry);
		
	}
	
	public void showRateDialog()
	{
		if (isAdAllowed(0))
		{
		// The count is bumped and stored before the dialog shows, so the same count does not
		// trigger the dialog twice.
		rateCount = rateCount + 1;
		
	    SharedPreferences prefHandler = PreferenceManager .getDefaultSharedPreferences(getApplicationContext());
	    SharedPreferences.Editor editorForHandler = prefHandler.edit();
	    editorForHandler.putInt("rateIt", rateCount);
	    editorForHandler.commit();

 		new AlertDialog.Builder(instance) 
		.setTitle(instance.getString(R.string.rate_it_tittle))
		.setMessage(instance.getString(R.string.rate_it_message))
		.setPositiveButton(instance.getString(R.string.rate_it_tittle), new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {    
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
			startActivity(i);
		SharedPreferences prefHandler = PreferenceManager .getDefaultSharedPreferences(getApplicationContext());
	    SharedPreferences.Editor editorForHandler = prefHandler.edit();
	    // After the store page opens, "rateIt" is set to -100, which no branch in checkRatePrompt
	    // matches.
	    editorForHandler.putInt("rateIt", -100);
	    editorForHandler.commit();
	    }
	  })
	  .setNegativeButton(instance.getString(R.string.Cancel), new DialogInterface.OnClickListener() {
	    @Override
	    public void onClick(DialogInterface dialog, int which) {
	    }
	  })
	 .show();
	}
	}
	
	public void showShareDialog()
	{
		if (isAdAllowed(0))
		{
		// Same ordering as the rate dialog: the count is stored before the dialog shows.
		rateCount = rateCount + 1;
		
	    SharedPreferences prefHandler = PreferenceManager .getDefaultSharedPreferences(getApplicationContext());
	    SharedPreferences.Editor editorForHandler = prefHandler.edit();
	    editorForHandler.putInt("rateIt", rateCount);
	    editorForHandler.commit();

 		new AlertDialog.Builder(instance) 
		.setTitle(instance.getString(R.string.share_it_tittle))
		.setMessage(instance.getString(R.string.share_it_message))
		.setPositiveButton(instance.getString(R.string.share_it_tittle), new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {    
		
			shareApp();
	    }
	  })
	  .setNegativeButton(instance.getString(R.string.Cancel), new DialogInterface.OnClickListener() {
	    @Override
	    public void onClick(DialogInterface dialog, int which) {
	    }
	  })
	 .show();
	}
	}
	
	public void requestAd(String bannerFiltro)
	{
		
	}
	
	private LinearLayout mainLayout;
	private LinearLayout adLayout;
	RelativeLayout.LayoutParams layoutParams;
	
	int screenWidth;
	
	int dayOfYear;
	
	int dayOfMonth;
	
	int month;

	int year;
	
	int seconds;
	
	String bannerFilter = "BANNER_FILTRO";
	String interstitialFilter = "INTERSTITIAL_FILTRO";
		
}
