/*
 * Binds the store dialog: six item buttons, a progress bar and an overlay, nine badges, a close
 * button and four ad buttons. Only inflate can create it, since the constructor is private; it
 * inflates the layout, casts the result to FrameLayout and resolves every id with findViewById.
 * Unlike bindings that throw on a missing view, a missing id here just leaves that field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valledex.ralsania.R;

/** The views of dialog_store, found by DialogStore.onCreateView. */
public final class DialogStoreBinding {

    /**
     * Also serves as the search root for every lookup in the constructor.
     */
    public final FrameLayout rootView;
    public final View firstItemButton;
    public final View secondItemButton;
    public final View thirdItemButton;
    public final View fourthItemButton;
    public final View fifthItemButton;
    public final View extraItemButton;
    public final View progressBar;
    public final View loadingOverlay;
    public final View setChangeBadge;
    public final View setHintBadge;
    public final View setUndoBadge;
    /**
     * Nine badge fields in three groups of three: the set ones, the single ones and the combo
     * ones.
     */
    public final View hintBadge;
    public final View undoBadge;
    public final View changeBadge;
    public final View comboChangeBadge;
    public final View comboHintBadge;
    public final View comboUndoBadge;
    public final View closeButton;
    public final View hintAdButton;
    public final View undoAdButton;
    public final View changeAdButton;
    public final View comboAdButton;

    private DialogStoreBinding(FrameLayout root) {
        rootView = root;
        // findViewById checks the root itself and then its descendants, returning null when no
        // view carries the id, so each of these fields may be null.
        firstItemButton = root.findViewById(R.id.firstItemButton);
        secondItemButton = root.findViewById(R.id.secondItemButton);
        thirdItemButton = root.findViewById(R.id.thirdItemButton);
        fourthItemButton = root.findViewById(R.id.fourthItemButton);
        fifthItemButton = root.findViewById(R.id.fifthItemButton);
        extraItemButton = root.findViewById(R.id.extraItemButton);
        progressBar = root.findViewById(R.id.progressBar);
        loadingOverlay = root.findViewById(R.id.loadingOverlay);
        setChangeBadge = root.findViewById(R.id.setChangeBadge);
        setHintBadge = root.findViewById(R.id.setHintBadge);
        setUndoBadge = root.findViewById(R.id.setUndoBadge);
        hintBadge = root.findViewById(R.id.hintBadge);
        undoBadge = root.findViewById(R.id.undoBadge);
        changeBadge = root.findViewById(R.id.changeBadge);
        comboChangeBadge = root.findViewById(R.id.comboChangeBadge);
        comboHintBadge = root.findViewById(R.id.comboHintBadge);
        comboUndoBadge = root.findViewById(R.id.comboUndoBadge);
        closeButton = root.findViewById(R.id.closeButton);
        hintAdButton = root.findViewById(R.id.hintAdButton);
        undoAdButton = root.findViewById(R.id.undoAdButton);
        changeAdButton = root.findViewById(R.id.changeAdButton);
        comboAdButton = root.findViewById(R.id.comboAdButton);
    }

    public static DialogStoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a non-null parent, inflate returns the parent, so the
        // FrameLayout cast applies to the parent and any other class throws ClassCastException.
        return new DialogStoreBinding((FrameLayout) inflater.inflate(R.layout.dialog_store, parent, attachToParent));
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
