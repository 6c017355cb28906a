package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.n_2;
import androidx.navigation.fragment.NavHostFragment;

import com.valledex.ralsania.R;
import com.valledex.ralsania.activities.StartScreenActivity;
import com.valledex.ralsania.dialogs.DialogRateUs;
import com.valledex.ralsania.dialogs.DialogStore;
import com.valledex.ralsania.fragments.StartScreenFragment;
import com.valledex.ralsania.ralsaNia.fragments.GameFragment;
import com.valledex.ralsania.magicNums.dialogs.DialogNumsInstructions;
import com.valledex.ralsania.magicNums.game.NumsGameFragment;

import n9.l_2;

import pages.GamePageFragment;

/**
 * One click listener for several screens. Each constructor fixes both flag and the object type,
 * and onClick casts object back to that type, so the two must always match.
 */
public final class ClickActionListener implements View.OnClickListener {

    public final int flag;
    public final Object object;

    public ClickActionListener(StartScreenActivity object) {
        this.flag = 0;
        this.object = object;
    }

    public ClickActionListener(GamePageFragment object) {
        this.flag = 3;
        this.object = object;
    }

    public ClickActionListener(GameFragment object) {
        this.flag = 4;
        this.object = object;
    }

    public ClickActionListener(l_2 object) {
        this.flag = 5;
        this.object = object;
    }

    public ClickActionListener(DialogNumsInstructions object) {
        this.flag = 6;
        this.object = object;
    }

    public ClickActionListener(NumsGameFragment object) {
        this.flag = 7;
        this.object = object;
    }

    public ClickActionListener(DialogRateUs object) {
        this.flag = 1;
        this.object = object;
    }

    public ClickActionListener(DialogStore object) {
        this.flag = 2;
        this.object = object;
    }

    @Override
    public final void onClick(View v) {
        // Flags 0 to 7 come only from the constructors, so default is reached only through the
        // NumsGameFragment constructor (flag 7).
        switch (this.flag) {
            case 0: {
                ((StartScreenActivity) this.object).appUpdateManager.b();
                return;
            }
            case 1: {
                n_2 dialog = (DialogRateUs) this.object;
                try {
                    dialog.q0().startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=com.valledex.ralsania")));
                } catch (ActivityNotFoundException e) {
                    // No store app installed, fall back to the web page
                    dialog.q0().startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.valledex.ralsania")));
                }
                return;
            }
            case 2: {
                DialogStore dialog = (DialogStore) this.object;
                // Goes back to the nums game if the store was opened from it, otherwise to the
                // start screen.
                dialog.navController.j(dialog.fromNumsGame ? R.id.action_storeDialog_to_numsGameFragment
                        : R.id.action_storeDialog_to_startScreenFragment, null);
                return;
            }
            case 3: {
                StartScreenFragment fragment = (StartScreenFragment) ((GamePageFragment) this.object).listener.object;
                int selectedGame = fragment.selectedGame;
                if (selectedGame == 0) {
                    // The restart request is one-shot: it is copied into gameArgs and then cleared
                    // here.
                    if (fragment.restartEnabled) {
                        da.a_2.a.a("restartEnabled startScreen");
                        fragment.gameArgs.putBoolean("restart", fragment.restartEnabled);
                        fragment.restartEnabled = false;
                    }
                    fragment.navController.j(R.id.gameFragment, fragment.gameArgs);
                } else if (selectedGame == 1) {
                    fragment.navController.j(R.id.numsGameFragment, null);
                }
                return;
            }
            case 4: {
                GameFragment fragment = (GameFragment) this.object;
                Bundle bundle = new Bundle();
                // Tells the settings dialog whether the current game is the daily challenge.
                bundle.putBoolean("dailyChallenge", fragment.isDailyChallenge);
                da.a_2.a.a("DAILY_CHALLENGE navigateToSettings isDailyChallenge = %s", fragment.isDailyChallenge);
                NavHostFragment.E0(fragment).j(R.id.action_gameFragment_to_dialogSettingsGameFragment, bundle);
                return;
            }
            case 5: {
                l_2 function = (l_2) this.object;
                // Passes the clicked view on unchanged.
                function.g(v);
                return;
            }
            case 6: {
                androidx.fragment.app.l_2 dialog = (DialogNumsInstructions) this.object;
                // Dismisses the dialog
                dialog.E0(false, false);
                return;
            }
            default: {
                NumsGameFragment fragment = (NumsGameFragment) this.object;
                fragment.clickHandler.handle(fragment.q0());
                return;
            }
        }
    }
}
