/*
 * Lists PDF documents by name; tapping a row starts PdfActivity with that document's URL in the
 * "link" extra. Rows map one to one onto the list, and each bind sets a fresh click listener on
 * the row.
 */
package com.alvinor.civilengineerdiary.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinor.civilengineerdiary.Activities.PdfActivity;
import com.alvinor.civilengineerdiary.Models.PdfModel;
import com.alvinor.civilengineerdiary.R;

import java.util.List;

public class PdfAdapter extends RecyclerView.Adapter<PdfAdapter.Holder> {
   /**
    * Read on every bind, count and click; the adapter does not copy it.
    */
   private List<PdfModel> list;
   private Context context;

    public PdfAdapter(List<PdfModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public PdfAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.pdf_item,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PdfAdapter.Holder holder, int position) {
        holder.pdfName.setText(list.get(position).getPdfName());
        // The listener reads the list at the position given at bind time, when it is tapped, not
        // when it was set.
        holder.itemView.setOnClickListener(view -> context.startActivity(new Intent(context, PdfActivity.class)
        .putExtra("link",list.get(position).getPdfUrl())));
    }

    @Override
    public int getItemCount() {
        // No null check, so the list must be non-null before the RecyclerView asks for the count.
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder{
        private TextView pdfName;
        private ImageView imageView;
        public Holder(@NonNull View itemView) {
            super(itemView);
            // The name view is the only one bind sets; the image view keeps whatever the layout
            // gives it.
            pdfName=itemView.findViewById(R.id.TV);
            imageView=itemView.findViewById(R.id.IV);

        }
    }
}
