/*
 * Loads the native gpuimage-library the first time the class is used and exposes its two
 * YUV-to-int-pixel conversions.
 */
package com.evnenor.travel.external.cyberagent;

public class GPUImageNativeLibrary {
    static {
        System.loadLibrary("gpuimage-library");
    }

    public static native void YUVtoARBG(byte[] srcYUV, int width, int height, int[] output);

    public static native void YUVtoRBGA(byte[] yuv, int width, int height, int[] out);
}
