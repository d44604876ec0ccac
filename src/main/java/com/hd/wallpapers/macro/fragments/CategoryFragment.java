/*
 * Shows wallpaper categories fetched as JSON from Config.CAT_URL in a one-column list. The toolbar
 * opens the drawer, a premium screen and an overflow menu. onCreateView wires the listeners,
 * applies the night, AMOLED and font settings read from SharedPref, and starts the first
 * jsonRequest. Each Volley success appends to the shared lstCategories list and then initComponent
 * attaches a new CategoryAdapter over it, while a failure hides the spinner and shows a connection
 * message. Swipe-to-refresh rebinds, re-requests and clears the list, and onDestroy stops the
 * request queue that jsonRequest creates on first use.
 */
package com.hd.wallpapers.macro.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.hd.wallpapers.macro.activity.ActivitySettings;
import com.hd.wallpapers.macro.activity.MainActivity;
import com.hd.wallpapers.macro.activity.PremiumActivity;
import com.hd.wallpapers.macro.adapter.CategoryAdapter;
import com.hd.wallpapers.macro.databinding.FragmentCategoryBinding;
import com.hd.wallpapers.macro.helper.Helper;
import com.hd.wallpapers.macro.helper.SharedPref;
import com.hd.wallpapers.macro.model.Image;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment extends Fragment {

    /**
     * Set in onCreateView and read by every listener and Volley callback below, so those callbacks
     * assume the view has been created.
     */
    private FragmentCategoryBinding binding;

    /**
     * Holds only the most recent request, and each jsonRequest call replaces it.
     */
    private JsonObjectRequest request;
    private RequestQueue requestQueue;
    /**
     * Created in onCreateView, appended to by each successful response and cleared on refresh;
     * this one list object is handed to every adapter initComponent builds.
     */
    private List<Image> lstCategories;
    MainActivity mainActivity;
    SharedPref sharedPref;

    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be MainActivity, and attaching to any other activity
        // throws ClassCastException; the stored reference serves the About menu item.
        mainActivity = (MainActivity) context;

    }

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates with the fragment's own inflater and no parent, so the root is not attached
        // here; it is returned at the end for the fragment manager to attach.
        binding = FragmentCategoryBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();

        // Container-transform animations are used for shared elements entering, returning and
        // exiting. Turning off the window overlay keeps shared views drawn inside their own
        // parents during the transition.
        setSharedElementEnterTransition(new MaterialContainerTransform());
        setSharedElementReturnTransition(new MaterialContainerTransform());
        setExitTransition(new MaterialContainerTransform());
        getActivity().getWindow().setSharedElementsUseOverlay(false);
        getActivity().setExitSharedElementCallback(new MaterialContainerTransformSharedElementCallback());


        // Must exist before the refresh listener and the jsonRequest call below touch it.
        lstCategories = new ArrayList<>();

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).openDrawer();
            }
        });

        binding.imgPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), PremiumActivity.class);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        //Night Mode

        sharedPref = new SharedPref(getActivity());

        // Toolbar colour trace: night on and AMOLED off keeps onBackground from this line; night
        // off always ends with background; night on and AMOLED on ends with dark_shadow.
        if (sharedPref.loadNightModeState() == true) {
            binding.toolbar.setBackgroundColor(getResources().getColor(R.color.md_theme_light_onBackground));
        }
        if (sharedPref.loadNightModeState() == false) {
            binding.toolbar.setBackgroundColor(getResources().getColor(R.color.md_theme_light_background));
        } else if (sharedPref.loadAmoled()) {
            binding.toolbar.setBackgroundColor(getResources().getColor(R.color.md_theme_dark_shadow));
        }


        // The premium button is hidden when getSubs is false and otherwise keeps its layout
        // visibility.
        if (sharedPref.getSubs() == false) {
            binding.imgPro.setVisibility(View.GONE);
        }


        // Each flag is ORed with its own negation, so the test is true for any stored values and
        // the font chain runs every time. The non-short-circuit | reads all four preferences. A
        // font name matching no branch leaves the activity theme unchanged.
        if (sharedPref.loadNightModeState() |
                !sharedPref.loadNightModeState() |
                sharedPref.loadAmoled() | !sharedPref.loadAmoled()) {
            if (sharedPref.getFont().equals("unisans")) {
                getActivity().setTheme(R.style.uni_sans);
            } else if (sharedPref.getFont().equals("helvetica")) {
                getActivity().setTheme(R.style.helvetica);
            } else if (sharedPref.getFont().equals("lato")) {
                getActivity().setTheme(R.style.lato);
            } else if (sharedPref.getFont().equals("manrope")) {
                getActivity().setTheme(R.style.manrope);
            } else if (sharedPref.getFont().equals("titillium")) {
                getActivity().setTheme(R.style.titleium);
            } else if (sharedPref.getFont().equals("nothing")) {
                getActivity().setTheme(R.style.nothing);
            }
        }


        // Runs after the night-mode branch, so with AMOLED on the dark_shadow colour wins for the
        // toolbar and is also applied to the page background and system bars.
        if (sharedPref.loadAmoled()) {
            binding.toolbar.setBackgroundColor(getResources().getColor(R.color.md_theme_dark_shadow));
            binding.relativeCatBg.setBackgroundColor(getResources().getColor(R.color.md_theme_dark_shadow));
            Helper.amoledStatusBarNavigation(getActivity());
        }


        binding.swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Order matters: the adapter is bound to the list, a request is queued, then the
                // list is cleared. Volley delivers the response later on the main thread, so the
                // clear runs first and the response refills the emptied list instead of
                // duplicating old entries. The spinner is stopped at once, not when data arrives.
                initComponent(lstCategories);
                jsonRequest();
                lstCategories.clear();
                binding.swiperefreshlayout.setRefreshing(false);

            }
        });

        binding.imgVert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh popup anchored to the overflow icon is built on every tap.
                PopupMenu popup = new PopupMenu(getActivity(), binding.imgVert);
                popup.getMenuInflater().inflate(R.menu.menu_toolbar, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.menu_top_setting) {
                            Intent i = new Intent(getActivity(), ActivitySettings.class);
                            startActivity(i);
                            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        } else if (item.getItemId() == R.id.menu_top_rate) {
                            // The market: scheme targets an installed store app. With no handler,
                            // startActivity throws ActivityNotFoundException and the web store
                            // page opens instead.
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
                            } catch (android.content.ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                            }
                        } else if (item.getItemId() == R.id.menu_top_moreapps) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.more_apps)));
                            startActivity(browserIntent);
                        } else if (item.getItemId() == R.id.menu_top_share) {
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                            // The shared text is the share_text string, a newline, then the store
                            // link for this package.
                            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text)+"\nhttps://play.google.com/store/apps/details?id="+getActivity().getPackageName());
                            sendIntent.setType("text/plain");
                            startActivity(sendIntent);
                        } else if (item.getItemId() == R.id.menu_top_about) {
                            mainActivity.showDialogAbout();
                        }

                        // Returning true marks any item as handled, including ids that match no
                        // branch.
                        return true;
                    }
                });
                popup.show();
            }
        });


        jsonRequest();

        return root;
    }

    /**
     * Expects {"data":[{"Category Image":..,"Category Name":..}, ..]}. Results are appended to
     * lstCategories without clearing it first. The first call makes the request queue, and later
     * calls reuse it.
     */
    public void jsonRequest() {
        request = new JsonObjectRequest(Request.Method.GET, Config.CAT_URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    // Success hides the spinner and empty-state views before parsing, so a body
                    // missing "data" leaves neither spinner nor message.
                    binding.circularIndicator.setVisibility(View.GONE);
                    binding.noFoundWalls.setVisibility(View.GONE);
                    binding.noFoundAnim.setVisibility(View.GONE);

                    JSONArray jsonArray = response.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Image ld = new Image();
                        ld.setImage_url(jsonObject.getString("Category Image"));
                        ld.setCat_name(jsonObject.getString("Category Name"));
                        lstCategories.add(ld);
                        // Runs once per parsed item, and not at all for an empty array.
                        binding.swiperefreshlayout.setRefreshing(false);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sits outside the try, so the list is bound even after a parse error. For
                // example, if the third element lacks "Category Name", the first two items stay in
                // the list and are shown.
                initComponent(lstCategories);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the list and any bound adapter are left unchanged, and only the
                // spinner and message views change.
                binding.circularIndicator.setVisibility(View.GONE);
                binding.noFoundWalls.setVisibility(View.VISIBLE);
                binding.noFoundAnim.setVisibility(View.VISIBLE);
                binding.noFoundWalls.setText("Check your Internet Connection");
            }
        }
        );
        // getContext needs the fragment to be attached. The queue is kept so that later refreshes
        // reuse it and onDestroy can stop it.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(request);
    }

    /**
     * The parameter shadows the field. Each call builds a new adapter and layout manager, and span
     * count 1 gives a single column.
     */
    private void initComponent(List<Image> lstCategories) {
        CategoryAdapter recyclerViewAdapter = new CategoryAdapter(getContext(), lstCategories);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(recyclerViewAdapter);
        // A limit of zero for view type 0 keeps no recycled rows of that type, so each such row is
        // inflated fresh instead of being reused.
        binding.recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);


    }

    @Override
    public void onStart() {
        // Clears any refresh indicator left spinning each time the fragment starts, before the
        // superclass call.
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
