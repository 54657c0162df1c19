/*
 * Displays tag information as rows, each with a header and its value taken from a
 * TagCoreDataModel, in list order. Rows have no click handling; the adapter only reads the list it
 * was given, which it holds by reference.
 */
package com.lorsaria.nfcreader.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.models.TagCoreDataModel;

import java.util.List;

public class CoreDataAdapter extends RecyclerView.Adapter<CoreDataAdapter.MyViewHolder> {

    private List<TagCoreDataModel> lstData;

    public CoreDataAdapter(List<TagCoreDataModel> lstData) {
        this.lstData = lstData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Uses its own item_tag_information layout, which holds the tvHeader and tvInfoDetails
        // views the holder binds.
        View view = layoutInflater.inflate(R.layout.item_tag_information, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TagCoreDataModel tagCoreDataModel = lstData.get(position);
        holder.tvHeader.setText(tagCoreDataModel.getDataHeader());
        // Both texts are set on every bind, so a recycled row never keeps values from an earlier
        // item.
        holder.tvInfoDetails.setText(tagCoreDataModel.getActualCoreData());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size; an empty list shows no rows.
        return lstData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvHeader)
        AppCompatTextView tvHeader;
        @BindView(R.id.tvInfoDetails)
        AppCompatTextView tvInfoDetails;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
