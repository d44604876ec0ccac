package com.hd.wallpapers.macro;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.CacheDispatcher;

import com.google.android.material.navigation.NavigationView;
import com.hd.wallpapers.macro.activity.MainActivity;

import java.lang.reflect.Field;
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

    /** Pulls the screen's list down to refresh it, as a swipe would. */
    static void refresh(View screen) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(R.id.swiperefreshlayout))).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Live Volley request queues (each runs one cache dispatcher thread), once stopped ones have ended. */
    static long requestQueues(long atMost) throws InterruptedException {
        for (int n = 0; ; n++) {
            long count = Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof CacheDispatcher && t.isAlive()).count();
            if (count <= atMost || n == 100) {
                return count;
            }
            Thread.sleep(50);
        }
    }

    static View item(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
