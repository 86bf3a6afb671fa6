/*
 * Creates one shared factory lazily under a static lock and wraps each request and its callback in
 * a new HttpRequestTask, which it returns as a Job.
 */
package unnamed;

public class RequestFactory {

	private static final byte[] mLock = new byte[0];
	private static RequestFactory instance = null;

	private RequestFactory() {
		
	}

	public static final RequestFactory getInstance() {
		synchronized (mLock) {
			if (instance == null) {

				instance =  new RequestFactory();
			}
		}
		return instance;
	}
	
	public <TPARSED> Job createRequest(Request<TPARSED> request, PageCallback<TPARSED> pageCallback) {
		HttpRequestTask wr =  new HttpRequestTask<TPARSED>(request,pageCallback);
		return wr;
	}
	

}
