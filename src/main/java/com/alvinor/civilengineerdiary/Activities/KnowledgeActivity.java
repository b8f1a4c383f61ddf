/*
 * Sets up a vertical RecyclerView whose adapter gets the list from Constants.getAllPdf() and this
 * activity, then hooks up the shared bottom bar with the Knowledge item marked.
 */
package com.alvinor.civilengineerdiary.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinor.civilengineerdiary.Adapters.PdfAdapter;
import com.alvinor.civilengineerdiary.DAO.Constants;
import com.alvinor.civilengineerdiary.R;

/**
 * Bottom-bar tab that lists the reference documents. A tap opens the document in PdfActivity.
 */
public class KnowledgeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge);
        RecyclerView rv = findViewById(R.id.recycler_viewPdf);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new PdfAdapter(Constants.getAllPdf(), this));
        // Called after setContentView, because attach looks up the bottom bar in this screen's
        // layout.
        BottomBarNavigation.attach(this, R.id.knowledge);
    }
}
