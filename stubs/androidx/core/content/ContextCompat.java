// Stand-in for androidx ContextCompat: hands on to the platform Context.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {
    public static int getColor(Context context, int id) { return context.getColor(id); }
    public static Drawable getDrawable(Context context, int id) { return context.getDrawable(id); }
    public static int checkSelfPermission(Context context, String permission) { return context.checkSelfPermission(permission); }
}
