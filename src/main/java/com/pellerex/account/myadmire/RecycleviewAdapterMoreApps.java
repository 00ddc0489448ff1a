/*
 * RecyclerView adapter that shows each MoreAppGetterSetter as a row with its app name, rating text
 * and an image loaded from the network, and opens the app's store page when the row is tapped.
 * ViewHolder looks up the row's views once per inflated row. onBindViewHolder fills them for a
 * given position and attaches that position's click handler.
 */
package com.pellerex.account.myadmire;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class RecycleviewAdapterMoreApps extends RecyclerView.Adapter<RecycleviewAdapterMoreApps.ViewHolder> {
    ArrayList<MoreAppGetterSetter> apps = new ArrayList<MoreAppGetterSetter>();
    MoreAppGetterSetter moreappsurl;
    Context context1;


    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list appear
     * once the adapter is notified of them.
     */
    public RecycleviewAdapterMoreApps(Context context1, ArrayList<MoreAppGetterSetter> apps) {
        this.apps = apps;
        this.context1 = context1;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view1 = LayoutInflater.from(context1).inflate(R.layout.listsmore, parent, false);
        ViewHolder viewHolder1 = new ViewHolder(view1);
        return viewHolder1;
    }

    @Override
    public void onBindViewHolder(ViewHolder Vholder, final int position) {
        Vholder.textViewappname.setText(apps.get(position).getApp_name());
        Vholder.textViewstar.setText(context1.getString(R.string.more_app_ratings) + " - " + apps.get(position).getRatings());
        // A new listener is attached on every bind and captures that bind's position, so a
        // recycled row always opens the app it currently shows.
        Vholder.mrelativelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(Uri.parse("market://details?id=") + apps.get(position).getPlay_url()));
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context1 is not an
                // Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context1.startActivity(intent);
            }
        });

        // The image URL is a base taken from string resources plus image_path; memory and disk
        // caching are both turned off, so every bind reloads the image, showing user_icon until it
        // arrives.
        Glide.with(context1).load(context1.getResources().getString(R.string.more_app_image_url) + apps.get(position).getImage_path())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.user_icon)
                .into(Vholder.mimageviewmain);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewappname, textViewstar;
        public ImageView mimageviewmain, mimageviewstar;
        public LinearLayout mrelativelayout;


        public ViewHolder(View v) {
            super(v);
            textViewappname = (TextView) v.findViewById(R.id.moreapp_textscreen);
            textViewstar = (TextView) v.findViewById(R.id.moreapp_textscreen_star);
            mimageviewstar = (ImageView) v.findViewById(R.id.kodiapp_maintext_center_star);
            mimageviewmain = (ImageView) v.findViewById(R.id.moreapp_imagescreen);
            mrelativelayout = (LinearLayout) v.findViewById(R.id.more_app_linear_root);


        }
    }

}
