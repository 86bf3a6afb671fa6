/*
 * Receives a request's lifecycle events through typed hooks for connection, request start,
 * response, progress, error, cancel and finish. A subclass must write only onError and onFinish.
 * Each BaseTask overload casts the task to Request and forwards it to the typed overload.
 * onProcessData turns response text into the result type. A page type is kept alongside.
 */
package unnamed;

import java.net.HttpURLConnection;

public abstract class PageCallback<TPARSED> implements Cloneable {
	
	
	private PageType mPageType = PageType.FirstPage;
	
	
	/**
	 * Object.clone copies fields shallowly, so the copy keeps mPageType and shares any referenced
	 * objects.
	 */
	@Override
	public PageCallback<TPARSED> clone(){
		Object o = null;
		try{
			o = super.clone();
		}catch(CloneNotSupportedException e){
			System.out.println(e.toString());
		}
		return (PageCallback<TPARSED>) o;
	}
	
	public void onBeginConnection(HttpURLConnection c){
		
	}
	
	/**
	 * Casting a BaseTask that is not a Request throws ClassCastException; the other BaseTask
	 * overloads do the same.
	 */
	public void onBeginRequest(BaseTask task){
		
		onBeginRequest((Request<TPARSED>)task);
	}
	
	public void onBeginRequest(Request<TPARSED> request){
		
	}
	
	
	public void onInvalid(BaseTask task){
		
		onInvalid((Request<TPARSED>)task);
	}
	
	
	public void onInvalid(Request<TPARSED> request){
		
	}

	public void onError(BaseTask task){
		
		onError((Request<TPARSED>)task);
	}
	
	public abstract void onError(Request<TPARSED> request);

	public void onBeginResponse(HttpURLConnection c){
		
	}

	
	public void onFinish(BaseTask task){
		
		onFinish((Request<TPARSED>)task);
	}
	public abstract void onFinish(Request<TPARSED> request);
	
	public void onEndResponse(BaseTask task){
		
		onEndResponse((Request<TPARSED>)task);
	}
	public void onEndResponse(Request<TPARSED> request){
		
	}

	public void onCancel(BaseTask task){
		
		onCancel((Request<TPARSED>)task);
	}
	
	public void onCancel(Request<TPARSED> request){
		
	}

	/**
	 * Without a parser, the string is returned under an unchecked cast, which fits only when
	 * TPARSED is String.
	 */
	public TPARSED onProcessData(Request<TPARSED> request,String data){
		if(request.getParser()!=null){
			return request.getParser().parse(data);
		}
		return (TPARSED) data;
	}
	
	public void onUploadProgress(Request<TPARSED> request){
		
	}
	
	public void onDownloadProgress(Request<TPARSED> request){
		
	}
	
	public void setPageType(PageType type){
		mPageType = type;
	}
	
	public PageType getPageType(){
		return mPageType;
	}
}
