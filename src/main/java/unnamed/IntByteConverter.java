/*
 * Splits an int into four big-endian bytes, so 0x01020304 gives {1, 2, 3, 4}; negatives work
 * because the byte cast keeps the low eight bits.
 */
package unnamed;

public class IntByteConverter {

    public static byte[] getBytes(int value) {
        byte[] bytes = new byte[4];
        int i = value % 256;
        bytes[3] = (byte) i;

        i = value >> 8;
        int j = i % 256;
        bytes[2] = (byte) j;

        i >>= 8;
        j = i % 256;
        bytes[1] = (byte) j;

        i >>= 8;
        j = i % 256;
        bytes[0] = (byte) j;

        return bytes;
    }

}
