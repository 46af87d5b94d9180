package bdp.ingest.parsers.util;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteOrder;

/**
 * Stand-in for the host framework's bdp.ingest.parsers.util.BinaryParserUtils: reads binary values from a stream.
 */
public class BinaryParserUtils {

    private BinaryParserUtils() {
    }

    /**
     * Reads an unsigned number of numBytes bytes in the given byte order.
     */
    public static long readNumeric(DataInputStream in, int numBytes, ByteOrder order) throws IOException {
        byte[] bytes = readBytes(in, numBytes);
        long value = 0;
        for (int i = 0; i < numBytes; i++) {
            int b = order == ByteOrder.BIG_ENDIAN ? bytes[i] : bytes[numBytes - 1 - i];
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    public static byte[] readBytes(DataInputStream in, int numBytes) throws IOException {
        byte[] bytes = new byte[numBytes];
        in.readFully(bytes);
        return bytes;
    }

    public static InetAddress readIpv4(DataInputStream in) throws IOException {
        return InetAddress.getByAddress(readBytes(in, 4));
    }

    public static InetAddress readIpv6(DataInputStream in) throws IOException {
        return InetAddress.getByAddress(readBytes(in, 16));
    }
}
