// Stand-in for the obfuscated outside toast helper c.a.a.a.c_2 (not served here).
package c.a.a.a;

import android.content.Context;
import android.widget.Toast;

public class c_2 {
    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }
}
