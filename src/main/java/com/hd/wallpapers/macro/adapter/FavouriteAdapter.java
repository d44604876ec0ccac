/*
 * Lists the user's favourite wallpapers from seven parallel lists that share one index, one list
 * for each field of a saved wallpaper. Binding loads the thumbnail, sets the name and background,
 * and sets up two taps: the card opens WallpaperDetails with that entry's fields, and the delete
 * button removes the row from the database and then from all seven lists through notifytoview.
 * getItemCount follows wallpapers_id, so the lists must stay the same length for an index to be
 * valid in all of them.
 */
package com.hd.wallpapers.macro.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.hd.wallpapers.macro.R;
import com.hd.wallpapers.macro.activity.WallpaperDetails;
import com.hd.wallpapers.macro.helper.DatabaseHelper;
import com.hd.wallpapers.macro.helper.SharedPref;

import java.util.ArrayList;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.MyViewHolder> {

    /**
     * Raw ArrayLists; each element read here is turned into text with String.valueOf or toString
     * before use.
     */
    private final ArrayList wallpapers_id;
    private final ArrayList wallpaper_name;
    private final ArrayList wallpaper_author;
    private final ArrayList thumb_url;
    private final ArrayList image_url;
    private final ArrayList wallpaper_featured;
    private final ArrayList wallpaper_category;

    /**
     * Must be an Activity: the card tap casts it to call overridePendingTransition.
     */
    Context context;

    RequestOptions option;
    SharedPref sharedPref;

    public FavouriteAdapter(Context context,
                            ArrayList wallpapers_id,
                            ArrayList wallpaper_name,
                            ArrayList wallpaper_author,
                            ArrayList thumb_url,
                            ArrayList image_url,
                            ArrayList wallpaper_featured,
                            ArrayList wallpaper_category
    ) {
        this.context = context;
        this.wallpapers_id = wallpapers_id;
        this.wallpaper_name = wallpaper_name;
        this.wallpaper_author = wallpaper_author;
        this.thumb_url = thumb_url;
        this.image_url = image_url;
        this.wallpaper_featured = wallpaper_featured;
        this.wallpaper_category = wallpaper_category;

        // Center-crop options shared by every thumbnail request.
        option = new RequestOptions().centerCrop();

    }

    @NonNull
    @Override
    public FavouriteAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater;
        inflater = LayoutInflater.from(context);
        View v;

        // There is only one view type, so every row uses this layout.
        v = inflater.inflate(R.layout.wallpaper_item_fav,parent,false);
        return new MyViewHolder(v);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull final FavouriteAdapter.MyViewHolder holder) {
        // Animates from the half scale set in onBindViewHolder to full size over 500 ms.
        holder.itemView.animate().scaleX(1).scaleY(1).setDuration(500);
    }


    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // Set on every bind, so the grow-in of onViewAttachedToWindow plays again each time a row
        // is bound and attached.
        holder.itemView.setScaleX(0.5f);
        holder.itemView.setScaleY(0.5f);
        sharedPref = new SharedPref(context);
        // Sets the font theme chosen by the stored font name on the context; an unlisted name
        // keeps the current theme.
        if (sharedPref.loadNightModeState() | !sharedPref.loadNightModeState() | sharedPref.loadAmoled() | !sharedPref.loadAmoled()){
            if (sharedPref.getFont().equals("unisans")) {
                context.setTheme(R.style.uni_sans);
            } else if (sharedPref.getFont().equals("helvetica")) {
                context.setTheme(R.style.helvetica);
            } else if (sharedPref.getFont().equals("lato")) {
                context.setTheme(R.style.lato);
            } else if (sharedPref.getFont().equals("manrope")) {
                context.setTheme(R.style.manrope);
            }else if (sharedPref.getFont().equals("titillium")) {
                context.setTheme(R.style.titleium);
            } else if (sharedPref.getFont().equals("nothing")){
                context.setTheme(R.style.nothing);
            }

        }
        // Loads the saved thumbnail URL with no listener, so nothing here changes the progress
        // indicator.
        Glide.with(context)
                .load(String.valueOf(thumb_url.get(position)))
                .apply(option)
                .centerCrop()
                .into(holder.wallpaper_thumb_img);

        holder.wallpaper_name_txt.setText(String.valueOf(wallpaper_name.get(position)));


        sharedPref = new SharedPref(context);
        // The dark background is set only when AMOLED is on.
        if(sharedPref.loadAmoled()){
            holder.constraint_bg.setBackgroundColor(context.getResources().getColor(R.color.md_theme_dark_inverseOnSurface));
        }

        // Uses the position captured at bind, which stays right because notifytoview binds the
        // later rows again after a removal. No id extra is sent, and "check" is "trans", with a
        // slide animation in place of a shared element.
        holder.material_wallpapers_card.setOnClickListener(view -> {

            Intent intent = new Intent(context, WallpaperDetails.class);
            intent.putExtra("a", String.valueOf(wallpaper_author.get(position)));
            intent.putExtra("t", String.valueOf(thumb_url.get(position)));
            intent.putExtra("w", String.valueOf(wallpaper_name.get(position)));
            intent.putExtra("u",String.valueOf(image_url.get(position)));
            intent.putExtra("f",String.valueOf(wallpaper_featured.get(position)));
            intent.putExtra("c",String.valueOf(wallpaper_category.get(position)));

            intent.putExtra("check", "trans");
            // overridePendingTransition must come right after startActivity to apply to this
            // launch.
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } );

        // The database row is matched by image URL, read at the holder's current position, which
        // is -1 once the row is already being removed.
        holder.fav_del_btn.setOnClickListener(view -> {
            int current = holder.getAdapterPosition();
            if (current == RecyclerView.NO_POSITION) return;
            DatabaseHelper myDb = new DatabaseHelper(context);
            // The database row is deleted first because notifytoview then removes this URL from
            // image_url.
            myDb.deleteOneRowByUrl(image_url.get(current).toString());
            myDb.close();
            notifytoview(current);

        } );

    }
    /**
     * Removes entry i from all seven lists and animates that row out. The rows after it are bound
     * again, so their click handlers read their new positions.
     */
    public void notifytoview(int i) {
        wallpapers_id.remove(i);
        wallpaper_name.remove(i);
        wallpaper_author.remove(i);
        thumb_url.remove(i);
        image_url.remove(i);
        wallpaper_featured.remove(i);
        wallpaper_category.remove(i);
        notifyItemRemoved(i);
        // With five rows, deleting index 1 leaves four, so rows 1 to 3 (4 - 1 = 3 rows) are bound
        // again.
        notifyItemRangeChanged(i, wallpapers_id.size() - i);
    }


    @Override
    public int getItemCount() {
        // All seven lists have the same length, so any one of them gives the row count.
        return wallpapers_id.size();
    }


    /**
     * Looks up the row's views once, at creation, for binding and the click handlers.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        MaterialTextView wallpaper_name_txt;
        ConstraintLayout constraint_bg;
        ImageView wallpaper_thumb_img;
        MaterialCardView material_wallpapers_card;
        com.google.android.material.button.MaterialButton fav_del_btn;
        MaterialTextView author_name_txt;
        CircularProgressIndicator circularProgressIndicator;

        public MyViewHolder(View itemView) {
            super(itemView);
            wallpaper_name_txt = itemView.findViewById(R.id.wallpaper_name);
            constraint_bg = itemView.findViewById(R.id.constraint_bg);
            wallpaper_thumb_img = itemView.findViewById(R.id.wallpaper_thumb);
            material_wallpapers_card = itemView.findViewById(R.id.wallpapers_card);
            fav_del_btn = itemView.findViewById(R.id.fav_del_Btn);
            circularProgressIndicator = itemView.findViewById(R.id.circular_indicator);

        }
    }

}
