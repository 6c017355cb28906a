/*
 * Binds the double-bonus dialog: an amount text, a watch-ad button and a progress view. inflate
 * hands the inflated view to bind, which resolves the three ids in order through find. Any missing
 * one throws before a binding exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valledex.ralsania.R;

/** The views of dialog_double_bonus. */
public final class DialogDoubleBonusBinding implements ViewBinding {

    public final View rootView;
    public final TextView amountText;
    public final ImageButton watchAdButton;
    /**
     * Kept as plain View, so whatever widget the layout uses at that id is accepted; callers
     * needing ProgressBar methods must cast.
     */
    public final View progressBar;

    public DialogDoubleBonusBinding(View rootView, TextView amountText, ImageButton watchAdButton, View progressBar) {
        this.rootView = rootView;
        this.amountText = amountText;
        this.watchAdButton = watchAdButton;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogDoubleBonusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_double_bonus, parent, attachToParent);
        return bind(root);
    }

    public static DialogDoubleBonusBinding bind(View root) {
        // If the view at this id is not a TextView, the implicit cast of find's result fails here
        // with ClassCastException.
        TextView amountText = find(root, R.id.tvDoubleBonusAmount);
        ImageButton watchAdButton = find(root, R.id.ibDoubleBonusWatchAd);
        View progressBar = find(root, R.id.progressBar);
        return new DialogDoubleBonusBinding((View) root, amountText, watchAdButton, progressBar);
    }

    static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
