/*
 * Drives the jPCT scene for a GL wallpaper through the RenderListener callbacks, with all scene
 * data kept in the shared SphereState that SphereMotion also reads and moves. onSurfaceChanged
 * creates the FrameBuffer and, the first time only, loads settings and builds the world; later
 * calls only resize the world bounds. onDrawFrame, while ready is set, steps the motion, clears to
 * the background color, blits an optional "back" texture, draws the world and throttles the frame
 * rate. reloadSettings compares the preferences with the state and moves the camera or rebuilds
 * the texture and shape only where values differ. Every shape built here takes the single "model"
 * texture that refreshTexture renders from the words.
 */
package com.cybera.ball.render;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.Log;

import com.cybera.ball.color.SphereColors;
import com.cybera.ball.shape.CubeShape;
import com.cybera.ball.shape.PlaneShape;
import com.cybera.ball.shape.Shape;
import com.cybera.ball.shape.SphereShape;
import com.cybera.ball.utils.FontFinder;
import com.cybera.ball.utils.GlWallpaperService;
import com.cybera.ball.utils.TextBitmapRenderer;
import com.cybera.ball.views.OrientationSensor;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Light;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;
import com.threed.jpct.util.BitmapHelper;
import com.threed.jpct.util.MemoryHelper;

import java.util.HashMap;
import java.util.Iterator;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * This class intends to only handle world, texture, motions and sphere.<br>
 * For menu control <b>don't</b> use this class
 * 
 * @see	SphereState
 * @see	SphereMotion
 *
 */
public class SphereRenderer implements GlWallpaperService.RenderListener{

    /**
     * Used for preferences, for text rendering and by SphereShape.
     */
    private Context context    = null;


    /**
     * Scene state and settings
     */
    public SphereState state  = null;


    /**
     * Null until onSurfaceChanged runs; replaced on every surface change.
     */
    public FrameBuffer frameBuffer = null;

    /**
     * Internal sphere mesh manager<br>
     * Controls physics, rotation and position
     */
    public SphereMotion motion = null;


    /**
     * Lets onDrawFrame() render; cleared while the scene is being changed.
     */
    public boolean ready = true;
    
    // Sensor detector.
    public OrientationSensor orientationSensor;
    
  

    /**
     * The world is not built here; that needs the frame buffer that onSurfaceChanged creates.
     */
    public SphereRenderer ( Context context, SphereState state )
    {
      try {
        this.context = context;
        this.state = state;

        Log.d ("3D", "SphereRenderer Constructor." );

        motion = new SphereMotion ( this );
        
        // Preferences.
        prefs = PreferenceManager.getDefaultSharedPreferences( context.getApplicationContext() );
        }catch ( Exception e ) {}
    }
    /**
     * Every type except "cube" is forced to 4 splits, so the 16 that rebuildSphere passes only
     * reaches CubeShape; an unknown name returns null.
     */
    private Shape createShape(String type, int splits){
    	Shape shape = null;
    	if(!type.equals("cube")){
    		splits=4;
    	}
        if(type.equals("sphere")){
        	 shape = new SphereShape(splits, this.context);
        	}else if(type.equals("plane")){
        		shape = new PlaneShape(splits);
        	}else if(type.equals("cube")){
        		shape = new CubeShape(splits);
        	}
        
        return shape;
    
    }
    
    private void updateWorldSize(){
        try {
            int wi = frameBuffer.getWidth();
            int he = frameBuffer.getHeight();
            
            // The shorter screen side gets zoomDistance/1.90 and the longer side is scaled by the
            // aspect ratio. For 1080x1920 and zoomDistance 44: width 23.16, height 23.16*1920/1080
            // = 41.17. The bounds subtract sphereRadius, and SphereMotion treats them as ±x and ±y
            // limits for the shape's center.
            if(wi < he){
            	state.worldWidth  = state.zoomDistance / 1.90f;
            	state.worldHeight = state.worldWidth   * ((float) he / wi);
            }else{
            	state.worldHeight = state.zoomDistance / 1.90f;
            	state.worldWidth  = state.worldHeight  * ((float) wi / he);
            }
            
            Log.i("3D", "Frame Buffer size: "+ wi  + " x " + he);
            Log.i("3D", "World size : "      + state.worldWidth  + " x " + state.worldHeight);
            
            // Make world bounds.
            
            state.worldBounds = new SimpleVector (state.worldWidth - state.sphereRadius,state.worldHeight - state.sphereRadius,0f);

        } catch ( Exception e ) {}
    }


    /**
     * Creates the world, light, texture, shape and camera again.
     */
    public void regenerateWorld ()
    {
      try{
        // Does nothing until a frame buffer exists, because the world size depends on its
        // dimensions.
        if ( frameBuffer != null  ) {
          Log.d("3D", "Regenerate World..." );
          state.world = new World ();
          state.world.setAmbientLight ( 50, 50, 50 );
          state.light = new Light ( state.world );
          state.light.setIntensity ( 250, 250, 250 );


          // The "model" texture must exist before the shape is told to use it.
          refreshTexture(false);
          // Create a outer shell (sphere)
          state.shape = createShape("sphere", 4);
          
          state.shape.setTexture ( "model" );
          state.shape.strip ();
          state.shape.build ();
          state.shape.translate(23.64f, -0.0f, 3.0f);
          state.shape.addToWorld ( state.world );

          //size
          float[] box = state.shape.getMesh().getBoundingBox();
          // The radius is half the distance between the first two bounding-box values, and it has
          // to be set before updateWorldSize, which subtracts it from the bounds.
          state.sphereRadius = Math.abs( box [1] - box [0] ) / 2.0f ;

          updateWorldSize();

          rebuildSphere();

          Camera cam = state.world.getCamera();
          // The camera sits 3.6 units out per unit of zoomDistance; setZoom and reloadSettings
          // move it by the difference times 3.6, which keeps that ratio.
          cam.moveCamera(Camera.CAMERA_MOVEOUT, ( state.zoomDistance )*3.6f);
          cam.setFOVLimits(0.3f, 1.5f);
          cam.setFOV(0.3f);


          // make a light to alight all scene
          SimpleVector sv = new SimpleVector();
          
          // The light is placed 50 units lower in z than the shape's transformed center.
          sv.set(state.shape.getTransformedCenter());
          sv.z -= 50;
          state.light.setPosition(sv);

          Log.i("3D", "World created!");
          ready = true;
        }

      }catch ( Exception e ) {}
    }
    
    public void setZoom ( float mod )
    {
        try{
        float zoom = state.zoomDistance;
        
        // The distance from 78 is scaled by mod and clamped to 10..50. Starting at zoomDistance 44
        // (distance 34), mod 1.2 gives 40.8 and zoom 37.2; mod 2 gives 68, clamped to 50, so zoom
        // 28.
        zoom = 78 - Math.max ( Math.min(( 78 - zoom )*mod, 50 ), 10 );
            
        Log.d("3D", "Scale zoom = " + zoom + " scale = " + mod );
        
        // When the clamp leaves the zoom unchanged, the recenter, camera move and preference write
        // are all skipped.
        if (zoom != state.zoomDistance ) // avoid unuseful call
        {
          // The shape is moved back to x=0, y=0 before the bounds shrink or grow around it.
          motion.recenter();
          
          Camera cam = state.world.getCamera();
          cam.moveCamera(Camera.CAMERA_MOVEOUT, (zoom - state.zoomDistance)*3.6f);
          state.zoomDistance = zoom;
          updateWorldSize ();
          
          SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
          SharedPreferences.Editor editor = prefs.edit();
          Log.d("3D", "zoom = " + zoom );
          // This inverts the mapping in loadSettingsOnce: zoom 37.2 stores 2.5*(78-37.2-10) = 77.
          int currZoom = (int)( 2.5*(78 - zoom - 10 ) ); // min 10 max 50;
          Log.d("3D", "zoom preferences = " + currZoom);
          editor.putInt("zoom", currZoom);
          editor.commit();
        }
        }
        catch ( Exception e ) {}
    }

   
    /**
     * Advances to the next color and refreshes the texture
     * @param ncontext UI context
     */
    public void nextColor(Context ncontext)
    {
      try{
        // refreshTexture(true) makes getSphereColor pick the color for the new index and save it.
        state.colorIndex++;
        refreshTexture ( true );
        }
      catch ( Exception e ) {}
    }

    
    // Renders the words into the "model" texture.

    public void refreshTexture ( boolean send )
    {
    	
      try{

        int h = 512;
        int w = 1024;

        // The "hd" flag selects 1024x512 or 512x256; the rendered bitmap is rescaled to that size.
        if ( !state.hd )
        {
          h = 256;
          w = 512;
        }

        Typeface font = Typeface.DEFAULT;
        
        try
        {
          // fontName is used as a file path; if loading fails, the default typeface stays.
          font = Typeface.createFromFile(state.fontName);
        }
        catch ( Exception e1 ) 
        {
        }

        //send color!
        RGBColor color = SphereColors.getSphereColor( state.colorIndex, send, this.context);

        Bitmap image = TextBitmapRenderer.renderText(state.words, 100,
                                                 color,
                                                 font, context);

        Texture text = new Texture(BitmapHelper.rescale(image, w, h));

        // Replacing under the same name keeps the built shapes' "model" reference valid, so they
        // show the new text without a rebuild.
        if (TextureManager.getInstance().containsTexture("model"))
          TextureManager.getInstance().replaceTexture("model", text);
        else
          TextureManager.getInstance().addTexture("model", text);

        TextureManager.getInstance().compress();

        MemoryHelper.compact();
        }
      catch ( Exception e ) {}

    }

    public void onPause(  )
    {
    }


    public SharedPreferences prefs;

    /**
     * Reads all settings into the state without rebuilding the scene.
     */
    public void loadSettingsOnce()
    {
      
      try {
      Log.d("3D", "ONLY Read Settings..." );
      
      // "color" names the background that onDrawFrame clears to, not the text color, which is kept
      // separately under "colorsphere".
      String actColor = prefs.getString("color", "Black");

      state.sphereColor =  SphereColors.parseNamedColor( actColor) ; 

      state.fixed = prefs.getBoolean("fixed", false);
      state.turn = prefs.getInt("turn", 4);
      state.on   =  prefs.getBoolean("on", false );
      state.shapeName =prefs.getString("shape","sphere");
      
      state.transparency =  prefs.getBoolean("transparency", true);
      int zoom = prefs.getInt("zoom", 65);
      // The integer cast truncates: the default 65 gives 36 and zoomDistance 42, while a stored 77
      // gives 40 and zoomDistance 38 rather than the 37.2 that setZoom left.
      zoom = (int) ( zoom * 40 / 100.0 + 10 );
      state.zoomDistance = 78 - zoom;
          
      state.hd = prefs.getBoolean("hd", true);
      
      state.words = prefs.getString("words",  SphereColors.defaultWords);
      state.fontName =  prefs.getString("font",  SphereColors.defaultFont);
      Log.d("3D", "fuente = " + state.fontName);
      // Runs only while the font is still the first-run marker, to replace it with an installed
      // font.
      if (state.fontName == "First Time" ){
         // pick the first preferred font that is installed
         HashMap<String, String> fontNames  = FontFinder.getFontMap();
      OuterLoop:
    	  for(int i = 0; i<  SphereColors.fontNames.length; i++){
        	  Iterator<String> names =  fontNames.keySet().iterator();
        	  while(names.hasNext()){
        		  String key =  names.next();
        		  // Display names are matched against FontFinder's map values, but the map key
        		  // becomes fontName and is saved, and it is later passed to
        		  // Typeface.createFromFile.
        		  if(fontNames.get(key).equals(SphereColors.fontNames[i])){
        			  SphereColors.defaultFont = key;
        			  state.fontName = key;
        			
        			  SharedPreferences.Editor editor = prefs.edit();
        			  editor.putString("font", key);
        			  
        			  editor.commit();
        			  
        			  // Stops at the first preferred name found; if none is installed, fontName
        			  // keeps the marker and refreshTexture falls back to the default typeface.
        			  break OuterLoop;
        		  }
        	  }
          }
        	  
        }
      
      
      }catch (Exception e) {}
      
    }
 
    
    public void reloadSettings()
    {
      try {
        if ( prefs != null )
        {
          Log.d("3D", "Read Settings..." );
      // Before the world exists there is nothing to update, so only the state is filled in.
      if ( state.world != null && state.shape != null )
      {
          String actColor = prefs.getString("color", "Black");
          String shapeName = prefs.getString("shape", "sphere");
          state.sphereColor =  SphereColors.parseNamedColor( actColor) ;
          state.fixed = prefs.getBoolean("fixed", false);
          
          state.turn = prefs.getInt("turn", 4);
          state.on   =  prefs.getBoolean("on", false );
          
          boolean transparency =  prefs.getBoolean("transparency", true);
         
          int zoom = prefs.getInt("zoom", 65);
          Log.d("3D", "zoom preferences = " + zoom);
          zoom = (int) ( zoom * 40 / 100.0 + 10 );
          zoom = 78 - zoom;
          Log.d("3D", "zoom = " + zoom);
          
          boolean hd = prefs.getBoolean("hd", true);
          String words = prefs.getString("words",  SphereColors.defaultWords);
          String fontName= prefs.getString("font",  SphereColors.defaultFont);
          Log.d("3D", "Sont selected: " + fontName);
          // Clearing ready makes onDrawFrame skip whole frames while the camera or shape is being
          // changed.
          this.ready = false;
          // Camera Change
          if ( zoom !=(int) state.zoomDistance )
          {
            Log.d("3D", "Change Camera Lenght..." );
            motion.recenter();
            Camera cam = state.world.getCamera();

            Log.i ("3D", "Camera MOVEOUT actual: " + state.zoomDistance+
                                             " zoom: " + zoom );

              cam.moveCamera(Camera.CAMERA_MOVEOUT, (zoom - state.zoomDistance)*3.6f);
            state.zoomDistance = zoom;

            updateWorldSize ();
          }

          // Update Transparency
          if ( state.transparency != transparency || !shapeName.equals(state.shapeName) || hd!= state.hd || !state.words.equals(words) || !state.fontName.equals(fontName) )
          {
            Log.d("3D", "Change Transparency..." );
            state.transparency = transparency;
            state.hd = hd;
            state.words = words;
            state.fontName = fontName;
            state.shapeName = shapeName;
            // false keeps the stored text color instead of advancing it.
            refreshTexture(false);
            rebuildSphere();
          }
          this.ready = true;
      }
      else loadSettingsOnce();
      
        }
      }
      catch ( Exception e )
      {
        
      }
    }

    /**
     * This function only rebuilds object state<br>
     * Setting transparency and shading
     */
    public void rebuildSphere (  )
    {
      try {
      
        
        // Removing every object clears the previous shape before the new one is added.
        state.world.removeAllObjects();
        
        state.shape =  createShape(state.shapeName , 16);
        
        state.shape.setTexture( "model" );
        state.shape.setSpecularLighting(true);
        state.shape.setAdditionalColor(new RGBColor(120,120,120));
        state.shape.setLighting(0);
        
        state.shape.strip();
        state.shape.build();
        state.shape.translate(23.64f, -0.0f, 3.0f);
        state.shape.addToWorld ( state.world );

        // Transparent mode raises the ambient light to 95 and sets alpha 40; opaque mode restores
        // 50 and passes -1 to setTransparency.
        if ( state.transparency )
        {
          state.world.setAmbientLight ( 95, 95, 95 );
          state.shape.setAlpha(40);
        }
        else
        {
          state.world.setAmbientLight ( 50, 50, 50 );
          
          state.shape.setTransparency(-1);
        }
      } catch ( Exception e ) {}
    }

    @Override
    public void onDrawFrame(GL10 gl) {

      try{
        // While ready is false nothing runs, including the motion step.
        if ( ready ) {
        
        // The motion is stepped before drawing, so each frame shows the updated position and spin.
        motion.update();
          
              frameBuffer.clear ( state.sphereColor );
              if ( frameBuffer != null && TextureManager.getInstance().containsTexture ( "back" ) )
              {
                int wh = 1;
                // The "back" texture is drawn as a square with side max(width, height), centered,
                // so it covers the screen; for 1080x1920 it is 1920 wide with its left edge at
                // 540-960 = -420.
                if ( frameBuffer.getWidth() > frameBuffer.getHeight() ) wh = frameBuffer.getWidth();
                else wh = frameBuffer.getHeight(); // centered

                frameBuffer.blit( TextureManager.getInstance().getTexture("back"), 0, 0, frameBuffer.getWidth()/2-wh/2, frameBuffer.getHeight()/2-wh/2, TextureManager.getInstance().getTexture("back").getWidth(), TextureManager.getInstance().getTexture("back").getHeight(), wh, wh, 255, false );
              }
              state.world.renderScene ( frameBuffer );
              // And draw the state.world
              state.world.draw( frameBuffer );
              
              
              // And show it!
              frameBuffer.display();


        // frames counted per second
        if (System.currentTimeMillis() - this.fpsWindowStart >= 1000) {
          // frameCount counts the frames in the current one-second window and restarts from zero
          // when that window ends.
          this.frameCount = 0;
          this.fpsWindowStart = System.currentTimeMillis();
        } 

        this.frameCount++;

        // caps the frame rate to one frame every frameIntervalMs
        frameStart = System.currentTimeMillis();
        // The time since the end of the previous frame, including drawing; if drawing took 10 ms,
        // the thread sleeps for the remaining 6 ms.
        long ela = frameStart-lastFrameTime;

        if ( ela < this.frameIntervalMs )
        {
          try {
            Thread.sleep( this.frameIntervalMs - ela );
          } catch (InterruptedException e) {
          }
        }
        // Taken after the sleep, so the next frame's interval is measured from the end of this
        // throttled frame.
        lastFrameTime = System.currentTimeMillis();
        }
      } catch ( Exception  e ) {

      }
    }

    private long lastFrameTime,frameStart;
    private int frameCount = 0;
    private long fpsWindowStart = System.currentTimeMillis();
    /**
     * A 16 ms interval limits drawing to about 62 frames per second.
     */
    private int frameIntervalMs = 16;

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
      try{
        Log.d("3D", "SphereRenderer onSurfaceChanged() event.");

        // The old buffer is released before a buffer of the new size replaces it.
        if ( frameBuffer != null ) frameBuffer.dispose();

        frameBuffer = new FrameBuffer(gl, width, height);

        // The world is built only the first time; later changes replace the frame buffer and
        // size the world to it.
        if ( state.world == null || state.shape == null )
        { 
          // Drawing is suspended while the world is being built.
          ready = false;

          // Settings must be loaded first, because regenerateWorld uses zoomDistance, hd, words,
          // fontName and shapeName.
          loadSettingsOnce();
          regenerateWorld();
          ready = true;
        }
        else updateWorldSize();
        }catch ( Exception e ) {}
    }

    /**
     * All setup happens in onSurfaceChanged, which runs after this callback with the surface size.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }
}
