/*
 * Reads the note id from the intent (0 when the extra is absent), loads that note from DBHelper
 * and fills the title and content fields. Save needs a non-empty title. It writes the note back
 * under the same id with the current date and time, then opens the notes list if the write
 * succeeds. Delete removes the row by id and also opens the list.
 */
package com.alvinor.civilengineerdiary.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alvinor.civilengineerdiary.DAO.DBHelper;
import com.alvinor.civilengineerdiary.Models.NotesBean;
import com.alvinor.civilengineerdiary.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the note whose id comes under the "KEY_ID" extra, and saves or deletes it.
 */
public class NotesEditActivity extends AppCompatActivity {
    DBHelper DB;
    long id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_edit);
        DB = new DBHelper(this);
        id = getIntent().getLongExtra("KEY_ID", 0);
        NotesBean note = DB.getNote(id);
        EditText title = findViewById(R.id.noteTitle);
        EditText content = findViewById(R.id.noteContent);
        title.setText(note.getTitle());
        content.setText(note.getContent());
        Button save = findViewById(R.id.saveNoteButton);
        save.setOnClickListener(view -> {
            // Only an exactly empty title is refused; a title made of spaces passes, and the
            // content may be empty.
            if (title.getText().toString().equals("")) {
                Toast.makeText(this, "Please enter a title", Toast.LENGTH_SHORT).show();
            } else {
                Date now = new Date();
                // Both formats read the same Date, so the stored date and time agree even at
                // midnight.
                if (DB.updateNote(new NotesBean(id, title.getText().toString(), content.getText().toString(),
                        new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(now), new SimpleDateFormat("HH:mm", Locale.US).format(now)))) {
                    Toast.makeText(this, "Note saved", Toast.LENGTH_SHORT).show();
                    // If updateNote returns false, nothing is shown and the screen stays open.
                    startActivity(new Intent(this, NotesMainActivity.class));
                }
            }
        });
        Button delete = findViewById(R.id.deleteNoteButton);
        delete.setOnClickListener(view -> {
            DB.deleteNote(id);
            Toast.makeText(this, "Note deleted", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, NotesMainActivity.class));
        });
    }
}
