/*
 * Binds the daily-challenge-done dialog, which has two named child views. inflate passes the new
 * view to bind, which looks up both ids through find. Either id missing throws, so a returned
 * binding never holds null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valledex.ralsania.R;

/** The views of dialog_daily_challenge_done. */
public final class DialogDailyChallengeDoneBinding implements ViewBinding {

    public final View rootView;
    /**
     * Typed as plain View, so any view class placed at these ids satisfies the lookup without a
     * cast failure.
     */
    public final View slideImage;
    public final View slideImageAbove;

    public DialogDailyChallengeDoneBinding(View rootView, View slideImage, View slideImageAbove) {
        this.rootView = rootView;
        this.slideImage = slideImage;
        this.slideImageAbove = slideImageAbove;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogDailyChallengeDoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_daily_challenge_done, parent, attachToParent);
        return bind(root);
    }

    public static DialogDailyChallengeDoneBinding bind(View root) {
        View slideImage = find(root, R.id.slideImage);
        View slideImageAbove = find(root, R.id.slideImageAbove);
        return new DialogDailyChallengeDoneBinding((View) root, slideImage, slideImageAbove);
    }

    /**
     * An absent id becomes a NullPointerException naming the resource, so bind never hands null to
     * the constructor.
     */
    static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
