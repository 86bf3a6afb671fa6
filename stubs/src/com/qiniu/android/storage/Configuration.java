// Stand-in for the Qiniu Android SDK's com.qiniu.android.storage.Configuration: the zone uploads fall back to.
package com.qiniu.android.storage;

import com.qiniu.android.common.Zone;

public final class Configuration {

	final Zone zone;

	private Configuration(Builder b) {
		this.zone = b.zone;
	}

	public static class Builder {
		private Zone zone = Zone.zone0;

		public Builder() {
		}

		public Builder zone(Zone zone) {
			this.zone = zone;
			return this;
		}

		public Configuration build() {
			return new Configuration(this);
		}
	}
}
