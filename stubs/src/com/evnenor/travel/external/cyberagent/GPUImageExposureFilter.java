// Stand-in for GPUImage's exposure filter (repackaged): no GL, only the filter's identity.
package com.evnenor.travel.external.cyberagent;

public class GPUImageExposureFilter extends GPUImageFilter {

	public GPUImageExposureFilter() {
	}
}
