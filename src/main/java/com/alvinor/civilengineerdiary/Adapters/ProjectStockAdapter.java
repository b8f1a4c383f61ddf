/*
 * Feeds a RecyclerView a three-column stock table: position 0 is a bold header reading Items, Unit
 * and Total Qty, and each later position p shows the ProjectStockBean at list index p - 1. It uses
 * the same header-plus-rows scheme as the status adapter, with a count of list size plus one and
 * three TextViews found once per ViewHolder.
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

import com.alvinor.civilengineerdiary.Models.ProjectStockBean;
import com.alvinor.civilengineerdiary.R;

import java.util.List;

public class ProjectStockAdapter extends RecyclerView.Adapter<ProjectStockAdapter.ViewHolder> {

    Context context;
    List<ProjectStockBean> stockBeans;

    public ProjectStockAdapter(Context context, List<ProjectStockBean> stockBeans) {
        this.context = context;
        this.stockBeans = stockBeans;
    }

    @NonNull
    @Override
    public ProjectStockAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_stockatsite_item, parent, false);
        return new ProjectStockAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProjectStockAdapter.ViewHolder holder, int position) {
        // Header detection uses the holder's adapter position; any other row indexes the list one
        // lower.
        int pos = holder.getAdapterPosition();

        if (pos == 0) {
            holder.itemss.setText("Items");
            holder.units.setText("Unit");
            holder.totals.setText("Total Qty");
            holder.itemss.setTypeface(null, Typeface.BOLD);
            holder.units.setTypeface(null, Typeface.BOLD);
            holder.totals.setTypeface(null, Typeface.BOLD);
        } else {
            if (stockBeans != null && stockBeans.size() > 0) {
                // For example, with two beans there are three rows, and position 2 shows bean 1.
                ProjectStockBean stockBean = stockBeans.get(pos - 1);
                holder.itemss.setText(stockBean.getItem());
                holder.units.setText(stockBean.getUnit());
                holder.totals.setText(stockBean.getTotalqty());
                // A holder that showed the header may be reused here, so the bold is undone.
                holder.itemss.setTypeface(null, Typeface.NORMAL);
                holder.units.setTypeface(null, Typeface.NORMAL);
                holder.totals.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header; with an empty list only the header appears.
        return stockBeans.size() + 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemss, units, totals;

        public ViewHolder(View view) {
            super(view);
            itemss = view.findViewById(R.id.itemss);
            units = view.findViewById(R.id.units);
            totals = view.findViewById(R.id.totals);
        }
    }
}
