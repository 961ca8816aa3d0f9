/*
 * Orders Cea708Decoder.Cea708CueInfo values by casting both arguments and delegating to the static
 * Cea708Decoder.Cea708CueInfo.Alpha.
 */
package androidx.media3.extractor.text.cea;

import java.util.Comparator;

public final class Alpha implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return Cea708Decoder.Cea708CueInfo.Alpha((Cea708Decoder.Cea708CueInfo) obj, (Cea708Decoder.Cea708CueInfo) obj2);
    }
}
