/*
 * Robolectric tests for the Notes tab and the note screen. Notes are added through the floating
 * button's dialog, listed with today's date and filtered by the search field, then opened to be
 * changed or deleted. Both seeded and saved notes go through the shared db helper, which the last
 * test reads to check what was kept.
 */
package com.alvinor.civilengineerdiary;

import static com.alvinor.civilengineerdiary.TestSupport.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alvinor.civilengineerdiary.Activities.NotesEditActivity;
import com.alvinor.civilengineerdiary.Activities.NotesMainActivity;
import com.alvinor.civilengineerdiary.DAO.DBHelper;
import com.alvinor.civilengineerdiary.Models.NotesBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The Notes tab and the note screen. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    private final DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());

    /**
     * Opens the add dialog, types the title and content, and saves; a refusal shows only as a
     * toast.
     */
    private static void add(NotesMainActivity notes, String title, String content) {
        click(notes.getWindow().getDecorView(), R.id.fab_btn);
        // Reached from the root of one of the dialog's views, since the dialog has its own window.
        View d = dialog().findViewById(R.id.noteTitle).getRootView();
        type(d, R.id.noteTitle, title);
        type(d, R.id.noteContent, content);
        click(d, R.id.save_btn);
    }

    @Test
    public void notesTabAddsNotesAndFindsThemByExactTitle() {
        NotesMainActivity notes = launch(NotesMainActivity.class, null);
        add(notes, "", "no title");
        assertEquals("Please enter a title", toast());
        add(notes, "Cement order", "50 bags");
        add(notes, "Site visit", "Tuesday");
        RecyclerView rv = notes.findViewById(R.id.notes_rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Cement order", cell(rv, 0, R.id.titleid));
        // A new note gets today's date in dd-MM-yyyy, shown in the editProjectStartDate view of
        // its row.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()), cell(rv, 0, R.id.editProjectStartDate));
        View v = notes.getWindow().getDecorView();
        type(v, R.id.searchNote, "Site visit");
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Site visit", cell(rv, 0, R.id.titleid));
        // "Site" is only part of a title and matches nothing, so the search compares whole titles.
        type(v, R.id.searchNote, "Site");
        assertEquals(0, rv.getAdapter().getItemCount());
        // An empty search brings back both notes.
        type(v, R.id.searchNote, "");
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void noteScreenSavesAndDeletesTheTappedNote() {
        // Two notes are seeded so that the test can edit the first and delete the second.
        db.addNote(new NotesBean(0, "Cement order", "50 bags", "01-02-2026", "10:00"));
        db.addNote(new NotesBean(0, "Site visit", "Tuesday", "01-02-2026", "11:00"));
        NotesMainActivity notes = launch(NotesMainActivity.class, null);
        RecyclerView rv = notes.findViewById(R.id.notes_rv);
        // A cell is read first to get row 0 laid out before its holder is looked up.
        cell(rv, 0, R.id.titleid);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        NotesEditActivity edit = follow(notes, NotesEditActivity.class);
        View v = edit.getWindow().getDecorView();
        // The note screen opens with the tapped note's content.
        assertEquals("50 bags", ((EditText) v.findViewById(R.id.noteContent)).getText().toString());
        type(v, R.id.noteTitle, "");
        click(v, R.id.saveNoteButton);
        assertEquals("Please enter a title", toast());
        type(v, R.id.noteTitle, "Cement order");
        type(v, R.id.noteContent, "60 bags");
        click(v, R.id.saveNoteButton);
        NotesMainActivity back = follow(edit, NotesMainActivity.class);
        RecyclerView list = back.findViewById(R.id.notes_rv);
        cell(list, 1, R.id.titleid);
        // Opens the second note, Site visit, and deletes it.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        NotesEditActivity other = follow(back, NotesEditActivity.class);
        click(other.getWindow().getDecorView(), R.id.deleteNoteButton);
        follow(other, NotesMainActivity.class);
        List<NotesBean> left = db.getNotes();
        assertEquals(1, left.size());
        // The note that is left is the edited Cement order with its new content.
        assertEquals("60 bags", left.get(0).getContent());
    }
}
