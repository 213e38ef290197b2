/*
 * Shows the favorite pairs stored as a JSON array under the key favoritePairs in the MyPreferences
 * shared preferences, as a vertical list through PairAdapter. The list is read again from storage
 * and a new adapter is bound in onCreateView, in onResume and on each tap of the refresh button,
 * so changes saved elsewhere appear after any of these. Delete all asks for confirmation in a
 * dialog, then empties the shown list and removes the stored key.
 */
package com.eltavia.translate.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltavia.translate.FavPair;
import com.eltavia.translate.R;
import com.eltavia.translate.adapter.PairAdapter;

import java.lang.reflect.Type;
import java.util.List;

public class FavFragment extends Fragment {

    private RecyclerView recyclerView;
    private PairAdapter adapter;
    /**
     * Null when nothing is stored, because Gson parses the empty-string default to null; the
     * delete-all handler checks for null before it opens the dialog.
     */
    private List<FavPair> favoritePairs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This first read is replaced in onCreateView before anything is shown, so the list always
        // reflects storage at the time the view is built.
        favoritePairs = getFavoritesFromSharedPreferences();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fav, container, false);

        recyclerView = view.findViewById(R.id.recyclerView);

        // Initialize RecyclerView here
        favoritePairs = getFavoritesFromSharedPreferences();
        setRecycler();

        Button button= view.findViewById(R.id.deleteAllButton);

        button.setOnClickListener(view1 ->
        {
            // An absent or empty list shows a toast instead, so the confirm handler only runs when
            // there is something to clear.
            if(favoritePairs == null || favoritePairs.size()==0)
            { Toast.makeText(getActivity(), "No Data To Delete!", Toast.LENGTH_SHORT).show();
            }
            else{
                showAlertDialog();
            }
        });

        View refreshButton = view.findViewById(R.id.refreshButton);

        refreshButton.setOnClickListener(view2 ->
        {      Toast.makeText(getActivity(), "List Refreshed!", Toast.LENGTH_SHORT).show();
            // Reads storage again and rebinds, so pairs saved since the last load appear without
            // leaving the screen.
            favoritePairs = getFavoritesFromSharedPreferences();
            setRecycler();
        });

        return view;
    }

    private void showAlertDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Delete All !");
        builder.setMessage("Are you sure to delete all !");

        // Add the buttons
        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Clears the list handed to the current adapter in setRecycler, then notifies it
                // so the rows disappear before the stored key is removed.
                favoritePairs.clear();
                adapter.notifyDataSetChanged();
                clearFavoritesFromSharedPreferences();
                Toast.makeText(getContext(), "All pairs deleted", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog
                dialog.dismiss();
            }
        });

        // Create the AlertDialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Creates a new layout manager and adapter on every call, replacing the previous adapter
     * rather than updating it; the delete handler depends on adapter having been set here first.
     */
    private void setRecycler()
    {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PairAdapter(getContext(), favoritePairs);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void clearFavoritesFromSharedPreferences()
    {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Once the key is removed, the next read returns null, not an empty list.
        editor.remove("favoritePairs");
        editor.apply();
    }

    private List<FavPair> getFavoritesFromSharedPreferences()
    {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        // With the empty-string default an absent key makes fromJson return null, so callers must
        // allow a null list.
        String json = sharedPreferences.getString("favoritePairs", "");
        Gson gson = new Gson();
        Type type = new TypeToken<List<FavPair>>() {}.getType();
        return gson.fromJson(json, type);
    }

    @Override
    public void onResume() {
        // Reloads on each return to the screen, so pairs added on other screens show up without
        // pressing refresh.
        super.onResume();
        // Update the data and refresh the RecyclerView
        favoritePairs = getFavoritesFromSharedPreferences();
        setRecycler();
    }

}
