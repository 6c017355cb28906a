package vibration;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * The one vibration helper of the app. Vibration is off while context or vibrator is null.
 */
public class VibrationManager {
    public static VibrationManager instance;

    public Context context;
    public Vibrator vibrator;

    public static VibrationManager getInstance() {
        if (instance == null) {
            instance = new VibrationManager();
        }
        return instance;
    }

    public void init(Context ctx) {
        context = ctx.getApplicationContext();
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Switches vibration on and gives one short buzz as feedback.
     */
    public void vibrate(Context ctx) {
        init(ctx);
        playEffect(50);
    }

    /**
     * Vibrates for the given milliseconds while vibration is on.
     */
    public void playEffect(long milliseconds) {
        if (context == null || vibrator == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }
}
