package com.velnedor.network;

import com.velnedor.commonutils.utils.CommonLogger;
import com.velnedor.network.interfacedef.MimeTypeInterface;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * One instance holds one connection at a time in conn, and each new request replaces it. A reply
 * left pending by open or submit must be read with receive before the next request is issued.
 */
public class HTTPAccess extends URLAccess implements MimeTypeInterface{

	/**
	 * messageID value that submit sets when the server answers HTTP 200; open and the other
	 * request methods use 51001 for the same case.
	 */
	static public final int SUBMIT_SUCCESS = 52000;	
	/**
	 * messageID value that open and submit set when serverAddress is empty. The other request
	 * methods do not check the address and try the URL as built.
	 */
	static public final int SERVER_ADDRESS_EMPTY = 52001;
	/**
	 * receive(null) puts this before every line it appends, so a non-empty result begins with a
	 * newline.
	 */
	static public final String LINE_SEPERATOR = "\n";
	
	/**
	 * 預設的連線timeout時間
	 */
	static public final int DEFAULT_CONNECTION_TIMEOUT = 4000;
	
	/**
	 * 預設的讀取timeout時間
	 */
	static public final int DEFAULT_READ_TIMEOUT = 10000;
	
	/**
	 * SSL安全通訊協定
	 */
	static public final String SSL_PROTOCOL = "TLS";
	
	/**
	 * HTTP通訊協定
	 */
	private String protocol = "";
	
	/**
	 * 伺服器位址
	 */
	private String serverAddress = "";
	
	/**
	 * 伺服器埠號
	 */
	private String serverPort = "";	
	
	/**
	 * HttpURLConnection物件
	 */
	private HttpURLConnection conn = null;	
	
	/**
	 * 連線Timeout
	 */
	private int connectionTimeout;
	
	/**
	 * 讀取Timeout
	 */
	private int readTimeout;
	
	/**
	 * 除錯模式
	 */
	private boolean isDebugMode = false;
	
	/**
	 * Header 除錯模式
	 */
	private boolean isHeaderDebugMode = false;
	
	/**
	 * 是否曾收到HTTP 426回應
	 */
	private boolean connectState426 = false;
	
	/**
	 * Only submitAndReceive sets this flag, when it gets HTTP 426, and it stays true until
	 * setConnectState426(false) is called.
	 */
	public boolean isConnectState426() {
		return connectState426;
	}

	public void setConnectState426(boolean connectState426) {
		this.connectState426 = connectState426;
	}

	/**
	 * HTTPAccess初始化
	 * 
	 * @param serverAddress
	 *            伺服器位址
	 */
	public HTTPAccess(String serverAddress) {
		this.serverAddress = serverAddress;							
		// Timeouts are in milliseconds, as HttpURLConnection takes them: 4000 to connect and 10000
		// to read.
		this.connectionTimeout = DEFAULT_CONNECTION_TIMEOUT;
		this.readTimeout = DEFAULT_READ_TIMEOUT;		
	}
	
	/**
	 * HTTPAccess初始化
	 * 
	 * @param protocol
	 *            通訊協定
	 * @param serverAddress
	 *            伺服器位址
	 * @param serverPort
	 *            伺服器埠號
	 * @param isSecure
	 *            使否使用advance接供函式
	 * @param connectionTimeout
	 *            連線Timeout
	 * @param readTimeout
	 *            讀取Timeout                                
	 */
	public HTTPAccess(String protocol, String serverAddress, String serverPort, boolean isSecure, int connectionTimeout, int readTimeout ) {																
		// Timeouts are stored as given. HttpURLConnection treats 0 as no timeout and rejects a
		// negative value with IllegalArgumentException when a request applies it.
		this.connectionTimeout = connectionTimeout;
		this.readTimeout = readTimeout;
		this.serverAddress = serverAddress;
		this.serverPort = serverPort;		
		setProtocol(protocol, isSecure);
	}

	/**
	 * HTTPAccess初始化
	 * 
	 * @param serverAddress
	 *            伺服器位址
	 * @param serverPort
	 *            伺服器埠號
	 */
	public HTTPAccess(String serverAddress, String serverPort) {						
		// Delegates to the one-argument constructor for the default timeouts, then sets the port,
		// which later URLs append after a colon.
		this(serverAddress);		
		this.serverPort = serverPort;
	}
	
	/**
	 * HTTPAccess初始化
	 * 
	 * @param protocol
	 *            通訊協定
	 * @param serverAddress
	 *            伺服器位址
	 * @param serverPort
	 *            伺服器埠號
	 * @param isSecure
	 *            使否使用advance接供函式                                
	 */
	public HTTPAccess(String protocol, String serverAddress, String serverPort, boolean isSecure) {						
		this(serverAddress);		
		this.serverPort = serverPort;
		setProtocol(protocol, isSecure);
	}		
	
	/**
	 * 銷毀函式
	 */
	public void destroy() {
		// conn is nulled after disconnecting, so a second call does nothing.
		if (conn != null) {
			conn.disconnect();
			conn = null;
		}
	}
	
	/**
	 * 設定通訊協定
	 * 
	 * @param protocol
	 *            通訊協定
	 * @param isSecure
	 *            是否使用Advance推供函式 
	 */
	public void setProtocol(String protocol, boolean isSecure) {		
		this.protocol = (protocol != null) ? protocol : "";				
	}
	
	/**
	 * 設定伺服器位址
	 * 
	 * @param serverAddress
	 *            伺服器位址
	 */
	public void setServerAddress(String serverAddress) {		
		// An empty address makes open and submit record SERVER_ADDRESS_EMPTY without connecting.
		this.serverAddress = serverAddress;
	}				
	
	/**
	 * 設定伺服器埠號
	 * 
	 * @param serverPort
	 *            伺服器埠號
	 */
	public void setServerPort(String serverPort) {
		// Must not be null, because the URL builders call serverPort.equals. An empty string
		// leaves the port out of the URL.
		this.serverPort = serverPort;
	}		
	
	/**
	 * 設定連線timeout時間
	 * 
	 * @param connectionTimeout
	 *            連線timeout時間
	 */
	public void setConnectionTimeout(int connectionTimeout) {
		// Applies to connections opened after this call; a connection already held in conn keeps
		// its old value.
		this.connectionTimeout = connectionTimeout;
	}		
	
	/**
	 * 設定讀取timeout時間
	 * 
	 * @param readTimeout
	 *            讀取timeout時間
	 */
	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}
	
	
	/**
	 * 設定除錯模式
	 * @param isDebugMode
	 * 			 除錯模式
	 */
	public void setDebugMode(boolean isDebugMode) {
		// Turns on logging of built URLs, parsed form maps and each received line.
		this.isDebugMode = isDebugMode;
	}
	
	/**
	 * 設定Header除錯模式
	 * @param isDebugHeaderMode
	 * 			 除錯模式
	 */
	public void setHeaderDebugMode(boolean isDebugHeaderMode) {
		// Logs each header added from headerMap and works independently of isDebugMode.
		this.isHeaderDebugMode = isDebugHeaderMode;
	}
	
	/**
	 * 開啟與伺服器的HTTP連線
	 * 
	 * @param requestPath
	 *            請求路徑
	 */	
	public void open(String requestPath) {	
		StringBuffer urlString = new StringBuffer((protocol.equals("")) ? "http://" : protocol);				
		urlString.append(serverAddress);
		if (!serverPort.equals("")) {
			urlString.append(":");
			urlString.append(serverPort);
		}		
		urlString.append(requestPath);
		
		if (isDebugMode) {
			CommonLogger.log(getClass().getSimpleName(), urlString.toString());
		}
		
		try {									
			// An empty address skips the request entirely; exceptionMessage keeps whatever value
			// it had before.
			if (!serverAddress.equals("")) {
				url = new URL(urlString.toString());
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(connectionTimeout);
				conn.setReadTimeout(readTimeout);				
				// getResponseCode sends the request and waits for the status line, so both
				// timeouts apply here. conn stays open whatever the status, so receive can read
				// the body.
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					messageID = 51001;
				}				
				else {
					messageID = 51002;
				} 
			}
			else {
				messageID = HTTPAccess.SERVER_ADDRESS_EMPTY;
				CommonLogger.log(getClass().getSimpleName(), "Server address empty");
			}
		}
		catch (MalformedURLException e) { // HTTP通訊協定無效					
			messageID = 42001;	
			exceptionMessage = e.getMessage();			
		}
		catch (ConnectException e) { // 連線被拒絕					
			messageID = 51003;
			exceptionMessage = e.getMessage();
		}
		catch (UnknownHostException e) { // 伺服器位址無法解析					
			messageID = 51005;
			exceptionMessage = e.getMessage();	
		}
		catch (SocketException e) { // 無法連接到伺服器的Socket通訊埠					
			messageID = 51006;
			exceptionMessage = e.getMessage();
		}
		catch (SocketTimeoutException e) { // Socket timeout					
			messageID = 51007;
			exceptionMessage = e.getMessage();
		}
		catch (IOException e) { // 連線IO例外狀況					
			messageID = 51008;
			exceptionMessage = e.getMessage();
			e.printStackTrace();
		}
		catch (Exception e) { // 其它HTTP例外狀況					
			messageID = 41003;				
			exceptionMessage = e.getMessage();				
			e.printStackTrace();				
		}				
	}
	
	/**
	 * 接收伺服器回應字串
	 * 
	 * @return 伺服器回應字串
	 */
	public String receive() {
		// Returns the whole body as one string; receive(List) describes the format.
		return receive(null);		
	}
	
	/**
	 * 接收一般文字並將回應字串加入至指定List中
	 * 
	 * @param stringList	
	 *            儲存回應字串List
	 * @return 伺服器回應字串
	 */
	public String receive(List<String> stringList) {
		// Stays empty when conn is null, which happens when no open or submit came first or when
		// the body was already read. It also stays empty in list mode.
		StringBuffer serverResponseStringBuffer = new StringBuffer("");
		
		try {			
			BufferedReader bufferedReader;
			String line;
			
			if (conn != null) {			
				InputStream is = conn.getInputStream();
				bufferedReader = new BufferedReader(new InputStreamReader(is));
				
				// With a list, the lines are added to it in order and the returned string stays
				// empty.
				if (stringList != null) {  // 儲存回應字串到List中
					while ((line = bufferedReader.readLine()) != null) {	
						stringList.add(line);
						
						if (isDebugMode) {
							CommonLogger.log("receive", "add line = " + line);	
						}
					}
				}
				else { // 儲存回應字串到StringBuffer中																
					// readLine drops line terminators and each line gets a leading "\n". Example:
					// the body "a\r\nb" returns "\na\nb".
					while ((line = bufferedReader.readLine()) != null) {	
		                serverResponseStringBuffer.append(HTTPAccess.LINE_SEPERATOR);
		                serverResponseStringBuffer.append(line);
					}				
				}
				
				bufferedReader.close();
							
				// Releases the connection after a single read, so a second receive returns ""
				// until open or submit runs again. This step is skipped if reading throws, which
				// leaves conn for destroy to release.
				conn.disconnect();
				conn = null;
			}				
		}
		catch (IOException e) { // 連線IO例外狀況										
			messageID = 51008;	
			exceptionMessage = e.getMessage();				
			e.printStackTrace();
		}
		catch (Exception e) { // 其它連線例外狀況
			messageID = 41003;	
			exceptionMessage = e.getMessage();										
			e.printStackTrace();
		}

		return serverResponseStringBuffer.toString();		
	}
		
	/**
	 * 透過GET方式提供數值傳遞
	 * 
	 * @param requestPath
	 *            請求路徑
	 * @param queryParameter
	 *            請求參數 Parameter1=Value1&Parameter2=Value2
	 */
	public void submit(String requestPath, String queryParameter) {
		// Builds the same URL as open, plus "?" and queryParameter when the query is non-empty.
		// The query is appended exactly as given, with no encoding.
		StringBuffer urlStringBuffer = new StringBuffer((protocol.equals("")) ? "http://" : protocol);		
		urlStringBuffer.append(serverAddress);
		if (!serverPort.equals("")) {
			urlStringBuffer.append(":");
			urlStringBuffer.append(serverPort);	
		}
		
		urlStringBuffer.append(requestPath);	
		
		if (queryParameter != null && !queryParameter.equals("")) {
			urlStringBuffer.append("?");
			urlStringBuffer.append(queryParameter);
		}
		
		if (isDebugMode) {
			CommonLogger.log(getClass().getSimpleName(), urlStringBuffer.toString());
		}
		
		try {			
			if (!serverAddress.equals("")) {
				url = new URL(urlStringBuffer.toString());
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(connectionTimeout);								
				// getResponseCode performs the GET. A 200 reply gives SUBMIT_SUCCESS, unlike
				// open's 51001, and conn stays open for receive either way.
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					messageID = HTTPAccess.SUBMIT_SUCCESS;
				}				
				else {
					messageID = 51002;
					if (isDebugMode) {
						// getResponseCode returns the status it has already stored, so calling it
						// again sends nothing new.
						CommonLogger.log(getClass().getSimpleName(), "HTTP response code = " + conn.getResponseCode());
					}
				} 
			}
			else {
				messageID = HTTPAccess.SERVER_ADDRESS_EMPTY;
				CommonLogger.log(getClass().getSimpleName(), "Server address empty");
			}
		}
		catch (MalformedURLException e) { // HTTP通訊協定無效					
			messageID = 42001;	
			exceptionMessage = e.getMessage();			
		}
		catch (ConnectException e) { // 連線被拒絕					
			messageID = 51003;
			exceptionMessage = e.getMessage();
		}
		catch (UnknownHostException e) { // 伺服器位址無法解析					
			messageID = 51005;
			exceptionMessage = e.getMessage();	
		}
		catch (SocketException e) { // 無法連接到伺服器的Socket通訊埠					
			messageID = 51006;
			exceptionMessage = e.getMessage();
		}
		catch (SocketTimeoutException e) { // Socket timeout					
			messageID = 51007;
			exceptionMessage = e.getMessage();
		}
		catch (IOException e) { // 連線IO例外狀況					
			messageID = 51008;
			exceptionMessage = e.getMessage();	
			e.printStackTrace();
		}
		catch (Exception e) { // 其它HTTP例外狀況					
			messageID = 41003;				
			exceptionMessage = e.getMessage();				
			e.printStackTrace();				
		}								
	}
	
	/**
	 * 透過GET方式執行Submit並接受執行回應之字串
	 * 
	 * @param requestPath
	 *            請求路徑
	 * @param queryParameter
	 *            請求參數 Parameter1=Value1&Parameter2=Value2
	 * @param headerMap
	 *            Header Map
	 *            
	 * @param stringList
	 *            儲存回應字串List
	 */
	public void submitAndReceive(String requestPath, String queryParameter, HashMap<String, String> headerMap, List<String> stringList) {
		// Uses GET, so queryParameter goes into the URL rather than into a request body.
		submitAndReceive("GET", requestPath, queryParameter, headerMap, stringList);
	}
	
	/**
	 * 透過指定的請求方式執行Submit並接受執行回應之字串
	 * 
	 * @param requestMethod
	 *            請求方式
	 * @param requestPath
	 *            請求路徑
	 * @param queryParameter
	 *            請求參數 Parameter1=Value1&Parameter2=Value2
	 * @param headerMap
	 *            Header Map
	 * @param stringList
	 *            儲存回應字串List
	 */
	public void submitAndReceive(String requestMethod, String requestPath, String queryParameter, HashMap<String, String> headerMap, List<String> stringList) {
		StringBuffer urlStringBuffer = new StringBuffer((protocol.equals("")) ? "http://" : protocol);		
		urlStringBuffer.append(serverAddress);
		if (!serverPort.equals("")) {
			urlStringBuffer.append(":");
			urlStringBuffer.append(serverPort);	
		}
		
		urlStringBuffer.append(requestPath);
		
		HashMap<String, String> formParameterMap = null;
		// For methods other than GET, the query is split at "&" and each piece at its first "=".
		// Example: "a=1&b=x=y&flag" gives a→"1" and b→"x=y", and "flag" is skipped because it has
		// no "=". A repeated key keeps its last value.
		if (queryParameter != null && !queryParameter.equals("")) {
			if (requestMethod.equals("GET")) {
				urlStringBuffer.append("?");
				urlStringBuffer.append(queryParameter);
			}
			else {
				// For POST and PUT this map is only logged; the body sent later is the raw
				// queryParameter string.
				formParameterMap = new HashMap<String, String>();
				String [] str = queryParameter.split("&");
				
				int index;
				for (String temp : str) {
					index = temp.indexOf("=");
					if (index == -1) {
						continue;
					}
					
					formParameterMap.put(temp.substring(0, index) , temp.substring(index + 1));
				}			
				
				if (isDebugMode) {
					CommonLogger.log(getClass().getSimpleName(), "formParameterMap = " + formParameterMap);
				}	
								
				// DELETE turns each value into a path segment and drops the keys. Example: path
				// "/items" with "id=7" gives "/items/7". With several pairs, the segments follow
				// HashMap order, not query order.
				if (requestMethod.equals("DELETE")) {
					for (Map.Entry<String, String> entry : formParameterMap.entrySet()) {
						urlStringBuffer.append("/");
						urlStringBuffer.append(entry.getValue());						
					}
				}
				
			}
		}
		
		if (isDebugMode) {
			CommonLogger.log(getClass().getSimpleName(), "Submit with " + requestMethod + "/" + urlStringBuffer.toString());
		}
		
		// Unlike open and submit, this method does not check for an empty serverAddress; the URL
		// is tried as built.
		try {												
			url = new URL(urlStringBuffer.toString());		
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(connectionTimeout);	
			conn.setReadTimeout(readTimeout);
			// An unsupported method name raises ProtocolException, an IOException, which is
			// recorded as 51008.
			conn.setRequestMethod(requestMethod);
						
			if (headerMap != null) {
				for (Map.Entry<String, String> entry : headerMap.entrySet()) {
					// Headers from headerMap are added first. For POST and PUT, setRequestProperty
					// below then replaces any Content-Type or Content-Length given here.
					conn.addRequestProperty(entry.getKey(), entry.getValue());
					if (isHeaderDebugMode) {
						CommonLogger.log(getClass().getSimpleName(), "Add header key/value = " + entry.getKey() + "/" + entry.getValue());
					}
				}
			}
						
			conn.setDoInput(true);															
			
			BufferedReader bufferedReader;
			String line;
			
			// Only POST and PUT send a body: the raw queryParameter bytes in the platform default
			// charset, with Content-Length taken from the byte count (for example, "a=1&b=2" is 7
			// bytes). A null queryParameter throws NullPointerException here, which is recorded as
			// 41003.
			if (requestMethod.equals("POST") || requestMethod.equals("PUT")) {
				byte[] bytes = queryParameter.getBytes();
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");				
				conn.setRequestProperty("Content-Length", Integer.toString(bytes.length));				
				conn.setDoOutput(true);			
		
				// getOutputStream opens the connection, so every header must be set before this
				// line. The stream is closed before the reply is read.
				OutputStream os = conn.getOutputStream();				 
				os.write(bytes);
				os.close();
			}
							
			// Does nothing if getOutputStream has already connected; for methods without a body,
			// it opens the connection.
			conn.connect();
			
			int responseCode = conn.getResponseCode();
			// A 200 reply reads the normal stream. Every other status reads getErrorStream, so the
			// server's error body still reaches stringList.
			if (responseCode == HttpURLConnection.HTTP_OK) {
				messageID = 51001;		
				InputStream is = conn.getInputStream();
				bufferedReader = new BufferedReader(new InputStreamReader(is));
			}									
			else {
				// HTTP 426時記錄狀態
				if (responseCode == 426 ) { 
					// Sets the flag that isConnectState426 returns; no method here resets it.
					connectState426 = true;
					CommonLogger.log("submitAndReceive", "HTTP response code = " + responseCode);
					messageID = 51002;
					InputStream is = conn.getErrorStream();
					bufferedReader = new BufferedReader(new InputStreamReader(is));
				}
				else if(responseCode == 400 ){
					CommonLogger.log("submitAndReceive", "HTTP response code = " + responseCode);
					// Statuses 400, 401 and 404 each get their own ID (51011, 51012, 51013). 426
					// and every other non-200 status share 51002.
					messageID = 51011;
					InputStream is = conn.getErrorStream();
					bufferedReader = new BufferedReader(new InputStreamReader(is));
				}else if(responseCode == 401 ){
					CommonLogger.log("submitAndReceive", "HTTP response code = " + responseCode);
					messageID = 51012;
					InputStream is = conn.getErrorStream();
					bufferedReader = new BufferedReader(new InputStreamReader(is));
				}else if(responseCode == 404 ){
					CommonLogger.log("submitAndReceive", "HTTP response code = " + responseCode);
					messageID = 51013;
					InputStream is = conn.getErrorStream();
					bufferedReader = new BufferedReader(new InputStreamReader(is));
				}else{
					CommonLogger.log("submitAndReceive", "HTTP response code = " + responseCode);
					messageID = 51002;
					if(responseCode == 400 ) messageID = 51010;
					InputStream is = conn.getErrorStream();
					bufferedReader = new BufferedReader(new InputStreamReader(is));
				} 		
			}						
											
			// stringList must be non-null, because a null list throws NullPointerException,
			// recorded as 41003. Each line is added without its terminator.
			while ((line = bufferedReader.readLine()) != null) {	
				stringList.add(line);
				
				if (isDebugMode) {
					CommonLogger.log("submitAndReceive", "receive line = " + line);	
				}
			}
			
			bufferedReader.close();					
		}
		catch (MalformedURLException e) { // HTTP通訊協定無效					
			messageID = 42001;	
			exceptionMessage = e.getMessage();			
		}
		catch (ConnectException e) { // 連線被拒絕					
			messageID = 51003;
			exceptionMessage = e.getMessage();
		}
		catch (UnknownHostException e) { // 伺服器位址無法解析					
			messageID = 51005;
			exceptionMessage = e.getMessage();	
		}
		catch (SocketException e) { // 無法連接到伺服器的Socket通訊埠					
			messageID = 51006;
			exceptionMessage = e.getMessage();
		}
		catch (SocketTimeoutException e) { // Socket timeout					
			messageID = 51007;
			exceptionMessage = e.getMessage();
		}
		catch (IOException e) { // 連線IO例外狀況					
			messageID = 51008;
			exceptionMessage = e.getMessage();	
			e.printStackTrace();
		}
		catch (Exception e) { // 其它HTTP例外狀況					
			messageID = 41003;				
			exceptionMessage = e.getMessage();				
			e.printStackTrace();				
		} finally {
			// Disconnects on every path that reaches this block, but conn keeps the reference.
			if (conn != null) {
				conn.disconnect();
			}
		}						
	}	
	
	/**
	 * 執行Submit並將回應內容存成檔案，可依Content type修正副檔名
	 */
	public void submitAndSaveFile(String requestMethod, String requestPath, String queryParameter, HashMap<String, String> headerMap, String fileName, boolean isCorrectSuffix) {
		// URL building and form-map parsing work as in submitAndReceive, including DELETE path
		// segments and the raw POST/PUT body.
		StringBuffer urlStringBuffer = new StringBuffer((protocol.equals("")) ? "http://" : protocol);		
		urlStringBuffer.append(serverAddress);
		if (!serverPort.equals("")) {
			urlStringBuffer.append(":");
			urlStringBuffer.append(serverPort);	
		}
		
		urlStringBuffer.append(requestPath);
		
		HashMap<String, String> formParameterMap = null;
		if (queryParameter != null && !queryParameter.equals("")) {
			if (requestMethod.equals("GET")) {
				urlStringBuffer.append("?");
				urlStringBuffer.append(queryParameter);
			}
			else {
				formParameterMap = new HashMap<String, String>();
				String [] str = queryParameter.split("&");
				
				int index;
				for (String temp : str) {
					index = temp.indexOf("=");
					if (index == -1) {
						continue;
					}
					
					formParameterMap.put(temp.substring(0, index) , temp.substring(index + 1));
				}			
				
				if (isDebugMode) {
					CommonLogger.log(getClass().getSimpleName(), "formParameterMap = " + formParameterMap);
				}	
								
				if (requestMethod.equals("DELETE")) {
					for (Map.Entry<String, String> entry : formParameterMap.entrySet()) {
						urlStringBuffer.append("/");
						urlStringBuffer.append(entry.getValue());						
					}
				}
				
			}
		}
		
		if (isDebugMode) {
			CommonLogger.log(getClass().getSimpleName(), "Submit with " + requestMethod + "/" + urlStringBuffer.toString());
		}
		
		InputStream is = null;
		FileOutputStream fileOutputStream = null;
		
		try {							
			url = new URL(urlStringBuffer.toString());		
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(connectionTimeout);	
			conn.setReadTimeout(readTimeout);
			conn.setRequestMethod(requestMethod);
						
			if (headerMap != null) {
				for (Map.Entry<String, String> entry : headerMap.entrySet()) {
					conn.addRequestProperty(entry.getKey(), entry.getValue());
					if (isHeaderDebugMode) {
						CommonLogger.log(getClass().getSimpleName(), "Add header key/value = " + entry.getKey() + "/" + entry.getValue());
					}
				}
			}
						
			conn.setDoInput(true);																			
			// Set before a body is written, as getOutputStream connects and takes no more headers.
			conn.setRequestProperty("Connection", "close");
			
			if (requestMethod.equals("POST") || requestMethod.equals("PUT")) {
				byte[] bytes = queryParameter.getBytes();
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");				
				conn.setRequestProperty("Content-Length", Integer.toString(bytes.length));				
				conn.setDoOutput(true);			
		
				OutputStream os = conn.getOutputStream();				 
				os.write(bytes);
				os.close();
			}
			
			conn.connect();													
			
			// Only a 200 reply creates the file. Any other status records 51002 and writes nothing
			// to disk.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				messageID = 51001;																																		
				
				// Content-Type drives the optional suffix fix; without it, the given fileName is
				// used unchanged.
				String contentType = conn.getContentType();
				if (contentType != null) {
					CommonLogger.log("submitSaveFile", "Content type = " + contentType);
										
					if (isCorrectSuffix) {
						// Suffix correction, e.g. content type "image/png" with fileName
						// "cover.jpg" gives "cover.png". Both PowerPoint subtypes map to ".ppt".
						// Parameters such as "; charset=utf-8" are no part of the suffix.
						contentType = contentType.split(";")[0].trim();
						// The subtype after the last "/" becomes the wanted suffix. Example:
						// "application/pdf" gives "pdf", and "text/plain" gives "plain", so
						// "notes.txt" would become "notes.plain".
						int slashIndex = contentType.lastIndexOf('/');
						String correctFileSuffix = contentType.substring(slashIndex + 1);
						
						String currentFileSuffix;
						
						// The name is split at its last ".". A fileName with no "." makes
						// substring(0, -1) throw StringIndexOutOfBoundsException, which is
						// recorded as 41003 before any file is created.
						slashIndex = fileName.lastIndexOf('.');
						String currentFileName = fileName.substring(0, slashIndex);
						currentFileSuffix = fileName.substring(slashIndex + 1);
						
						// The comparison is case-sensitive, so "photo.PNG" served as image/png is
						// renamed to "photo.png".
						if (!currentFileSuffix.equals(correctFileSuffix)) {
							if (correctFileSuffix.equals("mspowerpoint") || correctFileSuffix.equals("vnd.ms-powerpoint")) {
								fileName = currentFileName + ".ppt";
							}
							else {
								fileName = currentFileName + "." + correctFileSuffix;
							}							
											
							if (isDebugMode) {
								CommonLogger.log("submitSaveFile", "Correct file suffix from " + currentFileSuffix + " to " + correctFileSuffix);
							}
						}	
					}									
				}
				
				// Creates or truncates the target file. A missing directory raises
				// FileNotFoundException, which the handler below records as 41004.
				fileOutputStream = new FileOutputStream(fileName);
				
				is = conn.getInputStream();        
	            if (is != null) {
	                // Copies in 512-byte chunks until read returns -1, writing only the r bytes
	                // each read actually filled.
	                byte[] buffer = new byte[512];
	                int r;
	                while ((r = is.read(buffer)) != -1) {
	                    fileOutputStream.write(buffer, 0, r);
	                	CommonLogger.log("Corwin", "fileOutputStream write to data!");
	                }	                    
	            }
			}	
			else {
				messageID = 51002;
				CommonLogger.log(getClass().getSimpleName(), "HTTP response code = " + conn.getResponseCode());
			}
		}
		catch (MalformedURLException e) { // HTTP通訊協定無效					
			messageID = 42001;	
			exceptionMessage = e.getMessage();			
		}
		catch (ConnectException e) { // 連線被拒絕					
			messageID = 51003;
			exceptionMessage = e.getMessage();
		}
		catch (UnknownHostException e) { // 伺服器位址無法解析					
			messageID = 51005;
			exceptionMessage = e.getMessage();	
		}
		catch (SocketException e) { // 無法連接到伺服器的Socket通訊埠					
			messageID = 51006;
			exceptionMessage = e.getMessage();
		}
		catch (SocketTimeoutException e) { // Socket timeout					
			messageID = 51007;
			exceptionMessage = e.getMessage();
		}
		catch (FileNotFoundException e) { // 找不到指定儲存檔案
			messageID = 41004;
			exceptionMessage = e.getMessage();
			e.printStackTrace();
		}
		catch (IOException e) { // 連線IO例外狀況					
			messageID = 51008;
			exceptionMessage = e.getMessage();	
			e.printStackTrace();
		}
		catch (Exception e) { // 其它HTTP例外狀況					
			messageID = 41003;				
			exceptionMessage = e.getMessage();				
			e.printStackTrace();				
		} 
		finally {
			
			// Closes the streams before disconnecting. A failed close is only printed, and
			// messageID keeps the value set above.
			try {
				CommonLogger.log("Corwin", "finally!");
				if (is != null) {
					is.close();
				}
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
				
				CommonLogger.log("Corwin", "fileOutputStream close!");
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			
			if (conn != null) {
				CommonLogger.log("Corwin", "conn disconnect!");
				conn.disconnect();
			}
		}						
	}
	
	/**
	 * 下載指定URL內容並存成檔案
	 */
	public void saveURLToFile(String urlString, String fileName) {
		// Uses the URL exactly as given, so protocol, serverAddress and serverPort play no part.
		// No method or headers are set, so HttpURLConnection's default GET applies.
		StringBuffer urlStringBuffer = new StringBuffer(urlString);		
							
		if (isDebugMode) {
			CommonLogger.log(getClass().getSimpleName(), "Submit with " + urlStringBuffer.toString());
		}
		
		InputStream is = null;
		FileOutputStream fileOutputStream = null;
		
		try {							
			url = new URL(urlStringBuffer.toString());		
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(connectionTimeout);	
			conn.setReadTimeout(readTimeout);
											
			conn.connect();													
			
			// As in submitAndSaveFile, only a 200 reply creates the file; this method does no
			// suffix correction.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				messageID = 51001;
				
				String contentType = conn.getContentType();
				if (contentType != null) {
					CommonLogger.log("saveURLToFile", "Content type = " + contentType);
				}
				
				fileOutputStream = new FileOutputStream(fileName);
				
				is = conn.getInputStream();        
	            if (is != null) {
	                byte[] buffer = new byte[512];
	                int r;
	                while ((r = is.read(buffer)) != -1) {
	                    fileOutputStream.write(buffer, 0, r);
	                }	                    
	            }
			}	
			else {
				messageID = 51002;
				CommonLogger.log(getClass().getSimpleName(), "HTTP response code = " + conn.getResponseCode());
			}						
		}
		catch (MalformedURLException e) { // HTTP通訊協定無效					
			messageID = 42001;	
			exceptionMessage = e.getMessage();			
		}
		catch (ConnectException e) { // 連線被拒絕					
			messageID = 51003;
			exceptionMessage = e.getMessage();
		}
		catch (UnknownHostException e) { // 伺服器位址無法解析					
			messageID = 51005;
			exceptionMessage = e.getMessage();	
		}
		catch (SocketException e) { // 無法連接到伺服器的Socket通訊埠					
			messageID = 51006;
			exceptionMessage = e.getMessage();
		}
		catch (SocketTimeoutException e) { // Socket timeout					
			messageID = 51007;
			exceptionMessage = e.getMessage();
		}		
		catch (IOException e) { // 連線IO例外狀況					
			messageID = 51008;
			exceptionMessage = e.getMessage();	
			e.printStackTrace();
		}
		finally {
			
			try {
				if (is != null) {
					is.close();
				}
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			}
			catch (IOException e) {
				// Unlike submitAndSaveFile, a failed close here replaces messageID with 51008,
				// even after a download that succeeded.
				messageID = 51008;
				exceptionMessage = e.getMessage();	
				e.printStackTrace();
			}
			
			if (conn != null) {
				conn.disconnect();
			}
		}		
	}
	
	/**
	 * 上傳多重部分
	 * 
	 * @param requestMethod
	 *            請求方式
	 * @param requestPath
	 *            請求路徑
	 * @param queryParameter
	 *            請求參數 Parameter1=Value1&Parameter2=Value2	            
	 * @param headerMap
	 *            Header Map
	 * @param fileParameter
	 *            上傳檔案參數
	 * @param localFilePath
	 *            本機檔案路徑
	 * @param mimeType
	 *            MIME Type
	 * @param stringList
	 *            儲存回應字串List
	 */
	public void uploadMultiPart(String requestMethod, String requestPath, String queryParameter, HashMap<String, String> headerMap, String fileParameter, String localFilePath, String mimeType, List<String> stringList) {
		// CRLF ends every multipart header line and follows each part's content.
		String crlf = "\r\n";
		String boundary =  "---------------------------";
		
		String strRandom = "";
		Random random = new Random();
		// The boundary is the dash prefix plus 28 random digits. nextInt(9) yields 0 to 8, so the
		// digit 9 never appears.
		for (int i = 0; i < 28; i++) {			
			strRandom += String.valueOf(random.nextInt(9));			
		}
		
		boundary += strRandom;				
		
		FileInputStream fileInputStream = null;			
    	byte[] buffer = new byte[1024]; 
    	int byteRead;
		
		// GET and DELETE return before any URL or connection is made, leaving messageID and
		// stringList untouched.
		if (requestMethod != null && (requestMethod.equals("GET") || requestMethod.equals("DELETE"))) { // GET與DELETE不進行上傳檔案動作，直接返回
			return;
		}
		
		StringBuffer urlStringBuffer = new StringBuffer((protocol.equals("")) ? "http://" : protocol);		
		urlStringBuffer.append(serverAddress);
		if (!serverPort.equals("")) {
			urlStringBuffer.append(":");
			urlStringBuffer.append(serverPort);
		}
		
		urlStringBuffer.append(requestPath);								
		
		HashMap<String, String> formParameterMap = null;
		// Text parts come only from POST and PUT; for any other method the query is ignored and
		// only the file part is sent. Parsing splits at "&" and then at the first "=", and pieces
		// without "=" are dropped.
		if (queryParameter != null && !queryParameter.equals("") && (requestMethod.equals("POST") || requestMethod.equals("PUT"))) {					
			formParameterMap = new HashMap<String, String>();
			String [] str = queryParameter.split("&");
			
			int index;
			for (String temp : str) {
				index = temp.indexOf("=");
				if (index == -1) {
					continue;
				}
				
				formParameterMap.put(temp.substring(0, index) , temp.substring(index + 1));
			}			
			
			if (isDebugMode) {
				CommonLogger.log(getClass().getSimpleName(), "formParameterMap = " + formParameterMap);
			}							
		}
					
		if (isDebugMode) {
			CommonLogger.log(getClass().getSimpleName(), "Submit with " + requestMethod + "/" + urlStringBuffer.toString());
		}
		
		try {											
			
			url = new URL(urlStringBuffer.toString());		
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(connectionTimeout);	
			conn.setReadTimeout(readTimeout);
			conn.setRequestMethod(requestMethod);
						
			if (headerMap != null) {
				for (Map.Entry<String, String> entry : headerMap.entrySet()) {
					conn.addRequestProperty(entry.getKey(), entry.getValue());
					if (isHeaderDebugMode) {
						CommonLogger.log(getClass().getSimpleName(), "Add header key/value = " + entry.getKey() + "/" + entry.getValue());
					}
				}
			}			
			
			conn.setDoInput(true);							
			conn.setUseCaches(false);
			conn.setRequestProperty("Connection", "keep-alive");						
			// The Content-Type carries the same boundary that the "--" lines in the body must
			// repeat exactly.
			conn.setRequestProperty("Content-Type", createMultiPartHeader(boundary));
			
			// Must come before getOutputStream, which connects and fixes the headers already set.
			conn.setDoOutput(true);			
    		
    		// Body order: one text part per form pair, then with a file the file part header, the
    		// raw file bytes and CRLF, then "--", the boundary, "--" and CRLF as the closing line.
    		OutputStream outputStream = conn.getOutputStream();
    		outputStream.write(createMultiPartTextPart(formParameterMap, boundary).getBytes());
			// The file part is sent only when fileParameter and localFilePath are both non-empty.
			// Otherwise the body holds just the text parts and the closing line.
			if (fileParameter != null && !fileParameter.equals("") && localFilePath != null && !localFilePath.equals("")) {	
    			outputStream.write(createMultiPartFilePartHeader(fileParameter, localFilePath, mimeType, boundary).getBytes());
    			// A missing local file raises FileNotFoundException here, after the text parts are
    			// already written, and it is recorded as 41004.
    			fileInputStream = new FileInputStream(localFilePath);
    			// Copies the file in 1024-byte chunks, writing only the byteRead bytes of each
    			// read.
    			while ((byteRead = fileInputStream.read(buffer, 0, buffer.length)) != -1) {
    				outputStream.write(buffer, 0, byteRead);
    			}
    			outputStream.write(crlf.getBytes());
			}
    		
    		outputStream.write(new StringBuffer("--").append(boundary).append("--").append(crlf).toString().getBytes());
    		outputStream.flush();
    		outputStream.close();										
			
			// Has no effect, because getOutputStream above has already connected.
			conn.connect();			
									
			BufferedReader bufferedReader;
			
			int responseCode = conn.getResponseCode();			
			// A 200 reply reads the normal body. Any other status is logged and its error stream
			// is read, with 400 mapped to 51010 and the rest to 51002.
			if (responseCode == HttpURLConnection.HTTP_OK) {				
				messageID = 51001;								
				bufferedReader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			}
			else {
				CommonLogger.log("uploadMultiPart", "HTTP response code = " + responseCode);
				messageID = 51002;
				if(responseCode == 400 ) messageID = 51010;
				InputStream is = conn.getErrorStream();
				bufferedReader = new BufferedReader(new InputStreamReader(is));
			}			
			
			String line;
			
			while ((line = bufferedReader.readLine()) != null) {	
				// stringList must be non-null, because a null list throws NullPointerException,
				// recorded as 41003.
				stringList.add(line);
				if (isDebugMode) {
					CommonLogger.log("uploadMultiPart", "receive = " + line);	
				}
			}
			
			bufferedReader.close();								
		}
		catch (MalformedURLException e) { // HTTP通訊協定無效					
			messageID = 42001;	
			exceptionMessage = e.getMessage();			
		}
		catch (ConnectException e) { // 連線被拒絕					
			messageID = 51003;
			exceptionMessage = e.getMessage();
		}
		catch (UnknownHostException e) { // 伺服器位址無法解析					
			messageID = 51005;
			exceptionMessage = e.getMessage();	
		}
		catch (SocketException e) { // 無法連接到伺服器的Socket通訊埠					
			messageID = 51006;
			exceptionMessage = e.getMessage();
		}
		catch (SocketTimeoutException e) { // Socket timeout					
			messageID = 51007;
			exceptionMessage = e.getMessage();			
		}
		catch (FileNotFoundException e) { // File not Found																			
			messageID = 41004;	
			exceptionMessage = e.getMessage();
			e.printStackTrace();
		}    	
		catch (IOException e) { // 連線IO例外狀況	
			messageID = 51008;	
			exceptionMessage = e.getMessage();				
			e.printStackTrace();
		}
		catch (Exception e) { // 其它連線例外狀況
			messageID = 41003;	
			exceptionMessage = e.getMessage();										
			e.printStackTrace();
		} finally {
			
			// Closes the local file on every path, including an exception partway through the
			// body, then disconnects.
			if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			}
			if (conn != null) {
				conn.disconnect();
			}
		}								
	}
	
	/**
	 * 取得URL字串
	 * 
	 * @param prePath
	 *            請求路徑
	 * @param queryParameter
	 *            請求參數 Parameter1=Value1&Parameter2=Value2
	 * @return URL字串
	 */
	public String getURLString(String prePath, String queryParameter) {
		StringBuffer urlStringBuffer = new StringBuffer((protocol.equals("")) ? "http://" : protocol);		
		urlStringBuffer.append(serverAddress);
		if (!serverPort.equals("")) {
			urlStringBuffer.append(":");
			urlStringBuffer.append(serverPort);	
		}
		
		urlStringBuffer.append(prePath);			
		
		if (queryParameter != null && !queryParameter.equals("")) {
			urlStringBuffer.append("?");
			urlStringBuffer.append(queryParameter);
		}
		
		if (isDebugMode) {
			CommonLogger.log(getClass().getSimpleName(), "getURLString = " + urlStringBuffer.toString());
		}
		
		return urlStringBuffer.toString();		
	}	
	
	/**
	 * 建立MultiPart Header
	 * 
	 * @param boundary
	 *            分界線字串
	 * @return Multipart Header 字串
	 */	
	private String createMultiPartHeader(String boundary) {
		// Produces "multipart/form-data; boundary=" followed by the boundary, which
		// uploadMultiPart sends as the request Content-Type.
		return new StringBuffer("").append("multipart/form-data").append("; ")
                .append("boundary").append("=").append(boundary).toString();    			
	}	
		
	/**
	 * 建立MultiPart文字部份
	 * 
	 * @param formParameterMap
	 *            表單參數Map
	 * @param boundary
	 *            分界線字串
	 * @return Multipart 文字部份字串
	 */
	private String createMultiPartTextPart(HashMap<String, String> formParameterMap, String boundary) {
		StringBuffer sendStringBuffer = new StringBuffer("");
    	
    	if (formParameterMap != null) {    				    	    		
    		// Each pair is written as the "--" boundary line, a Content-Disposition line naming the
    		// key, a blank line and the value. Pairs follow HashMap order, and a null map yields
    		// an empty string.
    		for (Map.Entry<String, String> entry : formParameterMap.entrySet()) {	// 傳送文字參數    		
            	sendStringBuffer.append("--").append(boundary);
                sendStringBuffer.append("\r\n");            
                sendStringBuffer.append("Content-Disposition: form-data");
                sendStringBuffer.append("; ");
                sendStringBuffer.append("name");
                sendStringBuffer.append("=");
                sendStringBuffer.append('\"');
                sendStringBuffer.append(entry.getKey());
                sendStringBuffer.append('\"');
    	        sendStringBuffer.append("\r\n");
    	        sendStringBuffer.append("\r\n");
    	        // Values are written without any encoding, and the caller turns the whole string
    	        // into bytes with the platform default charset.
    	        sendStringBuffer.append(entry.getValue());
    	        sendStringBuffer.append("\r\n");
            }        			
    		
    	}
    	
    	return sendStringBuffer.toString();
	}
	
	/**
	 * 建立MultiPart檔案部份
	 * 
	 * @param fieldName
	 *            欄位名稱
	 * @param filePath
	 *            檔案路徑
	 * @param mimeType
	 *            MIME type
	 * @param boundary
	 *            分界線字串
	 * @return Multipart Header 字串
	 */
	private String createMultiPartFilePartHeader(String fieldName, String filePath, String mimeType, String boundary) {
		StringBuffer sendStringBuffer = new StringBuffer("");
		
		// The file name is the text after the last "/"; for example, "/data/pics/a.jpg" gives
		// "a.jpg". A path with no "/" is used whole, since lastIndexOf returns -1.
		String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
		// A null or empty mimeType falls back to application/octet-stream.
		String fileContentType = (mimeType == null || mimeType.equals("")) ? "application/octet-stream" : mimeType;
		
    	sendStringBuffer.append("--").append(boundary);
        sendStringBuffer.append("\r\n");                
        sendStringBuffer.append("Content-Disposition: form-data");
        sendStringBuffer.append("; ");
        sendStringBuffer.append("name");
        sendStringBuffer.append("=");
        sendStringBuffer.append('\"');
        sendStringBuffer.append(fieldName);
        sendStringBuffer.append('\"');
        sendStringBuffer.append("; ");
        sendStringBuffer.append("filename");
        sendStringBuffer.append("=");
        sendStringBuffer.append('\"');
        sendStringBuffer.append(fileName);
        sendStringBuffer.append('\"');
        
        sendStringBuffer.append("\r\n"); 
        sendStringBuffer.append("Content-Type");
    	sendStringBuffer.append(": ");        
    	sendStringBuffer.append(fileContentType);
    	sendStringBuffer.append("\r\n");
    	// The blank line ends the part headers, so the raw file bytes that uploadMultiPart writes
    	// next start the part content.
    	sendStringBuffer.append("\r\n");    	   			
    	
    	return sendStringBuffer.toString();
	} 	
}
