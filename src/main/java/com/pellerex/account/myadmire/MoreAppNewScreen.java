/*
 * Shows a list of apps fetched from a web service and opens the store page of the app a user taps.
 * onCreate sets up the action bar and the list's click handler, then starts MoreAppService. Its
 * onPreExecute shows a progress dialog. Its doInBackground runs callwebservice off the main thread
 * to fill the shared models list. Its onPostExecute dismisses the dialog and binds models to the
 * ListView through MoreAppListAdapter. The click handler indexes that same models list by
 * position, so the two stay in step.
 */
package com.pellerex.account.myadmire;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppNewScreen extends AppCompatActivity {
    private Thread splashTread;
    private ListView mList;
    protected int _splashTime = 4000;
    final MoreAppNewScreen sPlashScreen = this;
    private Map<String, Integer> mEffectMap;
    ProgressDialog mProgressDialog;
    /**
     * Filled on the background thread by callwebservice and read on the main thread only from
     * onPostExecute onward, which AsyncTask runs after doInBackground has returned.
     */
    ArrayList<MoreAppGetterSetter> models;
    MoreAppListAdapter mMoreAppAdapter;
    TextView mTextViewTitle;
    SharePreference sharePreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tiplistview);
        mTextViewTitle = (TextView) findViewById(R.id.text_main);
        mTextViewTitle.setText("More Apps");
        models = new ArrayList<MoreAppGetterSetter>();
        mList = (ListView) findViewById(android.R.id.list);
        getSupportActionBar().setTitle("More Apps");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.app_green)));
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position is used directly as an index into models, the list handed to the
                // adapter; the play_url value is appended as the id query parameter of the store
                // link.
                final String packagename = models.get(position).getPlay_url();
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packagename));
                    startActivity(i);
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packagename)));
                }
            }
        });
        // Runs once per activity creation, so a recreated activity, for example after rotation,
        // starts a fresh fetch into its own new, empty models list.
        new MoreAppService().execute();
    }

    public class MoreAppService extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(MoreAppNewScreen.this);
            mProgressDialog.setMessage("Please wait");
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Blocking network and parsing work stays on the worker thread here; the UI is touched
            // only in onPreExecute and onPostExecute.
            callwebservice();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            mProgressDialog.dismiss();
            // The adapter is built only after the fetch, so a failed or partial fetch just shows
            // fewer rows (possibly none) instead of raising an error.
            mMoreAppAdapter = new MoreAppListAdapter(MoreAppNewScreen.this, models);
            mList.setAdapter(mMoreAppAdapter);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home-as-up arrow enabled in onCreate, behaves like the
        // Back button.
        onBackPressed();
        return true;
    }

    /** Takes the progress dialog down with the screen, so a later onPostExecute cannot crash on it. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mProgressDialog.dismiss();
    }

    /**
     * Sends a POST to the app list endpoint, reads the whole body as UTF-8 and appends one
     * MoreAppGetterSetter per element of the response's apps array to models. It blocks on network
     * I/O, so it must only be called off the main thread, as doInBackground does.
     */
    public void callwebservice() {
        String result = "";

        HttpURLConnection conn = null;
        try {
            URL url1 = new URL("http://apps.example/applications/action.php?do=getApplications_new");
            conn = (HttpURLConnection) url1.openConnection();
            conn.setRequestMethod("POST");
            // getResponseCode sends the request and waits for the status; the value is only
            // printed, and the body is read whatever the code is.
            int responseCode = conn.getResponseCode();
            System.out.println("Response Code: " + responseCode);
            InputStream inputStream = new BufferedInputStream(conn.getInputStream());
            result = IOUtils.toString(inputStream, "UTF-8");

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // MalformedURLException and ProtocolException are subclasses of IOException, so they
            // must be caught before it; only this general I/O path sets result to null and skips
            // parsing.
            result = null;
            e.printStackTrace();
        } finally {
            // Releases the connection and its stream, whether reading succeeded or failed.
            if (conn != null) conn.disconnect();
        }
        if (result != null) {
            try {
                // A body that is not a JSON object, or that has no apps array, throws
                // JSONException here and nothing is added.
                JSONObject jObject = new JSONObject(result);
                System.out.println("tip json" + jObject);
                JSONArray mJsonArray = jObject.getJSONArray("apps");
                for (int i = 0; i < mJsonArray.length(); i++) {
                    JSONObject mJsonObject = mJsonArray.getJSONObject(i);
                    MoreAppGetterSetter modelname = new MoreAppGetterSetter();
                    // getString throws if any of these six keys is missing; entries added before
                    // that stay in models, and the rest of the array is dropped by the silent
                    // catch below.
                    modelname.setApp_id(mJsonObject.getString("app_id"));
                    modelname.setName(mJsonObject.getString("name"));
                    modelname.setPlay_url(mJsonObject.getString("play_url"));
                    modelname.setImage_path(mJsonObject.getString("image_path"));
                    modelname.setApp_name(mJsonObject.getString("app_name"));
                    modelname.setRatings(mJsonObject.getString("ratings"));
                    models.add(modelname);
                }
                System.out.println("tip size " + models.size());
            } catch (JSONException e) {
            }
        }
    }
}
