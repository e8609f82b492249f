/*
 * Computes a CRC-32 over a zip file's central directory, the list of entries, without reading the
 * entry data. zipCrc opens the file. findEndRecord locates the end of central directory record and
 * reads the directory's size and offset, and computeCrc hashes exactly that byte range.
 */
package app.zip;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

public final class ZipCrc {
    public static long computeCrc(RandomAccessFile raf, EndRecord info) throws IOException {
        CRC32 crc = new CRC32();
        long size = info.size;
        raf.seek(info.offset);
        // Reads in 16 KB chunks, so a 40000-byte directory is hashed as 16384, 16384 and 7232
        // bytes. A size of 0 reads nothing and returns 0.
        int toRead = (int) Math.min(16384, size);
        byte[] buf = new byte[16384];
        while (true) {
            int read = raf.read(buf, 0, toRead);
            if (read != -1) {
                crc.update(buf, 0, read);
                size -= read;
                if (size != 0) {
                    toRead = (int) Math.min(16384, size);
                    continue;
                }
            }
            return crc.getValue();
        }
    }

    // Scans backwards from the end of the file for the end of central directory record.
    public static EndRecord findEndRecord(RandomAccessFile raf) throws IOException {
        // 22 bytes is the smallest end record, one that has no trailing comment.
        long scanOffset = raf.length() - 22;
        if (scanOffset < 0) {
            throw new ZipException("File too short to be a zip file: " + raf.length());
        }
        // The trailing comment is at most 65535 bytes, so the backward scan is limited to that
        // window.
        long stopOffset = scanOffset - 65536;
        if (stopOffset < 0) {
            stopOffset = 0;
        }
        // RandomAccessFile reads big-endian and zip fields are little-endian, so the signature and
        // the later fields are byte-reversed.
        int endSig = Integer.reverseBytes(101010256);
        while (true) {
            raf.seek(scanOffset);
            if (raf.readInt() == endSig) {
                // Skips the two disk numbers and the two entry counts to reach the directory size.
                raf.skipBytes(2);
                raf.skipBytes(2);
                raf.skipBytes(2);
                raf.skipBytes(2);
                EndRecord info = new EndRecord();
                info.size = 4294967295L & ((long) Integer.reverseBytes(raf.readInt()));
                info.offset = 4294967295L & ((long) Integer.reverseBytes(raf.readInt()));
                return info;
            }
            scanOffset--;
            if (scanOffset < stopOffset) {
                throw new ZipException("End Of Central Directory signature not found");
            }
        }
    }

    public static long zipCrc(File file) {
        try {
            RandomAccessFile raf = new RandomAccessFile(file, "r");
            try {
                return computeCrc(raf, findEndRecord(raf));
            } finally {
                raf.close();
            }
        } catch (Throwable th) {
            // Checked exceptions such as IOException reach the caller unwrapped, even though the
            // method declares none.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable is thrown unchanged.
        throw (T) thrown;
    }

    public static class EndRecord {
        public long offset;
        public long size;

        public EndRecord() {
        }
    }
}
