/*
 * Fills a staggered grid with wallpaper cards and puts native ad slots among them: every
 * getLoadmore()-th position, counted from 1, is an ad. Every other position maps back to an index
 * in mData by subtracting the number of ad slots before it. getItemCount, getItemViewType and
 * onBindViewHolder each rebuild the SharedPref field, and onViewAttachedToWindow reuses it to pick
 * the wallpaper whose thumbnail it loads. Detaching a card clears that load. Binding a wallpaper
 * sets its name, featured badge, theme and a click handler that opens WallpaperDetails; binding an
 * ad slot requests native ads when getSubs() is true.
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
import com.hd.wallpapers.macro.Config;
import com.hd.wallpapers.macro.R;
import com.hd.wallpapers.macro.activity.WallpaperDetails;
import com.hd.wallpapers.macro.databinding.ItemNativeAdBinding;
import com.hd.wallpapers.macro.databinding.WallpaperItemBinding;
import com.hd.wallpapers.macro.helper.SharedPref;
import com.hd.wallpapers.macro.model.Image;

import java.util.List;

public class WallpapersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns these values, and onCreateViewHolder and the attach and detach hooks
     * branch on them.
     */
    private static final int ITEM_VIEW = 0;
    private static final int AD_VIEW = 1;
    RequestOptions option;
    SharedPref sharedPref;
    private final Context mContext;
    public List<Image> mData;
    private int currentPosition;

    public WallpapersAdapter(Context mContext, List<Image> mData) {
        this.mContext = mContext;
        this.mData = mData;
        option = new RequestOptions().centerCrop();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == ITEM_VIEW) {
            View view = inflater.inflate(R.layout.wallpaper_item, parent, false);
            return new MainViewHolder(view);
        } else if (viewType == AD_VIEW) {
            View adView = inflater.inflate(R.layout.item_native_ad, parent, false);
            return new AdViewHolder(adView);
        }
        // getItemViewType returns only ITEM_VIEW or AD_VIEW, so this line is not reached.
        return null;
    }


    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Ad slots get no animation and no thumbnail; only wallpaper rows are handled here.
        if (holder.getItemViewType() == ITEM_VIEW) {
            holder.itemView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(500);
            WallpaperItemBinding binding = WallpaperItemBinding.bind(holder.itemView);

            // Thumbnails load here rather than in onBindViewHolder. sharedPref is the instance set
            // by the earlier onBindViewHolder call for this holder. With getLoadmore() of 5,
            // position 7 gives 7 - 7/5 = 6, the seventh wallpaper, because the ad at position 4
            // comes before it. The integer division means Math.round gets a whole number and
            // changes nothing.
            int adjustedPosition = holder.getAdapterPosition() - Math.round(holder.getAdapterPosition() / sharedPref.getLoadmore());
            Glide.with(mContext).load(mData.get(adjustedPosition).getThumb_url()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).apply(option).centerCrop().into(binding.wallpaperThumb);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getItemViewType() == ITEM_VIEW) {
            WallpaperItemBinding binding = WallpaperItemBinding.bind(holder.itemView);
            // Cancels any pending thumbnail load for this view and releases its image, so a card
            // that has left the screen does not finish a load for the row it showed.
            Glide.with(holder.itemView).clear(binding.wallpaperThumb);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Rebuilt on every bind so preference changes apply to rows bound after the change.
        sharedPref = new SharedPref(mContext);

        if (holder.getItemViewType() == ITEM_VIEW) {
            // Skip the ad slots that come before this position
            int adjustedPosition = position - Math.round(position / sharedPref.getLoadmore());
            MainViewHolder itemViewHolder = (MainViewHolder) holder;
            itemViewHolder.bindData(holder, mData.get(adjustedPosition));
            // Starts at half size; onViewAttachedToWindow scales it back to 1.0.
            holder.itemView.setScaleX(0.5f);
            holder.itemView.setScaleY(0.5f);
        } else if (holder.getItemViewType() == AD_VIEW) {
            // When getSubs() is false, the ad holder is not touched and shows whatever its layout
            // defines.
            if (sharedPref.getSubs()) {
                AdViewHolder adViewHolder = (AdViewHolder) holder;

                adViewHolder.bindAdData();
            }
        }

        // Ad slots span every column of the staggered grid, so each ad sits as a full-width row
        // between wallpapers. Wallpaper rows get the flag set to false explicitly as well.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        if (getItemViewType(position) == AD_VIEW) {
            layoutParams.setFullSpan(true);
        } else {
            layoutParams.setFullSpan(false);
        }
    }


    @Override
    public int getItemCount() {
        sharedPref = new SharedPref(mContext);
        // An ad follows each run of getLoadmore() - 1 wallpapers, but not the last wallpaper: for
        // 10 or 9 wallpapers and getLoadmore() of 5, this gives 12 or 11 positions. An empty list
        // gives 0, so no ad appears on its own.
        if (mData.size() > 0) {

            // The divisor getLoadmore() - 1 must not be zero, so getLoadmore() must be above 1
            // whenever the list is non-empty.
            return mData.size() + Math.round((mData.size() - 1) / (sharedPref.getLoadmore() - 1));
        } else { // else return 0
            return mData.size();
        }
    }

    @Override
    public int getItemViewType(int position) {

        sharedPref = new SharedPref(mContext);
        // With getLoadmore() of 5, positions 4, 9, 14 and so on are ads, leaving four wallpapers
        // between consecutive ads.
        if ((position + 1) % sharedPref.getLoadmore() == 0) {
            return AD_VIEW;
        }
        return ITEM_VIEW;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }


    /**
     * Inner rather than static so it can use the adapter's mContext.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        ItemNativeAdBinding binding;


        public AdViewHolder(View adView) {
            super(adView);

            binding = ItemNativeAdBinding.bind(adView);
        }


        private void bindAdData() {
            // A new loader is built and a new request sent on every bind, so rebinding an ad slot
            // requests ads again.
            AdLoader adLoader = new AdLoader.Builder(mContext, mContext.getResources().getString(R.string.admob_native_id))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {

                            // Each ad is handed to the container as it arrives; with up to three
                            // requested, this can run more than once per bind.
                            binding.admobNativeAdContainer.setNativeAd(nativeAd);


                        }
                    })
                    .build();

            // Load ad
            AdRequest adRequest = new AdRequest.Builder().build();
            // Asks for up to 3 ads from this single request.
            adLoader.loadAds(adRequest, 3);
            // Visibility is decided when the request is sent, not when an ad arrives. When
            // offline, the container keeps its current visibility.
            if (isNetworkConnected()) {
                binding.admobNativeAdContainer.setVisibility(View.VISIBLE);
            }

        }

        private boolean isNetworkConnected() {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no active network, so the null check
            // must come before isConnected.
            return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
        }

    }


    public class MainViewHolder extends RecyclerView.ViewHolder {
        WallpaperItemBinding binding;

        public MainViewHolder(View view) {
            super(view);

            binding = WallpaperItemBinding.bind(view);
        }

        public void bindData(RecyclerView.ViewHolder holder, Image image) {
            // Reloaded here so the font and AMOLED checks below read current preferences.
            sharedPref = new SharedPref(mContext);

            // As in MoreAdapter, this check holds for any stored values, so the font-to-style
            // mapping always runs, and a name that matches no branch keeps the current theme.
            if (sharedPref.loadNightModeState() | !sharedPref.loadNightModeState()
                    | sharedPref.loadAmoled() | !sharedPref.loadAmoled()) {

                if (sharedPref.getFont().equals("unisans")) {
                    mContext.setTheme(R.style.uni_sans);

                } else if (sharedPref.getFont().equals("helvetica")) {
                    mContext.setTheme(R.style.helvetica);

                } else if (sharedPref.getFont().equals("lato")) {
                    mContext.setTheme(R.style.lato);

                } else if (sharedPref.getFont().equals("manrope")) {
                    mContext.setTheme(R.style.manrope);

                } else if (sharedPref.getFont().equals("titillium")) {
                    mContext.setTheme(R.style.titleium);

                } else if (sharedPref.getFont().equals("nothing")) {
                    mContext.setTheme(R.style.nothing);

                }
            }

            binding.wallpaperName.setText(image.getWallpaper_name());

            // A compile-time switch in Config decides whether the bottom shadow behind the name
            // shows.
            if (Config.ENABLE_THUMB_DATA) {
                binding.bgShadowBottom.setVisibility(View.VISIBLE);
            } else {
                binding.bgShadowBottom.setVisibility(View.GONE);
            }

            // Passed to WallpaperDetails under the "f" extra as the text "true" or "false".
            String is_featured = Boolean.toString(image.getIs_featured());

            // A NullPointerException here is swallowed, and the badge keeps whatever visibility it
            // had before.
            try {
                if (image.getIs_featured()) {
                    binding.featured.setVisibility(View.VISIBLE);
                } else {
                    binding.featured.setVisibility(View.GONE);
                }
            } catch (NullPointerException ignored) {
            }

            // Only applied when AMOLED is on; otherwise the background is not set here.
            if (sharedPref.loadAmoled()){
                binding.constraintBg.setBackgroundColor(mContext.getResources().getColor(R.color.md_theme_dark_inverseOnSurface));
            }
            binding.wallpapersCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras carry the image's fields under short keys, and "check" is always
                    // "transNO" from this screen.
                    Intent intent = new Intent(holder.itemView.getContext(), WallpaperDetails.class);
                    intent.putExtra("a", image.getAuthor_name());
                    intent.putExtra("id", image.getI());
                    intent.putExtra("t", image.getThumb_url());
                    intent.putExtra("w", image.getWallpaper_name());
                    intent.putExtra("u", image.getUrl());
                    intent.putExtra("f", is_featured);
                    intent.putExtra("c", image.getCategory());
                    intent.putExtra("check", "transNO");

                    // The cast requires the adapter's Context to be an Activity. The card is the
                    // shared element and is matched in the next screen by its transition name.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext, binding.wallpapersCard, binding.wallpapersCard.getTransitionName());
                    holder.itemView.getContext().startActivity(intent, options.toBundle());
                }
            });

            sharedPref = new SharedPref(mContext);
        }
    }


}
