/*
 * Fetches a list of link items from a web service with Retrofit and Gson and shows them in a
 * RecyclerView through LinkAdapter. The first request goes out when the view is created;
 * refreshData repeats it from the refresh menu and when NetworkChangeReceiver reports that the
 * connection is back, while a lost connection only brings a toast. The receiver is registered in
 * onCreateView and unregistered in onDestroyView, so it lives as long as the view. On Android,
 * Retrofit delivers callbacks on the main thread, so the adapter and RecyclerView are updated
 * there directly.
 */
package com.eltavia.translate.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltavia.translate.ConnectivityListener;
import com.eltavia.translate.NetworkChangeReceiver;
import com.eltavia.translate.R;
import com.eltavia.translate.online.ApiInterface;
import com.eltavia.translate.online.LinkAdapter;
import com.eltavia.translate.online.LinkItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OnlineFragment extends Fragment implements ConnectivityListener {

    /**
     * Retrofit requires the base URL to end with a slash, or build() throws. The system property
     * links.base.url, when set, points it at another server.
     */
    String BASE_URL=System.getProperty("links.base.url", "https://links.example/projects/trans1/");
    /**
     * Captured in onCreate and used for the layout manager and toasts inside the network
     * callbacks.
     */
    Activity activity;
    private RecyclerView recyclerView;
    private LinkAdapter linkAdapter;
    /**
     * Held so onDestroyView can unregister the same instance that onCreateView registered.
     */
    private NetworkChangeReceiver networkChangeReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_online, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Created before the request and left empty until a successful response fills it.
        linkAdapter = new LinkAdapter();

        // Create Retrofit instance
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // Create an instance of the API interface
        ApiInterface apiService = retrofit.create(ApiInterface.class);

        // Make the API request
        Call<List<LinkItem>> call = apiService.getLinkItems();
        // Runs asynchronously, so the view is returned right away and the list appears only when
        // the response arrives.
        call.enqueue(new Callback<List<LinkItem>>() {
            @Override
            public void onResponse(Call<List<LinkItem>> call, Response<List<LinkItem>> response) {
                // Only 2xx responses update the list; any other status leaves it unchanged, and
                // network errors go to onFailure, which only prints the stack trace.
                if (response.isSuccessful()) {
                    List<LinkItem> linkItems = response.body();
                    // The adapter and layout manager are attached only once data is present, so
                    // before that the RecyclerView has no adapter.
                    linkAdapter.setLinkItems(linkItems, getContext());
                    recyclerView.setAdapter(linkAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));

                    Log.d("DATAT", "onResponse: "+linkItems.size());
                    // Logs the fields of the first item only when the list has at least one entry.
                    if (!linkItems.isEmpty()) {
                        Log.d("DATAT", "onResponse: "+linkItems.get(0).getLink());
                        Log.d("DATAT", "onResponse: "+linkItems.get(0).getIcon());
                        Log.d("DATAT", "onResponse: "+linkItems.get(0).getSubtitle());
                        Log.d("DATAT", "onResponse: "+linkItems.get(0).getTitle());
                    }
                }
            }

            @Override
            public void onFailure(Call<List<LinkItem>> call, Throwable t) {
                t.printStackTrace();
            }
        });

        // Gives the receiver this fragment as its ConnectivityListener and registers it for
        // connectivity-change broadcasts.
        networkChangeReceiver = new NetworkChangeReceiver(this);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        requireContext().registerReceiver(networkChangeReceiver, intentFilter);

        // Check initial internet connectivity status
        if (!isInternetAvailable()) {
            // Show "No Internet" dialog
            showNoInternetDialog();
        }

        view.findViewById(R.id.refMenu).setOnClickListener(view1 ->
        {
            refreshData();
        });

        return view;
    }


    /**
     * Both fields are set in onCreateView, so a call before the view exists shows "Refresh error!"
     * instead of sending a request. A new Retrofit instance is built on each call.
     */
    public void refreshData() {

        if(recyclerView != null && linkAdapter != null) {

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            ApiInterface apiService = retrofit.create(ApiInterface.class);

            Call<List<LinkItem>> call = apiService.getLinkItems();
            call.enqueue(new Callback<List<LinkItem>>() {
                @Override
                public void onResponse(Call<List<LinkItem>> call, Response<List<LinkItem>> response) {
                    if (response.isSuccessful()) {
                        List<LinkItem> linkItems = response.body();
                        linkAdapter.setLinkItems(linkItems, getContext());
                        recyclerView.setAdapter(linkAdapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

                        Log.d("DATAT", "onResponse: "+linkItems.size());
                        if (!linkItems.isEmpty()) {
                            Log.d("DATAT", "onResponse: "+linkItems.get(0).getLink());
                            Log.d("DATAT", "onResponse: "+linkItems.get(0).getIcon());
                            Log.d("DATAT", "onResponse: "+linkItems.get(0).getSubtitle());
                            Log.d("DATAT", "onResponse: "+linkItems.get(0).getTitle());
                        }
                        // Unlike the first load, a successful refresh confirms itself with a
                        // toast.
                        Toast.makeText(activity, "refreshed!", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<List<LinkItem>> call, Throwable t) {
                    t.printStackTrace();
                }
            });

        } else {
            Toast.makeText(activity, "Refresh error!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration in onCreateView, so each created view registers and releases
        // one receiver.
        requireContext().unregisterReceiver(networkChangeReceiver);
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        if (isConnected) {

            refreshData();
        } else {
            showNoInternetDialog();
        }
    }

    private boolean isInternetAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline here.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Shows a short toast rather than a dialog.
     */
    private void showNoInternetDialog() {
        // Show the "No Internet" dialog or notify the user
        Toast.makeText(activity, "No Internet Available!", Toast.LENGTH_SHORT).show();
    }
}
