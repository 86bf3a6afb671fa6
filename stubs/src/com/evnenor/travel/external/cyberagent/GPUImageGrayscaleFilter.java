// Stand-in for GPUImage's grayscale filter (repackaged): no GL, only the filter's identity.
package com.evnenor.travel.external.cyberagent;

public class GPUImageGrayscaleFilter extends GPUImageFilter {

	public GPUImageGrayscaleFilter() {
	}
}
