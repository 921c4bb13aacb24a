package com.cybera.ball.render;

import com.cybera.ball.color.SphereColors;
import com.cybera.ball.shape.Shape;
import com.threed.jpct.Light;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

/**
 * Holds the state of the scene and the settings read from the preferences.
 */
public class SphereState {

    // main world to set object in screen
    public World       world     = null;

    //shape to display
    public Shape       shape       = null;
    public Object3D    object3D      = null;

    //light to illuminate all scene
    public Light       light     = null;

    /**
     * The "hd" preference: true gives a 1024x512 text texture, false gives 512x256.
     */
    public boolean hd           = true;

    // color index
    public int colorIndex   = 0;
    
    //fixed
    public boolean fixed = false;
    
    //turn speed
    public int turn = 4;
    
    //transparency
    public boolean transparency = true;
    
    // sphereColor
    public RGBColor sphereColor = SphereColors.parseNamedColor("Black"); //"Black", "Dark Green", "Dark Blue"
    
    //Activated
    public       boolean on         = false;
    
    // shapes name
    public String shapeName = "sphere";
    
    public String words = SphereColors.defaultWords;
    
    // font
    public String fontName = SphereColors.defaultFont;

    /**
     * The half extents visible at the current zoom, set by updateWorldSize.
     */
    public float worldWidth, worldHeight;

    public float sphereRadius;
    
    /**
     * 78 minus (zoom preference * 0.4 + 10), e.g. the default preference 65 gives 42.
     */
    public float zoomDistance;
    
    // world bounds
    public SimpleVector worldBounds;

   
}
