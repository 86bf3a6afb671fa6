/*
 * Encrypts text with AES/CBC/PKCS5Padding into uppercase hex and decrypts that hex back. Both
 * directions use the key deriveKey builds from keyChars and a newly allocated block-sized IV, so
 * no IV is stored with the ciphertext. Any failure returns null rather than throwing.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    // 32个十六进制字符组成的密钥
    public static byte[] keyChars = { 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30,
            0x30, 0x30, 0x30, 0x30, 0x30, 0x30 };

    /**
     * The second argument's bytes are what gets encrypted; the first goes only to deriveKey.
     */
    public static String encrypt(String value, String key) {
        String result = null;
        byte[] source = null;
        try {
            source = encryptBytes(deriveKey(value.getBytes()), key.getBytes());
        } catch (Exception e) {
        }
        if (source != null) {
            result = toHex(source);
        }

        return result;
    }

    /**
     * The second argument is the hex ciphertext; non-hex input or a failed padding check returns
     * null.
     */
    public static String decrypt(String value, String key) {
        String result = null;
        try {
            byte[] source = decryptBytes(deriveKey(value.getBytes()), hexToBytes(key));
            result = new String(source);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Masking after the shift keeps negative bytes in range: 0xA5 (-91) gives digits 10 and 5, so
     * "A5".
     */
    private static void appendHexByte(StringBuffer sb, byte b) {
        sb.append("0123456789ABCDEF".charAt((b >> 4) & 0x0f)).append("0123456789ABCDEF".charAt(b & 0x0f));
    }

    /**
     * Odd-length input drops its last character; "80" casts to -128.
     */
    public static byte[] hexToBytes(String hex) {
        int length = hex.length() / 2;
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            String substring = hex.substring(i * 2, i * 2 + 2);
            int valueIndex = Integer.valueOf(substring, 16).intValue();
            result[i] = (byte) valueIndex;
        }
        return result;
    }

    /**
     * Padding rounds the output up to whole 16-byte blocks: 5 bytes give 16, and 16 give 32.
     */
    private static byte[] encryptBytes(byte[] keyBytes, byte[] plainText) throws Exception {
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        return cipher.doFinal(plainText);
    }

    private static byte[] decryptBytes(byte[] keyBytes, byte[] cipherText) throws Exception {
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        return cipher.doFinal(cipherText);
    }

    /**
     * Hex-decodes the 32 characters in keyChars into 16 key bytes.
     */
    private static byte[] deriveKey(byte[] pwd) throws Exception {
        String key = new String(keyChars, 0, 32);
        return hexToBytes(key);
    }

    /**
     * Null yields an empty string.
     */
    public static String toHex(byte[] in) {
        if (in == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer(in.length * 2);
        for (int i = 0; i < in.length; i++) {
            appendHexByte(sb, in[i]);
        }
        return sb.toString();
    }
}
