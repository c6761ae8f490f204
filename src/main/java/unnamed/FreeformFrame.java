package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;

/** Freeform ("----") frame with domain, description and value. */
public final class FreeformFrame extends Id3Frame {

    public static final Parcelable.Creator<FreeformFrame> CREATOR =
            new Parcelable.Creator<FreeformFrame>() {
                @Override
                public FreeformFrame createFromParcel(Parcel in) {
                    return new FreeformFrame(in);
                }

                @Override
                public FreeformFrame[] newArray(int size) {
                    return new FreeformFrame[size];
                }
            };

    public final String description;
    public final String domain;
    public final String value;

    public FreeformFrame(String domain, String description, String value) {
        super("----");
        this.domain = domain;
        this.description = description;
        this.value = value;
    }

    /* package */ FreeformFrame(Parcel in) {
        super("----");
        domain = com.google.android.exoplayer2.util.Util.castNonNull(in.readString());
        description = com.google.android.exoplayer2.util.Util.castNonNull(in.readString());
        value = com.google.android.exoplayer2.util.Util.castNonNull(in.readString());
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        FreeformFrame other = (FreeformFrame) obj;

        return com.google.android.exoplayer2.util.Util.areEqual(description, other.description)
                && com.google.android.exoplayer2.util.Util.areEqual(domain, other.domain)
                && com.google.android.exoplayer2.util.Util.areEqual(value, other.value);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + (domain != null ? domain.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return id + ": domain=" + domain + ", " + "description=" + description;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(domain);
        dest.writeString(description);
        dest.writeString(value);
    }
}
