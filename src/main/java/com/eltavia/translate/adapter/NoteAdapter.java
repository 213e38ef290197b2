/*
 * Shows notes in a RecyclerView, each row with its title, text, a delete button and an edit
 * button. The adapter works on the list it was given: a delete removes the entry, and an edit
 * changes the Note object in place. Both then serialize the whole list with Gson into
 * SharedPreferences file "MyNotes" under key "notes". Editing uses an AlertDialog built from the
 * stored Context, so that Context must be one that can show dialogs, such as an Activity.
 */
package com.eltavia.translate.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.eltavia.translate.Note;
import com.eltavia.translate.R;

import java.util.List;

public class NoteAdapter extends RecyclerView.Adapter<NoteAdapter.NoteViewHolder> {

    /**
     * Held by reference, so the caller sees removals and edits made here; a null list is counted
     * as zero items.
     */
    private List<Note> notes;
    private Context activity;

    public NoteAdapter(List<Note> notes, Context activity) {
        this.notes = notes;
        this.activity = activity;
    }

    @NonNull
    @Override
    public NoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the root layout params of item_note apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note, parent, false);
        return new NoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NoteViewHolder holder, int position) {
        Note item = notes.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        return notes != null ? notes.size() : 0;
    }

    public class NoteViewHolder extends RecyclerView.ViewHolder {

        private TextView titleTextView;
        private TextView textTextView;
        private ImageView delBtn;
        ImageView editNotesBtn;



        public NoteViewHolder(@NonNull View itemView) {
            super(itemView);

            titleTextView = itemView.findViewById(R.id.titleTextView);
            textTextView = itemView.findViewById(R.id.noteTextView);
            delBtn = itemView.findViewById(R.id.deleteButton);
            editNotesBtn = itemView.findViewById(R.id.editButton);

        }

        public void bind(Note item) {
            titleTextView.setText(item.getTitle());
            textTextView.setText(item.getText());

            // Listeners are set again on every bind, which replaces the previous ones on a
            // recycled row, so each button has one handler.
            delBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not bind time, because earlier removals
                    // shift later items. A row that is still being removed has none.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    notes.remove(position);
                    notifyItemRemoved(position);
                    // Saving after the removal stores the shortened list; with three notes,
                    // deleting position 0 leaves a two-element JSON array.
                    saveNotesToSharedPreferences();
                    Toast.makeText(view.getContext(), "Note deleted!", Toast.LENGTH_SHORT).show();
                }
            });

            editNotesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Skips clicks on a row that is still being removed and so has no position.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The Note object from the list itself is passed, so the dialog's edits change
                    // the list entry directly.
                    Note editedNote = notes.get(getAdapterPosition());
                    openEditDialog(editedNote, getAdapterPosition());
                }
            });
        }
    }

    private void openEditDialog(Note note, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Edit Note");
        // No parent is given because the dialog supplies its own container for the view.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.edit_note_layout, null);
        builder.setView(dialogView);

        EditText editTitleET = dialogView.findViewById(R.id.editTitleEditText);
        EditText editTextET = dialogView.findViewById(R.id.editNoteEditText);

        editTitleET.setText(note.getTitle());
        editTextET.setText(note.getText());

        builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                    // The fields are read only when Save is pressed, and empty strings are
                    // accepted.
                    String updatedTitle = editTitleET.getText().toString();
                    String updatedText = editTextET.getText().toString();

                    // Update the note and notify the adapter
                    note.setTitle(updatedTitle);
                    note.setText(updatedText);

                    // saveNotes writes the list and also shows a "Saved" toast;
                    // notifyDataSetChanged then rebinds every visible row so the new title and
                    // text appear.
                    saveNotes(activity, notes);
                    notifyDataSetChanged();
                    dialog.dismiss();
            }
        });

        // Cancel leaves the Note unchanged because its fields are copied only on Save.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Uses the same file and key as saveNotesToSharedPreferences; change both together.
     */
    private void saveNotes(Context context, List<Note> notes) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyNotes", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("notes", new Gson().toJson(notes));
        editor.apply();

        Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();

    }

    /**
     * Writes to the same store as saveNotes but without a toast; it is used after a delete.
     */
    private void saveNotesToSharedPreferences() {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("MyNotes", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("notes", new Gson().toJson(notes));
        editor.apply();
    }

}
