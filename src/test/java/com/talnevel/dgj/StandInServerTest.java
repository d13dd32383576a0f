package com.talnevel.dgj;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.Test;
import standin.StandInServer;

public class StandInServerTest {
    private static JsonObject call(StandInServer server, String path, String token, String data, String page) throws Exception {
        String body = "{\"meta\":{\"authorization\":" + (token == null ? "null" : "\"" + token + "\"") + "},\"data\":" + data
                + (page == null ? "" : ",\"page\":" + page) + "}";
        Request request = new Request.Builder().url(server.url() + path)
                .post(RequestBody.create(MediaType.get("application/json"), body)).build();
        return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    @Test
    public void loginAndPagedList() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            assertEquals("err.1010", call(server, "user/main/login", null, "{\"phoneNumber\":\"13800000000\",\"password\":\"x\"}", null).get("code").getAsString());
            JsonObject login = call(server, "user/main/login", null, "{\"phoneNumber\":\"13800000000\",\"password\":\"123456\"}", null);
            assertEquals("0000", login.get("code").getAsString());
            String token = login.getAsJsonObject("meta").get("accessToken").getAsString();
            assertEquals("err.1000", call(server, "device/deviceList", "nope", "{}", null).get("code").getAsString());
            JsonObject list = call(server, "device/deviceList", token, "{\"orgId\":\"ORG001\",\"deviceTypeId\":\"T1\"}", "{\"pageNum\":2,\"pageSize\":1}");
            assertEquals("SN0002", list.getAsJsonArray("result").get(0).getAsJsonObject().get("devNo").getAsString());
            assertEquals(2, list.getAsJsonObject("page").get("totalPages").getAsInt());
        } finally {
            server.stop();
        }
    }
}
