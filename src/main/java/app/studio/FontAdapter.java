/*
 * List adapter that previews each font file named in fonts by showing a fixed sample string in
 * that typeface, loaded from the assets fonts folder. Item ids equal positions, and getItem
 * returns the file name.
 */
package app.studio;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvevel.gardendualphotoframes.R;
import com.cyvevel.gardendualphotoframes.activity.AddTextActiity;

import java.util.List;

public final class FontAdapter extends BaseAdapter {

    public final AddTextActiity activity;
    public final AddTextActiity context;
    public final List<String> fonts;

    public FontAdapter(AddTextActiity activity, AddTextActiity context, List<String> fonts) {
        this.activity = activity;
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public int getCount() {
        return this.fonts.size();
    }

    @Override
    public Object getItem(int index) {
        return this.fonts.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        AddTextActiity ctx = this.context;
        // Each call inflates a new row and reloads the typeface from assets; convertView is not
        // reused.
        View itemView = LayoutInflater.from(ctx).inflate(R.layout.font_item, null);
        TextView textView = itemView.findViewById(R.id.fontItem);
        textView.setText("Photo Frames");
        String path = "fonts/" + fonts.get(index);
        // Typeface.createFromAsset throws if fonts/<name> is missing, so every entry in fonts has
        // to name a file in that folder.
        textView.setTypeface(Typeface.createFromAsset(activity.getAssets(), path));
        return itemView;
    }
}
