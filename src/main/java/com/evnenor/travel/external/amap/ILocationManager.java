/*
 * Contract for a location source that can be started, stopped, restarted and asked for its latest
 * fix.
 */
package com.evnenor.travel.external.amap;

import com.amap.api.location.AMapLocation;

public interface ILocationManager {
    /**
     * 获取当前位置
     * @return 当前位置
     */
    AMapLocation getCurrentLocation();

    /**
     * 重启定位
     */
    void restart();

    /**
     * 开始定位
     */
    void start();

    /**
     * 停止定位
     */
    void stop();
}
