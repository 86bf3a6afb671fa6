// Stand-in for GPUImage's sepia-tone filter (repackaged): no GL, only the filter's identity.
package com.evnenor.travel.external.cyberagent;

public class GPUImageSepiaFilter extends GPUImageFilter {

	public GPUImageSepiaFilter() {
	}
}
