/*
 * RPC interface with one operation that sends a device-data request and returns its response.
 */
package unnamed;

public interface DeviceReportApi {
    @RpcOperation(name = "alipay.security.device.data.report")
    DeviceReportResponse reportDeviceData(DeviceReportRequest deviceReportRequest);
}
