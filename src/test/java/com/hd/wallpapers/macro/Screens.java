package com.hd.wallpapers.macro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.hd.wallpapers.macro.activity.MainActivity;

import org.robolectric.Robolectric;

/** Opens the app's screens for the UI tests. */
class Screens {

    static MainActivity main(int navItem) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(navItem, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Waits until the screen's list holds n items, then lays it out to make its holders. */
    static RecyclerView list(View screen, int n) throws Exception {
        RecyclerView rv = screen.findViewById(R.id.recyclerView);
        TestBackend.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    static View item(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
