/*
 * Shows a Facebook mobile search for photos commented on by a given name in a WebView, with a
 * progress dialog over it while the page loads. callwebviewPostComment starts a Timer that ticks
 * every 200 ms and waits until onCreateView has built the dialog and the fragment is attached. It
 * then posts a single load to the UI thread. isInitialize links the two sides: onCreateView clears
 * it and the first ready tick sets it. myWebClient closes the dialog when the page finishes, and
 * onDestroyView closes it with the view.
 */
package com.pellerex.account.myadmire;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.natasa.progressviews.CircleSegmentBar;
import com.natasa.progressviews.utils.ProgressStartPoint;

import java.util.Timer;
import java.util.TimerTask;

public class SecondFragment extends Fragment {
    WebView mWebViewUser;
    Dialog mDialog;
    /**
     * Written on the timer thread and the UI thread; volatile so each thread sees the other's
     * write. True once a load has been posted for the current view.
     */
    volatile boolean isInitialize = false;
    /**
     * Counts timer ticks since the last callwebviewPostComment call; only the timer task
     * increments it.
     */
    int index = 0;
    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.rules_and_info_webview, null);
        // Reset so that a newly created view allows one more load through callwebviewPostComment.
        isInitialize=false;
        // The dialog is made here, together with the view. Its being non-null is one of the
        // conditions the timer waits for before it loads.
        mDialog = SetProgressBar();
        mWebViewUser=(WebView)mView.findViewById(R.id.web_user);
        return mView;
    }

    /** Takes the progress dialog down with the view, so leaving mid-load leaks no window. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDialog.dismiss();
    }

    /**
     * Can be called before the fragment has a view, because the timer keeps checking for one for
     * about three seconds.
     */
    public void callwebviewPostComment(final String name)
    {
        index=0;
        // Timer runs its task on its own background thread, which is why the load is posted with
        // runOnUiThread.
        final Timer  mTimer = new Timer();

        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                System.out.println("call timer 2");
                // Ticks come at 0, 200, …, 2800 ms for index 0 to 14. The tick at 3000 ms sees
                // index 15 and cancels, so a view that appears later gets no load.
                if(index < 15) {

                    // isInitialize is set before the Runnable is posted, so a later tick that
                    // comes before the UI thread has run it does not post the load again.
                    if (mDialog != null && !isInitialize && getActivity()!=null) {
                        isInitialize = true;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mDialog.show();
                                // A new client is set on each load so that onPageFinished closes
                                // this fragment's dialog.
                                mWebViewUser.setWebViewClient(new myWebClient());
                                System.out.println("post web https://www.facebook.com/search/top/?q=posts commented by " + name);
                                mWebViewUser.loadUrl("https://m.facebook.com/search/top/?q=posts commented by " + name);


                                // Stops the checking once the load has run. Ticks that come before
                                // this runs find isInitialize true and do nothing.
                                mTimer.cancel();
                            }
                        });
                    }
                }
                else
                {
                    mTimer.cancel();
                }
                index++;
            }
        }, 0, 200);
    }

    public Dialog SetProgressBar() {
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must come before setContentView, since Android rejects window features requested after
        // the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.progress2);
        CircleSegmentBar mProgress = (CircleSegmentBar) dialog.findViewById(R.id.segment_bar);
        mProgress.setCircleViewPadding(2);
        mProgress.setWidth(250);
        mProgress.setWidthProgressBackground(25f);
        mProgress.setWidthProgressBarLine(25f);
        mProgress.setStartPositionInDegrees(ProgressStartPoint.BOTTOM);
        // The indeterminate ring makes one turn every 2000 ms.
        mProgress.setProgressIndeterminateAnimation(2000);
        return dialog;
    }
    /**
     * An inner, non-static class, so it reaches the fragment's mDialog and getActivity.
     */
    public class myWebClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Skips the dismiss when the fragment is detached or its activity is finishing.
            if (getActivity()!=null&&!getActivity().isFinishing())
                mDialog.dismiss();

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            System.out.println("dialog dismiss");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning false keeps every navigation, including links tapped in the results,
            // inside this WebView rather than handing it to another app.
            return false;
        }

    }
}
