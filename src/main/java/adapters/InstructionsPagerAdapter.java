/*
 * Feeds a RecyclerView-backed pager with full-size tutorial pictures. The constructor picks one
 * drawable array by the type number. Each page is a plain ImageView created in code and bound to
 * the drawable at its position. Any type other than 1 or 2 gives an empty array, so the pager then
 * shows no pages.
 */
package adapters;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valledex.ralsania.R;

/**
 * Pictures of the numbers-game tutorials: type 1 shows the three rules pages, type 2 the four
 * booster pages.
 */
public class InstructionsPagerAdapter extends RecyclerView.Adapter<InstructionsPagerAdapter.PageHolder> {
    public static final int[] GAME_PAGES = {R.drawable.instructions_game_1, R.drawable.instructions_game_2,
            R.drawable.instructions_game_3};
    public static final int[] BOOSTER_PAGES = {R.drawable.instructions_booster_1, R.drawable.instructions_booster_2,
            R.drawable.instructions_booster_3, R.drawable.instructions_booster_4};

    /**
     * Used only for its context when page views are created, so requireContext throws if the
     * fragment is detached at that moment.
     */
    public final Fragment host;
    public final int[] pages;

    public InstructionsPagerAdapter(Fragment host, int instructionsType) {
        this.host = host;
        // For example, type 2 selects BOOSTER_PAGES, so getItemCount returns 4; type 0 or 3 gives
        // an empty array and 0 pages.
        pages = instructionsType == 1 ? GAME_PAGES : instructionsType == 2 ? BOOSTER_PAGES : new int[0];
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView page = new ImageView(host.requireContext());
        // Pager pages must fill the whole pager, hence MATCH_PARENT both ways; FIT_CENTER then
        // scales the picture to fit inside without cropping.
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new PageHolder(page);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(pages[position]);
    }

    @Override
    public int getItemCount() {
        return pages.length;
    }

    /**
     * Holds nothing extra; onBindViewHolder casts itemView back to ImageView, which holds because
     * this constructor accepts only an ImageView.
     */
    public static class PageHolder extends RecyclerView.ViewHolder {
        public PageHolder(@NonNull ImageView itemView) {
            super(itemView);
        }
    }
}
