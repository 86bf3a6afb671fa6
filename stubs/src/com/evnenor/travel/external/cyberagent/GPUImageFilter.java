// Stand-in for GPUImage's filter base (jp.co.cyberagent.android.gpuimage.GPUImageFilter, repackaged here): an OpenGL
// shader program upstream; here it carries no GL, only its one-time onInit.
package com.evnenor.travel.external.cyberagent;

public class GPUImageFilter {

	private boolean initialized;

	public GPUImageFilter() {
	}

	/** Called once, when a GPUImage first takes the filter. */
	public void onInit() {
	}

	final void ensureInitialized() {
		if (!initialized) {
			initialized = true;
			onInit();
		}
	}
}
