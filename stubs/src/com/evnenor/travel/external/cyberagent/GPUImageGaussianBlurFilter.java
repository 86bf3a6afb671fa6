// Stand-in for GPUImage's Gaussian-blur filter (repackaged): no GL, only the filter's identity.
package com.evnenor.travel.external.cyberagent;

public class GPUImageGaussianBlurFilter extends GPUImageFilter {

	public GPUImageGaussianBlurFilter() {
	}
}
