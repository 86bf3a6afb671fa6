/*
 * Holds one HTTP request's settings and turns its params map into a body, kept as an ordered list
 * in multipartParts. For a POST, buildBody picks a builder by body type: URL-encoded form text,
 * raw byte[] and Uri values, or multipart/form-data parts framed by a fixed boundary. Each list
 * entry is either a ready byte[] or a Uri whose content is counted by its stored length.
 * getContentLength builds the list and sums these sizes. The parser is read by
 * PageCallback.onProcessData, and the parsed result and message are stored here through their
 * setters.
 */
package unnamed;

import android.net.Uri;

import com.evnenor.travel.Application;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class Request<TPARSED> extends BaseTask{
	
	/**
	 * When null, PageCallback.onProcessData returns the raw response text instead of parsing it.
	 */
	protected ParsableResult<TPARSED> parser;

	protected HttpMethod method = HttpMethod.Get;


	/**
	 * Applies to form-text values and multipart text parts; byte and Uri content is never encoded.
	 */
	protected boolean urlEncode = true;

	private BodyType bodyType;
	private ResponseType responseType;
	private long connectTimeout;
	private long readTimeout;

	private HashMap<String, Object> params;

	private byte[] body;

	private long rangeStart;

	private long rangeEnd;

	/**
	 * Cached total, where zero means not yet computed, so a body that really sums to zero is
	 * rebuilt on every getContentLength call.
	 */
	private int contentLength;

	/**
	 * The same separator frames every multipart part; the closing marker adds "--" after it.
	 */
	private String boundary = "-------------------37531613912423";

	/**
	 * Filled by buildBody in send order. byte[] entries go out as they are; Uri entries stand for
	 * content read from that Uri.
	 */
	private ArrayList<Object> multipartParts;
	private TPARSED parsedResult;

	public void setParser(ParsableResult<TPARSED> parser) {
		this.parser = parser;
	}

	public void setMethod(HttpMethod m) {
		this.method = m;
	}

	public void setBodyType(BodyType bodyTyppe) {
		bodyType = bodyTyppe;
	}
	
	/**
	 * Builds only the part header, ending in a blank line; buildMultipartBody adds the Uri content
	 * and the closing CRLF after it. A path of "/x/photo.png" gives filename "photo.png", with the
	 * MIME type looked up from that name. Any exception keeps what was set before it: a null path
	 * leaves filename = key and image/jpeg.
	 */
	protected byte[] buildFileHeader(String key, Uri uri) throws IOException {
		
		String fileName = key;
		String mime = "image/jpeg";

		try{
			String path = uri.getPath();
			int start = path.lastIndexOf("/");
			fileName = path.substring(start+1);
			mime = MimeTypes.getMimeType(fileName);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		
		StringBuilder sb = new StringBuilder();

		sb.append("--" + getBoundary());

		sb.append("\r\n");
		sb.append("Content-Disposition: form-data; name=\"")
				.append(key)
				.append("\"")
				.append("; filename=\"")
				.append(fileName)
				.append("\"");

		sb.append("\r\n");
		sb.append("Content-Type: ")
				.append(mime);

		sb.append("\r\n").append("\r\n");

		return sb.toString().getBytes("utf-8");
	}
	
	/**
	 * Returns a whole part: header, the bytes, then CRLF, copied into one array. Key "avatar.png"
	 * gives name "avatar", filename "avatar.png" and a MIME type looked up from the key. Key
	 * "avatar" gives name "avatar", filename "avatar.jpg" and image/jpeg.
	 */
	protected byte[] buildBytesPart(String key, byte[] bytes)
			throws UnsupportedEncodingException {
		
		String fileName = key;
		String mime = "image/jpeg";
		
		if (key.indexOf(".") >= 0){
			fileName = key.substring(0, key.lastIndexOf("."));
			mime = MimeTypes.getMimeType(key);
		}else{
			key = key+".jpg";
		}
		
		StringBuilder sb = new StringBuilder();

		sb.append("--" + getBoundary());

		sb.append("\r\n");
		sb.append("Content-Disposition: form-data; name=\"")
				.append(fileName)
				.append("\"")
				.append("; filename=\"")
				.append(key)
				.append("\"");

		sb.append("\r\n");
		sb.append("Content-Type: ")
				.append(mime);

		sb.append("\r\n").append("\r\n");

		byte[] beforebytes = sb.toString().getBytes("utf-8");
		byte[] afterbytes = "\r\n".getBytes("utf-8");
		byte[] result = new byte[beforebytes.length + bytes.length
				+ afterbytes.length];
		System.arraycopy(beforebytes, 0, result, 0, beforebytes.length);
		System.arraycopy(bytes, 0, result, beforebytes.length, bytes.length);
		System.arraycopy(afterbytes, 0, result,
				beforebytes.length + bytes.length, afterbytes.length);
		return result;
	}

	void setRange(long startPos, long length) {
		rangeStart = startPos;
		rangeEnd = length;
	}

	public void setTimeouts(long timeoutSeconds, long readTimeoutSeconds) {
		connectTimeout = timeoutSeconds;
		readTimeout = readTimeoutSeconds;
	}

	public void setParams(HashMap<String, Object> params) {
		this.params = params;
	}


	/**
	 * The first call with a zero cache rebuilds the part list and sums byte[] lengths plus each
	 * Uri's length from StorageFileUtils. Later calls return the cache, so params changed
	 * afterwards are not counted or rebuilt.
	 */
	public int getContentLength() {
		if (contentLength == 0) {
			buildBody();
			if (multipartParts != null) {
				for (int i = 0; i < multipartParts.size(); i++) {
					Object part = multipartParts.get(i);
					if (part != null) {
						if (part instanceof byte[]) {
							byte[] bytes = (byte[]) part;
							if (bytes != null) {
								contentLength += bytes.length;
							}
						} else if (part instanceof Uri) {
							Uri uri = (Uri) part;
							if (uri != null) {
								// The running sum is narrowed to int, so totals above
								// Integer.MAX_VALUE wrap.
								contentLength = (int) (contentLength + StorageFileUtils
										.getUriLength(Application.getInstance(),
												uri));
							}
						}
					}
				}
			}

		}
		return contentLength;
	}

	public HttpMethod getMethod() {
		return method;
	}

	public void setBody(byte[] bytes) {
		body = bytes;
	}

	public ResponseType getResponseType() {
		return responseType;
	}

	public BodyType getBodyType() {
		return bodyType;
	}

	public String getBoundary() {
		return boundary;
	}

	public HashMap<String, Object> getParams() {
		return params;
	}


	public long getReadTimeout() {
		return readTimeout;
	}

	public long getConnectTimeout() {
		return connectTimeout;
	}

	public TPARSED getParsedResult() {
		return parsedResult;
	}


	ArrayList<Object> getMultipartParts() {
		return multipartParts;
	}

	/**
	 * Non-Post methods leave multipartParts untouched, null until a POST build. A null body type
	 * falls through to text. An IOException is printed and swallowed, keeping whatever parts were
	 * added before it.
	 */
	protected void buildBody() {
		try {

			if (method == HttpMethod.Post) {
				multipartParts = new ArrayList<Object>();
				if (getBodyType() == BodyType.MULTIPART) {
					buildMultipartBody();
				} else if (getBodyType() == BodyType.BYTES) {
					buildBytesBody();
				} else {
					buildTextBody();
				}
			}

		} catch (IOException ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Keys are ignored: only non-empty byte[] and Uri values are added, with no separators, in
	 * HashMap order, which is unspecified when there are several entries. Other value types are
	 * dropped.
	 */
	protected void buildBytesBody() throws IOException {
		if (params != null && params.size() > 0) {
			
			Set<Map.Entry<String, Object>> set = params.entrySet();
			for (Entry<String, Object> entry : set) {
				if(entry.getValue() != null){
					Object value = entry.getValue();
					if(value instanceof byte[]){
						byte[] ba = (byte[]) value;
						if(ba != null && ba.length > 0){
							multipartParts.add(value);
						}
					}else if(value instanceof Uri){
						multipartParts.add(value);
					}
				}
			}

		}
	}

	/**
	 * Writes name=value pairs joined by '&'. An ArrayList or String[] repeats the name for each
	 * element, and a null value gives an empty value. With params {q: "x y", a: ["1","2"]} the
	 * result is "q=x+y&a=1&a=2" in some order. Names are never encoded.
	 */
	protected void buildTextBody() throws IOException {
		if (params != null && params.size() > 0) {
			StringBuffer stringBuffer = new StringBuffer();
			Set<Map.Entry<String, Object>> set = params.entrySet();
			Iterator<Entry<String, Object>> it = set.iterator();

			ArrayList<String> values = new ArrayList<String>();
			while (it.hasNext()) {
				Entry<String, Object> entry = it.next();
				String name = entry.getKey() == null ? "" : entry.getKey()
						.toString();
				values.clear();
				if (entry.getValue() == null) {
					values.add("");
				} else if (entry.getValue() instanceof ArrayList) {

					for (int i = 0; i < ((ArrayList<String>) entry.getValue())
							.size(); i++) {
						values.add(((ArrayList<String>) entry.getValue()).get(i));
					}
				} else if (entry.getValue() instanceof String[]) {

					for (int i = 0; i < ((String[]) entry.getValue()).length; i++) {
						values.add(((String[]) entry.getValue())[i]);
					}
				} else {
					values.add(entry.getValue().toString());
				}

				for (int i = 0; i < values.size(); i++) {
					String value = values.get(i);
					stringBuffer.append(name).append("=");
					if (urlEncode) {
						stringBuffer.append(URLEncoder.encode(value, "utf-8"));
					} else {
						stringBuffer.append(value);
					}
					stringBuffer.append("&");
				}

			}

			// Stays empty only when every value was an empty list or array; then no part is added.
			if (stringBuffer.toString().length() > 0) {
				// drop the trailing '&'
				stringBuffer.setLength(stringBuffer.length() - 1);
				String content = stringBuffer.toString();
				// Each char keeps only its low 8 bits, which holds for URL-encoded ASCII but
				// alters characters above 0xFF when urlEncode is false.
				byte[] bytes = new byte[content.length()];
				for (int i = 0; i < content.length(); i++) {
					bytes[i] = (byte) content.charAt(i);
				}
				multipartParts.add(bytes);
			}

		}
	}

	/**
	 * Each entry becomes one or more parts sharing its name: byte[] as a file part, Uri as header
	 * plus content plus CRLF, and each list or array element as its own text part. Any other value
	 * is sent as toString(), and null as an empty text part. The closing boundary is added only
	 * when params is non-empty.
	 */
	protected void buildMultipartBody() throws IOException {
		if (params != null && params.size() > 0) {
			Set<Map.Entry<String, Object>> set = params.entrySet();

			for (Entry<String, Object> entry : set) {
				String name = entry.getKey() == null ? "" : entry.getKey()
						.toString();
				Object value = entry.getValue();
				if(value != null){
					if(value instanceof byte[]){
						byte[] ba = buildBytesPart(name, (byte[]) value);
						multipartParts.add(ba);
					}else if(value instanceof Uri){
						byte[] p1 = buildFileHeader(name, (Uri)value);
						multipartParts.add(p1);
						
						
						// The Uri itself goes in the list rather than its bytes; getContentLength
						// counts it by its stored length.
						multipartParts.add(value);
						
						byte[] cb = getCrlfBytes();
						multipartParts.add(cb);
					}else if(value instanceof ArrayList){
						 
						for (int i = 0; i < ((ArrayList<String>) value)
								.size(); i++) {
							multipartParts.add(buildTextPart(name,
									((ArrayList<String>) value).get(i)));
						}
					}
					else if(value instanceof String[]){
						
						for (int i = 0; i < ((String[])value).length; i++) {
							multipartParts.add(buildTextPart(name, ((String[])value)[i]));
						}
					}else{
						multipartParts.add(buildTextPart(name, value.toString()));
					}
					
				}else{
					multipartParts.add(buildTextPart(name, ""));
				}

			}
			byte[] bytes = getClosingBoundaryBytes();
			multipartParts.add(bytes);
		}
	}

	protected byte[] getCrlfBytes() throws IOException {
		return "\r\n".getBytes("utf-8");
	}

	protected byte[] getClosingBoundaryBytes() throws IOException {
		
		String postfix = "--";
		// With the fixed boundary this yields "---------------------37531613912423--" followed by
		// CRLF.
		String end = "--" + getBoundary() + postfix;
		return (end + "\r\n").getBytes("utf-8");
	}


	/**
	 * Produces "--boundary", CRLF, the Content-Disposition line, a blank line, the value, then
	 * CRLF. The name is inserted unescaped, while the value is URL-encoded by default, so "a b"
	 * becomes "a+b".
	 */
	protected byte[] buildTextPart(String name, String value)
			throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();

		sb.append("--" + getBoundary());

		sb.append("\r\n");
		sb.append("Content-Disposition: form-data; name=\"" + name + "\"");

		sb.append("\r\n");
		sb.append("\r\n");

		if (urlEncode) {
			sb.append(URLEncoder.encode(value, "utf-8"));
		} else {
			sb.append(value);
		}

		return sb.append("\r\n").toString().getBytes("utf-8");

	}

	public ParsableResult<TPARSED> getParser() {
		return parser;
	}

	/** The parser under its other name, as the result callbacks read it. */
	public ParsableResult<TPARSED> getResult() {
		return getParser();
	}

	/** The parsed result under its other name. */
	public TPARSED getData() {
		return getParsedResult();
	}

	public void setParsedResult(TPARSED d) {
		parsedResult = d;

	}
	
	/**
	 * message is not declared here, so it comes from BaseTask.
	 */
	void setMessage(String error){
		this.message = error;
	}

}
