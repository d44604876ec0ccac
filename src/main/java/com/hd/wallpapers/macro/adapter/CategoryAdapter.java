/*
 * Shows a list of Image entries as category cards and opens WallpaperCategory for the one tapped.
 * Each holder is inflated from R.layout.category at half scale, grows to full size when attached,
 * and is bound by loading the entry's image_url with Glide and setting its category name. On each
 * bind, the theme for the stored font is set on the context, and the AMOLED setting darkens the
 * card background. The list is kept by reference in the public mData field, so its size and order
 * drive both getItemCount and the lookup made when a card is tapped.
 */
package com.hd.wallpapers.macro.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.hd.wallpapers.macro.R;
import com.hd.wallpapers.macro.activity.WallpaperCategory;
import com.hd.wallpapers.macro.helper.SharedPref;
import com.hd.wallpapers.macro.model.Image;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    /**
     * Must be an Activity: the click handler casts it for the shared-element transition, and
     * setTheme in onBindViewHolder changes the theme of this same context.
     */
    private final Context mContext;
    public List<Image> mData;
    /**
     * Center-crop options shared by every thumbnail request of this adapter.
     */
    RequestOptions option;
    SharedPref sharedPref;
    public CategoryAdapter(Context mContext, List<Image> mData) {
        this.mContext = mContext;
        this.mData = mData;
        option = new RequestOptions().centerCrop();

    }

    @NonNull
    @Override
    public CategoryAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater;
        inflater = LayoutInflater.from(mContext);
        View v;

        v = inflater.inflate(R.layout.category,parent,false);
        MyViewHolder viewHolder = new MyViewHolder(v);

        // Scale is set only here, at creation, so the grow-in of onViewAttachedToWindow plays when
        // a new holder is first attached; a reused holder keeps the full scale that the finished
        // animation left.
        viewHolder.itemView.setScaleX(0.5f);
        viewHolder.itemView.setScaleY(0.5f);
        // The position is read when the card is tapped, not captured at creation, so the name sent
        // is that of the item the holder shows at that moment.
        viewHolder.category_card.setOnClickListener(view -> {

            Intent intent = new Intent(mContext, WallpaperCategory.class);
            intent.putExtra("cat_name",mData.get(viewHolder.getAdapterPosition()).getCat_name());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The card's own transition name is the shared-element key, so the opened screen must
            // give its matching view the same name for the transition to pair them.
            ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.
                    makeSceneTransitionAnimation((Activity) mContext, viewHolder.category_card,viewHolder.category_card.getTransitionName());
            viewHolder.itemView.getContext().startActivity(intent,activityOptionsCompat.toBundle());
        } );
        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull final CategoryAdapter.MyViewHolder holder) {
        // Animates from the half scale set in onCreateViewHolder to full size over 500 ms.
        holder.itemView.animate().scaleX(1).scaleY(1).setDuration(500);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        SharedPref sharedPref = new SharedPref(mContext);
        if (sharedPref.loadNightModeState() | !sharedPref.loadNightModeState() | sharedPref.loadAmoled() | !sharedPref.loadAmoled()){
            // Picks a font theme by the stored font name and sets it on mContext; a name not in
            // this chain leaves the current theme as it is.
            if (sharedPref.getFont().equals("unisans")) {
                mContext.setTheme(R.style.uni_sans);
            } else if (sharedPref.getFont().equals("helvetica")) {
                mContext.setTheme(R.style.helvetica);
            } else if (sharedPref.getFont().equals("lato")) {
                mContext.setTheme(R.style.lato);
            } else if (sharedPref.getFont().equals("manrope")) {
                mContext.setTheme(R.style.manrope);
            }else if (sharedPref.getFont().equals("titillium")) {
                mContext.setTheme(R.style.titleium);
            } else if (sharedPref.getFont().equals("nothing")){
                mContext.setTheme(R.style.nothing);
            }

        }

        // Both listener callbacks hide the progress indicator and return false, so Glide still
        // puts the loaded image, or loading_shape on failure, into the thumbnail itself.
        Glide.with(mContext)
                .load(mData.get(position).getImage_url())
                .apply(option)
                .error(R.drawable.loading_shape)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.circularProgressIndicator.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.circularProgressIndicator.setVisibility(View.GONE);
                        return false;
                    }
                })
                .centerCrop()
                .into(holder.img_thumbnail);
        // The dark background is set only when AMOLED is on; otherwise the background from the
        // layout stays.
        if(new SharedPref(mContext).loadAmoled()){
            holder.cat_view.setBackgroundColor(mContext.getResources().getColor(R.color.md_theme_dark_inverseOnSurface));
        }
        holder.cat_name.setText(mData.get(position).getCat_name());
    }


    @Override
    public int getItemCount() {
        // Counts mData directly, so whoever changes that list must also send the matching notify
        // call.
        return mData.size();
    }


    /**
     * Looks up the item's views once, at creation, so binding does no id searches.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView cat_name;
        RelativeLayout cat_view;
        MaterialCardView category_card;
        ImageView img_thumbnail;
        CircularProgressIndicator circularProgressIndicator;

        public MyViewHolder(View itemView) {
            super(itemView);

            cat_view = itemView.findViewById(R.id.cat_view);
            cat_name = itemView.findViewById(R.id.cat_name);
            category_card = itemView.findViewById(R.id.category_card);
            img_thumbnail = itemView.findViewById(R.id.thumbnail);
            circularProgressIndicator = itemView.findViewById(R.id.circular_indicator);
        }
    }
}
