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
import com.google.android.material.snackbar.i_2;
import com.google.android.play.core.install.InstallState;

import f7.g_2;

/**
 * Reacts to install state updates and ignores every state except 11. On 11 it shows an indefinite
 * snackbar whose action reaches the update manager through ClickActionListener.
 */
public final class UpdateDownloadedListener implements r7.a_2 {

    public final StartScreenActivity activity;

    public UpdateDownloadedListener(StartScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        InstallState state = (InstallState) obj;
        // 11: the update has been downloaded and can be installed
        if (state.c() == 11) {
            View view = activity.findViewById(android.R.id.content);
            CharSequence text = view.getResources().getText(R.string.update_is_downloaded);

            // Find a suitable parent for the snackbar
            ViewGroup parentGroup = null;
            // Walks up from the content view. The first CoordinatorLayout, or a FrameLayout with
            // the content id, ends the search. Other FrameLayouts are remembered as it goes, so
            // without either of those the outermost FrameLayout passed wins.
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
            // This is reached only when neither the content view nor any ancestor is a
            // CoordinatorLayout or FrameLayout.
            if (parentGroup == null) {
                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            }

            Context context = parentGroup.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            // The material layout is used only when both styled attributes resolve, and -1 marks
            // one that is missing. The array is recycled right after both reads.
            TypedArray array = context.obtainStyledAttributes(Snackbar.s);
            int buttonStyle = array.getResourceId(0, -1);
            int textStyle = array.getResourceId(1, -1);
            array.recycle();
            SnackbarContentLayout layout = (SnackbarContentLayout) inflater.inflate(
                    buttonStyle != -1 && textStyle != -1 ? R.layout.mtrl_layout_snackbar_include
                            : R.layout.design_layout_snackbar_include, parentGroup, false);
            Snackbar snackbar = new Snackbar(context, parentGroup, layout, layout);
            ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getMessageView().setText(text);
            // Indefinite duration
            snackbar.e = -2;

            ClickActionListener installClick = new ClickActionListener(activity);
            CharSequence actionText = context.getText(R.string.install);
            TextView actionView = ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView();
            // With empty action text, the action view is hidden and loses its listener, and r is
            // cleared.
            if (!TextUtils.isEmpty(actionText)) {
                snackbar.r = true;
                actionView.setVisibility(View.VISIBLE);
                actionView.setText(actionText);
                actionView.setOnClickListener(new g_2(snackbar, installClick));
            } else {
                actionView.setVisibility(View.GONE);
                actionView.setOnClickListener(null);
                snackbar.r = false;
            }

            // Show the snackbar through the snackbar manager
            i_2 manager = i_2.b();
            // This is read after e is set, so the manager receives the indefinite duration.
            int duration = snackbar.i();
            i_2.b_2 callback = snackbar.m;
            // Every change to the manager's current and pending entries happens under the lock
            // object a.
            synchronized (manager.a) {
                // If the snackbar is already current, only its duration changes. Its queued
                // messages are dropped before g runs with the new value.
                if (manager.c(callback)) {
                    i_2.c_2 current = manager.c;
                    current.b = duration;
                    manager.b.removeCallbacksAndMessages(current);
                    manager.g(manager.c);
                } else {
                    // Otherwise it becomes the single pending entry, either reusing its own entry
                    // or replacing any other pending one. It is shown at once only when nothing is
                    // current or a(current, 4) returns false.
                    if (manager.d(callback)) {
                        manager.d.b = duration;
                    } else {
                        manager.d = new i_2.c_2(duration, callback);
                    }
                    i_2.c_2 current = manager.c;
                    if (current == null || !manager.a(current, 4)) {
                        manager.c = null;
                        manager.h();
                    }
                }
            }
        }
    }
}
