/*
 * Provides the sphere's text color and the background color as jPCT RGBColor values, and holds the
 * default words, font marker and ordered font list that SphereRenderer reads. getSphereColor
 * either rebuilds the stored text color from the string SphereSettings.getSphereColor returns, or
 * picks one of six fixed colors by index and writes it back as a "#rrggbb" string through
 * saveSphereColor. parseNamedColor turns the "color" preference name into a background color.
 */
package com.cybera.ball.color;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.cybera.ball.SphereSettings;
import com.threed.jpct.RGBColor;

public class SphereColors {
  public static String defaultWords = "My Name";
  public static String defaultName = "Default";
  /**
   * "First Time" is a first-run marker: SphereRenderer.loadSettingsOnce replaces it with the first
   * installed font from fontNames and overwrites this static field with that font's key.
   */
  public static String defaultFont = "First Time";
  /**
   * The order is the preference order, because loadSettingsOnce takes the first entry it finds
   * among the installed fonts.
   */
  public static final String[] fontNames = {"Rosemary","Choco cooky", 
      "Cool jazz", "Comic Sans MS", "Dancing Script Bold", 
      "Roboto Bold", "Dancing Script", "Roboto Medium", 
      "Coming Soon", 
      "Lindsey Samsung",};
  
  
  // Utility function
  public static RGBColor getSphereColor(int index, boolean send, Context cont)
  {
    RGBColor color = null;

    // With send false the index is ignored and nothing is saved; the stored color is reused.
    if ( !send )
    {
      // read the stored color.
      try {
      String col = SphereSettings.getSphereColor(cont);
      int r,g,b=0;
      // The masks keep only the low 24 bits, so any alpha is dropped; "#FF8000" gives r=255,
      // g=128, b=0. A null or unparsable string throws and falls back to (0,255,0).
      int intColor = Color.parseColor(col);
         
            r= (intColor&0x00FF0000)>>16;
            g= (intColor&0x0000FF00)>>8;
            b= (intColor&0x000000FF)>>0;
            
            return new RGBColor( r, g, b );
      }
      catch (Exception e )
      {
        return new RGBColor(0,255,0);
      }
      
    }
    
    
    // Java's remainder keeps the sign, so a negative index such as -1 gives -1 and lands in
    // default rather than in one of the cases.
    switch( index%6 )
    {
    case 0: 
      color = new RGBColor( 0, 255, 0 );
      saveSphereColor(color, cont);
      break;
    case 1: 
      color = new RGBColor( 255, 0, 0 );
      saveSphereColor(color, cont);
      break;
    case 2: 
      color = new RGBColor( 0, 0, 255 );
      saveSphereColor(color, cont);
      break;
    case 3: 
      color = new RGBColor( 255, 128, 0 );
      saveSphereColor(color, cont);
      break;
    case 4: 
      color = new RGBColor( 255, 4, 200 );
      saveSphereColor(color, cont);
      break;
    case 5: 
      color = new RGBColor( 255, 255, 50 );
      saveSphereColor(color, cont);
      break;
    default:
      color = new RGBColor( 0, 255, 0 );
      saveSphereColor(color, cont);
      break;
    }
    
    return color;
  }
  
  
  public static RGBColor parseNamedColor ( String name )
  {
    // A null name, "Black" and any unknown name never throw; an unknown name gets the same value
    // as "Dark Blue".
    if ( name==null)
    {
      return new RGBColor( 0, 0, 0 );
    }
    if ( name.equals("Black") )
    {
      return new RGBColor( 0, 0, 0 );
    }
    else if ( name.equals( "Dark Blue") )
    {
      return new RGBColor( 50, 50, 100 );
    }
    else if ( name.equals( "Dark Green") )
    {
      return new RGBColor( 50, 100, 50 );
    }
    return new RGBColor( 50, 50, 100 );
  }

  
  private static void saveSphereColor ( RGBColor c, Context cont)
  {
    String pad = "";
     // The mask drops the alpha byte, and toHexString omits leading zeros, so the loop pads to six
     // digits: "ff" becomes "#0000ff".
     String hex = Integer.toHexString(c.getRGB() & 0x00ffffff);
    for ( int i=0;i<6-hex.length();i++)
    {
      pad+="0";
    }
    
    String color = "#"+pad+hex;
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(cont);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("colorsphere", color);
    // commit writes synchronously before returning, so the next read of preferences already sees
    // the new color.
    editor.commit();
  }

}
