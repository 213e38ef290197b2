package com.eltavia.translate.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltavia.translate.R;
import com.eltavia.translate.online.LinkAdapterOffline;
import com.eltavia.translate.online.LinkItem;

import java.util.ArrayList;
import java.util.List;

public class OfflineFragment extends Fragment {


    Activity activity;
    RecyclerView recyclerView;

    /**
     * Kept as a field, so it outlives the view; it is cleared before refilling so recreating the
     * view does not duplicate entries.
     */
    List<LinkItem> linkItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached in onCreate and used for the layout manager and for building the asset URIs.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_offline, container, false);

        recyclerView = view.findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);




        // One icon URI is shared by all seven entries.
        String iconUrl = getAssetUri(activity,"1.png").toString();

        // Asset pages 1.html through 7.html map in order to the seven entries built below.
        String link = getAssetUri(activity,"1.html").toString();
        String link1 = getAssetUri(activity,"2.html").toString();
        String link2 = getAssetUri(activity,"3.html").toString();
        String link3 = getAssetUri(activity,"4.html").toString();
        String link4 = getAssetUri(activity,"5.html").toString();
        String link5 = getAssetUri(activity,"6.html").toString();
        String link6 = getAssetUri(activity,"7.html").toString();

        // Each item gets the shared icon, an English title, a second text written as Unicode
        // escapes, and its asset link.
        LinkItem linkItem = new LinkItem(iconUrl,"Odia to English Translation","\u0b13\u0b21\u0b3f\u0b06\u0b30\u0b41 \u0b07\u0b02\u0b30\u0b3e\u0b1c\u0b40 \u0b05\u0b28\u0b41\u0b2c\u0b3e\u0b26",link);
        LinkItem linkItem1 = new LinkItem(iconUrl,"English to Odia Translation","\u0b07\u0b02\u0b30\u0b3e\u0b1c\u0b40 \u0b30\u0b41 \u0b13\u0b21\u0b3f\u0b06 \u0b05\u0b28\u0b41\u0b2c\u0b3e\u0b26",link1);
        LinkItem linkItem2 = new LinkItem(iconUrl,"Hindi to Odia Translation","\u0b39\u0b3f\u0b28\u0b4d\u0b26\u0b40\u0b30\u0b41 \u0b13\u0b21\u0b3f\u0b06 \u0b05\u0b28\u0b41\u0b2c\u0b3e\u0b26",link2);
        LinkItem linkItem3 = new LinkItem(iconUrl,"Odia to Hindi Translation","\u0b13\u0b21\u0b3f\u0b06\u0b30\u0b41 \u0b39\u0b3f\u0b28\u0b4d\u0b26\u0b40 \u0b05\u0b28\u0b41\u0b2c\u0b3e\u0b26",link3);
        LinkItem linkItem4 = new LinkItem(iconUrl,"Odia to Bengali Translation","\u0b13\u0b21\u0b3f\u0b06\u0b30\u0b41 \u0b2c\u0b19\u0b4d\u0b17\u0b3e\u0b33\u0b40 \u0b05\u0b28\u0b41\u0b2c\u0b3e\u0b26",link4);
        LinkItem linkItem5 = new LinkItem(iconUrl,"English to Hindi Translation","\u0b07\u0b02\u0b30\u0b3e\u0b1c\u0b40\u0b30\u0b41 \u0b39\u0b3f\u0b28\u0b4d\u0b26\u0b40 \u0b05\u0b28\u0b41\u0b2c\u0b3e\u0b26",link5);
        LinkItem linkItem6 = new LinkItem(iconUrl,"Hindi to English Translation","\u0b39\u0b3f\u0b28\u0b4d\u0b26\u0b40\u0b30\u0b41 \u0b07\u0b02\u0b30\u0b3e\u0b1c\u0b40 \u0b05\u0b28\u0b41\u0b2c\u0b3e\u0b26",link6);

        // Emptying first makes the list hold exactly these seven entries, in this order.
        linkItems.clear();
        linkItems.add(linkItem);
        linkItems.add(linkItem1);
        linkItems.add(linkItem2);
        linkItems.add(linkItem3);
        linkItems.add(linkItem4);
        linkItems.add(linkItem5);
        linkItems.add(linkItem6);

        LinkAdapterOffline linkAdapter = new LinkAdapterOffline();
        // The adapter is given the list and the context before it is attached to the RecyclerView.
        linkAdapter.setLinkItems(linkItems, getContext());



        recyclerView.setAdapter(linkAdapter);
        recyclerView.setLayoutManager(layoutManager);



        return view;
    }


    public Uri getAssetUri(Context context, String assetName) {
        context.getAssets();
        String assetPath = "file:///android_asset/" + assetName;
        return Uri.parse(assetPath);
    }

}
