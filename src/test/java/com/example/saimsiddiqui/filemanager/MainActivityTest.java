package com.example.saimsiddiqui.filemanager;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTenTilesAndTitle() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        GridView grid = activity.findViewById(R.id.gridview);
        assertEquals(10, grid.getAdapter().getCount());
        android.view.View tile = grid.getAdapter().getView(5, null, grid);
        assertEquals("PDF", ((TextView) tile.findViewById(R.id.heading)).getText().toString());
        assertEquals("Portable Document Format", ((TextView) tile.findViewById(R.id.text)).getText().toString());
        assertEquals("FILE EX", activity.getSupportActionBar().getTitle().toString());
    }
}
