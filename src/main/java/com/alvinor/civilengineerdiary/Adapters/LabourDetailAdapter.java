/*
 * Binds labour details into a table whose row 0 is a bold header and whose later rows each show
 * one LabourDetailBean. The list index is the row number minus one, and getItemCount adds one for
 * the header. Each holder caches the seven column views of layout_item1, and each bind sets both
 * text and typeface, so a reused holder never keeps the other kind of row's styling.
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

import com.alvinor.civilengineerdiary.Models.LabourDetailBean;
import com.alvinor.civilengineerdiary.R;

import java.util.List;

public class LabourDetailAdapter extends RecyclerView.Adapter<LabourDetailAdapter.ViewHolder> {

    Context c;
    /**
     * Held by reference, not copied; changes made by the caller show after the adapter is
     * notified.
     */
    List<LabourDetailBean> labourdetaillists;

    public LabourDetailAdapter(Context c, List<LabourDetailBean> labourdetaillists) {
        this.c = c;
        this.labourdetaillists = labourdetaillists;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(c).inflate(R.layout.layout_item1,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The holder's adapter position is used instead of the position argument; both decide
        // header versus data row.
        int pos = holder.getAdapterPosition();
        // Position 0 is the header row
        if(pos==0)
        {
            holder.ldname.setText("Name");
            holder.ldage.setText("Age");
            holder.ldphone.setText("Phone Number");
            holder.ldcontractorname.setText("Contractor");
            holder.ldcontractorphone.setText("Contractor Phone no");
            holder.ldid.setText("Id number");
            holder.ldaddress.setText("Address");
            holder.ldname.setTypeface(null, Typeface.BOLD);
            holder.ldage.setTypeface(null,Typeface.BOLD);
            holder.ldphone.setTypeface(null,Typeface.BOLD);
            holder.ldcontractorname.setTypeface(null,Typeface.BOLD);
            holder.ldcontractorphone.setTypeface(null,Typeface.BOLD);
            holder.ldid.setTypeface(null,Typeface.BOLD);
            holder.ldaddress.setTypeface(null,Typeface.BOLD);
        }
        else
        {
            // With an empty list the count is 1, so only the header row is ever bound and this
            // branch is not reached.
            if (labourdetaillists!=null && labourdetaillists.size()>0)
            {
                // Row 1 reads index 0 and row 3 reads index 2; the header takes row 0, so there is
                // no bean for it.
                LabourDetailBean bean=labourdetaillists.get(pos-1);
                holder.ldname.setText(bean.getName());
                holder.ldage.setText(bean.getAge());
                holder.ldphone.setText(bean.getPhoneNo());
                holder.ldcontractorname.setText(bean.getContractorName());
                holder.ldcontractorphone.setText(bean.getContractorPhone());
                holder.ldid.setText(bean.getLabourid());
                holder.ldaddress.setText(bean.getLabourAddress());
                // A holder that showed the header may be reused here, so the bold is undone.
                holder.ldname.setTypeface(null, Typeface.NORMAL);
                holder.ldage.setTypeface(null, Typeface.NORMAL);
                holder.ldphone.setTypeface(null, Typeface.NORMAL);
                holder.ldcontractorname.setTypeface(null, Typeface.NORMAL);
                holder.ldcontractorphone.setTypeface(null, Typeface.NORMAL);
                holder.ldid.setTypeface(null, Typeface.NORMAL);
                holder.ldaddress.setTypeface(null, Typeface.NORMAL);
            }
        }
    }


    @Override
    public int getItemCount() {
        // One extra row for the header: 5 beans give 6 rows, and an empty list gives just the
        // header.
        return labourdetaillists.size()+1;
    }

    /**
     * Looks up the seven column views once per inflated row, so binding only sets text and style.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView ldname;
        TextView ldage;
        TextView ldphone;
        TextView ldcontractorname;
        TextView ldcontractorphone;
        TextView ldid;
        TextView ldaddress;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ldname = itemView.findViewById(R.id.ldname);
            ldage = itemView.findViewById(R.id.ldage);
            ldphone = itemView.findViewById(R.id.ldphone);
            ldcontractorname = itemView.findViewById(R.id.ldcontractor);
            ldcontractorphone = itemView.findViewById(R.id.ldcontractorphone);
            ldid = itemView.findViewById(R.id.ldid);
            ldaddress = itemView.findViewById(R.id.ldaddress);
        }
    }
}
