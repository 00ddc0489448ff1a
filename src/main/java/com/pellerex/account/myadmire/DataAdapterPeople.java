/*
 * Binds a list of Viewers to rows from the grid_list_new layout, showing a rank from 1, a name and
 * a picture per row. Each row checks isShow on its item. When it is false, the row takes the share
 * name and a bundled drawable id. When it is true, the row takes the real name and a picture URL
 * fetched by Glide, with user_icon as a placeholder. The constructor stores the caller's list
 * reference twice, so the count and the binding always read the same list.
 */
package com.pellerex.account.myadmire;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class DataAdapterPeople extends RecyclerView.Adapter<DataAdapterPeople.ViewHolder> {
    ArrayList<Viewers> myList = new ArrayList<>();
    String fragmentName;
    Context context;
    SharePreference mSharePreference;
    String name = "";
    private ArrayList<Viewers> items;
    LayoutInflater inflater;
    Activity activity;
    ImageView imgIcon;
    /**
     * The caller's list is shared, not copied: items feeds getItemCount and myList feeds
     * onBindViewHolder.
     */
    public DataAdapterPeople(Activity mActivity, ArrayList<Viewers> mListItems) {
        this.items = mListItems;
        this.context = mActivity;
        mSharePreference = new SharePreference(mActivity);
        myList=mListItems;
        activity = mActivity;
        inflater = LayoutInflater.from(activity);
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTextViewItemName;
        ImageView mImageView1;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextViewItemName = (TextView) itemView.findViewById(R.id.textview);
            mImageView1 = (ImageView)itemView.findViewById(R.id.imageview1);

        }
    }

    @Override
    public DataAdapterPeople.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_list_new, parent, false);

        DataAdapterPeople.ViewHolder viewHolder = new DataAdapterPeople.ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The check here only covers an empty list; position itself comes from RecyclerView, which
        // stays below getItemCount.
        if(myList.size()>0) {
            // Its result is discarded.
            myList.get(position).getViewidnew();
            if((position + 1)%3 == 0)
            {

            }
            // isShow false shows the share name and a drawable id; true shows the real name and a
            // loaded image.
            if (!myList.get(position).isShow()) {

                // Rank is position plus one, e.g. position 2 gives "3. " before the share name.
                holder.mTextViewItemName.setText((position + 1)+". "+myList.get(position).getSharename());
                holder.mImageView1.setImageResource(myList.get(position).getImageId());
            } else {


                // Real name with the same rank rule, e.g. position 0 shows "1. " and the name.
                holder.mTextViewItemName.setText((position+1)+". "+myList.get(position).getName());
                // Loading is bound to the activity through Glide.with, and the user_icon
                // placeholder shows until the image is ready.
                Glide.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.user_icon).into(holder.mImageView1);

            }
        }
    }

    /**
     * Size of the shared list, so an empty list gives no rows and no binds.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }
    }
