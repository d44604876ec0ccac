/*
 * Shows wallpapers from a JSON feed in a two-column staggered grid, in shuffled order, keeping
 * only those whose category or name contains the category name passed in the arguments.
 * onCreateView sets up the container transitions, the font theme and AMOLED colours, then calls
 * jsonRequest. jsonRequest queues a Volley GET on Config.URL, and its success callback fills the
 * shared lstWalls list and hands it to initComponent, which shuffles it and attaches a fresh
 * adapter. Pull-to-refresh repeats the request, and a failed request shows a connection message in
 * place of the grid.
 */
package com.hd.wallpapers.macro.fragments;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RequiresApi;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.transition.platform.MaterialContainerTransform;
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback;
import com.hd.wallpapers.macro.Config;
import com.hd.wallpapers.macro.R;
import com.hd.wallpapers.macro.activity.ActivityFavorite;
import com.hd.wallpapers.macro.adapter.CategoryWallpapersAdapter;
import com.hd.wallpapers.macro.databinding.FragmentCatRandomBinding;
import com.hd.wallpapers.macro.helper.SharedPref;
import com.hd.wallpapers.macro.model.Image;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CatRandomFragment extends Fragment {

    private FragmentCatRandomBinding binding;
    /**
     * Filled by the response callback, cleared on refresh, and passed to every adapter that
     * initComponent builds.
     */
    private List<Image> lstWalls;
    /**
     * Created on the first jsonRequest and reused by later refreshes, then stopped in onDestroy.
     */
    private RequestQueue requestQueue;
    private JsonObjectRequest request;
    SharedPref sharedPref;
    String cat_name;

    /**
     * The new fragment has no arguments, and onCreateView reads getArguments() unguarded, so the
     * caller must set a Bundle holding a "cat_name" string before the fragment is shown.
     */
    public static CatRandomFragment newInstance() {
        return new CatRandomFragment();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // This text becomes the filter that onResponse matches against each entry.
        cat_name = getArguments().getString("cat_name");

        // Sets container-transform animations for shared elements and exit. Turning off the window
        // overlay draws the shared elements inside their own view hierarchy during the transition.
        setSharedElementEnterTransition(new MaterialContainerTransform());
        setSharedElementReturnTransition(new MaterialContainerTransform());
        setExitTransition(new MaterialContainerTransform());
        getActivity().getWindow().setSharedElementsUseOverlay(false);
        getActivity().setExitSharedElementCallback(new MaterialContainerTransformSharedElementCallback());

        binding = FragmentCatRandomBinding.inflate(getLayoutInflater());
        CoordinatorLayout view = binding.getRoot();

        lstWalls = new ArrayList<>();
        sharedPref = new SharedPref(getActivity());
        boolean check = false;

        if (sharedPref.loadNightModeState() | !sharedPref.loadNightModeState()){
            check = true;
        }

        if (sharedPref.loadAmoled() | check | !sharedPref.loadAmoled()){
        // Picks the activity theme from the stored font name. A name that matches none of the six
        // leaves the current theme in place.
        if (sharedPref.getFont().equals("unisans")){
            getActivity().setTheme(R.style.uni_sans);
        } else if (sharedPref.getFont().equals("helvetica")){   
            getActivity().setTheme(R.style.helvetica);
        } else if (sharedPref.getFont().equals("lato")){   
            getActivity().setTheme(R.style.lato);
        } else if (sharedPref.getFont().equals("manrope")){   
            getActivity().setTheme(R.style.manrope);
        } else if (sharedPref.getFont().equals("titillium")){
            getActivity().setTheme(R.style.titleium);
        } else if (sharedPref.getFont().equals("nothing")){
            getActivity().setTheme(R.style.nothing);
        }
        }

        // AMOLED mode paints the root dark and has ActivityFavorite recolour the status and
        // navigation bars.
        if (sharedPref.loadAmoled()){
            binding.rltLayout.setBackgroundColor(getResources().getColor(R.color.md_theme_dark_shadow));
            ActivityFavorite.amoledStatusBarNavigation(getActivity());
        }

        binding.swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The request is asynchronous, so the clear runs before the response arrives.
                // onResponse then refills the emptied list and rebuilds the adapter, while the
                // refresh spinner is turned off at once rather than when data returns.
                initComponent(lstWalls);
                jsonRequest();
                lstWalls.clear();
                binding.swiperefreshlayout.setRefreshing(false);

            }
        });

        jsonRequest();

        return view;
    }

    @SuppressLint("SetTextI18n")
    protected void jsonRequest() {

        // Volley calls both listeners on the main thread, which is why they can touch the binding
        // views directly.
        request = new JsonObjectRequest(Request.Method.GET, Config.URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    binding.circularIndicator.setVisibility(View.GONE);
                    binding.noFoundWalls.setVisibility(View.GONE);
                    binding.noFoundAnim.setVisibility(View.GONE);
                    JSONArray array = response.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        Image image = new Image();
                        image.setAuthor_name(Config.owner_name);
                        image.setI(object.getInt("i"));
                        image.setThumb_url(object.getString("t"));
                        image.setWallpaper_name(object.getString("n"));
                        image.setUrl(object.getString("u"));
                        image.setIs_featured(object.getBoolean("f"));
                        image.setCategory(object.getString("k"));

                        // Case-insensitive substring match on category or name, so a cat_name of
                        // "car" keeps an entry with k "Cars" or with n "Red Car". Locale.ROOT
                        // keeps the lowercasing the same whatever the device locale.
                        if (object.getString("k").toLowerCase(Locale.ROOT).contains(cat_name.toLowerCase(Locale.ROOT)) ||
                                object.getString("n").toLowerCase(Locale.ROOT).contains(cat_name.toLowerCase(Locale.ROOT)))
                        {
                            lstWalls.add(image);
                        }

                        binding.circularIndicator.setVisibility(View.GONE);
                        binding.swiperefreshlayout.setRefreshing(false);
                    }
                } catch (JSONException e) {

                }
                // This also runs after the catch, so if an entry lacks a key or has the wrong
                // type, the loop stops and the entries added before it are still shown.
                initComponent(lstWalls);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Shows the not-found text and animation with a network message instead of the
                // grid.
                binding.circularIndicator.setVisibility(View.GONE);
                binding.noFoundWalls.setVisibility(View.VISIBLE);
                binding.noFoundAnim.setVisibility(View.VISIBLE);
                binding.noFoundAnim.setVisibility(View.VISIBLE);
                binding.noFoundWalls.setText("Check your Internet Connection");
            }
        });

        // Made lazily, once, so that refreshes share one queue and its threads.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(request);
    }

    /**
     * Builds a new adapter on each call instead of updating the previous one.
     */
    private void initComponent(List<Image> lstWalls) {
        CategoryWallpapersAdapter adapter = new CategoryWallpapersAdapter(getContext(), lstWalls);
        // Seeding with the current time gives a different order on each load or refresh.
        Collections.shuffle(lstWalls, new Random(System.currentTimeMillis()));
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.recyclerView.setHasFixedSize(true);
        // Keeps no spare views of type 0 in the pool, so rows of that type are inflated anew
        // rather than reused from the pool.
        binding.recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        binding.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        // Clears any spinner left showing before the fragment becomes visible.
        binding.swiperefreshlayout.setRefreshing(false);
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // The queue's dispatcher threads end with the screen.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }
}
