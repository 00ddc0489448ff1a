/*
 * Builds the home list from the signed-in account's friends. onCreate wires a RecyclerView to
 * DataAdapterFriend over the shared mViewers list, then asks SimpleFacebook for friends; the
 * callback fills, sorts and refreshes that same list. Touches reach a GestureDetector through an
 * item touch listener that never consumes them, and viewerAt maps a touch to a row of mViewers.
 * Three header buttons each start a fixed screen through opens.
 */
package com.pellerex.account.myadmire;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnFriendsListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the friends who view the user's profile, highest view id first. A tap on a row opens that
 * viewer full screen from the tap point; a long press opens the stalk back search for the viewer.
 */
public class HomeActivity extends Activity {
    RecyclerView mRecyclerView;
    /**
     * The adapter holds this same list by reference, so rows appear only after items are added and
     * notifyDataSetChanged runs. It stays empty until the friends callback arrives.
     */
    ArrayList<Viewers> mViewers = new ArrayList<>();
    DataAdapterFriend mDataAdapterFriend;
    SimpleFacebook mSimpleFacebook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mRecyclerView = (RecyclerView) findViewById(R.id.home_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDataAdapterFriend = new DataAdapterFriend(this, mViewers);
        mRecyclerView.setAdapter(mDataAdapterFriend);
        final GestureDetector mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Viewers viewer = viewerAt(e);
                if (viewer != null) {
                    Intent mIntent = new Intent(HomeActivity.this, FullScreenView.class);
                    // The viewer travels as a Serializable extra. The raw screen coordinates go
                    // with it, so FullScreenView can start its view from the tap point.
                    mIntent.putExtra("profile", viewer);
                    mIntent.putExtra("x", e.getRawX());
                    mIntent.putExtra("y", e.getRawY());
                    startActivity(mIntent);
                }
                // Returning true only tells the detector the tap was handled. The touch listener
                // below still returns false, so the RecyclerView keeps the event.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Viewers viewer = viewerAt(e);
                if (viewer != null) {
                    Intent mIntent = new Intent(HomeActivity.this, StalkBackActivity.class);
                    mIntent.putExtra("name", viewer.getName());
                    startActivity(mIntent);
                }
            }
        });
        mRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Every event is fed to the detector for recognition only. Returning false never
                // intercepts, so scrolling and the rows' own handling go on as usual.
                mGestureDetector.onTouchEvent(e);
                return false;
            }
        });
        opens(R.id.home_settings, MySettingActivity.class);
        opens(R.id.home_more_apps, MoreAppListActivity.class);
        opens(R.id.home_app_list, MoreAppNewScreen.class);

        mSimpleFacebook = SimpleFacebook.getInstance(this);
        mSimpleFacebook.getFriends(new OnFriendsListener() {
            @Override
            public void onComplete(List<Profile> friends) {
                // The service's order gives the view ids: its first friend gets the highest.
                for (int i = 0; i < friends.size(); i++) {
                    Viewers mViewer = new Viewers();
                    mViewer.setId(friends.get(i).getId());
                    mViewer.setName(friends.get(i).getName());
                    // The picture URL is built from the friend's id alone.
                    mViewer.setImage("http://graph.facebook.com/" + friends.get(i).getId() + "/picture?type=large");
                    // With three friends, indices 0, 1 and 2 get view ids 3, 2 and 1.
                    mViewer.setViewid(friends.size() - i);
                    mViewer.setShow(true);
                    mViewers.add(mViewer);
                }
                // The list is not cleared first, so each callback appends to what is there, and
                // the whole list is re-sorted before the redraw.
                Collections.sort(mViewers, new MyComparator());
                mDataAdapterFriend.notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns null when the touch falls between rows, or when the row has no adapter position yet
     * (NO_POSITION, for example during a layout change). The event's view-relative x and y are
     * used because findChildViewUnder works in the RecyclerView's coordinates.
     */
    Viewers viewerAt(MotionEvent e) {
        View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
        int position = child == null ? RecyclerView.NO_POSITION : mRecyclerView.getChildAdapterPosition(child);
        return position == RecyclerView.NO_POSITION ? null : mViewers.get(position);
    }

    /**
     * The id must exist in activity_home; otherwise findViewById returns null and
     * setOnClickListener throws.
     */
    void opens(int id, final Class<? extends Activity> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, screen));
            }
        });
    }
}
