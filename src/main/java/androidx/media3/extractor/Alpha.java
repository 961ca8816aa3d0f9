/*
 * Implements ExtractorsFactory for one format chosen by the int given at construction, so this
 * single class stands for fifteen distinct factories. createExtractors forwards to a static
 * method: 0 to ExtractorsFactory.Alpha, 1 to 13 in order to AmrExtractor, FlacExtractor,
 * FlvExtractor, MatroskaExtractor, Mp3Extractor, FragmentedMp4Extractor, Mp4Extractor,
 * OggExtractor, Ac3Extractor, Ac4Extractor, AdtsExtractor, PsExtractor and TsExtractor, and every
 * other value to WavExtractor. The returned array comes entirely from the delegate.
 */
package androidx.media3.extractor;

import androidx.media3.extractor.amr.AmrExtractor;
import androidx.media3.extractor.flac.FlacExtractor;
import androidx.media3.extractor.flv.FlvExtractor;
import androidx.media3.extractor.mkv.MatroskaExtractor;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.ogg.OggExtractor;
import androidx.media3.extractor.ts.Ac3Extractor;
import androidx.media3.extractor.ts.Ac4Extractor;
import androidx.media3.extractor.ts.AdtsExtractor;
import androidx.media3.extractor.ts.PsExtractor;
import androidx.media3.extractor.ts.TsExtractor;
import androidx.media3.extractor.wav.WavExtractor;

public final class Alpha implements ExtractorsFactory {

    // Selects which extractor type is created.
    public final int Alpha;

    public Alpha(int i) {
        this.Alpha = i;
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        switch (this.Alpha) {
            case 0:
                return ExtractorsFactory.Alpha();
            case 1:
                return AmrExtractor.Alpha();
            case 2:
                return FlacExtractor.Alpha();
            case 3:
                return FlvExtractor.Alpha();
            case 4:
                return MatroskaExtractor.Alpha();
            case 5:
                return Mp3Extractor.Alpha();
            case 6:
                return FragmentedMp4Extractor.Alpha();
            case 7:
                // Unlike the other cases, this one calls Mp4Extractor.Beta rather than an Alpha
                // method.
                return Mp4Extractor.Beta();
            case 8:
                return OggExtractor.Alpha();
            case 9:
                return Ac3Extractor.Alpha();
            case 10:
                return Ac4Extractor.Alpha();
            case 11:
                return AdtsExtractor.Alpha();
            case 12:
                return PsExtractor.Alpha();
            case 13:
                return TsExtractor.Alpha();
            // Any int outside 0 to 13, such as 14 or -1, lands here and returns whatever
            // WavExtractor.Alpha produces.
            default:
                return WavExtractor.Alpha();
        }
    }
}
