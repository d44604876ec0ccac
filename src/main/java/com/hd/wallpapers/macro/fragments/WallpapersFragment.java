/*
 * Fetches the wallpaper list as JSON with Volley and shows it in a two-column staggered grid that
 * fades items in. onCreateView inflates the layout, links the toolbar's navigation button to
 * MainActivity's drawer, starts with an empty lstWalls and calls jsonRequest. A successful reply
 * is parsed into Image objects and handed to initComponent, which installs the layout manager,
 * animator and WallpapersAdapter. A network error instead reveals noFoundWalls with an offline
 * message. The request queue lives as long as the fragment and is stopped in onDestroy.
 */
package com.hd.wallpapers.macro.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.appbar.MaterialToolbar;
import com.hd.wallpapers.macro.Config;
import com.hd.wallpapers.macro.R;
import com.hd.wallpapers.macro.activity.MainActivity;
import com.hd.wallpapers.macro.adapter.WallpapersAdapter;
import com.hd.wallpapers.macro.helper.FadeInAnimator;
import com.hd.wallpapers.macro.model.Image;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists every wallpaper from Config.URL, in server order, in a two-column staggered grid.
 */
public class WallpapersFragment extends Fragment {

    /**
     * Filled by the response handler and then passed to WallpapersAdapter by initComponent.
     */
    private List<Image> lstWalls;
    private RequestQueue requestQueue;
    private JsonObjectRequest request;
    RecyclerView recyclerView;
    /**
     * Only the error listener changes this view; a successful reply leaves it as inflated.
     */
    TextView noFoundWalls;

    public static WallpapersFragment newInstance() {
        return new WallpapersFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_wallpapers, container, false);
        recyclerView = root.findViewById(R.id.recyclerView);
        noFoundWalls = root.findViewById(R.id.no_found_walls);
        ((MaterialToolbar) root.findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> ((MainActivity) getActivity()).openDrawer());

        lstWalls = new ArrayList<>();
        jsonRequest();

        return root;
    }

    @SuppressLint("SetTextI18n")
    protected void jsonRequest() {
        request = new JsonObjectRequest(Request.Method.GET, Config.URL, null, response -> {
            try {
                // Expects {"data":[{i,t,n,u,f,k}, ...]}; a bad entry ends the loop, keeping the
                // items already added.
                JSONArray array = response.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    Image image = new Image();
                    // Every wallpaper gets Config.owner_name as its author, because the JSON
                    // entries carry no author field.
                    image.setAuthor_name(Config.owner_name);
                    // Key i must hold an int and f a boolean, and the other keys must hold
                    // strings. getInt or getBoolean on a missing or mistyped key throws
                    // JSONException.
                    image.setI(object.getInt("i"));
                    image.setThumb_url(object.getString("t"));
                    image.setWallpaper_name(object.getString("n"));
                    image.setUrl(object.getString("u"));
                    image.setIs_featured(object.getBoolean("f"));
                    image.setCategory(object.getString("k"));
                    lstWalls.add(image);
                }
            } catch (JSONException e) {

            }
            // Runs after the try block, so an empty data array or a parse failure still installs
            // the adapter with whatever was collected.
            initComponent(lstWalls);
        }, error -> {
            noFoundWalls.setVisibility(View.VISIBLE);
            noFoundWalls.setText("Check your Internet Connection");
        });

        // A single lazily made queue serves every call, and it is the one onDestroy stops.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(request);
    }

    /**
     * The parameter shadows the field; both refer to the list built in the response handler.
     */
    private void initComponent(List<Image> lstWalls) {
        // Two vertical spans; a staggered grid lets items of different heights pack per column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new FadeInAnimator());
        recyclerView.setAdapter(new WallpapersAdapter(getActivity(), lstWalls));
    }

    @Override
    public void onDestroy() {
        // The queue's dispatcher threads end with the screen.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }
}
