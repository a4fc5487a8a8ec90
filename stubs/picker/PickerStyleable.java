/* Stand-in for the colour picker library (not served by any registry): the picker's styleable attributes. */
package picker;

import com.cyvevel.gardendualphotoframes.R;

public final class PickerStyleable {

    /** Declared in res/values/attrs.xml (13 attributes). */
    public static final int[] attrs = R.styleable.PickerStyleable;

    private PickerStyleable() {
    }
}
