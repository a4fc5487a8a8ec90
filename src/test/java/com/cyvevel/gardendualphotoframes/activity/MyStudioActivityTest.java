/*
 * Opens MyStudioActivity over images written by TestSupport.savedImage and drives its RecyclerView
 * rows. open() writes the files before the activity starts, and click() taps a child view inside
 * the row at an adapter position. The fields a, b and c keep the written files, so tests can
 * compare the activity's files list and started intents against them. Row positions follow the
 * listing order, not the order the files were written.
 */
package com.cyvevel.gardendualphotoframes.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.cyvevel.gardendualphotoframes.R;
import com.cyvevel.gardendualphotoframes.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.Arrays;

/** The studio grid of saved images, newest first: delete after asking, share, open the viewer. */
@RunWith(RobolectricTestRunner.class)
public class MyStudioActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    ActivityController<MyStudioActivity> controller;
    MyStudioActivity studio;
    File a, b, c;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /**
     * The files must exist before setup(), because the activity lists them as it starts. Idling
     * the looper lays out the rows that click() looks up.
     */
    void open(boolean withFiles) throws Exception {
        if (withFiles) {
            a = TestSupport.savedImage(app, "a.png", Color.RED, 2_000_000);
            b = TestSupport.savedImage(app, "b.png", Color.GREEN, 3_000_000);
            c = TestSupport.savedImage(app, "c.png", Color.BLUE, 1_000_000);
        }
        controller = Robolectric.buildActivity(MyStudioActivity.class).setup();
        studio = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int position, int viewId) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // idle the looper before clicking.
        studio.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    @Test
    public void listsNewestFirstAndOpensViewer() throws Exception {
        open(true);
        assertEquals(3, studio.recyclerView.getAdapter().getItemCount());
        // Position 1 is a, the middle of b, a, c. The viewer receives the whole list plus that
        // index.
        click(1, R.id.image);
        Intent viewer = shadowOf(studio).getNextStartedActivity();
        assertEquals(FullscreenImageActivity.class.getName(), viewer.getComponent().getClassName());
        // The order follows the last savedImage argument, largest first: b with 3,000,000, then a
        // with 2,000,000, then c with 1,000,000.
        assertEquals(Arrays.asList(b, a, c), viewer.getSerializableExtra("imageList"));
        assertEquals(1, viewer.getIntExtra("position", -1));
        studio.findViewById(R.id.back_arrow).performClick();
        assertTrue(studio.isFinishing());
    }

    @Test
    public void deleteAsksFirst() throws Exception {
        open(true);
        click(1, R.id.delete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No dismisses the dialog and keeps the file.
        dialog.findViewById(R.id.noButton).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(a.exists());
        click(1, R.id.delete);
        // Yes deletes the file, drops it from files and from the adapter, and hands its path to
        // MediaScannerConnection.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.exists());
        assertEquals(Arrays.asList(b, c), studio.files);
        assertEquals(2, studio.recyclerView.getAdapter().getItemCount());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(a.getAbsolutePath()));
    }

    @Test
    public void shareOffersChooser() throws Exception {
        open(true);
        click(2, R.id.share);
        // Position 2 is c, and the share goes through a chooser, which assertSends checks by its
        // null package.
        ResultActivityTest.assertSends(shadowOf(studio).getNextStartedActivity(), null, c);
    }

    @Test
    public void emptyShowsEmptyViewUntilResumeFindsFiles() throws Exception {
        open(false);
        assertEquals(View.VISIBLE, studio.emptyView.getVisibility());
        // With no files, no adapter is set at all rather than an empty one.
        assertNull(studio.recyclerView.getAdapter());
        File saved = TestSupport.savedImage(app, "new.png", Color.RED, 1000);
        // Pausing and resuming lists the folder again, so the file saved meanwhile appears and the
        // empty view hides.
        controller.pause().resume();
        assertEquals(Arrays.asList(saved), studio.files);
        assertEquals(1, studio.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, studio.emptyView.getVisibility());
        // The new row must be laid out before click() can find its view holder.
        shadowOf(Looper.getMainLooper()).idle();
        click(0, R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.yesButton).performClick();
        // Deleting the last file brings back the empty view and removes the adapter again.
        assertEquals(View.VISIBLE, studio.emptyView.getVisibility());
        assertNull(studio.recyclerView.getAdapter());
    }
}
