// Stand-in for the images and audio streams of the outside hosts the app calls: small generated PNG pictures and MP3 silence.
package localserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** Bytes made from a seed, so each picture or stream differs by what was asked for. */
final class Media {
    /** MPEG-2 Layer III bit rates (kbps) by index, 22050 Hz. */
    private static final int[] MP3_RATES = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};

    private Media() {
    }

    /** An RGB PNG of the given size: two colours from the seed in diagonal bands. */
    static byte[] png(int width, int height, String seed) {
        int h = seed.hashCode();
        int[] a = {64 + (h & 0x7f), 64 + ((h >> 7) & 0x7f), 64 + ((h >> 14) & 0x7f)};
        int[] b = {255 - a[0] / 2, 255 - a[1] / 2, 255 - a[2] / 2};
        int band = 8 + ((h >>> 21) & 0x1f);
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + width * 3];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        int[] c = ((x + y) / band) % 2 == 0 ? a : b;
                        row[1 + x * 3] = (byte) c[0];
                        row[2 + x * 3] = (byte) c[1];
                        row[3 + x * 3] = (byte) c[2];
                    }
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(out);
            data.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream hd = new DataOutputStream(header);
            hd.writeInt(width);
            hd.writeInt(height);
            hd.write(new byte[]{8, 2, 0, 0, 0});
            chunk(data, "IHDR", header.toByteArray());
            chunk(data, "IDAT", raw.toByteArray());
            chunk(data, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        out.writeInt(body.length);
        out.write(name);
        out.write(body);
        out.writeInt((int) crc.getValue());
    }

    /**
     * Valid MPEG-2 Layer III mono frames at 22050 Hz holding silence (empty side info), at the
     * supported bit rate closest to kbps, for the given number of seconds.
     */
    static byte[] mp3Silence(int kbps, int seconds) {
        int index = 1;
        for (int i = 1; i < MP3_RATES.length; i++) {
            if (Math.abs(MP3_RATES[i] - kbps) < Math.abs(MP3_RATES[index] - kbps)) index = i;
        }
        int rate = MP3_RATES[index] * 1000;
        int frames = (seconds * 22050 + 575) / 576;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int rest = 0;
        for (int f = 0; f < frames; f++) {
            // Frame length is 72 * bitrate / samplerate bytes; the padding slot keeps the average exact.
            rest += (72 * rate) % 22050;
            int padding = 0;
            if (rest >= 22050) {
                rest -= 22050;
                padding = 1;
            }
            byte[] frame = new byte[72 * rate / 22050 + padding];
            frame[0] = (byte) 0xff;
            frame[1] = (byte) 0xf3;                       // MPEG-2, Layer III, no CRC
            frame[2] = (byte) ((index << 4) | (padding << 1)); // 22050 Hz
            frame[3] = (byte) 0xc0;                       // mono
            out.write(frame, 0, frame.length);
        }
        return out.toByteArray();
    }
}
