/*
 * Keeps one DBHelper and rebuilds the list through viewData. viewData reads the search field and
 * chooses either all notes or a title search. It runs once at start, on every change to the search
 * text, and after each added note. The floating button builds a new dialog on each tap and stores
 * it in the dialog field, which the cancel and save handlers close.
 */
package com.alvinor.civilengineerdiary.Activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinor.civilengineerdiary.Adapters.NotesAdapter;
import com.alvinor.civilengineerdiary.DAO.DBHelper;
import com.alvinor.civilengineerdiary.Models.NotesBean;
import com.alvinor.civilengineerdiary.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Bottom-bar tab that lists the notes, adds one through a dialog and finds notes by exact title.
 */
public class NotesMainActivity extends AppCompatActivity {
    RecyclerView rv;
    DBHelper DB;
    /**
     * Assigned when the add dialog is created; the button handlers read it only when clicked, and
     * by then create has set it.
     */
    AlertDialog dialog;
    EditText searchNote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_main);
        DB = new DBHelper(this);
        rv = findViewById(R.id.notes_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Must be found before viewData first runs, because viewData reads its text.
        searchNote = findViewById(R.id.searchNote);
        // An empty search field lists every note; otherwise only the notes with that exact title.
        searchNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every change, so typing "ab" queries twice: once for "a" and once for
                // "ab".
                viewData();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        FloatingActionButton fab = findViewById(R.id.fab_btn);
        fab.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(NotesMainActivity.this);
            // A null parent is passed because setView below hands the view to the dialog.
            View viewInflated = getLayoutInflater().inflate(R.layout.dialog_note, null);
            EditText title = viewInflated.findViewById(R.id.noteTitle);
            EditText content = viewInflated.findViewById(R.id.noteContent);
            Button save = viewInflated.findViewById(R.id.save_btn);
            Button cancel = viewInflated.findViewById(R.id.cancel_btn);
            cancel.setOnClickListener(view -> dialog.dismiss());
            save.setOnClickListener(view -> {
                // An empty title keeps the dialog open with a message; empty content is allowed.
                if (title.getText().toString().equals("")) {
                    Toast.makeText(NotesMainActivity.this, "Please enter a title", Toast.LENGTH_SHORT).show();
                } else {
                    Date now = new Date();
                    // The bean's ID is left at its default of 0 here; only title, content, date
                    // and time are set.
                    NotesBean bean = new NotesBean();
                    bean.setTitle(title.getText().toString());
                    bean.setContent(content.getText().toString());
                    bean.setDate(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(now));
                    bean.setTime(new SimpleDateFormat("HH:mm", Locale.US).format(now));
                    DB.addNote(bean);
                    Toast.makeText(NotesMainActivity.this, "Note added!", Toast.LENGTH_SHORT).show();
                    // The refresh keeps the current search text, so a new note whose title does
                    // not match it exactly is not shown.
                    viewData();
                    dialog.dismiss();
                }
            });
            builder.setView(viewInflated);
            dialog = builder.create();
            dialog.show();
        });
        BottomBarNavigation.attach(this, R.id.notes);
        viewData();
    }

    public void viewData(){
        String title = searchNote.getText().toString();
        // Only the empty string lists every note; a search text of a single space is not empty and
        // goes to searchNote.
        List<NotesBean> list = title.equals("") ? DB.getNotes() : DB.searchNote(title);
        // Each call sets a new adapter, replacing the whole list instead of updating single rows.
        rv.setAdapter(new NotesAdapter(NotesMainActivity.this, list));
    }
}
