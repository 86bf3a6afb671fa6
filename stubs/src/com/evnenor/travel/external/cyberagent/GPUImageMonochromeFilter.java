// Stand-in for GPUImage's monochrome filter (repackaged): no GL, only the filter's identity.
package com.evnenor.travel.external.cyberagent;

public class GPUImageMonochromeFilter extends GPUImageFilter {

	public GPUImageMonochromeFilter() {
	}
}
