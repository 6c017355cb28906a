package ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.valledex.ralsania.R;

import java.util.Random;

import settings.GameData;

/**
 * The house banner that promotes one of four other games, picked at random, and the number of
 * points that fills the numbers game's second ability.
 */
public class AdBannerManager {
    public static final int[] BANNERS = {R.drawable.ad_banner_fifteens, R.drawable.ad_banner_ft,
            R.drawable.ad_banner_geoboard, R.drawable.ad_banner_mathy};
    public static final int[] BANNER_IMAGES = {R.drawable.ad_banner_fifteens_image, R.drawable.ad_banner_ft_image,
            R.drawable.ad_banner_geoboard_image, R.drawable.ad_banner_mathy_image};

    public int game;
    public GameData storage;

    public AdBannerManager(int kind) {
        game = new Random().nextInt(BANNERS.length);
    }

    public AdBannerManager(GameData storage) {
        this(1);
        this.storage = storage;
    }

    /**
     * wide is the strip under the numbers game; otherwise the image shown in the settings.
     */
    public int getBannerImage(boolean wide) {
        return wide ? BANNERS[game] : BANNER_IMAGES[game];
    }

    /**
     * Opens the promoted game's store page, on the web when no store app is installed.
     */
    public void openBanner(Activity activity) {
        String id = activity.getResources().getStringArray(R.array.promoted_games)[game];
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }

    /**
     * Points that fill the second ability: 5000 at hero level 1, less at higher levels.
     */
    public int getAbilityTwoMax() {
        int level = storage.getHeroLevel();
        return level >= 3 ? 3000 : level == 2 ? 4000 : 5000;
    }
}
