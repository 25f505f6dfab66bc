/*
 * RecyclerView creates and binds rows only during layout, so layout gives the list an exact size
 * in pixels and returns it for chaining; text then reads a TextView in a row by its id.
 */
package com.evnelia.time.schedule.fack.call.prank;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Lays a list out on a 720 x 1280 screen, so its rows exist, and reads a row's text. */
public final class Views {
    public static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    public static String text(View row, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if the row has no such view.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
