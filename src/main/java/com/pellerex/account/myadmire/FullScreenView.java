/*
 * Shows one Viewers profile full screen: its name and a 300 by 300 Graph picture loaded by Glide.
 * The profile arrives as the serializable "profile" extra, along with x and y floats. A tap on the
 * full-screen layout closes the screen. A tap on the name opens FullScreenWebview with the same
 * profile.
 */
package com.pellerex.account.myadmire;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.natasa.progressviews.CircleSegmentBar;
import com.natasa.progressviews.utils.ProgressStartPoint;

/**
 * Full-screen profile picture and name. A progress dialog stays up until the image request
 * succeeds or fails, or the screen closes.
 */
public class FullScreenView extends Activity {
    RelativeLayout mRelativeLayout, mRelativeLayoutMain;
    LinearLayout mLinearLayoutFull;

    ScaleAnimation fade_out;
    WebView mWebViewUser;
    TextView mTextViewName;
    ImageView mImageView;
    ProgressDialog mDialog;
    Dialog mDialogNew;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rules_and_info);
        mLinearLayoutFull=(LinearLayout)findViewById(R.id.rules_linear_fullscreen);
        mRelativeLayoutMain=(RelativeLayout)findViewById(R.id.main_layout);
        // The intent must hold extras with a Viewers under "profile"; the name, id and later
        // hand-off all use it.
        Viewers mViewers = (Viewers) getIntent().getExtras().getSerializable("profile");
        mTextViewName = (TextView) findViewById(R.id.rules_textview_name);
        mImageView = (ImageView) findViewById(R.id.rules_image_full);

        // ProgressDialog.show creates the dialog and puts it on screen in one call; setContentView
        // then replaces its body with the progress_rules layout.
        mDialogNew = ProgressDialog.show(this, getResources().getString(R.string.download_files), getResources().getString(R.string.wait));
        mDialogNew.setContentView(R.layout.progress_rules);
        // A tap anywhere on the full-screen layout finishes the activity straight away.
        mLinearLayoutFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("rules finish call");
                finish();

            }
        });


        // A key that is missing reads as 0f; these values are the pivot of the grow animation
        // built below.
        float x = getIntent().getExtras().getFloat("x");
        float y = getIntent().getExtras().getFloat("y");

        System.out.println("x " + x);
        System.out.println("y " + y);

        // Grows both axes from 0 to full size over 1000 ms around (x, y).
        ScaleAnimation mAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, x, y);
        mAnimation.setDuration(1000);

        // The profile id goes into the path, e.g. id 42 requests the 300 by 300 picture for 42.
        String mUrl = "https://graph.facebook.com/" + mViewers.getId() + "/picture?width=300&height=300";
        mTextViewName.setText(mViewers.getName());
        if(mViewers.isShowMutual())
        {
        }
        // The dialog is already showing from ProgressDialog.show, so this call keeps it up.
        mDialogNew.show();
        // Both callbacks return false, so Glide still applies the result or its failure handling
        // to the view after the dialog is dismissed.
        Glide.with(FullScreenView.this).load(mUrl).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                mDialogNew.dismiss();
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                mDialogNew.dismiss();
                return false;
            }
        }).placeholder(R.drawable.user_icon).into(mImageView);

        mTextViewName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the same Viewers on as "profile", so FullScreenWebview receives the
                // profile shown here.
                startActivity(new Intent(FullScreenView.this, FullScreenWebview.class).putExtra("profile", mViewers));
            }
        });
    }

    /**
     * Builds a title-less dialog on a transparent window with an indeterminate circular bar; it
     * cannot be cancelled by back or an outside tap.
     */
    public Dialog SetProgressBar() {
        Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.progress2);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        CircleSegmentBar mProgress = (CircleSegmentBar) dialog.findViewById(R.id.segment_bar);
        mProgress.setCircleViewPadding(2);
        mProgress.setWidth(250);
        mProgress.setWidthProgressBackground(25f);
        mProgress.setWidthProgressBarLine(25f);
        mProgress.setStartPositionInDegrees(ProgressStartPoint.BOTTOM);
        mProgress.setProgressIndeterminateAnimation(2000);
        return dialog;
    }

    /**
     * Dismisses mDialog when a page finishes and keeps navigation inside the WebView.
     */
    public class myWebClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mDialog.dismiss();

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning false makes the WebView load the URL itself.
            return false;
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide drops the request with the screen, so neither listener would close the dialog.
        mDialogNew.dismiss();
    }

}
