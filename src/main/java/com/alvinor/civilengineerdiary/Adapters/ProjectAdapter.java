/*
 * Shows one card per project with name, location and start and end dates, and wires three actions
 * per card. Edit sends the whole ProjectBean to ProjectUpdateActivity under "project"; delete
 * removes it through DBHelper and, on success, restarts HomeActivity so the list is read again;
 * tapping the card opens SiteDetailsActivity with only the project name, a String, under the same
 * "project" key.
 */
package com.alvinor.civilengineerdiary.Adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinor.civilengineerdiary.Activities.HomeActivity;
import com.alvinor.civilengineerdiary.Activities.ProjectUpdateActivity;
import com.alvinor.civilengineerdiary.Activities.SiteDetailsActivity;
import com.alvinor.civilengineerdiary.DAO.DBHelper;
import com.alvinor.civilengineerdiary.Models.ProjectBean;
import com.alvinor.civilengineerdiary.R;

import java.util.List;

public class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.VH> {

    /**
     * Created in onCreateViewHolder, so it exists before any row is bound and before any delete
     * click uses it.
     */
    DBHelper db;
    private Context c;
    private List<ProjectBean> list;

    public ProjectAdapter(Context c, List<ProjectBean> list) {
        this.c = c;
        this.list = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        db = new DBHelper(c);
        return new VH(LayoutInflater.from(c).inflate(R.layout.list_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Captured by all three listeners, so each action works on the project this holder was
        // last bound to.
        final ProjectBean bean = list.get(position);
        holder.projectName.setText(bean.getProjectName());
        holder.projectLocation.setText(bean.getProjectLocation());
        holder.projectStartDate.setText(bean.getProjectStartdate());
        holder.projectEndDate.setText(bean.getProjectendDat());
        holder.editButton.setOnClickListener(view -> {
            Intent i = new Intent(holder.itemView.getContext(), ProjectUpdateActivity.class);
            Log.d("TAG project", bean.toString());
            // The bean goes in as an extra, which needs ProjectBean to be Serializable or
            // Parcelable to match a putExtra overload.
            i.putExtra("project",bean);
            holder.itemView.getContext().startActivity(i);
        });
        holder.deleteButton.setOnClickListener(view -> {
            // The adapter's list is not changed here; the refreshed view comes from starting
            // HomeActivity again.
            if(db.deleteProject(bean)) {
                Intent intent = new Intent(holder.itemView.getContext(), HomeActivity.class);
                holder.itemView.getContext().startActivity(intent);
                Toast.makeText(c, "Deleted project successfully", Toast.LENGTH_SHORT).show();
            }
            else {
                Toast.makeText(c, "ProjectActivity cannot be deleted", Toast.LENGTH_SHORT).show();
            }
        });
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(holder.itemView.getContext(), SiteDetailsActivity.class);
            // Only the name is sent, so the site details screen identifies the project by its name
            // string.
            intent.putExtra("project",bean.getProjectName());
            holder.itemView.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    static class VH extends RecyclerView.ViewHolder {

        TextView projectName;
        TextView projectLocation;
        TextView projectStartDate;
        TextView projectEndDate;
        /**
         * The edit and delete controls are CardViews, which take click listeners like any view.
         */
        CardView editButton;
        CardView deleteButton;
        public VH(View itemView) {
             super(itemView);
             projectName=itemView.findViewById(R.id.project);
             projectLocation=itemView.findViewById(R.id.location);
             projectStartDate=itemView.findViewById(R.id.editProjectStartDate);
             projectEndDate=itemView.findViewById(R.id.editProjectEnddate);
             editButton = itemView.findViewById(R.id.editButton);
             deleteButton = itemView.findViewById(R.id.deleteButton);

        }
    }
}
