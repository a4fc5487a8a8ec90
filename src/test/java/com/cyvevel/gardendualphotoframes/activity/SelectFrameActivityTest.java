/*
 * Opens SelectFrameActivity and checks its frameList grid by geometry. Items 0 and 1 share a top,
 * 1 lies to the right of 0, and 3 sits directly under 1, which with six items means two columns.
 * The test then waits for item 3's thumbnail, compares one of its pixels with the frame_4
 * drawable, and taps the cell to open ImageEditorActivity on that position.
 */
package com.cyvevel.gardendualphotoframes.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvevel.gardendualphotoframes.R;
import com.cyvevel.gardendualphotoframes.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The frame grid shows the six frames in two columns, a tap opens the editor on that frame, back closes. */
@RunWith(RobolectricTestRunner.class)
public class SelectFrameActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void tapOnFrameOpensEditorOnIt() throws Exception {
        SelectFrameActivity a = Robolectric.buildActivity(SelectFrameActivity.class).setup().get();
        // Idling lets the RecyclerView lay out its children before the layout manager is asked for
        // them.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = a.frameList;
        assertEquals(6, list.getAdapter().getItemCount());
        View c0 = list.getLayoutManager().findViewByPosition(0);
        View c1 = list.getLayoutManager().findViewByPosition(1);
        View c3 = list.getLayoutManager().findViewByPosition(3);
        // In two columns, positions 0 and 1 form the first row and position 3 is the second cell
        // of the second row. Cell 3 therefore shares cell 1's left edge and sits lower.
        assertEquals(c0.getTop(), c1.getTop());
        assertTrue(c1.getLeft() > c0.getLeft());
        assertEquals(c1.getLeft(), c3.getLeft());
        assertTrue(c3.getTop() > c1.getTop());
        ImageView image = c3.findViewById(R.id.imageView);
        // The thumbnail is set later, so the test polls until a bitmap drawable appears.
        assertTrue(TestSupport.waitFor(() -> image.getDrawable() instanceof BitmapDrawable));
        // Position 3 must show frame_4, and the check compares the pixel at (2, 50).
        int border = BitmapFactory.decodeResource(a.getResources(), R.drawable.frame_4).getPixel(2, 50);
        assertEquals(border, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(2, 50));

        // The tap lands on the list 20 px inside cell 3's top-left corner, so the list's touch
        // handling picks the item.
        ImageEditorActivityTest.tap(list, c3.getX() + 20, c3.getY() + 20);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageEditorActivity.class.getName(), next.getComponent().getClassName());
        // The editor receives the adapter position, 3.
        assertEquals(3, next.getIntExtra("FramePosition", -1));
    }

    @Test
    public void backCloses() {
        SelectFrameActivity a = Robolectric.buildActivity(SelectFrameActivity.class).setup().get();
        a.backButton.performClick();
        assertTrue(a.isFinishing());
    }
}
