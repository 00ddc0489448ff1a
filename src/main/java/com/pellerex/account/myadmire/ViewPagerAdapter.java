/*
 * Builds ViewPager pages that each show one image, loaded asynchronously by Glide into a zoomable
 * view, with or without a caption. Lists items and all_image_des are read by the same position, so
 * the description list must be at least as long as items, whose size sets the page count. A page
 * with a non-empty description uses the withtips layout and shows the text; otherwise it uses
 * withouttips. Each inflated root view is added to the container in instantiateItem and removed
 * again in destroyItem.
 */
package com.pellerex.account.myadmire;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellerex.account.myadmire.model.GetTips;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    GetTips getTips = new GetTips();
    Activity _activity;
    LayoutInflater inflater;
    /**
     * Image sources passed to Glide.load, one per page; an empty string marks a page with no
     * image.
     */
    ArrayList<String> items;
    /**
     * Captions matched to items by index; an empty string means the page has no caption.
     */
    ArrayList<String> all_image_des;


    public ViewPagerAdapter(Activity activity,
                            ArrayList<String> imagePaths,
                            ArrayList<String> all_image_des) {
        this._activity = activity;
        this.items = imagePaths;
        this.all_image_des = all_image_des;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the inflated root view returned by instantiateItem.
        return view == object;
    }

    @Override
    public int getCount() {
        Log.e("MYDEMO", "images" + items.size());
        return items.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        inflater = (LayoutInflater) _activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Not attached here because the view is added to the container explicitly before
        // returning.
        View viewLayout = inflater.inflate(R.layout.single_view_in_pager, container,
                false);
        final SubsamplingScaleImageView image = (SubsamplingScaleImageView) viewLayout.findViewById(R.id.imageView);
        final SubsamplingScaleImageView image1 = (SubsamplingScaleImageView) viewLayout.findViewById(R.id.imageView1);
        final TextView text = (TextView) viewLayout.findViewById(R.id.image_tips);
        final LinearLayout withtips = (LinearLayout) viewLayout.findViewById(R.id.withtips);
        final LinearLayout withouttips = (LinearLayout) viewLayout.findViewById(R.id.withouttips);
        DisplayMetrics displaymetrics1 = new DisplayMetrics();

        _activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics1);
        // Image height follows screen width, giving a roughly square area: on a 1080 px wide
        // screen both views become 1070 px tall.
        int height = displaymetrics1.widthPixels - 10;
        System.out.println("size " + height);
        image.getLayoutParams().height = height;
        image.requestLayout();
        image1.getLayoutParams().height = height;
        image1.requestLayout();
        // Both views allow zooming out to 0.8x and in to 3x.
        image.setMinScale(0.8f);
        image.setMaxScale(3.0f);
        image1.setMinScale(0.8f);
        image1.setMaxScale(3.0f);
        // Only an exact empty string counts as no caption; a caption of spaces still picks the
        // captioned layout.
        if (all_image_des.get(position).equals("")) {


            // The bitmap arrives later through this callback, so the view stays blank until Glide
            // finishes loading.
            Glide.with(_activity).load(items.get(position)).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    image1.setImage(ImageSource.bitmap(resource));
                }
            });
            withtips.setVisibility(View.GONE);
            withouttips.setVisibility(View.VISIBLE);
            Log.e("My_Visibility", "without " + items.get(position));
        } else {
            withtips.setVisibility(View.VISIBLE);
            withouttips.setVisibility(View.GONE);

            Glide.with(_activity).load(items.get(position)).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    image.setImage(ImageSource.bitmap(resource));
                }
            });

            text.setText(all_image_des.get(position));
            Log.e("My_Visibility", "with" + all_image_des.size());
        }

        // an empty image path hides both layouts
        if (items.get(position).equals("")) {
            withtips.setVisibility(View.GONE);
            withouttips.setVisibility(View.GONE);
            Log.e("My_Visibility", "Both");
        }


        // The pager needs the page in the container, and the returned view is the key later
        // matched in isViewFromObject.
        container.addView(viewLayout);
        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the root view returned by instantiateItem for this position.
        container.removeView((View) object);
    }

}
