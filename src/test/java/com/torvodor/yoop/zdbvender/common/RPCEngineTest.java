package com.torvodor.yoop.zdbvender.common;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.torvodor.yoop.zdbvender.AppTestBase;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.QueryAgentListRequest;
import com.torvodor.ypb.proto.visit.response.QueryAgentListResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import framework.utils.volley.VolleyError;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The old RPC: what RPCEngine posts, how the reply becomes the msgId's response, and an HTTP
 * failure reaching the listener's error path.
 */
@RunWith(RobolectricTestRunner.class)
public class RPCEngineTest {
    private HttpServer site;
    private volatile String body;
    private volatile int status;
    private volatile String reply;
    private YoopResponse response;
    private VolleyError error;

    @Before
    public void startSite() throws IOException {
        site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                int b;
                while ((b = in.read()) != -1) {
                    bytes.write(b);
                }
                body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
                byte[] out = reply.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(status, out.length);
                OutputStream os = exchange.getResponseBody();
                os.write(out);
                os.close();
            }
        });
        site.start();
    }

    @After
    public void stopSite() {
        site.stop(0);
    }

    private void send() {
        QueryAgentListRequest request = new QueryAgentListRequest();
        request.setEid(7);
        request.setUserId(3);
        request.setPageNo(2);
        request.setPageSize(20);
        RPCEngine.getInstance().sendRPCRequest(RuntimeEnvironment.getApplication(), request, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse r) {
                response = r;
            }

            @Override
            public void onErrorResponse(YoopRequest yoopRequest, VolleyError e) {
                error = e;
            }
        }, "http://127.0.0.1:" + site.getAddress().getPort() + "/site");
    }

    @Test
    public void postsMsgIdAndFieldsAndReadsTheReplyAsThatMsgIdsResponse() {
        status = 200;
        reply = "{\"retCode\":0,\"message\":\"ok\",\"rows\":[{\"agentId\":12,\"agentName\":\"城北配送\"}]}";
        send();
        AppTestBase.waitFor(new AppTestBase.Condition() {
            @Override
            public boolean holds() {
                return response != null;
            }
        });
        assertTrue(body, body.startsWith("cmd=queryagentlist&param={"));
        assertTrue(body, body.contains("\"eid\":7") && body.contains("\"userId\":3") && body.contains("\"pageNo\":2"));
        QueryAgentListResponse agents = (QueryAgentListResponse) response;
        assertTrue(agents.isSuccess());
        assertEquals("城北配送", agents.getRows().get(0).getAgentName());
        assertEquals(12, agents.getRows().get(0).getAgentId());
    }

    @Test
    public void anHttpFailureGoesToTheErrorPathOnly() {
        status = 500;
        reply = "down";
        send();
        AppTestBase.waitFor(new AppTestBase.Condition() {
            @Override
            public boolean holds() {
                return error != null;
            }
        });
        assertNotNull(body);
        assertEquals(null, response);
    }
}
