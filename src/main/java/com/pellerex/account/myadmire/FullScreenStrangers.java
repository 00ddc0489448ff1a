/*
 * Shows one profile's picture and name full screen. On opening, a scale animation grows the layout
 * from a point (x, y) taken from the intent; on back press, the reverse animation shrinks it
 * toward the same point. The Viewers object arrives as the serializable "profile" extra, and its
 * id forms a Graph picture URL that Glide loads into the image view. The shrink animation's
 * listener calls finish when it ends, so the screen closes only after the shrink has played.
 */
package com.pellerex.account.myadmire;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.natasa.progressviews.CircleSegmentBar;
import com.natasa.progressviews.utils.ProgressStartPoint;

public class FullScreenStrangers extends Activity {
    RelativeLayout mRelativeLayout, mRelativeLayoutanim;
    ScaleAnimation mAnimationout,fade_out;
    WebView mWebViewUser;
    TextView mTextViewName;
    ImageView mImageView;
    Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rules_and_info);
        // The intent must carry extras with a "profile" entry holding a Viewers; the id and name
        // read below come from it.
        Viewers mViewers= (Viewers) getIntent().getExtras().getSerializable("profile");
        mTextViewName=(TextView)findViewById(R.id.rules_textview_name);
        mImageView=(ImageView)findViewById(R.id.rules_image_full);
        mRelativeLayoutanim = (RelativeLayout) findViewById(R.id.layout_anim);
        // getFloat gives 0 for a missing key, which puts the pivot at the layout's top-left
        // corner.
        float x = getIntent().getExtras().getFloat("x");
        float y = getIntent().getExtras().getFloat("y");

        System.out.println("x " + x);
        System.out.println("y " + y);


        // Scales both axes from 0 to 1 over 1000 ms around pivot (x, y), given in pixels from the
        // layout's top-left.
        ScaleAnimation mAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, x, y);
        mAnimation.setDuration(1000);

        // The reverse of the opening animation, 1 to 0 around the same pivot, so the layout
        // shrinks back toward where it grew from.
        mAnimationout = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, x, y);
        mAnimationout.setDuration(1000);
        mAnimationout.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The activity closes only when the shrink ends, which is why onBackPressed does
                // not call super.
                finish();
            }
        });

        mRelativeLayoutanim.startAnimation(mAnimation);
        // Requests a 300 by 300 picture for the profile id, e.g. id 42 puts 42 in the path before
        // /picture.
        String mUrl="https://graph.facebook.com/"+mViewers.getId()+"/picture?width=300&height=300";
        mTextViewName.setText(mViewers.getName());
        Glide.with(FullScreenStrangers.this).load(mUrl).placeholder(R.drawable.user_icon).into(mImageView);

    }
    /**
     * Builds a title-less, non-cancelable dialog on a transparent window with an indeterminate
     * circular bar; a back press or an outside tap does not close it.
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
     * Dismisses mDialog on page finish and keeps links inside the WebView.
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

            // False lets the WebView load the link itself.
            return false;
        }

    }
    @Override
    public void onBackPressed() {
        // Back replays the shrink instead of closing at once; its listener then finishes the
        // activity.
        mRelativeLayoutanim.startAnimation(mAnimationout);
    }
}
