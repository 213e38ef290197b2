/*
 * Robolectric tests of the notes tab, which is tab 3 of MainActivity. Notes are entered through
 * the title and text fields and the save button. Each call to notes opens a fresh MainActivity, so
 * the list shows what was stored and not what the old screen kept. Dialogs for edit and delete-all
 * are answered through Screens.answerDialog.
 */
package com.eltavia.translate;

import static com.eltavia.translate.Screens.answerDialog;
import static com.eltavia.translate.Screens.row;
import static com.eltavia.translate.Screens.rows;
import static com.eltavia.translate.Screens.tab;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotesFragmentTest {

    private static View notes() {
        return tab(Robolectric.setupActivity(MainActivity.class), 3);
    }

    private static void save(View screen, String title, String text) {
        ((EditText) screen.findViewById(R.id.titleEditText)).setText(title);
        ((EditText) screen.findViewById(R.id.noteEditText)).setText(text);
        screen.findViewById(R.id.saveButton).performClick();
        // Screens.idle lets work posted by the save run before the checks.
        Screens.idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The edit and delete-all prompts are read as the latest dialog Robolectric has recorded.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void savesANoteThatStaysWhenOpenedAgain() {
        View screen = notes();
        save(screen, "Words", "ଜଳ = water");
        assertEquals("Added To Notes!", ShadowToast.getTextOfLatestToast());
        // A successful save clears both fields.
        assertEquals("", text(screen, R.id.titleEditText));
        assertEquals("", text(screen, R.id.noteEditText));
        assertEquals("Words", text(row(screen, 0), R.id.titleTextView));

        // A fresh screen still shows the note, with its text as saved.
        screen = notes();
        assertEquals("ଜଳ = water", text(row(screen, 0), R.id.noteTextView));
    }

    @Test
    public void refusesAnEmptyFieldAndAUsedTitle() {
        View screen = notes();
        // An empty text is refused, as the toast says, and nothing is stored.
        save(screen, "Words", "");
        assertEquals("Enter Title And Text!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(screen));

        save(screen, "Words", "one");
        save(screen, "Words", "two");
        // A second save with the same title is refused even though its text differs, so one row
        // remains.
        assertEquals("Title Already In List!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(notes()));
    }

    @Test
    public void deletesANoteForGood() {
        View screen = notes();
        save(screen, "One", "1");
        save(screen, "Two", "2");
        View item = row(screen, 0);
        // A second tap and an edit while the row is still being removed change nothing.
        item.findViewById(R.id.deleteButton).performClick();
        item.findViewById(R.id.deleteButton).performClick();
        item.findViewById(R.id.editButton).performClick();
        assertEquals("Note deleted!", ShadowToast.getTextOfLatestToast());
        // The edit tap after deleting opened no dialog.
        assertEquals(null, ShadowDialog.getLatestDialog());

        screen = notes();
        assertEquals(1, rows(screen));
        assertEquals("Two", text(row(screen, 0), R.id.titleTextView));
    }

    @Test
    public void editsANoteInTheDialog() {
        View screen = notes();
        save(screen, "One", "1");
        row(screen, 0).findViewById(R.id.editButton).performClick();
        assertEquals("One", ((TextView) dialog().findViewById(R.id.editTitleEditText)).getText().toString());
        ((EditText) dialog().findViewById(R.id.editTitleEditText)).setText("Changed");
        // Cancelling discards the changed title, which a fresh screen confirms.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("One", text(row(notes(), 0), R.id.titleTextView));

        screen = notes();
        row(screen, 0).findViewById(R.id.editButton).performClick();
        ((EditText) dialog().findViewById(R.id.editNoteEditText)).setText("one");
        // Confirming saves the new text to both the open list and storage.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("one", text(row(screen, 0), R.id.noteTextView));
        assertEquals("one", text(row(notes(), 0), R.id.noteTextView));
    }

    @Test
    public void deleteAllAsksFirstOrSaysThereIsNothing() {
        View screen = notes();
        screen.findViewById(R.id.delallButton).performClick();
        // With no notes, delete-all answers with a toast instead of a dialog.
        assertEquals("No Data To Delete!", ShadowToast.getTextOfLatestToast());

        save(screen, "One", "1");
        screen.findViewById(R.id.delallButton).performClick();
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        // Cancelling leaves the stored note in place.
        assertEquals(1, rows(notes()));

        screen = notes();
        screen.findViewById(R.id.delallButton).performClick();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("All Notes deleted", ShadowToast.getTextOfLatestToast());
        // Both the screen that confirmed and a fresh one show no rows.
        assertEquals(0, rows(screen));
        assertEquals(0, rows(notes()));
    }
}
