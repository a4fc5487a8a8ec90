package app.studio;

import com.cyvevel.gardendualphotoframes.activity.FullscreenImageActivity;

public final class FullscreenImageAdapter extends k0.a_2 {

    public final FullscreenImageActivity activity;

    public FullscreenImageAdapter(FullscreenImageActivity activity) {
        this.activity = activity;
    }

    // Number of pages
    @Override
    public final int a() {
        // Reads the live list, so a removal shows up once the adapter is notified; an empty list
        // gives 0 pages.
        return activity.imageFiles.size();
    }
}
