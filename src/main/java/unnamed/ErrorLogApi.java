/*
 * RPC interface with one operation that sends an error-log string and returns a string reply.
 */
package unnamed;

public interface ErrorLogApi {
    @RpcOperation(name = "alipay.security.errorLog.collect")
    String reportErrorLog(String str);
}
