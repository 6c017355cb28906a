/*
 * Shows an indefinite snackbar offering to install an app update once Play Core reports the
 * download as finished. It walks up from the activity's content view to find a parent for the
 * snackbar. The install action gets a ClickActionListener built on the same activity, so tapping
 * it calls the activity's appUpdateManager.completeUpdate.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.valledex.ralsania.R;
import com.valledex.ralsania.activities.StartScreenActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.InstallState;

import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class UpdateDownloadedListener implements InstallStateUpdatedListener {

    public final StartScreenActivity activity;

    public UpdateDownloadedListener(StartScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateUpdate(InstallState obj) {
        InstallState state = (InstallState) obj;
        // 11: the update has been downloaded and can be installed
        if (state.installStatus() == 11) {
            View view = activity.findViewById(android.R.id.content);
            CharSequence text = view.getResources().getText(R.string.update_is_downloaded);

            // Find a suitable parent for the snackbar
            ViewGroup parentGroup = null;
            // Climbs the view tree: a CoordinatorLayout or the FrameLayout with the content id
            // ends the search at once. Any other FrameLayout is kept as a fallback and replaced by
            // each FrameLayout found higher up. The walk stops when a parent is not a View.
            while (true) {
                if (view instanceof CoordinatorLayout) {
                    parentGroup = (ViewGroup) view;
                    break;
                }
                if (view instanceof FrameLayout) {
                    if (view.getId() == android.R.id.content) {
                        parentGroup = (ViewGroup) view;
                        break;
                    }
                    parentGroup = (ViewGroup) view;
                }
                ViewParent parent = view.getParent();
                if (parent instanceof View) {
                    view = (View) parent;
                } else {
                    view = null;
                }
                if (view == null) {
                    break;
                }
            }
            // If no CoordinatorLayout or FrameLayout lies on the path to the root, parentGroup
            // stays null and the exception ends the callback without a snackbar.
            if (parentGroup == null) {
                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            }

            Context context = parentGroup.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            // Indefinite duration
            Snackbar snackbar = Snackbar.make(parentGroup, text, Snackbar.LENGTH_INDEFINITE);

            // Flag 0 in ClickActionListener completes the update, so the install action finishes
            // the downloaded update from this same activity.
            ClickActionListener installClick = new ClickActionListener(activity);
            CharSequence actionText = context.getText(R.string.install);
            snackbar.setAction(actionText, installClick);

            // Show the snackbar through the snackbar manager
            snackbar.show();
        }
    }
}
