/*
 * Lists saved notes, showing title, date and time per row. Tapping a row opens NotesEditActivity
 * with that note's id in the "KEY_ID" extra, so the editing screen reads the note by that id. Rows
 * map one to one onto the list, with no header row.
 */
package com.alvinor.civilengineerdiary.Adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinor.civilengineerdiary.Activities.NotesEditActivity;
import com.alvinor.civilengineerdiary.DAO.DBHelper;
import com.alvinor.civilengineerdiary.Models.NotesBean;
import com.alvinor.civilengineerdiary.R;

import java.util.List;

public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.VH> {

    /**
     * Reassigned to a new helper each time a holder is created.
     */
    DBHelper db;
    private Context c;
    private List<NotesBean> list;

    public NotesAdapter(Context c, List<NotesBean> list) {
        this.c = c;
        this.list = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        db = new DBHelper(c);
        return new VH(LayoutInflater.from(c).inflate(R.layout.custom_listview,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The bean is captured by the click lambda, so each row opens the note it was last bound
        // to; rebinding replaces the listener.
        final NotesBean noteBean = list.get(position);
        Log.d("Note in adapter", noteBean.toString());
        holder.noteTitle.setText(noteBean.getTitle());
        holder.noteDate.setText(noteBean.getDate());
        holder.noteTime.setText(noteBean.getTime());
        holder.itemView.setOnClickListener(view -> {
            // The row's own context starts the activity, so no stored context is needed for
            // navigation.
            Intent i = new Intent(holder.itemView.getContext(),NotesEditActivity.class);
            i.putExtra("KEY_ID",noteBean.getID());
            holder.itemView.getContext().startActivity(i);
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than throwing.
        return list == null ? 0 : list.size();
    }

    static class VH extends RecyclerView.ViewHolder {

        TextView noteTitle;
        TextView noteDate;
        TextView noteTime;
        public VH(View itemView) {
             super(itemView);
            noteTitle=itemView.findViewById(R.id.titleid);
            noteDate=itemView.findViewById(R.id.editProjectStartDate);
            noteTime=itemView.findViewById(R.id.noteTimeid);

        }
    }
}
