/*
 * Builds MainActivity under Robolectric and prints the toolbar title in brackets, then each row on
 * screen with its title and, when that view is visible, its name indented below.
 */
package com.quavanix.paryushan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavanix.paryushan.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start (see README): prints what MainActivity's screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("[" + activity.getSupportActionBar().getTitle() + "]");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Scans down x 0 a pixel at a time, printing a row only at its top edge, or at y 0 if it
        // is cut off above, so each prints once, top first.
        for (int y = 0; y < list.getHeight(); y++) {
            View row = list.findChildViewUnder(0, y);
            if (row != null && (row.getTop() == y || y == 0)) {
                TextView name = row.findViewById(R.id.quotes_desc_text_view);
                System.out.println(((TextView) row.findViewById(R.id.quotes_text_view)).getText()
                        + (name.getVisibility() == View.VISIBLE ? "\n    " + name.getText() : ""));
            }
        }
    }
}
