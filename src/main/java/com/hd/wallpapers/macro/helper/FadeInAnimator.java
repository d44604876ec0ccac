package com.hd.wallpapers.macro.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Only change animations run. Add, remove and move callbacks finish at once and return false, so
 * those items are laid out without animation.
 */
public class FadeInAnimator extends RecyclerView.ItemAnimator {
    private final ArrayList<RecyclerView.ViewHolder> running = new ArrayList<>();

    @Override
    public void runPendingAnimations() {
    }


    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        item.itemView.animate().cancel();
    }

    @Override
    public void endAnimations() {
        for (RecyclerView.ViewHolder item : new ArrayList<>(running)) {
            endAnimation(item);
        }
    }

    @Override
    public boolean isRunning() {
        return !running.isEmpty();
    }

    @Override
    public boolean animateDisappearance(RecyclerView.ViewHolder viewHolder, ItemHolderInfo preLayoutInfo, ItemHolderInfo postLayoutInfo) {
        dispatchAnimationFinished(viewHolder);
        return false;
    }

    @Override
    public boolean animateAppearance(RecyclerView.ViewHolder viewHolder, ItemHolderInfo preLayoutInfo, ItemHolderInfo postLayoutInfo) {
        dispatchAnimationFinished(viewHolder);
        return false;
    }

    @Override
    public boolean animatePersistence(RecyclerView.ViewHolder viewHolder, ItemHolderInfo preLayoutInfo, ItemHolderInfo postLayoutInfo) {
        dispatchAnimationFinished(viewHolder);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder,
                                 RecyclerView.ViewHolder newHolder, ItemHolderInfo preInfo,
                                 ItemHolderInfo postInfo) {
        // Only the new holder is animated; the old holder is finished at once. The view starts
        // invisible, offset by 100px and at double size, then fades in, slides back to 0 and
        // shrinks to full size over 1000 ms.
        if (oldHolder != newHolder) {
            dispatchAnimationFinished(oldHolder);
        }
        View itemView = newHolder.itemView;
        itemView.setAlpha(0);
        itemView.setTranslationX(100);
        itemView.setTranslationY(100);
        itemView.setScaleX(2);
        itemView.setScaleY(2);

        running.add(newHolder);
        itemView.animate()
                .alpha(1)
                .translationX(0)
                .translationY(0)
                .scaleX(1)
                .scaleY(1)
                .setDuration(1000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Also runs when endAnimation cancels it, so the view is put at its end state.
                        itemView.animate().setListener(null);
                        itemView.setAlpha(1);
                        itemView.setTranslationX(0);
                        itemView.setTranslationY(0);
                        itemView.setScaleX(1);
                        itemView.setScaleY(1);
                        running.remove(newHolder);
                        dispatchAnimationFinished(newHolder);
                        if (running.isEmpty()) {
                            dispatchAnimationsFinished();
                        }
                    }
                });

        return true;
    }
}
