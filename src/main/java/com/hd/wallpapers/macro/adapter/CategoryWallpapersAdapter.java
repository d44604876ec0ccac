/*
 * Shows wallpapers from a list of Image entries in a staggered grid, with a native ad slot at
 * every getLoadmore()-th position. getItemViewType marks a position as an ad when its one-based
 * index is a multiple of getLoadmore(), getItemCount adds those slots to the image count, and both
 * binding and attaching map an adapter position back to an image index by subtracting the ad slots
 * before it. Thumbnails are loaded by Glide when a row is attached and cleared when it is
 * detached, while binding sets the featured badge, the background and the tap that opens
 * WallpaperDetails. The sharedPref field is reassigned by several methods and read by the ad
 * branch of onCreateViewHolder and by onViewAttachedToWindow.
 */
package com.hd.wallpapers.macro.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.hd.wallpapers.macro.R;
import com.hd.wallpapers.macro.activity.WallpaperDetails;
import com.hd.wallpapers.macro.databinding.CategoryWallpapersLightBinding;
import com.hd.wallpapers.macro.databinding.ItemNativeAdBinding;
import com.hd.wallpapers.macro.databinding.WallpaperItemBinding;
import com.hd.wallpapers.macro.helper.DatabaseHelper;
import com.hd.wallpapers.macro.helper.SharedPref;
import com.hd.wallpapers.macro.model.Image;

import java.util.List;

public class CategoryWallpapersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Image> mData;

    /**
     * View type codes returned by getItemViewType and checked by the create, bind, attach and
     * detach methods.
     */
    private static final int ITEM_VIEW = 0;
    private static final int AD_VIEW = 1;

    private final Context mContext;

    RequestOptions option;
    SharedPref sharedPref;
    boolean showingFirst = true;

    public CategoryWallpapersAdapter(Context mContext, List<Image> mData) {
        this.mContext = mContext;
        this.mData = mData;
        option = new RequestOptions().centerCrop();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater;
        inflater = LayoutInflater.from(mContext);
        View v;
        // Night mode chooses between the light and dark layout, for image rows and for ad rows
        // alike.
        if(viewType == ITEM_VIEW){

            sharedPref = new SharedPref(mContext);
            if (!sharedPref.loadNightModeState()){
                v = inflater.inflate(R.layout.category_wallpapers_light,parent,false);
            } else {
                v = inflater.inflate(R.layout.category_wallpapers_dark,parent,false);
            }
            return new MainViewHolder(v);
        }else if(viewType == AD_VIEW){

            // Reads the sharedPref field instead of making a new instance; getItemViewType, which
            // RecyclerView calls before creating a holder, has already assigned it.
            if (!sharedPref.loadNightModeState()){
                v = inflater.inflate(R.layout.item_native_ad,parent,false);
            } else
            {
                v = inflater.inflate(R.layout.item_native_ad_dark, parent,false);
            }
            return new AdViewHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SharedPref sharedPref = new SharedPref(mContext);
        if (sharedPref.loadNightModeState() | !sharedPref.loadNightModeState() | sharedPref.loadAmoled() | !sharedPref.loadAmoled()){
            // Sets the font theme chosen by the stored font name on mContext; an unlisted name
            // keeps the current theme.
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
        if ((holder.getItemViewType() == ITEM_VIEW)){

            // Rows start at half scale on every bind, and onViewAttachedToWindow grows them back,
            // so the animation runs each time a row is bound and attached.
            holder.itemView.setScaleX(0.5f);
            holder.itemView.setScaleY(0.5f);

            // Each preceding ad slot shifts the data index back by one
            int remainder = Math.round(position / sharedPref.getLoadmore());
            // With getLoadmore() of 5, the ads sit at positions 4, 9, 14; position 6 gives 6 / 5 =
            // 1, so it shows image 5.
            int pos_real = position - remainder;

            ((MainViewHolder) holder).bindData(holder, mData.get(pos_real));
        }
        else if (holder.getItemViewType() == AD_VIEW){
            // An ad is requested only when getSubs() is true; otherwise the ad row stays as it was
            // inflated.
            if(sharedPref.getSubs()){
                ((AdViewHolder) holder).bindAdData();
            }
        }
        // The cast needs a StaggeredGridLayoutManager on the RecyclerView. A full span stretches
        // the ad row across every column, between the runs of images.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        if (getItemViewType(position) == AD_VIEW) {
            layoutParams.setFullSpan(true);
        } else {
            layoutParams.setFullSpan(false); // Allow normal behavior for non-ad items
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull final RecyclerView.ViewHolder holder) {
        // Thumbnails are loaded here, not in bind, and released in onViewDetachedFromWindow, so
        // only rows on screen hold a Glide request.
        if (holder.getItemViewType() == ITEM_VIEW){
            holder.itemView.animate().scaleX(1).scaleY(1).setDuration(500);

            // WallpaperItemBinding finds its views by id in this row's layout, so the category
            // wallpaper layouts must contain the thumbnail id it maps.
            WallpaperItemBinding binding = WallpaperItemBinding.bind(holder.itemView);
            // Same position-to-image mapping as in onBindViewHolder, using the holder's current
            // adapter position.
            int remainder = Math.round(holder.getAdapterPosition() / sharedPref.getLoadmore());
            int pos_real = holder.getAdapterPosition() - remainder ;
            // Both listener callbacks return false, so Glide puts the result into the target as
            // usual.
            Glide
                    .with(mContext)
                    .load(mData.get(pos_real).getThumb_url())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .apply(option)
                    .centerCrop()
                    .into(binding.wallpaperThumb);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder){
        super.onViewDetachedFromWindow(holder);
        if (holder.getItemViewType() == ITEM_VIEW) {
            WallpaperItemBinding binding = WallpaperItemBinding.bind(holder.itemView);
            // Cancels the request and frees the thumbnail of a row that left the screen; the next
            // attach loads it again.
            Glide.with(holder.itemView).clear(binding.wallpaperThumb);
        }
    }


    @Override
    public int getItemCount() {
        sharedPref = new SharedPref(mContext);
        int count =  mData.size();
        if (count>0){
            // Adds an ad slot after each run of getLoadmore() - 1 images, but none after the last
            // image. For example, 10 images with getLoadmore() of 5 give 12 positions, and 9 give
            // 11. An empty list gets no ad slots.
            int additionalcount = Math.round((mData.size() - 1) / (sharedPref.getLoadmore() - 1));
            return count + additionalcount;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        sharedPref = new SharedPref(mContext);
        // With getLoadmore() of 5, positions 4, 9, 14 and so on are ads, and every other position
        // shows an image.
        return (position+1) % sharedPref.getLoadmore() == 0  ? AD_VIEW : ITEM_VIEW ;
    }

    /**
     * An inner class, so it can read mContext and write the adapter's sharedPref field.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder{

        CategoryWallpapersLightBinding binding;
        public MainViewHolder(View itemView) {
            super(itemView);
            sharedPref = new SharedPref(mContext);
            if (sharedPref.loadNightModeState()){
                binding = CategoryWallpapersLightBinding.bind(itemView);
            } else {
                binding = CategoryWallpapersLightBinding.bind(itemView);
            }
        }

        public void bindData(RecyclerView.ViewHolder holder, Image main) {
            sharedPref = new SharedPref(mContext);
            // The featured flag is passed on as the text "true" or "false" in the f extra.
            String isfeatured = Boolean.toString(main.getIs_featured());

            if (main.getIs_featured()){

                binding.featured.setVisibility(View.VISIBLE);
            } else {
                binding.featured.setVisibility(View.GONE);
            }
            sharedPref = new SharedPref(mContext);
            // The dark background is set only when AMOLED is on.
            if(sharedPref.loadAmoled()){
                binding.constraintBg.setBackgroundColor(mContext.getResources().getColor(R.color.md_theme_dark_inverseOnSurface));
            }

            // The listener captures this Image, so a holder bound again gets a new listener for
            // its new item. mContext must be an Activity for the scene-transition cast.
            binding.wallpapersCard.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, WallpaperDetails.class);
                intent.putExtra("a", main.getAuthor_name());
                intent.putExtra("id", main.getI());
                intent.putExtra("t", main.getThumb_url());
                intent.putExtra("w", main.getWallpaper_name());
                intent.putExtra("u",main.getUrl());
                intent.putExtra("f",isfeatured);
                intent.putExtra("c", main.getCategory());
                intent.putExtra("check", "transNO");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.
                        makeSceneTransitionAnimation((Activity) mContext, binding.wallpapersCard,binding.wallpapersCard.getTransitionName());
                holder.itemView.getContext().startActivity(intent,activityOptionsCompat.toBundle());
            } );

            DatabaseHelper myDb = new DatabaseHelper(mContext);
            main.getWallpaper_name().trim();
            myDb.readAllData().close();
            myDb.close();

        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        ItemNativeAdBinding binding;

        public AdViewHolder(View itemView) {
            super(itemView);
            binding = ItemNativeAdBinding.bind(itemView);
        }

        private void bindAdData() {
            // Requests up to three native ads with the id from the string resources; every ad that
            // loads is handed to the same container, so a later one replaces an earlier one.
            AdLoader adLoader = new AdLoader.Builder(mContext, mContext.getResources().getString(R.string.admob_native_id))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                            sharedPref = new SharedPref(mContext);

                            binding.admobNativeAdContainer.setNativeAd(nativeAd);
                        }
                    })
                    .build();
            adLoader.loadAds(new AdRequest.Builder().build(), 3);
                // The container is shown whenever a network is up at request time, whether or not
                // an ad has arrived yet.
                if(isNetworkConnected()) binding.admobNativeAdContainer.setVisibility(View.VISIBLE);
        }

        private boolean isNetworkConnected() {
            ConnectivityManager cm = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo() returns null when no network is active, and that case counts
            // as offline.
            return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
        }
    }
}
