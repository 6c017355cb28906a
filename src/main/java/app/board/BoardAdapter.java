/*
 * Shows a list of Cell objects as board tiles in a RecyclerView, picking each tile's drawable from
 * the cell's value and flags at bind time. Each bind attaches a CellDragListener that shares this
 * adapter's host, cells and pendingMoves. cells stays null until setCells is called, and
 * getItemCount reads it.
 */
package app.board;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valledex.ralsania.R;

import java.util.ArrayList;

import gameplay.GameViewModel;

public class BoardAdapter extends RecyclerView.Adapter<BoardAdapter.CellViewHolder> {
    public final GameViewModel host;
    public ArrayList<Cell> cells;

    /**
     * CellDragListener adds one for each non-empty cell it clears during a drop, turns the count
     * into time, then sets it back to zero.
     */
    public int pendingMoves = 0;
    public BoardAdapter(GameViewModel host) {
        this.host = host;
    }

    @NonNull
    @Override
    public CellViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_gameboard, parent, false);
        return new CellViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BoardAdapter.CellViewHolder holder, int position) {
        int cellValue = cells.get(position).value;
       if (cellValue == 0) {
           holder.icon.setVisibility(View.INVISIBLE);
       } else {
           holder.icon.setVisibility(View.VISIBLE);
           holder.icon.setImageResource(cells.get(position).valueIcons.get(cellValue));
       }
        if (cells.get(position).selected) {
            holder.icon.setImageResource(cells.get(position).selectedIcons.get(cellValue));
        }
        if (cells.get(position).hintShown) {
            holder.icon.setImageResource(cells.get(position).hintIcons.get(cellValue));
            cells.get(position).hintShown = false;
        }
        if (cells.get(position).merging) {
            holder.icon.setImageResource(cells.get(position).hintIcons.get(cellValue));
            cells.get(position).merging = false;
        }
        // A new listener on each bind ties the drop target to this holder's current position.
        holder.itemView.setOnDragListener(new CellDragListener(this, position));
    }

    @Override
    public int getItemCount() {
        return cells.size();
    }

    public void setCells(ArrayList<Cell> cells) {
        this.cells = cells;
        // Every tile is rebound because the whole list may have been replaced.
        notifyDataSetChanged();
    }

    public static class CellViewHolder extends RecyclerView.ViewHolder{
        public ImageView icon;
        public CellViewHolder(@NonNull View itemView) {
            super(itemView);
            LinearLayout cell = itemView.findViewById(R.id.gameBoardCell);
            icon = itemView.findViewById(R.id.ivCell);
        }
    }
}
