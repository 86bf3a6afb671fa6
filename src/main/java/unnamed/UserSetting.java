/*
 * Holds a user's on/off toggles, alarm thresholds and route preferences. The defaults turn every
 * toggle on, build default alarm thresholds and set every route option to 0. Each nested setting
 * class offers defaults and a field copy. UserSetting.CopyTo uses these to give the target its own
 * alarm and route objects. The lazy getters replace a null alarm or route with defaults the first
 * time it is read, which also changes this object.
 */
package unnamed;

public class UserSetting extends BaseEntity {
	private static final long serialVersionUID = -7608996100561103325L;
	public int watermarker;
	public int autoplay;
	public int pushall;
	public int pushpraise;
	public int pushfav;
	public int pushfollow;
	public int pushcost;
	public int telebook;
	public int online;
	public AlarmSetting alarm;
	public RouteSetting navigate_route;

	/**
	 * Every toggle is set to 1 here, unlike a plain new UserSetting, whose ints are 0 and whose
	 * nested objects are null.
	 */
	static public UserSetting getDefaultSetting() {
		UserSetting settings = new UserSetting();
		settings.watermarker = 1;
		settings.autoplay = 1;
		settings.pushall = 1;
		settings.pushpraise = 1;
		settings.pushfav = 1;
		settings.pushfollow = 1;
		settings.pushcost = 1;
		settings.telebook = 1;
		settings.online = 1;
		settings.alarm = AlarmSetting.getDefaultAlarm();
		settings.navigate_route = RouteSetting.getDefaultNavigateRoute();
		return settings;
	}

	/**
	 * alarm and navigate_route are read through the lazy getters, so missing ones are copied as
	 * defaults.
	 */
	public void CopyTo(UserSetting setting) {
		if (setting != null) {
			setting.watermarker = this.watermarker;
			setting.autoplay = this.autoplay;
			setting.pushall = this.pushall;
			setting.pushfav = this.pushfav;
			setting.pushpraise = this.pushpraise;
			setting.pushfollow = this.pushfollow;
			setting.pushcost = this.pushcost;
			setting.telebook = this.telebook;
			setting.online = this.online;
			// Fresh nested objects mean later edits to the target's alarm or route leave this
			// object's copies alone. Reading through the getters also stores defaults on this
			// object if its alarm or route was null.
			setting.alarm = new AlarmSetting();
			this.getAlarm().CopyTo(setting.alarm);
			setting.navigate_route = new RouteSetting();
			this.getNavigateRoute().CopyTo(setting.navigate_route);
		}
	}

	/**
	 * Fills a null alarm with defaults and keeps it, so later reads return that same object.
	 */
	public AlarmSetting getAlarm() {
		if (alarm == null) alarm = AlarmSetting.getDefaultAlarm();
		return alarm;
	}

	/**
	 * Same lazy fill as getAlarm, for the route preferences.
	 */
	public RouteSetting getNavigateRoute() {
		if (navigate_route == null) navigate_route = RouteSetting.getDefaultNavigateRoute();
		return navigate_route;
	}

	/**
	 * Alarm thresholds for speed, time, distance and bending. Each has a min and an interval,
	 * speed and bending add a range, and speed also has a base.
	 */
	public static class AlarmSetting extends BaseEntity {
		private static final long serialVersionUID = 2144306800878260689L;
		public int speed_base;
		public int speed_min;
		public int speed_interval;
		public int speed_range;
		public int time_min;
		public int time_interval;
		public int distance_min;
		public int distance_interval;
		public int bending_min;
		public int bending_interval;
		public int bending_range;

		/**
		 * Builds a new object on each call, so a caller can change the result without affecting
		 * other defaults.
		 */
		static public AlarmSetting getDefaultAlarm() {
			AlarmSetting alarm = new AlarmSetting();
			alarm.speed_base = 5;
			alarm.speed_min = 80;
			alarm.speed_interval = 20;
			alarm.speed_range = 10;
			alarm.time_min = 23;
			alarm.time_interval = 23;
			alarm.distance_min = 10;
			alarm.distance_interval = 10;
			alarm.bending_min = 80;
			alarm.bending_interval = 20;
			alarm.bending_range = 10;
			return alarm;
		}

		/**
		 * Copies all eleven threshold fields; a null target is ignored.
		 */
		public void CopyTo(AlarmSetting setting) {
			if (setting != null) {
				setting.speed_base = this.speed_base;
				setting.speed_min = this.speed_min;
				setting.speed_interval = this.speed_interval;
				setting.speed_range = this.speed_range;
				setting.time_min = this.time_min;
				setting.time_interval = this.time_interval;
				setting.distance_min = this.distance_min;
				setting.distance_interval = this.distance_interval;
				setting.bending_min = this.bending_min;
				setting.bending_interval = this.bending_interval;
				setting.bending_range = this.bending_range;
			}
		}
	}

	/**
	 * Route preferences held as four integer flags.
	 */
	public static class RouteSetting extends BaseEntity {
		private static final long serialVersionUID = 1777039951630821850L;
		public int avoidjam;
		public int avoidfee;
		public int avoidhighway;
		public int highwayfirst;

		/**
		 * All four options start at 0, the same values a freshly constructed RouteSetting already
		 * holds.
		 */
		static public RouteSetting getDefaultNavigateRoute() {
			RouteSetting route = new RouteSetting();
			route.avoidjam = 0;
			route.avoidfee = 0;
			route.avoidhighway = 0;
			route.highwayfirst = 0;
			return route;
		}

		/**
		 * Copies all four options; a null target is ignored.
		 */
		public void CopyTo(RouteSetting setting) {
			if (setting != null) {
				setting.avoidjam = this.avoidjam;
				setting.avoidfee = this.avoidfee;
				setting.avoidhighway = this.avoidhighway;
				setting.highwayfirst = this.highwayfirst;
			}
		}
	}
}
