/*
 * Shows other apps read from a remote JSON feed in a vertical RecyclerView. onCreate prepares the
 * list and starts MoreAppService. On a background thread, its doInBackground runs callwebservice,
 * which fills the shared models list. On the main thread, onPostExecute dismisses the progress
 * dialog and attaches a RecycleviewAdapterMoreApps over models, so the adapter only sees the
 * finished list. GridSpacingItemDecoration works out per-column item margins for a grid layout.
 */
package com.pellerex.account.myadmire;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppListActivity extends AppCompatActivity {
    Context context;
    RecyclerView recyclerView;
    RecyclerView.Adapter recyclerView_Adapter;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    ProgressDialog mProgressDialog;
    ArrayList<MoreAppGetterSetter> models;
    MoreAppGetterSetter murlmoreApps;
    ImageView mImageViewBack;
    JSONObject json;
    int COULMN_COUNT = 2;
    int COULMN_SPACING = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        context = getApplicationContext();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view1);

        recyclerViewLayoutManager = new LinearLayoutManager(context);


        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        mImageViewBack = (ImageView) findViewById(R.id.moreapp_back);
        // Has to exist before the task starts, since callwebservice adds to it from the background
        // thread.
        models = new ArrayList<>();
        getSupportActionBar().hide();
        // execute runs onPreExecute on this thread before returning, so mProgressDialog is set
        // before onCreate ends and onDestroy can always dismiss it.
        new MoreAppService().execute();
        mImageViewBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MoreAppListActivity.this.finish();
            }
        });
    }

    public class MoreAppService extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog = new ProgressDialog(MoreAppListActivity.this);
            mProgressDialog.setMessage("Please wait");
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            callwebservice();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            mProgressDialog.dismiss();
            // Built only after the background work ends, so the adapter is handed the complete
            // list; if the fetch failed, the list is empty.
            recyclerView_Adapter = new RecycleviewAdapterMoreApps(getApplicationContext(), models);

            recyclerView.setAdapter(recyclerView_Adapter);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, not just home, acts as back.
        onBackPressed();
        return true;
    }

    /** Takes the progress dialog down with the screen, so a later onPostExecute cannot crash on it. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mProgressDialog.dismiss();
    }

    public void callwebservice() {
        // On malformed URL or protocol errors result stays "", while I/O errors set it to null.
        // Only null skips parsing, and "" fails in JSONObject with a JSONException that is caught,
        // so in both cases models stays empty.
        String result = "";

        InputStream isr;
        HttpURLConnection conn = null;
        try {
            URL url = new URL("https://moreapps.example/applications/action.php?do=getApplications_new");
            conn = (HttpURLConnection) url.openConnection();
            // Sends a POST with no body; the request is in the query string.
            conn.setRequestMethod("POST");
            isr = new BufferedInputStream(conn.getInputStream());
            result = IOUtils.toString(isr, "UTF-8");
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            result = null;
            e.printStackTrace();
        } finally {
            // Releases the connection and its stream, whether reading succeeded or failed.
            if (conn != null) conn.disconnect();
        }
        if (result != null) {
            try {
                String packagename = getPackageName();

                // Expects an object with an "apps" array. A missing key in any entry throws
                // JSONException and ends the loop, keeping the entries added before it.
                JSONArray mJsonArray = new JSONObject(result).getJSONArray("apps");

                for (int i = 0; i < mJsonArray.length(); i++) {
                    JSONObject mJsonObject = mJsonArray.getJSONObject(i);
                    MoreAppGetterSetter modelname = new MoreAppGetterSetter();
                    modelname.setApp_id(mJsonObject.getString("app_id"));
                    modelname.setName(mJsonObject.getString("name"));
                    modelname.setPlay_url(mJsonObject.getString("play_url"));
                    modelname.setImage_path(mJsonObject.getString("image_path"));
                    modelname.setApp_name(mJsonObject.getString("app_name"));
                    modelname.setRatings(mJsonObject.getString("ratings"));
                    // skip the entry for this app itself
                    if (!packagename.equalsIgnoreCase(modelname.getPlay_url()))
                        models.add(modelname);

                }

            } catch (JSONException e) {

            }

        }
    }

    /**
     * Gives items in the first column full spacing on the left and half on the right, and the last
     * column the mirror of that. Middle columns get half on each side, so neighbours together sum
     * to one full spacing, while top and bottom always get full spacing. With spanCount 2 and
     * spacing 20, position 0 gets left 20 and right 10, and position 1 gets left 10 and right 20.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount, spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // A view that is being removed can report -1 here; -1 % 2 is -1, which falls to the
            // middle-column branch.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            // With spanCount 1 every item is column 0, so this branch wins and the right margin is
            // only half spacing.
            if (column == 0) {
                outRect.left = spacing;
                outRect.right = spacing / 2;
            } else if (column == spanCount - 1) {
                outRect.left = spacing / 2;
                outRect.right = spacing;
            } else {
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
            }
            outRect.top = spacing;
            outRect.bottom = spacing;

        }
    }

}
