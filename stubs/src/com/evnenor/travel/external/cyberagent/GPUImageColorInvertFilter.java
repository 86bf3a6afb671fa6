// Stand-in for GPUImage's colour-invert filter (repackaged): no GL, only the filter's identity.
package com.evnenor.travel.external.cyberagent;

public class GPUImageColorInvertFilter extends GPUImageFilter {

	public GPUImageColorInvertFilter() {
	}
}
