package com.evnenor.travel.external.cyberagent;

public class GPUImageEmbossFilter extends GPUImage3x3ConvolutionFilter {
    private float mIntensity;

    public GPUImageEmbossFilter() {
        this(1.0f);
    }

    public GPUImageEmbossFilter(float intensity) {
        this.mIntensity = intensity;
    }

    /**
     * Gets the overall intensity of the emboss effect
     *
     * @return the current intensity
     */
    public float getIntensity() {
        return mIntensity;
    }

    @Override
    public void onInit() {
        super.onInit();

        // The constructor only stores the intensity; the kernel is first built here, after
        // super.onInit.
        setIntensity(this.mIntensity);
    }

    /**
     * Sets the intensity of the emboss effect
     *
     * @param intensity The new intensity
     */
    public void setIntensity(float intensity) {
        this.mIntensity = intensity;
        // The centre stays 1, so intensity 0 leaves the image unchanged. Intensity 1 gives rows
        // [-2,-1,0], [-1,1,1], [0,1,2].
        setConvolutionKernel(new float[]{
                -2.0f * intensity, -intensity, 0.0f,
                -intensity, 1.0f, intensity,
                0.0f, intensity, 2.0f * intensity
        });
    }

}
