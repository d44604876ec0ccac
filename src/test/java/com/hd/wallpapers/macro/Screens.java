package com.hd.wallpapers.macro;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.hd.wallpapers.macro.activity.MainActivity;

import java.time.Duration;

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

    /** Runs the looper and draws frames, so animations and layout passes happen. */
    static void frames(View decor) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int n = 0; n < 20; n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            decor.draw(canvas);
        }
    }

    static View item(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
