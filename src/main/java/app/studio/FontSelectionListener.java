/*
 * Applies the font picked in a selector to the sticker text: the chosen name is resolved under the
 * assets fonts folder, and the Typeface is kept in the activity's typeface field and set on
 * etSticker.
 */
package app.studio;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.cyvevel.gardendualphotoframes.activity.AddTextActiity;

import java.util.List;

public final class FontSelectionListener implements AdapterView.OnItemSelectedListener {

    public final AddTextActiity activity;
    public final List<String> fonts;

    public FontSelectionListener(AddTextActiity activity, List<String> fonts) {
        this.activity = activity;
        this.fonts = fonts;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
        AddTextActiity a = this.activity;
        // index is applied directly to fonts, so that list has to line up with the entries the
        // AdapterView shows.
        String path = "fonts/" + fonts.get(index);
        a.typeface = Typeface.createFromAsset(a.getAssets(), path);
        a.etSticker.setTypeface(a.typeface);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
