/*
 * Feeds a RecyclerView a table of project status: position 0 is a bold header row of seven column
 * titles, and every later position shows one ProjectStatusBean. The adapter keeps the context and
 * the list it was given, and the item count is the list size plus one for the header, so a data
 * row at adapter position p reads list index p - 1. Each row is inflated from one layout, and its
 * seven TextViews are looked up once in the ViewHolder and then refilled on each bind.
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

import com.alvinor.civilengineerdiary.Models.ProjectStatusBean;
import com.alvinor.civilengineerdiary.R;

import java.util.List;

public class ProjectStatusAdapter extends RecyclerView.Adapter<ProjectStatusAdapter.ViewHolder> {

    Context context;
    /**
     * Held by reference as passed in, and its size sets the number of rows.
     */
    List<ProjectStatusBean> statusBeans;

    public ProjectStatusAdapter(Context context, List<ProjectStatusBean> statusBeans) {
        this.context = context;
        this.statusBeans = statusBeans;
    }

    @NonNull
    @Override
    public ProjectStatusAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the layout's params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_projectstatus_item, parent, false);
        return new ProjectStatusAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProjectStatusAdapter.ViewHolder holder, int position) {
        // The holder's current adapter position is tested instead of the position argument; 0
        // means the header, and any other value is shifted down by one to index the list.
        int pos = holder.getAdapterPosition();

        if (pos == 0) {
            holder.activityView.setText("Activity");
            holder.unitview.setText("Unit");
            holder.totalView.setText("Total Qty");
            holder.todayView.setText("Today Work Qty");
            holder.untilView.setText("Until Today Work Qty");
            holder.tomView.setText("Next Day Work Qty");
            holder.completionview.setText("Completion");

            holder.activityView.setTypeface(null, Typeface.BOLD);
            holder.unitview.setTypeface(null, Typeface.BOLD);
            holder.totalView.setTypeface(null, Typeface.BOLD);
            holder.todayView.setTypeface(null, Typeface.BOLD);
            holder.untilView.setTypeface(null, Typeface.BOLD);
            holder.tomView.setTypeface(null, Typeface.BOLD);
            holder.completionview.setTypeface(null, Typeface.BOLD);
        } else {
            if (statusBeans != null && statusBeans.size() > 0) {
                // Worked example: with three beans the count is 4, so position 1 shows bean 0 and
                // position 3 shows bean 2.
                ProjectStatusBean statusBean = statusBeans.get(pos - 1);
                holder.activityView.setText(statusBean.getActivity());
                holder.unitview.setText(statusBean.getUnit());
                holder.totalView.setText(statusBean.getTotalQty());
                holder.todayView.setText(statusBean.getTodayWorkQty());
                holder.untilView.setText(statusBean.getUntillTodayworkQty());
                holder.tomView.setText(statusBean.getPlanQty());
                holder.completionview.setText(statusBean.getCompletion());
                // A holder that showed the header may be reused here, so the bold is undone.
                holder.activityView.setTypeface(null, Typeface.NORMAL);
                holder.unitview.setTypeface(null, Typeface.NORMAL);
                holder.totalView.setTypeface(null, Typeface.NORMAL);
                holder.todayView.setTypeface(null, Typeface.NORMAL);
                holder.untilView.setTypeface(null, Typeface.NORMAL);
                holder.tomView.setTypeface(null, Typeface.NORMAL);
                holder.completionview.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list size to leave room for the header; an empty list gives 1, so only
        // the header row is shown.
        return statusBeans.size() + 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Seven cells in column order: activity, unit, total, today, until today, next day and
         * completion.
         */
        TextView activityView, unitview, totalView, todayView, untilView, tomView, completionview;

        public ViewHolder(View view) {
            super(view);
            // Each cell is bound to the id on its own line; some ids here share names with the
            // stock row's ids but hold different columns in this layout.
            activityView = view.findViewById(R.id.sls);
            unitview = view.findViewById(R.id.itemss);
            totalView = view.findViewById(R.id.units);
            todayView = view.findViewById(R.id.totals);
            untilView = view.findViewById(R.id.untillView);
            tomView = view.findViewById(R.id.tomView);
            completionview = view.findViewById(R.id.completionView);
        }
    }
}
