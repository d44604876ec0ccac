/*
 * Shows a list of PojoMore entries as tappable cards. Each card loads its image_url picture with
 * Glide, and tapping it opens its getName() value as a URI in whatever app handles ACTION_VIEW.
 * Each holder gets its click handler and AMOLED background once, when it is created. Each bind
 * then shrinks the card to half size, applies a font theme to the shared Context and starts the
 * image load. Attaching the view animates the card back to full size.
 */
package com.hd.wallpapers.macro.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.hd.wallpapers.macro.R;
import com.hd.wallpapers.macro.helper.PojoMore;
import com.hd.wallpapers.macro.helper.SharedPref;

import java.util.List;

public class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.MyViewHolder>{

    private Context mContext;
    private List<PojoMore> mData ;
    RequestOptions option;
    SharedPref sharedPref;

    public MoreAdapter(Context mContext, List<PojoMore> mData) {
        this.mContext = mContext;
        this.mData = mData;
        // Built once and applied to every Glide request the adapter makes.
        option = new RequestOptions().centerCrop();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(mContext).inflate(R.layout.more_apps_item,parent,false);
        MyViewHolder viewHolder = new MyViewHolder(view);

        viewHolder.view_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The position is read when the click happens, not when the holder is created, so
                // one handler stays correct as the holder is rebound to other rows.
                i.setData(Uri.parse(mData.get(viewHolder.getAdapterPosition()).getName()));
                mContext.startActivity(i);
            }
        });

            sharedPref = new SharedPref(mContext);

            // Set only when the holder is created, so a holder keeps the background it got at
            // creation for as long as it is reused.
            if (sharedPref.loadAmoled()){
                viewHolder.view_container.setBackground(mContext.getDrawable(R.drawable.container_bg_amoled));
            }

        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull MyViewHolder holder) {
        // Completes the zoom-in that onBindViewHolder starts by setting the scale to 0.5: the card
        // grows to full size over 500 ms each time it appears on screen.
        holder.itemView
                .animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(500);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder,final int position) {
        holder.itemView.setScaleX(0.5f);
        holder.itemView.setScaleY(0.5f);

        sharedPref = new SharedPref(mContext);

        // The combined check is true for any stored values, so the font lookup below runs on every
        // bind.
        if (sharedPref.loadNightModeState() | !sharedPref.loadNightModeState()
                | sharedPref.loadAmoled() | !sharedPref.loadAmoled()){

            // Maps the stored font name to a style. A name that matches no branch leaves the theme
            // unchanged. setTheme changes the adapter's own Context, not just this row.
            if (sharedPref.getFont().equals("unisans")){
                mContext.setTheme(R.style.uni_sans);

            }else if (sharedPref.getFont().equals("helvetica")){
                mContext.setTheme(R.style.helvetica);

            }else if (sharedPref.getFont().equals("lato")){
                mContext.setTheme(R.style.lato);

            }else if (sharedPref.getFont().equals("manrope")){
                mContext.setTheme(R.style.manrope);

            }else if (sharedPref.getFont().equals("titillium")){
                mContext.setTheme(R.style.titleium);

            }else if (sharedPref.getFont().equals("nothing")){
                mContext.setTheme(R.style.nothing);

            }
        }

        // The progress indicator is hidden only when the image is ready. On failure the listener
        // returns false, so Glide handles the failure itself and the indicator stays visible.
        Glide.with(mContext).load(mData.get(position).getImage_url()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                holder.circular_indicator.setVisibility(View.GONE);
                return false;
            }
        }).apply(option).fitCenter().into(holder.img_thumbnail);

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{

        ConstraintLayout view_container;
        ShapeableImageView img_thumbnail;
        CircularProgressIndicator circular_indicator;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // The view ids come from more_apps_item, the layout inflated in onCreateViewHolder.
            view_container = itemView.findViewById(R.id.container);
            img_thumbnail = itemView.findViewById(R.id.thumbnail);
            circular_indicator = itemView.findViewById(R.id.circular_indicator);

        }
    }
}
