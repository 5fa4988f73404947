/*
 * Sends one HTTP request per executeMethod call over HttpURLConnection and returns the response
 * body as a string. instance() lazily builds the single object and fills the static set of allowed
 * methods. executeMethod validates the URL and method, then joins the map entries into a
 * form-style string. For GET that string goes into the query; for PUT and POST it is written as
 * the body; DELETE sends none. Only a 200 response is read and returned; anything else throws.
 */
package com.torvodor.yoop.zdbvender.business.message;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 基于REST接口的客户端程序
 *
 */
public class RestClient {
    private static final String HTTP_GET = "GET";
    private static final String HTTP_PUT = "PUT";
    private static final String HTTP_DELETE = "DELETE";
    private static final String HTTP_POST = "POST";

    /**
     * Created once by instance(), under the class lock.
     */
    private static RestClient restClient = null;
    /**
     * Empty until instance() runs initMethod. After that it holds exactly the four constants
     * above.
     */
    private static Set<String> methodSet = new HashSet<String>();

    /**
     * Milliseconds. These fields only reach a connection through the four-argument overload.
     */
    private int connTimeout = 10000;// 连接超时
    private int readTimeout = 10000;// 读取超时

    private RestClient() {

    }

    /**
     * Synchronized, so concurrent first calls create one object and fill methodSet once.
     */
    public static synchronized RestClient instance() {
        if (restClient == null) {
            restClient = new RestClient();
            restClient.initMethod();
        }

        return restClient;
    }

    private void initMethod() {
        methodSet.add(HTTP_GET);
        methodSet.add(HTTP_PUT);
        methodSet.add(HTTP_DELETE);
        methodSet.add(HTTP_POST);
    }

    /**
     * Exact, case-sensitive match, so "get" is rejected.
     */
    public boolean isValidMethod(String method) {
        if (method == null) {
            return false;
        }

        return methodSet.contains(method);
    }

    public int getConnTimeout() {
        return connTimeout;
    }

    public void setConnTimeout(int connTimeout) {
        this.connTimeout = connTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    /**
     * 
     * @param restUrl
     *            Rest服务URL地址
     * @param httpMethod
     *            请求方式，如GET，POST，DELETE, PUT等
     * @param params
     *            参数列表
     */
    public String executeMethod(String restUrl, String httpMethod, Map params,
                                boolean isCombineParams, int connTimeout, int readTimeout) throws Exception {

        if (restUrl == null || restUrl.isEmpty()) {
            throw new Exception("restUrl is null or empty.");
        }

        if (!isValidMethod(httpMethod)) {
            throw new Exception("httpMethod is not a valid method type.");
        }

        String paramStr = "";
        // Entries follow the map's iteration order. A null value throws NullPointerException at
        // toString.
        if (params != null && params.size() > 0) {
            Iterator paramIter = params.entrySet().iterator();
            while (paramIter.hasNext()) {
                Map.Entry paramEntity = (Map.Entry) paramIter.next();

                // 注意，对于GET请求，需要进行URLEncoder编码
                String paramString = HTTP_GET.equals(httpMethod) ? URLEncoder
                        .encode(paramEntity.getValue().toString(), "UTF-8")
                        : paramEntity.getValue().toString();

                // For {a=1, b=2} this yields "a=1&b=2"; with isCombineParams the keys are dropped,
                // giving "1&2".
                if (!isCombineParams) {
                    paramStr += (paramEntity.getKey() + "="
                            + paramString.trim() + "&");
                } else {
                    paramStr += (paramString.trim() + "&");
                }
            }

            // Removes the trailing "&"; this is reached only after at least one entry has been
            // appended.
            paramStr = paramStr.substring(0, paramStr.length() - 1);
        }

        String serviceUrl = restUrl;
        // With no parameters the URL is used unchanged.
        if (!paramStr.isEmpty() && HTTP_GET.equals(httpMethod)) {
            serviceUrl = restUrl + "?" + paramStr;
        }

        URL url = new URL(serviceUrl);
        HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
        httpConn.setRequestMethod(httpMethod);

        // These are the call's arguments, not the instance fields.
        httpConn.setConnectTimeout(connTimeout);
        httpConn.setReadTimeout(readTimeout);

        // 对于非GET方法，需要将参数通过输出流写到服务器端
        if (!HTTP_GET.equals(httpMethod)) {
            httpConn.setDoOutput(true);
            httpConn.setDoInput(true);
            httpConn.setUseCaches(false);
            httpConn.setAllowUserInteraction(false);
            httpConn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded; charset=UTF-8");
            httpConn.setRequestProperty("Connection", "Keep-Alive");

            // DELETE gets the form headers but no body.
            if (!HTTP_DELETE.equals(httpMethod)) {
                OutputStream outs = httpConn.getOutputStream();
                Writer writer = new OutputStreamWriter(outs, "UTF-8");
                writer.write(paramStr);
                writer.close();

                outs.close();
            }
        }
        // Printed before the response code is checked.
        System.out.println("消息中心消息发送成功: "+paramStr);


        try {
        // 判断响应代码
        if (httpConn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new Exception(httpConn.getResponseMessage());
        }

        // 读取响应的字符串
        BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(httpConn.getInputStream(), "UTF-8"));

        String readerStr = null;
        StringBuilder stringBuilder = new StringBuilder();
        // readLine drops line terminators, so a body "a\nb" comes back as "ab".
        while ((readerStr = bufferedReader.readLine()) != null) {
            stringBuilder.append(readerStr);
        }

        httpConn.getInputStream().close();
        bufferedReader.close();
        httpConn.disconnect();

        return stringBuilder.toString();
        } finally {
            httpConn.disconnect();
        }
    }

    /**
     * Same request, using the timeouts stored on this instance (10000 ms each unless changed).
     */
    public String executeMethod(String restUrl, String httpMethod, Map params,
                                boolean isCombineParams) throws Exception {
        return executeMethod(restUrl, httpMethod, params, isCombineParams,
                getConnTimeout(), getReadTimeout());
    }


}
