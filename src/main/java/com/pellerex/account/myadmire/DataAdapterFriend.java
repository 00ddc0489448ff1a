/*
 * Binds a list of Viewers to RecyclerView rows inflated from grid_list_new, each row showing a
 * 1-based rank, a name and a picture. The item's isShow flag picks the look of each row. A hidden
 * entry shows getSharename with a local drawable from getImageId. A shown entry shows getName and
 * loads getImage through Glide, with user_icon as the placeholder. The adapter keeps the caller's
 * list itself rather than a copy, so later changes to that list change what later binds show.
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

public class DataAdapterFriend extends RecyclerView.Adapter<DataAdapterFriend.ViewHolder> {
    ArrayList<Viewers> myList = new ArrayList<>();
    private ArrayList<Viewers> items;
    String fragmentName;
    Context context;
    LayoutInflater inflater;
    Activity activity;
    ImageView imgIcon;
    SharePreference mSharePreference;
    String name = "";

    /**
     * items and myList both point at the same list passed in; getItemCount reads one and binding
     * reads the other, so the count and the bound data come from one source.
     */
    public DataAdapterFriend(Activity mActivity, ArrayList<Viewers> mListItems) {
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
            mImageView1 = (ImageView) itemView.findViewById(R.id.imageview1);

        }
    }

    @Override
    public DataAdapterFriend.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_list_new, parent, false);

        DataAdapterFriend.ViewHolder viewHolder = new DataAdapterFriend.ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Binding only happens for a position inside the list; otherwise the holder keeps whatever
        // text and image it last showed.
        if (myList.size() > 0 && position < myList.size()) {
            // The value returned here is not kept.
            myList.get(position).getViewidnew();
            if (!myList.get(position).isShow()) {

                // Ranks count from 1, so position 0 shows "1. " followed by the share name.
                holder.mTextViewItemName.setText((position + 1) + ". " + myList.get(position).getSharename());
                holder.mImageView1.setImageResource(myList.get(position).getImageId());
            } else {


                // Same 1-based rank, but with the real name, e.g. position 4 reads "5. " and then
                // the name.
                holder.mTextViewItemName.setText((position + 1) + ". " + myList.get(position).getName());
                // Glide is tied to the activity, so the request follows that activity's lifecycle,
                // and user_icon fills the view until the picture arrives.
                Glide.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.user_icon).into(holder.mImageView1);

            }
        }
    }

    /**
     * The row count is the size of the caller's list, the same object the bind step reads.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }
}
