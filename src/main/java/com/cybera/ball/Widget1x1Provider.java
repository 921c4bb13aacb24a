/*
 * Drives a 1x1 home-screen widget. Its button broadcasts a "widget_settings" action back to this
 * same provider, and on receiving it the provider opens the settings screen in a fresh task with
 * the DOUBLE_CLICK_ACCESS extra that SphereSettings checks.
 */
package com.cybera.ball;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

public class Widget1x1Provider extends AppWidgetProvider {

	boolean initialized = false;

	/**
	 * The broadcast targets this provider's own class. With request code 0 and flags 0, pending
	 * intents built here differ only by action.
	 */
	protected PendingIntent buildActionIntent(Context context, String action) {

		Intent intent = new Intent(context, getClass());
		intent.setAction(action);
		return PendingIntent.getBroadcast(context, 0, intent, 0);
	}
	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Calls super first so the standard widget broadcasts still reach onUpdate before the
		// custom action is checked.
		super.onReceive(context, intent);

		String intentAction = intent.getAction();
		if( "widget_settings".equals( intentAction)) {
	        Intent newIntent = new Intent( Intent.ACTION_MAIN ).setClass(context, SphereSettings.class);
	        newIntent.putExtra("DOUBLE_CLICK_ACCESS", "DOUBLE_CLICK_ACCESS");
			
			// FLAG_ACTIVITY_CLEAR_TASK needs API 11
	        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	          newIntent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TASK );
	        }
			newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// NEW_TASK is required because a broadcast receiver context is not an activity.
			newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        
	        context.startActivity( newIntent );
		}
	}
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.widget_1x1);

		// Updating by component applies the views to every placed instance of this widget, not
		// only the given appWidgetIds.
		ComponentName widget = new ComponentName(context, Widget1x1Provider.class);

		views.setOnClickPendingIntent(R.id.widget_settings,
				buildActionIntent(context, "widget_settings"));

		appWidgetManager.updateAppWidget(widget, views);
	}

}
