/*
 * An activity screen that asks for video recording options and hands them back to the activity
 * that started it. onCreate loads the layout and wires two buttons. Cancel returns RESULT_CANCELED
 * with no data. Start reads three checkboxes, turns each into a text flag, stores the flags as
 * intent extras and returns RESULT_OK. Both handlers then close the screen.
 */
package com.cybera.ball;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

public class VideoPrefs extends Activity {
	
	private VideoPrefs instance = null;
			
	
	@Override
	protected  void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videoprefs);	
		
		// Kept so the click handlers can finish through it. It holds this instance.
		instance=this;
		
		// This try only covers finding the buttons and attaching listeners, so the toast shows for
		// setup failures. Exceptions thrown later inside a click handler are not caught here.
		try {
            // Gestor de clicks en cancelar
            Button cancelar = findViewById(R.id.videocancel);
            cancelar.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                    	try {
                    		// The result is set before finish so that the caller receives it when
                    		// the activity closes.
                    		VideoPrefs.this.setResult(Activity.RESULT_CANCELED,null);
                    		instance.finish();
                    	} catch(Exception e) {}
                    }
            });

            // Gestor de clicks en Empezar
            Button empezar = findViewById(R.id.videostart);
            empezar.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                    	Intent resultado = new Intent();
            			CheckBox calidad = findViewById(R.id.video_calidad);
            			CheckBox sonido = findViewById(R.id.video_sonido);
            			CheckBox comprimido = findViewById(R.id.video_comprimido);
            			
            			// Each flag starts at its off or low value and changes only when its box
            			// is checked. For example, an unchecked quality box sends
            			// "CALIDAD_VIDEO_LOW".
            			String CALIDAD_VIDEO = "CALIDAD_VIDEO_LOW";
            			if (calidad.isChecked())
            				CALIDAD_VIDEO = "CALIDAD_VIDEO_HIGH";
            			
            			String SONIDO_VIDEO = "SONIDO_VIDEO_OFF";
            			if (sonido.isChecked())
            				SONIDO_VIDEO = "SONIDO_VIDEO_ON";
            			
            			String VIDEO_COMPRIMIDO = "VIDEO_COMPRIMIDO_OFF";
            			if (comprimido.isChecked())
            				VIDEO_COMPRIMIDO = "VIDEO_COMPRIMIDO_ON";
            			// The caller reads the three flags by these extra keys.
            			resultado.putExtra("VIDEO_COMPRIMIDO",VIDEO_COMPRIMIDO);
            			resultado.putExtra("SONIDO_VIDEO",SONIDO_VIDEO);
            			resultado.putExtra("CALIDAD_VIDEO",CALIDAD_VIDEO);
            			VideoPrefs.this.setResult(Activity.RESULT_OK, resultado);
                		instance.finish();
                    }
            });            
        }
        catch(Exception e) {
                Toast toast = Toast.makeText(getApplicationContext(),R.string.error_grabando_video, Toast.LENGTH_LONG);
                toast.show();
        }
	}
}
