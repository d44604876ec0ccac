package com.hd.wallpapers.macro.helper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Only change animations run. Add, remove and move callbacks return false, so those items are laid
 * out without animation.
 */
public class FadeInAnimator extends RecyclerView.ItemAnimator {
    @Override
    public void runPendingAnimations() {
    }


    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
    }

    @Override
    public void endAnimations() {
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public boolean animateDisappearance(RecyclerView.ViewHolder viewHolder, ItemHolderInfo preLayoutInfo, ItemHolderInfo postLayoutInfo) {
        return false;
    }

    @Override
    public boolean animateAppearance(RecyclerView.ViewHolder viewHolder, ItemHolderInfo preLayoutInfo, ItemHolderInfo postLayoutInfo) {
        return false;
    }

    @Override
    public boolean animatePersistence(RecyclerView.ViewHolder viewHolder, ItemHolderInfo preLayoutInfo, ItemHolderInfo postLayoutInfo) {
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder,
                                 RecyclerView.ViewHolder newHolder, ItemHolderInfo preInfo,
                                 ItemHolderInfo postInfo) {
        // Only the new holder is animated, and the old holder is left untouched. The view starts
        // invisible and offset by 100px, then fades in and slides back to 0 over 1000 ms.
        View itemView = newHolder.itemView;
        itemView.setAlpha(0);
        itemView.setTranslationX(100);
        itemView.setTranslationY(100);
        itemView.setScaleX((float) 2);
        itemView.setScaleY((float) 2);

        itemView.animate()
                .alpha(1)
                .translationX(0)
                .translationY(0)
                .setDuration(1000);

        return true;
    }
}
