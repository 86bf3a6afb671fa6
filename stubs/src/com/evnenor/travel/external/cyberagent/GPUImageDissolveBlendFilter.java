// Stand-in for GPUImage's dissolve blend filter (repackaged): no GL, only the filter's identity.
package com.evnenor.travel.external.cyberagent;

public class GPUImageDissolveBlendFilter extends GPUImageFilter {

	public GPUImageDissolveBlendFilter() {
	}
}
