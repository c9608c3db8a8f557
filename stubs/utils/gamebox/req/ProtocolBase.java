package utils.gamebox.req;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the game box plug-in's request (the plug-in can't be had here).
 */
public class ProtocolBase {

    public static void postRequest(Activity activity) {
        Log.i("GameBox", "ProtocolBase.postRequest " + activity.getClass().getSimpleName());
    }
}
