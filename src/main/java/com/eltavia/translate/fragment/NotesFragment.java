/*
 * Lets the user write titled notes, stores them as a JSON array under the key notes in the MyNotes
 * shared preferences, and lists them through NoteAdapter. Saving reads the stored list, rejects a
 * title already present, appends the new note, writes the whole list back, then reloads it and
 * rebuilds the adapter. Two readers share the key: getNotes feeds the save path and never returns
 * null for a missing key, while getNotesFromSharedPreferences feeds the shown list, which can
 * therefore be null. Delete all confirms in a dialog, clears the shown list and removes the key.
 */
package com.eltavia.translate.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltavia.translate.Note;
import com.eltavia.translate.R;
import com.eltavia.translate.adapter.NoteAdapter;

import java.lang.reflect.Type;
import java.util.List;

public class NotesFragment extends Fragment {

    EditText titleET;
    EditText noteET;
    private RecyclerView recyclerView;
    private NoteAdapter adapter;
    private List<Note> notes;
    /**
     * Captured in onCreate and used for toasts, the confirm dialog and the input method service in
     * hideKey.
     */
    Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=getActivity();

        // Replaced again in onCreateView before the list is bound.
        notes = getNotesFromSharedPreferences();

    }
    /**
     * Matching uses equals, so it is exact and case-sensitive: with a stored title "Shop", "Shop"
     * is found but "shop" is not. An empty list always gives false.
     */
    public static boolean isTitleInList(List<Note> notes, String title) {
        for (Note note : notes) {
            if (note.getTitle().equals(title)) {
                return true;
            }
        }
        return false;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_notes, container, false);

        notes = getNotesFromSharedPreferences();
        initializeRecyclerView(view);

        titleET = view.findViewById(R.id.titleEditText);
        noteET = view.findViewById(R.id.noteEditText);

        view.findViewById(R.id.saveButton).setOnClickListener(view1 ->
        {
            // Only empty text is refused; a field holding just spaces counts as filled and is
            // saved.
            if(!titleET.getText().toString().isEmpty() && !noteET.getText().toString().isEmpty() ) {

                // Any exception while parsing the stored JSON or saving is caught below, logged,
                // and shown to the user in a toast with its message.
                try {
                    Log.d("OriginalText", titleET.getText().toString());
                    Log.d("TranslatedText", noteET.getText().toString());
                    // Your data array
                    List<Note> savedNotes = getNotes(getActivity());

                    // A duplicate title only shows a toast; nothing is written and the fields keep
                    // their text.
                    if (isTitleInList(savedNotes, titleET.getText().toString())) {
                        // Title is already in the list
                        Toast.makeText(activity, "Title Already In List!", Toast.LENGTH_SHORT).show();

                    } else {
                        // Title is not in the list, add the new item
                        savedNotes.add(new Note(titleET.getText().toString(), noteET.getText().toString()));
                        // Overwrites the stored array with the full list; apply updates the
                        // in-memory preferences at once, so the read on the next line already sees
                        // the new note.
                        saveNotes(getActivity(), savedNotes);

                        notes = getNotesFromSharedPreferences();
                        // Rebinds a fresh adapter so the added note shows without a manual
                        // refresh.
                        initializeRecyclerView(view);

                        // The click handler already runs on the main thread, where runOnUiThread
                        // runs the task at once.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), "Added To Notes!", Toast.LENGTH_SHORT).show();

                                titleET.setText("");
                                noteET.setText("");
                                // Uses the fragment's root view for the window token to close the
                                // keyboard after a successful save.
                                hideKey(view);

                            }
                        });

                    }

                } catch (Exception e) {
                    // Handle any exceptions that may occur while loading or saving the notes
                    e.printStackTrace();
                    Log.d("ERRORTHUS", "Error: " + e.getMessage());

                    // Handle the error using a Toast message to the user
                    Toast.makeText(getActivity(), "Failed " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            else {
                Toast.makeText(getActivity(), "Enter Title And Text!", Toast.LENGTH_SHORT).show();
            }
        });


        View button= view.findViewById(R.id.delallButton);

        button.setOnClickListener(view1 ->
        {
            // Same guard as the save path's counterpart: an absent or empty list shows a toast and
            // no dialog.
            if(notes == null || notes.size()==0)
            { Toast.makeText(getActivity(), "No Data To Delete!", Toast.LENGTH_SHORT).show();
            }
            else{
                showAlertDialog();
            }
        });

        return view;
    }

    private void hideKey(View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    private void showAlertDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Delete All !");
        builder.setMessage("Are you sure to delete all Notes!");

        // Add the buttons
        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Clears the list the current adapter was built with and notifies it, then removes
                // the stored key.
                notes.clear();
                adapter.notifyDataSetChanged();
                clearNotesFromSharedPreferences();
                Toast.makeText(getContext(), "All Notes deleted", Toast.LENGTH_SHORT).show();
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
     * Looks the RecyclerView up again from the given root view and binds a new adapter on each
     * call, replacing the previous one.
     */
    private void initializeRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NoteAdapter(notes, getContext());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    /**
     * Static and needs only a Context. It reads the same file and key as
     * getNotesFromSharedPreferences, but returns an empty list rather than null when nothing
     * is stored.
     */
    private static List<Note> getNotes(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyNotes", Context.MODE_PRIVATE);
        String json = sharedPreferences.getString("notes", "[]");
        Type type = new TypeToken<List<Note>>() {}.getType();
        return new Gson().fromJson(json, type);
    }

    /**
     * Serializes the whole given list with Gson and replaces the stored array; apply writes to
     * disk asynchronously.
     */
    private void saveNotes(Context context, List<Note> notes)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyNotes", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("notes", new Gson().toJson(notes));
        editor.apply();
    }

    /**
     * Reads the same data as getNotes, but returns null when no notes are stored because the
     * default is an empty string.
     */
    private List<Note> getNotesFromSharedPreferences()
    {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("MyNotes", Context.MODE_PRIVATE);
        String json = sharedPreferences.getString("notes", "");
        Gson gson = new Gson();
        Type type = new TypeToken<List<Note>>() {}.getType();
        return gson.fromJson(json, type);
    }

    private void clearNotesFromSharedPreferences()
    {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("MyNotes", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // After removal getNotes yields an empty list and getNotesFromSharedPreferences yields
        // null.
        editor.remove("notes");
        editor.apply();
    }

}
