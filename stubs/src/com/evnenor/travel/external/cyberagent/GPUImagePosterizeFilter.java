// Stand-in for GPUImage's posterize filter (repackaged): no GL, only the filter's identity.
package com.evnenor.travel.external.cyberagent;

public class GPUImagePosterizeFilter extends GPUImageFilter {

	public GPUImagePosterizeFilter() {
	}
}
