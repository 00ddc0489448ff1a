/*
 * Runs the login screen: a swipeable three-page intro built by MyAdapter and a login image that
 * starts a web-only Facebook login through SimpleFacebook. onCreate sets up the Facebook SDK and
 * SimpleFacebook, collects device details and publishes an Android version string through
 * CommonUtilities. A successful login stores the access token and requests profile fields.
 * onProfileListener then saves them to SharePreference and opens HomeActivity. onResume skips the
 * login entirely when a token is already stored. The isResume and isclosed flags keep onResume and
 * the profile callback from both sending the user on to HomeActivity.
 */
package com.pellerex.account.myadmire;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginBehavior;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.entities.Profile.Properties;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnProfileListener;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONObject;

public class LoginMainActivity extends Activity {

    boolean isopened = false;
    /**
     * Set true once onResume has already started HomeActivity, so the profile callback does not
     * start it a second time.
     */
    boolean isclosed = false;
    /**
     * Stays true until the login image is clicked; after that, onResume no longer redirects and
     * the profile callback owns navigation.
     */
    boolean isResume = true;
    String url = "";
    String device_id = "";
    String androidOS = "";
    String gender = "";
    String device = "";
    String name = "";
    String email = "";
    String gcm_id = "";
    SimpleFacebook mSimpleFacebook;
    StringBuilder builder;
    ProgressDialog mProgressDialog, progress;
    SharedPreferences sharedPreferences;
    ViewPager mViewPager;
    CircleIndicator mCirclePageIndicator;
    ImageView mImageViewLogin, mImageViewText;
    public SharePreference mSharePreference;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_pager_newdesign);
        mProgressDialog = new ProgressDialog(LoginMainActivity.this);
        mProgressDialog.setMessage("Please wait");

        mImageViewLogin = (ImageView) findViewById(R.id.imageview_login);
        // Initialises the Facebook SDK ahead of the SimpleFacebook configuration and getInstance
        // calls further down in this method.
        FacebookSdk.sdkInitialize(this);
        device_id = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        androidOS = Build.VERSION.RELEASE;
        isclosed = false;
        isResume = true;

        mViewPager = (ViewPager) findViewById(R.id.activity_main_viewPager);
        mCirclePageIndicator = (CircleIndicator) findViewById(R.id.indicator);

        mViewPager.setAdapter(new MyAdapter());
        mCirclePageIndicator.setViewPager(mViewPager);
        builder = new StringBuilder();

        builder.append("android ").append(Build.VERSION.RELEASE);

        // Finds the code name for the running API level by reading every public int constant of
        // VERSION_CODES and appending each name whose value equals SDK_INT. On API 23 with release
        // "6.0", for example, the builder ends as "android 6.0,M".
        Field[] fields = Build.VERSION_CODES.class.getFields();
        for (Field field : fields) {
            String fieldName = field.getName();
            int fieldValue = -1;

            try {
                // The fields are static, so the object passed is ignored; if reading fails,
                // fieldValue stays -1, which never equals SDK_INT, and that field is skipped.
                fieldValue = field.getInt(new Object());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            if (fieldValue == Build.VERSION.SDK_INT) {

                builder.append(",").append(fieldName);
            }
        }
        // Publishes the version string through a static field, so it lives beyond this activity.
        CommonUtilities.mStringBuilder1 = builder;
        try {
            // Logs a Base64 SHA-1 digest of each signing certificate of the named package.
            // Base64.DEFAULT ends each string with a newline. If the package is not installed, the
            // exception is swallowed and nothing is logged.
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.WhoViewedMyFacebookProfile.app",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String sign = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.e("MY KEY HASH:", sign);

            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {

        }

        // Uses the permissions field declared lower down; field initialisers run when the activity
        // is constructed, so the array is already set by the time onCreate runs.
        SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration.Builder()
                .setAppId(getResources().getString(R.string.facebook_app_id))
                .setNamespace(getResources().getString(R.string.fb_name_space))
                .setPermissions(permissions)
                .setLoginBehavior(LoginBehavior.WEB_ONLY).build();

        SimpleFacebook.setConfiguration(configuration);

        mSimpleFacebook = SimpleFacebook.getInstance(this);

        mSharePreference = new SharePreference(LoginMainActivity.this);
        Typeface.createFromAsset(
                getApplicationContext().getAssets(), "Roboto-Light.ttf");

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPreferences.getString("FBIDs", "");
        //Login to facebook
        mImageViewLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cleared before login so that onResume, which runs again when the login flow
                // hands back, does not redirect; onProfileListener navigates instead.
                isResume = false;

                mSimpleFacebook.login(onLoginListener);
            }
        });


    }


    @Override
    protected void onResume() {
        super.onResume();
        if (isResume) {
            System.out.println("onresume ");
            // Any non-empty stored token counts as logged in; it is not checked with Facebook
            // here.
            if (mSharePreference.getmStringFacebookToken().length() > 0) {
                System.out.println("onresume login");
                isclosed = true;
                Intent mIntent2 = new Intent(LoginMainActivity.this,
                        HomeActivity.class);
                startActivity(mIntent2);
                LoginMainActivity.this.finish();
            } else {
                System.out.println("onresume logout");
            }
        }
        // Get the instance of simple facebook
        mSimpleFacebook = SimpleFacebook.getInstance(LoginMainActivity.this);
    }

    OnProfileListener onProfileListener = new OnProfileListener() {

        @Override
        public void onComplete(Profile response) {
            System.out.println("onProfileListener() is called."); // Log information
            try {
                System.out.println("FAcebook ID: " + response.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                System.out.println("FAcebook Name: " + response.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                System.out.println("FAcebook Email: " + response.getEmail());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                System.out.println("FAcebook HomeTown: "
                        + response.getHometown());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                System.out.println("FAcebook Location: "
                        + response.getLocation());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The picture address is only printed here; it is not stored with the other profile
            // values.
            String fbimageurl = "http://graph.facebook.com/" + response.getId()
                    + "/picture?type=large";

            System.out.println("FAcebook Picture Url: " + fbimageurl);
            // Only id, name, gender and email are saved; location and hometown above are only
            // printed.
            mSharePreference.setmStringUserId(response.getId());

            mSharePreference.setmStringUserName(response.getName());
            mSharePreference.setmStringGender(response.getGender());
            mSharePreference.setmStringUserEmail(response.getEmail());
            // Takes down the dialog that onLogin showed before asking for the profile.
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

            // Skips the start when onResume has already opened HomeActivity and set isclosed.
            if (!isclosed) {
                Intent mIntent2 = new Intent(LoginMainActivity.this,
                        HomeActivity.class);
                startActivity(mIntent2);
                LoginMainActivity.this.finish();
            }
        }

    };
    // If you want the listener to be persistent through the lifecycle of the
    // app, then register it in the onCreate() method
    // Otherwise register the listener in the onResume() method.
    OnLoginListener onLoginListener = new OnLoginListener() {

        @Override
        public void onException(Throwable throwable) {
            // Log the error
            System.out.println("onException() is called.");
        }

        @Override
        public void onFail(String reason) {
            // Log the fail in the login process
            System.out.println("onFail() is called." + reason);
        }

        @Override
        public void onLogin(String accessToken,
                            List<Permission> acceptedPermissions,
                            List<Permission> declinedPermissions) {
            // The dialog stays up while the profile request runs; onProfileListener or onDestroy
            // dismisses it.
            mProgressDialog.show();
            // Code to run upon a successful login
            mSharePreference.setmStringFacebookToken(accessToken);
            System.out.println("access token received");
            System.out.println("onLogin() is called."); // Log information
            // Requests six profile fields; what the response contains also depends on the
            // permissions granted at login.
            Properties properties = new Properties.Builder()
                    .add(Properties.NAME).add(Properties.EMAIL)
                    .add(Properties.ID).add(Properties.LOCATION)
                    .add(Properties.HOMETOWN).add(Properties.GENDER).build();
            mSimpleFacebook.getProfile(properties, onProfileListener);
        }

        @Override
        public void onCancel() {
            // Log cancel when user press back button
        }
    };

    private JSONObject json;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login result comes back to the activity through here; SimpleFacebook needs it passed
        // on to finish the login and call onLoginListener.
        mSimpleFacebook.onActivityResult(requestCode, resultCode, data);
    }

    Permission[] permissions = new Permission[]{Permission.USER_ABOUT_ME,
            Permission.EMAIL};

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Takes the dialog down with the screen so a login still in progress leaks no window.
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Serves one page per mThumbIds entry. Each instantiateItem call inflates a fresh page, and
     * isViewFromObject can compare directly because that page view is returned as the page's key
     * object.
     */
    class MyAdapter extends PagerAdapter {
        View convertView = null;
        LayoutInflater inflater = null;

        @Override
        public int getCount() {
            return mThumbIds.length;
        }

        @Override
        public View instantiateItem(View container, int position) {
            inflater = LayoutInflater.from(LoginMainActivity.this);
            convertView = inflater.inflate(R.layout.view_pager_image_new, null);
            ImageView iv = (ImageView) convertView
                    .findViewById(R.id.view_pager_imageview);
            TextView mTextViewDesc = (TextView) convertView
                    .findViewById(R.id.text_desc);
            iv.setImageResource(mThumbIds[position]);
            // Fills the shared static mainDesc on every page creation. It has three slots, so
            // mThumbIds must keep exactly three entries; a fourth image would make mainDesc[3]
            // throw ArrayIndexOutOfBoundsException.
            mainDesc[0] = getResources().getString(R.string.login_text_1);
            mainDesc[1] = getResources().getString(R.string.login_text_2);
            mainDesc[2] = getResources().getString(R.string.login_text_3);
            mTextViewDesc.setText(mainDesc[position]);
            ((ViewPager) container).addView(convertView, 0);
            return convertView;
        }

        @Override
        public void destroyItem(View container, int position, Object obj) {
            ((ViewPager) container).removeView((View) obj);
        }

        @Override
        public boolean isViewFromObject(View container, Object obj) {
            return container == obj;
        }
    }

    /**
     * Signs out of SimpleFacebook but leaves the token in SharePreference, so onResume would still
     * send the user on to HomeActivity.
     */
    public void callFacebookLogout(final Context context) {
        mSimpleFacebook = SimpleFacebook.getInstance(LoginMainActivity.this);

        mSimpleFacebook.logout(new OnLogoutListener() {
            public void onLogout() {

                Log.e("user", "user logout");
            }
        });

    }

    public static final int[] mThumbIds = {R.drawable.viewpager_1,
            R.drawable.viewpager_2, R.drawable.viewpager_3};
    /**
     * Three placeholder strings that MyAdapter overwrites with the login_text resources before
     * each page is shown.
     */
    public static final String[] mainDesc = {"", "", ""};

    @Override
    protected void onStart() {
        super.onStart();
    }

}
