/*
 * Parcelable frame tagged "CHAP" that holds an element id, start and end times in milliseconds,
 * start and end offsets, and nested frames. writeToParcel and the Parcel constructor must stay in
 * lockstep: a string, two ints, two longs, a count, then each sub-frame. Any added field has to be
 * written and read at the same position in both.
 */
package app.ads.overlay;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ChapterFrame extends TaggedFrame {
    /**
     * Android looks up this static CREATOR when it rebuilds a ChapterFrame from a Parcel.
     */
    public static final Parcelable.Creator<ChapterFrame> CREATOR = new ChapterFrameCreator();
    public final String elementId;
    public final int startTimeMs;
    public final int endTimeMs;
    public final long startOffset;
    public final long endOffset;
    public final TaggedFrame[] subFrames;

    public ChapterFrame(String elementId, int startTimeMs, int endTimeMs, long startOffset, long endOffset, TaggedFrame[] subFrames) {
        super("CHAP");
        this.elementId = elementId;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.subFrames = subFrames;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ChapterFrame.class != obj.getClass()) {
            return false;
        }
        ChapterFrame chapterFrame = (ChapterFrame) obj;
        // Sub-frames are compared element by element with Arrays.equals, so two frames whose
        // distinct arrays have equal contents in the same order still match.
        return this.startTimeMs == chapterFrame.startTimeMs && this.endTimeMs == chapterFrame.endTimeMs && this.startOffset == chapterFrame.startOffset && this.endOffset == chapterFrame.endOffset && CommonUtil.areEqual(this.elementId, chapterFrame.elementId) && Arrays.equals(this.subFrames, chapterFrame.subFrames);
    }

    @Override
    public final int hashCode() {
        // The seed is 17 * 31 = 527, folded with 31, and each long offset is cast to int, which
        // keeps only its low 32 bits. Sub-frames are left out, and equal objects still get equal
        // hashes. With all numbers zero and a null id this gives 15699857, then 486695567 after
        // the id step.
        int result = ((((((this.startTimeMs + 527) * 31) + this.endTimeMs) * 31) + ((int) this.startOffset)) * 31) + ((int) this.endOffset);
        String elementId = this.elementId;
        return (result * 31) + (elementId != null ? elementId.hashCode() : 0);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.elementId);
        parcel.writeInt(this.startTimeMs);
        parcel.writeInt(this.endTimeMs);
        parcel.writeLong(this.startOffset);
        parcel.writeLong(this.endOffset);
        // The count written first lets the reader size its array; subFrames must be non-null here
        // or this throws.
        parcel.writeInt(this.subFrames.length);
        for (TaggedFrame frame : this.subFrames) {
            parcel.writeParcelable(frame, 0);
        }
    }

    public ChapterFrame(Parcel parcel) {
        super("CHAP");
        String readString = parcel.readString();
        int sdkVersion = CommonUtil.sdkVersion;
        this.elementId = readString;
        this.startTimeMs = parcel.readInt();
        this.endTimeMs = parcel.readInt();
        this.startOffset = parcel.readLong();
        this.endOffset = parcel.readLong();
        int readInt = parcel.readInt();
        this.subFrames = new TaggedFrame[readInt];
        for (int index = 0; index < readInt; index++) {
            // Each sub-frame is read with TaggedFrame's class loader so its concrete subclass can
            // be resolved.
            this.subFrames[index] = (TaggedFrame) parcel.readParcelable(TaggedFrame.class.getClassLoader());
        }
    }
}
