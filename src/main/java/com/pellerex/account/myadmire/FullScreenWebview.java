/*
 * Shows a Facebook mobile page for the Viewers profile passed in the launching Intent, with a
 * non-cancellable spinner dialog over it while the page loads. onCreate builds that dialog through
 * SetProgressBar and shows it, then gives the WebView a myWebClient, JavaScript and a desktop
 * Firefox user agent before loading the address. The mDialog field is shared so that
 * myWebClient.onPageFinished and onDestroy can both dismiss the dialog onCreate put up.
 */
package com.pellerex.account.myadmire;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.natasa.progressviews.CircleSegmentBar;
import com.natasa.progressviews.utils.ProgressStartPoint;

public class FullScreenWebview  extends Activity {

	WebView mWebViewUser;

	RelativeLayout mRelativeLayoutanim, mRelativeLayout;
	ScaleAnimation fade_out;

	Dialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rules_and_info_webview);
		// The launching Intent must carry a Serializable Viewers under "profile"; with no extras
		// at all, getExtras() returns null and this line throws NullPointerException.
		final Viewers mViewers=(Viewers) getIntent().getExtras().getSerializable("profile");
		// The dialog goes up before loading starts and only myWebClient.onPageFinished or onDestroy
		// takes it down. It cannot be cancelled by back or an outside touch, so a page that never
		// finishes leaves it showing until the screen goes.
		mDialog = SetProgressBar();
		mDialog.show();
		mWebViewUser = (WebView) findViewById(R.id.web_user);				
		mWebViewUser.setWebViewClient(new myWebClient());
		mWebViewUser.getSettings().setJavaScriptEnabled(true);
		
			mWebViewUser.setWebViewClient(new myWebClient());
			mWebViewUser.getSettings()
					.setUserAgentString(
							"Mozilla/6.0 (Windows NT 6.2; WOW64; rv:16.0.1) Gecko/20121011 Firefox/16.0.1");
			mWebViewUser.loadUrl("https://m.facebook.com/"+mViewers.getId());
		
		 
	}

	/** Takes the progress dialog down with the screen, so a page still loading leaks no window. */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mDialog.dismiss();
	}
	
	public Dialog SetProgressBar() {
		// This local shadows the field; the dialog only reaches mDialog through onCreate's
		// assignment of the returned value.
		final Dialog mDialog = new Dialog(FullScreenWebview.this);
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(R.layout.progress2);
		// Together with the next line this means the dialog cannot be cancelled by back or an
		// outside touch, so only code can dismiss it.
		mDialog.setCancelable(false);
		mDialog.setCanceledOnTouchOutside(false);

		CircleSegmentBar circleSegmentBar = (CircleSegmentBar) mDialog
				.findViewById(R.id.segment_bar);
		circleSegmentBar.setCircleViewPadding(2);
		circleSegmentBar.setWidth(250);
		circleSegmentBar.setWidthProgressBackground(25);
		circleSegmentBar.setWidthProgressBarLine(25);
		circleSegmentBar.setStartPositionInDegrees(ProgressStartPoint.BOTTOM);
		circleSegmentBar.setProgressIndeterminateAnimation(2000);
		return mDialog;
	}

	public class myWebClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView webview, String url) {
			super.onPageFinished(webview, url);
			// Runs for each load the WebView finishes, including later navigations inside it, so
			// it can be called after the dialog is already gone.
			mDialog.dismiss();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Returning false lets the WebView load every link itself, so navigation stays inside
			// this screen rather than opening a browser.
			return false;
		}

	}

}
