/*
 * Shows a three-column grid of apps fetched as JSON with Volley. onCreateView inflates the layout,
 * wires the toolbar's navigation button to MainActivity's drawer, starts with an empty lstMore and
 * calls jsonRequest. The response callback fills lstMore and only then attaches the layout manager
 * and MoreAdapter, so the grid stays empty until the reply arrives. The request queue is created
 * lazily and stopped in onDestroy.
 */
package com.hd.wallpapers.macro.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.appbar.MaterialToolbar;
import com.hd.wallpapers.macro.Config;
import com.hd.wallpapers.macro.R;
import com.hd.wallpapers.macro.activity.MainActivity;
import com.hd.wallpapers.macro.adapter.MoreAdapter;
import com.hd.wallpapers.macro.helper.PojoMore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the maker's apps from Config.MORE_APPS_URL; MoreAdapter opens a tapped app's link.
 */
public class MoreAppsFragment extends Fragment {

    /**
     * Rebuilt empty on each onCreateView; the response handler appends one PojoMore per entry, and
     * this list is what MoreAdapter receives.
     */
    private List<PojoMore> lstMore;
    private RequestQueue requestQueue;
    private JsonObjectRequest request;
    RecyclerView recyclerView;

    public static MoreAppsFragment newInstance() {
        return new MoreAppsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_more_apps, container, false);
        recyclerView = root.findViewById(R.id.recyclerView);
        ((MaterialToolbar) root.findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> ((MainActivity) getActivity()).openDrawer());

        lstMore = new ArrayList<>();
        jsonRequest();

        return root;
    }

    /**
     * Builds a GET for Config.MORE_APPS_URL and queues it; Volley delivers the response on the
     * main thread, so the callback may touch recyclerView directly.
     */
    protected void jsonRequest() {
        // Expects {"data":[{"name": link, "image_url": ..}, ..]}.
        request = new JsonObjectRequest(Request.Method.GET, Config.MORE_APPS_URL, null, response -> {
            try {
                JSONArray array = response.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    PojoMore pojoMore = new PojoMore();
                    pojoMore.setName(object.getString("name"));
                    pojoMore.setImage_url(object.getString("image_url"));
                    lstMore.add(pojoMore);
                }
            } catch (JSONException e) {

            }
            // Layout and adapter are set after the try block, even when parsing stopped early, so
            // whatever entries were read are still shown.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            recyclerView.setAdapter(new MoreAdapter(getActivity(), lstMore));
        }, null);

        // Keeps one queue per fragment instance, so a later call adds to the same queue that
        // onDestroy stops instead of creating another.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(request);
    }

    @Override
    public void onDestroy() {
        // The queue's dispatcher threads end with the screen.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }
}
