/* Stand-in for the image picker library (not rebuilt here): a small working replacement that picks images from the gallery. */
package imagepicker;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** One picked image, identified by its Uri. */
public class PickedFile implements Parcelable {
    public final Uri uri;

    public PickedFile(Uri uri) {
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Uri.writeToParcel(dest, uri);
    }

    public static final Creator<PickedFile> CREATOR = new Creator<PickedFile>() {
        @Override
        public PickedFile createFromParcel(Parcel in) {
            return new PickedFile(Uri.CREATOR.createFromParcel(in));
        }

        @Override
        public PickedFile[] newArray(int size) {
            return new PickedFile[size];
        }
    };
}
