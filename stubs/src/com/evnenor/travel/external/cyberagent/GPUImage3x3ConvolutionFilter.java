// Stand-in for GPUImage's 3x3 convolution filter (repackaged): keeps the kernel its subclasses set; no GL.
package com.evnenor.travel.external.cyberagent;

public class GPUImage3x3ConvolutionFilter extends GPUImageFilter {

	private float[] convolutionKernel = new float[] {
			0.0f, 0.0f, 0.0f,
			0.0f, 1.0f, 0.0f,
			0.0f, 0.0f, 0.0f
	};

	public GPUImage3x3ConvolutionFilter() {
	}

	@Override
	public void onInit() {
		super.onInit();
		setConvolutionKernel(convolutionKernel);
	}

	/** Row-major 3x3 kernel. */
	public void setConvolutionKernel(float[] kernel) {
		convolutionKernel = kernel.clone();
	}
}
