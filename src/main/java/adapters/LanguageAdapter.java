package adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.valledex.ralsania.R;

import java.util.ArrayList;
import java.util.Locale;

import settings.SharedPreferencesSettings;

/**
 * Rows of the language dialog. A tap stores the row's locale under "locale" (read back by
 * SharedPreferencesSettings.getLocale when the activity starts), closes the dialog and applies it.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageHolder> {
    // The same order as the rows DialogLanguage adds: English, Ukrainian, Russian.
    public static final String[] CODES = {"en", "uk", "ru"};

    public final Context context;
    public final ArrayList<Language> languages;
    public final NavController navController;

    public LanguageAdapter(Context context, ArrayList<Language> languages, NavController navController) {
        this.context = context;
        this.languages = languages;
        this.navController = navController;
    }

    public static class LanguageHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public LanguageHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tvLanguage);
        }
    }

    @NonNull
    @Override
    public LanguageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LanguageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageHolder holder, int position) {
        holder.name.setText(languages.get(position).name);
        holder.itemView.setOnClickListener(v -> chooseLanguage(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public void chooseLanguage(int position) {
        String code = CODES[position];
        new SharedPreferencesSettings(context).putString("locale", code);
        navController.navigateUp();
        Locale.setDefault(new Locale(code));
        Activity activity = (Activity) context;
        // The recreated activity wraps its context in the stored locale (attachBaseContext).
        activity.recreate();
    }
}
