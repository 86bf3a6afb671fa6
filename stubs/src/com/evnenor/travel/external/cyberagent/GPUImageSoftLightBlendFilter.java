// Stand-in for GPUImage's soft-light blend filter (repackaged): no GL, only the filter's identity.
package com.evnenor.travel.external.cyberagent;

public class GPUImageSoftLightBlendFilter extends GPUImageFilter {

	public GPUImageSoftLightBlendFilter() {
	}
}
