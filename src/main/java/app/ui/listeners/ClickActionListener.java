/*
 * Routes clicks from several screens through one View.OnClickListener. Each constructor takes one
 * screen, dialog or function object and records a flag for its type. onClick switches on that
 * flag, casts object back to that type and runs the matching action. The actions finish a
 * downloaded update, open the store page, navigate with the Navigation component, invoke a
 * callback, dismiss a dialog or open a banner.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.valledex.ralsania.R;
import com.valledex.ralsania.activities.StartScreenActivity;
import com.valledex.ralsania.dialogs.DialogRateUs;
import com.valledex.ralsania.dialogs.DialogStore;
import com.valledex.ralsania.fragments.StartScreenFragment;
import com.valledex.ralsania.ralsaNia.fragments.GameFragment;
import com.valledex.ralsania.magicNums.dialogs.DialogNumsInstructions;
import com.valledex.ralsania.magicNums.game.NumsGameFragment;

import kotlin.jvm.functions.Function1;

import pages.GamePageFragment;

public final class ClickActionListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: StartScreenActivity 0, DialogRateUs 1, DialogStore 2,
     * GamePageFragment 3, GameFragment 4, Function1 5, DialogNumsInstructions 6 and
     * NumsGameFragment 7.
     */
    public final int flag;
    /**
     * Holds the constructor argument, which onClick casts to the type matching flag, so flag and
     * object must come from the same constructor.
     */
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

    public ClickActionListener(Function1 object) {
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
        switch (this.flag) {
            case 0: {
                ((StartScreenActivity) this.object).appUpdateManager.completeUpdate();
                return;
            }
            case 1: {
                Fragment dialog = (DialogRateUs) this.object;
                try {
                    // The market URI is tried first; requireActivity throws IllegalStateException
                    // if the dialog is no longer attached to an activity.
                    dialog.requireActivity().startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=com.valledex.ralsania")));
                } catch (ActivityNotFoundException e) {
                    // No store app installed, fall back to the web page
                    dialog.requireActivity().startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.valledex.ralsania")));
                }
                return;
            }
            case 2: {
                DialogStore dialog = (DialogStore) this.object;
                // fromNumsGame decides where closing the store leads: back to the numbers game
                // when true, otherwise to the start screen.
                dialog.navController.navigate(dialog.fromNumsGame ? R.id.action_storeDialog_to_numsGameFragment
                        : R.id.action_storeDialog_to_startScreenFragment, null);
                return;
            }
            case 3: {
                // Expects the page's listener to hold the StartScreenFragment as its object;
                // anything else makes this cast throw ClassCastException.
                StartScreenFragment fragment = (StartScreenFragment) ((GamePageFragment) this.object).listener.object;
                int selectedGame = fragment.selectedGameType;
                // selectedGameType picks the destination: 0 the main game, 1 the numbers game, 2
                // the colours game; any other value leaves the click without effect.
                if (selectedGame == 0) {
                    // The restart request is one-shot: it is copied into dialogArgs and then cleared
                    // here.
                    if (fragment.restart) {
                        logging.Logger.tree.log("restartEnabled startScreen");
                        fragment.dialogArgs.putBoolean("restart", fragment.restart);
                        fragment.restart = false;
                    }
                    // Example: with restart true, the bundle sent carries restart=true; clearing
                    // dialogArgs afterwards means a later click sends no restart key unless one is
                    // set again.
                    fragment.navController.navigate(R.id.gameFragment, fragment.dialogArgs);
                    fragment.dialogArgs.clear();
                } else if (selectedGame == 1) {
                    fragment.navController.navigate(R.id.numsGameFragment, null);
                } else if (selectedGame == 2) {
                    fragment.navController.navigate(R.id.coloursGameFragment, null);
                }
                return;
            }
            case 4: {
                GameFragment fragment = (GameFragment) this.object;
                Bundle bundle = new Bundle();
                // The settings dialog learns whether the current game is a daily challenge under
                // the key dailyChallenge.
                bundle.putBoolean("dailyChallenge", fragment.isDailyChallenge);
                logging.Logger.tree.log("DAILY_CHALLENGE navigateToSettings isDailyChallenge = %s", fragment.isDailyChallenge);
                NavHostFragment.findNavController(fragment).navigate(R.id.action_gameFragment_to_dialogSettingsGameFragment, bundle);
                return;
            }
            case 5: {
                Function1 function = (Function1) this.object;
                // Hands the clicked view to the function; its return value is ignored.
                function.invoke(v);
                return;
            }
            case 6: {
                androidx.fragment.app.DialogFragment dialog = (DialogNumsInstructions) this.object;
                // Dismisses the dialog
                dialog.dismiss();
                return;
            }
            default: {
                // Reached by flag 7, which only the NumsGameFragment constructor sets; the banner
                // is opened from the fragment's host activity.
                NumsGameFragment fragment = (NumsGameFragment) this.object;
                fragment.resourceHelper.openBanner(fragment.requireActivity());
                return;
            }
        }
    }
}
