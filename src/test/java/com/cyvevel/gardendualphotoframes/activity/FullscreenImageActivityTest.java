/*
 * Opens the full-screen viewer the way the studio does, by tapping an image cell in the studio's
 * list, then checks paging, the share buttons, deletion behind a yes/no dialog, and an empty list.
 * open writes one or two saved images whose modification times fix their order, keeps them in a
 * and b for file checks, and replays the intent the studio started to build the viewer.
 */
package com.cyvevel.gardendualphotoframes.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;

import com.cyvevel.gardendualphotoframes.R;
import com.cyvevel.gardendualphotoframes.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** The viewer pages the studio's images, shares and deletes the page on screen. */
@RunWith(RobolectricTestRunner.class)
public class FullscreenImageActivityTest {
    /**
     * Share button ids, matched by index with ResultActivityTest.PKGS for the package each one
     * must target.
     */
    static final int[] IDS = {R.id.whatsapp, R.id.facebook, R.id.twitter, R.id.instagram};
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open; b stays null when only one image is made.
     */
    File a, b;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /** The viewer as the studio opens it on a tap at the position. */
    FullscreenImageActivity open(int count, int position) throws Exception {
        // Modification times of 2,000,000 and 1,000,000 ms make a the newer file; the tests expect
        // the list newest first, so a sits at position 0 and b at 1.
        a = TestSupport.savedImage(app, "a.png", Color.RED, 2_000_000);
        b = count > 1 ? TestSupport.savedImage(app, "b.png", Color.BLUE, 1_000_000) : null;
        MyStudioActivity studio = Robolectric.buildActivity(MyStudioActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the cell's image starts the viewer; its started intent is what the viewer is
        // built from.
        studio.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image).performClick();
        Intent intent = shadowOf(studio).getNextStartedActivity();
        return Robolectric.buildActivity(FullscreenImageActivity.class, intent).setup().get();
    }

    @Test
    public void pagesAtPositionAndSharesShownImage() throws Exception {
        FullscreenImageActivity viewer = open(2, 1);
        assertEquals(2, viewer.pager.getAdapter().getCount());
        assertEquals(1, viewer.pager.getCurrentItem());
        for (int i = 0; i < IDS.length; i++) {
            viewer.findViewById(IDS[i]).performClick();
            // Each share button must send the page on screen, b, to its own package.
            ResultActivityTest.assertSends(shadowOf(viewer).getNextStartedActivity(), ResultActivityTest.PKGS[i], b);
        }
        for (int id : new int[] {R.id.more, R.id.btnNext}) {
            viewer.findViewById(id).performClick();
            // More and Next also send b, but with no target package.
            ResultActivityTest.assertSends(shadowOf(viewer).getNextStartedActivity(), null, b);
        }
        viewer.findViewById(R.id.back_button).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void deleteAsksThenRemovesShownPage() throws Exception {
        FullscreenImageActivity viewer = open(2, 1);
        // The previous button here asks before deleting; No must leave the file in place.
        viewer.btnPrevious.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.noButton).performClick();
        assertTrue(b.exists());
        viewer.btnPrevious.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesButton).performClick();
        assertFalse(b.exists());
        assertTrue(a.exists());
        // Yes deletes only the shown file, and the list and adapter drop to one page while the
        // viewer stays open.
        assertEquals(Arrays.asList(a), viewer.imageList);
        assertEquals(1, viewer.pager.getAdapter().getCount());
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void deletingLastImageCloses() throws Exception {
        FullscreenImageActivity viewer = open(1, 0);
        viewer.btnPrevious.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesButton).performClick();
        assertFalse(a.exists());
        // Deleting the only image leaves nothing to show, so the viewer finishes.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void emptyListOnlyToasts() {
        // An empty imageList extra: every share and navigation button must toast, start nothing
        // and open no dialog.
        Intent intent = new Intent(app, FullscreenImageActivity.class).putExtra("imageList", new ArrayList<File>());
        FullscreenImageActivity viewer = Robolectric.buildActivity(FullscreenImageActivity.class, intent).setup().get();
        for (int id : new int[] {IDS[0], IDS[1], IDS[2], IDS[3], R.id.more, R.id.btnPrevious, R.id.btnNext}) {
            // Cleared before each click so every toast is checked on its own.
            ShadowToast.reset();
            viewer.findViewById(id).performClick();
            assertEquals("Image not found!", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(viewer).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
