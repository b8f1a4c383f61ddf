/*
 * Binds daily labour strength into a table: row 0 is a bold header naming the nine columns, and
 * each later row shows one LabourBean with its date and the counts for each trade and its helpers.
 * Bean index is row number minus one, and getItemCount adds one for the header. Each bind sets
 * both text and typeface, so a reused holder never keeps the other kind of row's styling.
 */
package com.alvinor.civilengineerdiary.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinor.civilengineerdiary.Models.LabourBean;
import com.alvinor.civilengineerdiary.R;

import java.util.List;

public class LabourStrengthAdapter extends RecyclerView.Adapter<LabourStrengthAdapter.ViewHolder> {

    Context c;
    /**
     * Held by reference; the adapter reads it on each bind and count, so edits show once the
     * adapter is notified.
     */
    List<LabourBean> labourlist;

    public LabourStrengthAdapter(Context c, List<LabourBean> labourlist) {
        this.c = c;
        this.labourlist = labourlist;
    }

    @NonNull
    @Override
    public LabourStrengthAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(c).inflate(R.layout.layout_item,parent,false);
        return new LabourStrengthAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull LabourStrengthAdapter.ViewHolder holder, int position) {
        // The holder's adapter position, not the argument, decides whether this is the header.
        int pos = holder.getAdapterPosition();
        // Position 0 is the header row
        if(pos==0)
        {
            // Header labels give the column order that the data rows below follow, view for view.
            holder.date.setText("Date");
            holder.mason.setText("Masons");
            holder.masonH.setText("MasonHelpers");
            holder.carpenter.setText("Carpenter");
            holder.carpenterH.setText("CarpenterHelpers");
            holder.fitter.setText("Fitters");
            holder.fitterH.setText("FitterHelpers");
            holder.bwMason.setText("B/wMason");
            holder.bwMasonH.setText("B/whelpers");
            holder.date.setTypeface(null, Typeface.BOLD);
            holder.mason.setTypeface(null,Typeface.BOLD);
            holder.masonH.setTypeface(null,Typeface.BOLD);
            holder.carpenter.setTypeface(null,Typeface.BOLD);
            holder.carpenterH.setTypeface(null,Typeface.BOLD);
            holder.fitter.setTypeface(null,Typeface.BOLD);
            holder.fitterH.setTypeface(null,Typeface.BOLD);
            holder.bwMason.setTypeface(null,Typeface.BOLD);
            holder.bwMasonH.setTypeface(null,Typeface.BOLD);
        }
        else
        {
            // With an empty list the count is 1, so only the header is bound and this branch is
            // not reached.
            if (labourlist!=null && labourlist.size()>0)
            {
                // Row 1 shows index 0 and row 9 shows index 8; the header occupies row 0.
                LabourBean bean=labourlist.get(pos-1);
                holder.date.setText(bean.getDate());
                holder.mason.setText(bean.getMasons());
                holder.masonH.setText(bean.getMsonsHelpers());
                holder.carpenter.setText(bean.getCarperters());
                holder.carpenterH.setText(bean.getCarpenterHelpers());
                holder.fitter.setText(bean.getFitters());
                holder.fitterH.setText(bean.getFitterHelpers());
                holder.bwMason.setText(bean.getBwmasons());
                holder.bwMasonH.setText(bean.getBwhelpers());
                // A holder that showed the header may be reused here, so the bold is undone.
                holder.date.setTypeface(null, Typeface.NORMAL);
                holder.mason.setTypeface(null, Typeface.NORMAL);
                holder.masonH.setTypeface(null, Typeface.NORMAL);
                holder.carpenter.setTypeface(null, Typeface.NORMAL);
                holder.carpenterH.setTypeface(null, Typeface.NORMAL);
                holder.fitter.setTypeface(null, Typeface.NORMAL);
                holder.fitterH.setTypeface(null, Typeface.NORMAL);
                holder.bwMason.setTypeface(null, Typeface.NORMAL);
                holder.bwMasonH.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Header plus one row per bean: 7 days of records give 8 rows, and an empty list gives the
        // header alone.
        return labourlist.size()+1;
    }

    /**
     * Finds the nine column views once per inflated row, so binding only sets text and style.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView date;
        TextView mason;
        TextView masonH;
        TextView carpenter;
        TextView carpenterH;
        TextView fitter;
        TextView fitterH;
        TextView bwMason;
        TextView bwMasonH;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            date = itemView.findViewById(R.id.date);
            mason = itemView.findViewById(R.id.mason);
            masonH = itemView.findViewById(R.id.masonH);
            carpenter = itemView.findViewById(R.id.carpenter);
            carpenterH = itemView.findViewById(R.id.carpenterH);
            fitter = itemView.findViewById(R.id.fitter);
            fitterH = itemView.findViewById(R.id.fitterH);
            bwMason = itemView.findViewById(R.id.bwMason);
            bwMasonH = itemView.findViewById(R.id.bwMasonH);
        }
    }
}
