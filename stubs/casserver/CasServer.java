package casserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the CA SDK's servers, which can't be had: the gateway / auth-proxy REST
 * APIs (gw/, authproxy/, bsc/, da/ paths), the NLP ticket server (pts/ctid/) and the identity
 * library's service (ctid/), in one small in-process HTTP server on 127.0.0.1 that keeps what it
 * is sent and answers from that. It is not the real server.
 *
 * - Card download: an identity or QR apply gives a serial number and a random number; a
 *   download (cert/signBid, ctid/download_request) for a known serial keeps the person and
 *   answers a new bid and a certificate, Base64 of "ctidNum|validDate" as the identity client
 *   stand-in reads it.
 * - QR codes (BASCode/generateCode, ctid/showcode) are made, for a known serial and a kept
 *   certificate, as rows of module bits (ZXing) with their width; an unknown certificate answers
 *   code 30801.
 * - Verification (validateCtid) of a kept certificate, with the random number of its serial,
 *   answers the bid and records a trajectory item (da/business/verification/queryList lists them
 *   by bid and time).
 * - Codes a business shows (keepQrcode: "biz:id" or "post:id") are read by bsc/qrcode/bizQrcode
 *   and postQrcode validate while unexpired; their authResult keeps who answered and how.
 * - A card's code (generateCode) is kept with its holder: a scan of it (mutual/beginScan) shows
 *   the holder's bound data item of the asked type and starts a scan that the holder sees in
 *   getState, answers with selectCard or ends with cancelGrant.
 * - Data items an organisation issued to an ID number (issueDataItem) are listed (queryAllList),
 *   read (queryInfo), bound and unbound (personalDataItem/bind, unBind) by a kept person's bid;
 *   queryHealthMsg answers the health status kept for the person's ID number (health).
 * - SMS codes (sendSmCode, getDownloadCtidPhoneCode) are kept per phone (smsCode(phone)) and
 *   checked by bindPhone and verifyDownloadCtidPhoneCode.
 * - Tickets: pts/ctid/cas-init answers for a ticket naming a user, checking the request's MD5
 *   sign, with the bid pts/ctid/cas-bind-bid bound to that user.
 * - The CTID platform's 4X check (openctid/query4X) answers a business number for a name and a
 *   valid ID number (its check digit), code 30823 otherwise.
 * - The client config (confs/cas/config) is the one kept in config: switches, menu rows, tiles.
 * - A person's contact data (identity/data/query, business/personalInfo/save) is read and kept
 *   on the kept person of that bid; a bid it does not keep answers code 30801.
 * - Each route is matched by its whole path; every other path answers an error (404).
 * Replies are {"code":0,"msg":"响应成功","data":...}; with an SM4 key set, request and reply
 * bodies are SM4 (Base64) as the SDK's CryptoInterceptor sends them.
 */
public class CasServer {
    public final Map<String, List<JsonObject>> received = new LinkedHashMap<>();
    /** The headers of the last request to each path. */
    public final Map<String, Map<String, String>> headers = new HashMap<>();
    public final Map<String, JsonObject> persons = new HashMap<>();
    public final Map<String, String> serials = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Map<String, String> boundBids = new HashMap<>();
    public final Map<String, List<JsonObject>> trajectories = new HashMap<>();
    /** Per holder's bid: the scan of their card (state, authMode, dataTypeCode, selected item). */
    public final Map<String, JsonObject> scans = new HashMap<>();
    /** A card code's text, as generateCode made it, to its holder's bid. */
    public final Map<String, String> codes = new HashMap<>();
    /** A business's code id to the code (kind, its fields, and once answered: bid, result). */
    public final Map<String, JsonObject> qrcodes = new HashMap<>();
    /** An ID number to the data items organisations issued to it (receiveState 1 when bound). */
    public final Map<String, List<JsonObject>> dataItems = new HashMap<>();
    /** An ID number to its health status. */
    public final Map<String, String> health = new HashMap<>();
    /**
     * The client config the SDK fetches (confs/cas/config): its switches ("config"), menu rows
     * ("menu": link, linkType, title) and service tiles ("service": title, list); at first code
     * status polling on, no rows and no tiles.
     */
    public final JsonObject config = JsonParser.parseString(
            "{\"config\":{\"qrCodeStatusPollingOn\":1},\"menu\":[],\"service\":{\"title\":\"网证服务\",\"list\":[]}}").getAsJsonObject();
    public final Map<String, Integer> opened = new HashMap<>();
    public String sm4Key;
    public String appKey = "";
    public String secretKey = "";
    private final HttpServer server;
    private final Random random = new Random();
    private int counter;

    public CasServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public CasServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address the SDK's settings point at, ending in '/'. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Keeps a code a business shows (kind "biz" or "post") and answers its text, kind:id. */
    public synchronized String keepQrcode(String kind, JsonObject code) {
        String id = "Q" + (++counter);
        code.addProperty("kind", kind);
        qrcodes.put(id, code);
        return kind + ":" + id;
    }

    /** Keeps a data item (orgCode, orgDataItemId, dataPersonalCode, dataTypeCode ...) issued to number. */
    public synchronized void issueDataItem(String number, JsonObject item) {
        item.addProperty("receiveState", 0);
        dataItems.computeIfAbsent(number, k -> new ArrayList<>()).add(item);
    }

    public synchronized List<JsonObject> received(String path) {
        List<JsonObject> list = received.get(path);
        return list == null ? new ArrayList<JsonObject>() : list;
    }

    static String pack(String... fields) {
        return Base64.getEncoder().encodeToString(String.join("|", fields).getBytes(StandardCharsets.UTF_8));
    }

    static String[] unpack(String text) {
        try {
            return new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8).split("\\|", -1);
        } catch (Exception e) {
            return new String[0];
        }
    }

    private String sm4(String text, int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("SM4/ECB/PKCS7Padding", new BouncyCastleProvider());
        cipher.init(mode, new SecretKeySpec(sm4Key.getBytes(), "SM4"));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        String bodyText;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            bodyText = out.toString("UTF-8");
        }
        String reply;
        int status = 200;
        try {
            boolean encrypted = sm4Key != null && !bodyText.isEmpty() && !bodyText.startsWith("{") && !path.startsWith("pts/");
            if (encrypted) bodyText = sm4(bodyText, Cipher.DECRYPT_MODE);
            JsonObject body = new JsonObject();
            if (bodyText.startsWith("{")) {
                body = JsonParser.parseString(bodyText).getAsJsonObject();
            } else {
                for (String pair : (bodyText + "&" + nullToEmpty(exchange.getRequestURI().getRawQuery())).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) body.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            synchronized (this) {
                received.computeIfAbsent(path, k -> new ArrayList<>()).add(body);
                Map<String, String> kept = new HashMap<>();
                for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
                    kept.put(h.getKey().toLowerCase(), h.getValue().get(0));
                }
                headers.put(path, kept);
                reply = path.equals("pts/ctid/cas-init") || path.equals("pts/ctid/cas-bind-bid") ? ticket(path, body) : answer(path, body);
            }
            if (encrypted) reply = sm4(reply, Cipher.ENCRYPT_MODE);
        } catch (Exception e) {
            status = 500;
            reply = String.valueOf(e);
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    private static String str(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String ok(Object data) {
        return ok(data, "响应成功");
    }

    private static String ok(Object data, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", msg);
        reply.add("data", new Gson().toJsonTree(data));
        return reply.toString();
    }

    private static String error(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply.toString();
    }

    private Map<String, String> newSerial() {
        String serial = "S" + (++counter);
        String rand = String.valueOf(100000 + random.nextInt(900000));
        serials.put(serial, rand);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("bizSerialNum", serial);
        data.put("randNum", rand);
        return data;
    }

    /** The kept person whose certificate this is, or null. */
    private JsonObject personByCert(String cert) {
        for (JsonObject person : persons.values()) {
            if (cert.equals(str(person, "cert"))) return person;
        }
        return null;
    }

    private JsonObject download(JsonObject body, String number) {
        String name = str(body, "name");
        String end = str(body, "validDateEnd");
        if (end.isEmpty() || "00000000".equals(end)) end = "20991231";
        String bid = "B" + (++counter) + "-" + Integer.toHexString(random.nextInt());
        JsonObject person = new JsonObject();
        person.addProperty("bid", bid);
        person.addProperty("name", name);
        person.addProperty("number", number);
        person.addProperty("phone", str(body, "phone"));
        person.addProperty("cert", pack("CTID" + Math.abs(number.hashCode()), end));
        persons.put(bid, person);
        JsonObject data = new JsonObject();
        data.addProperty("bid", bid);
        data.addProperty("ctid", str(person, "cert"));
        return data;
    }

    private Map<String, String> qrcode(String bizSerialNum, String packedCtid) throws Exception {
        String[] fields = unpack(packedCtid);
        if (!serials.containsKey(bizSerialNum) || fields.length < 3 || !"qrcode".equals(fields[0])) return null;
        JsonObject person = personByCert(fields[2]);
        if (person == null) return null;
        String content = "casqr:" + str(person, "bid") + ":" + bizSerialNum + ":" + String.format("%016x%016x", random.nextLong(), random.nextLong());
        codes.put(content, str(person, "bid"));
        BitMatrix matrix = new QRCodeWriter().encode(content,
                BarcodeFormat.QR_CODE, 0, 0, java.util.Collections.singletonMap(EncodeHintType.MARGIN, 0));
        int width = matrix.getWidth();
        int bytesPerRow = (width + 7) / 8;
        byte[] bits = new byte[bytesPerRow * width];
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) bits[y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
            }
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("imgStream", Base64.getEncoder().encodeToString(bits));
        data.put("width", String.valueOf(width));
        data.put("bid", str(person, "bid"));
        return data;
    }

    /** The data item issued to the person with bid that body names (orgCode, orgDataItemId, dataPersonalCode), or null. */
    private JsonObject dataItem(JsonObject body) {
        JsonObject person = persons.get(str(body, "bid"));
        if (person == null) return null;
        for (JsonObject item : dataItems.getOrDefault(str(person, "number"), new ArrayList<JsonObject>())) {
            if (str(item, "orgCode").equals(str(body, "orgCode")) && str(item, "orgDataItemId").equals(str(body, "orgDataItemId"))
                    && str(item, "dataPersonalCode").equals(str(body, "dataPersonalCode"))) return item;
        }
        return null;
    }

    /** The data items of that type that the person with bid has bound. */
    private JsonArray boundItems(String bid, String dataTypeCode) {
        JsonArray list = new JsonArray();
        JsonObject person = persons.get(bid);
        for (JsonObject item : person == null ? new ArrayList<JsonObject>() : dataItems.getOrDefault(str(person, "number"), new ArrayList<JsonObject>())) {
            if (item.get("receiveState").getAsInt() == 1 && str(item, "dataTypeCode").equals(dataTypeCode)) list.add(item);
        }
        return list;
    }

    /** The kept, unexpired business code of that kind that body's qrcodeId names, or null. */
    private JsonObject businessCode(String path, JsonObject body) {
        JsonObject code = qrcodes.get(str(body, "qrcodeId"));
        if (code == null || !path.contains(str(code, "kind") + "Qrcode")) return null;
        return code.has("expireTime") && code.get("expireTime").getAsLong() < System.currentTimeMillis() ? null : code;
    }

    private String answer(String path, JsonObject body) throws Exception {
        switch (path) {
            case "gw/ctid/apply":
            case "authproxy/idauthunit/validate/apply":
            case "authproxy/qrcodeMgr/v1/BASCode/apply":
            case "ctid/showcode_apply":
            case "ctid/download_apply":
                return ok(newSerial());
            case "ctid/open": {
                String appId = str(body, "ctidAppId");
                Map<String, String> data = new LinkedHashMap<>();
                data.put("randNum", opened.containsKey(appId) ? "2" : "0");
                opened.put(appId, 1);
                return ok(data);
            }
            case "authproxy/dcmgr/v1/cert/signBid":
            case "gw/ctid/cert/download":
            case "ctid/download_request": {
                if (!serials.containsKey(str(body, "bizSerialNum"))) return error(30542, "业务流水号无效");
                return ok(download(body, str(body, "number")));
            }
            case "authproxy/dcmgr/identity/verifyDownloadCtidPhoneCode":
            case "gw/ctid/cert/verifyDownloadCtidPhoneCode": {
                String phone = str(body, "phone");
                if (!str(body, "code").equals(smsCodes.get(phone))) return error(30802, "验证码错误");
                for (JsonObject person : persons.values()) {
                    if (phone.equals(str(person, "phone"))) {
                        JsonObject data = new JsonObject();
                        data.addProperty("bid", str(person, "bid"));
                        data.addProperty("ctid", str(person, "cert"));
                        return ok(data);
                    }
                }
                return error(30801, "未找到网证");
            }
            case "authproxy/user/sendSmCode":
            case "gw/user/sendSmCode":
            case "authproxy/dcmgr/identity/getDownloadCtidPhoneCode":
            case "gw/ctid/cert/getDownloadCtidPhoneCode": {
                smsCodes.put(str(body, "phone"), String.valueOf(100000 + random.nextInt(900000)));
                return ok(new JsonObject());
            }
            case "authproxy/user/bindPhone":
            case "gw/user/bindPhone": {
                String phone = str(body, "phone");
                if (!str(body, "code").equals(smsCodes.get(phone))) return error(30802, "验证码错误");
                JsonObject person = persons.get(str(body, "bid"));
                if (person != null) person.addProperty("phone", phone);
                return ok(new JsonObject());
            }
            case "authproxy/qrcodeMgr/v1/BASCode/generateCode":
            case "gw/qrCode/ctid/generate":
            case "ctid/showcode": {
                Map<String, String> data = qrcode(str(body, "bizSerialNum"), str(body, "ctid"));
                return data == null ? error(30801, "网证无效") : ok(data);
            }
            case "authproxy/idauth/v1/ctid/validateCtid":
            case "gw/identity/authentication": {
                // the SDK's ctid: "auth", the serial's random number, the certificate ...
                String[] fields = unpack(str(body, "ctid"));
                if (fields.length < 3 || !fields[1].equals(serials.get(str(body, "bizSerialNum")))) return error(30546, "核验失败");
                for (JsonObject person : persons.values()) {
                    if (fields[2].equals(str(person, "cert"))) {
                        JsonObject item = new JsonObject();
                        item.addProperty("appName", str(body, "ctidAppName"));
                        item.addProperty("authMode", str(body, "authMode"));
                        item.addProperty("checkTime", System.currentTimeMillis());
                        item.addProperty("result", 1);
                        trajectories.computeIfAbsent(str(person, "bid"), k -> new ArrayList<>()).add(item);
                        Map<String, String> data = new LinkedHashMap<>();
                        data.put("bid", str(person, "bid"));
                        return ok(data);
                    }
                }
                return error(30546, "核验失败");
            }
            case "da/business/verification/queryList": {
                JsonArray list = new JsonArray();
                long start = body.has("timeStart") ? body.get("timeStart").getAsLong() : 0;
                long end = body.has("timeEnd") && body.get("timeEnd").getAsLong() > 0 ? body.get("timeEnd").getAsLong() : Long.MAX_VALUE;
                for (JsonObject item : trajectories.getOrDefault(str(body, "bid"), new ArrayList<JsonObject>())) {
                    long time = item.get("checkTime").getAsLong();
                    if (time >= start && time <= end) list.add(item);
                }
                JsonObject data = new JsonObject();
                data.add("list", list);
                return ok(data);
            }
            case "authproxy/confs/cas/config":
            case "confs/cas/config":
                return ok(config);
            case "authproxy/identity/data/query":
            case "gw/identity/data/query": {
                // the kept person's contact data
                JsonObject person = persons.get(str(body, "bid"));
                if (person == null) return error(30801, "未找到网证");
                JsonObject info = new JsonObject();
                info.addProperty("phone", str(person, "phone"));
                info.addProperty("livingAddress", str(person, "livingAddress"));
                info.addProperty("livingAddressCode", str(person, "livingAddressCode"));
                JsonObject data = new JsonObject();
                data.add("identityInfo", info);
                return ok(data);
            }
            case "authproxy/business/personalInfo/save":
            case "gw/business/personalInfo/save": {
                // the person's contact data, as a list of {type, value}
                JsonObject person = persons.get(str(body, "bid"));
                if (person == null) return error(30801, "未找到网证");
                if (body.has("personalInfoList")) {
                    for (JsonElement info : body.getAsJsonArray("personalInfoList")) {
                        person.addProperty(str(info.getAsJsonObject(), "type"), str(info.getAsJsonObject(), "value"));
                    }
                }
                return ok(new JsonObject());
            }
            case "gw/ids/dataItem/queryInfo": {
                // a data card of the person: the item issued to them, with their name
                JsonObject item = dataItem(body);
                if (item == null) return error(30905, "未找到该证件");
                JsonObject data = item.deepCopy();
                data.addProperty("bid", str(body, "bid"));
                data.addProperty("name", str(persons.get(str(body, "bid")), "name"));
                return ok(data);
            }
            case "gw/ids/dataItem/queryAllList": {
                JsonObject person = persons.get(str(body, "bid"));
                if (person == null) return error(30801, "未找到网证");
                return ok(dataItems.getOrDefault(str(person, "number"), new ArrayList<JsonObject>()));
            }
            case "gw/ids/personalDataItem/bind":
            case "gw/ids/personalDataItem/unBind": {
                JsonObject item = dataItem(body);
                int state = path.endsWith("/bind") ? 1 : 0;
                if (item == null || item.get("receiveState").getAsInt() == state) return error(30905, "未找到该证件");
                item.addProperty("receiveState", state);
                return ok("", state == 1 ? "绑定成功" : "解绑成功");
            }
            case "authproxy/identity/queryHealthMsg":
            case "gw/identity/queryHealthMsg": {
                JsonObject person = persons.get(str(body, "bid"));
                if (person == null) return error(30801, "未找到网证");
                String status = health.get(str(person, "number"));
                if (status == null) return error(30906, "暂无健康码信息");
                Map<String, String> data = new LinkedHashMap<>();
                data.put("healthyStatus", status);
                return ok(data);
            }
            case "bsc/qrcode/bizQrcode/validate":
            case "bsc/qrcode/postQrcode/validate": {
                // a business's code: what it asks of the one who scans it
                JsonObject code = businessCode(path, body);
                if (code == null) return error(30907, "二维码无效或已过期");
                JsonObject data = code.deepCopy();
                data.addProperty("bizNo", str(body, "qrcodeId"));
                return ok(data);
            }
            case "bsc/qrcode/bizQrcode/authResult":
            case "bsc/qrcode/postQrcode/authResult": {
                JsonObject code = businessCode(path, body);
                if (code == null || !persons.containsKey(str(body, "bid"))) return error(30907, "二维码无效或已过期");
                code.addProperty("bid", str(body, "bid"));
                code.addProperty("result", body.has("result") ? body.get("result").getAsInt() : 1);
                return ok("");
            }
            case "bsc/qrcode/mutual/beginScan": {
                // the scanned text is a card's code: its holder, and their bound item of the type asked for
                String bid = codes.get(str(body, "codeContent"));
                if (bid == null) return error(30907, "二维码无效或已过期");
                String type = str(body, "dataTypeCode");
                JsonArray items = boundItems(bid, type);
                if (items.size() == 0) return error(30905, "对方暂无可出示的证件");
                JsonObject person = persons.get(bid);
                JsonObject scan = new JsonObject();
                scan.addProperty("state", "BEGIN_VERIFY");
                scan.addProperty("authMode", str(body, "authMode"));
                scan.addProperty("dataTypeCode", type);
                scans.put(bid, scan);
                JsonObject identity = new JsonObject();
                identity.addProperty("name", str(person, "name"));
                identity.addProperty("number", str(person, "number"));
                identity.addProperty("idType", "1");
                JsonObject data = scan.deepCopy();
                data.addProperty("bid", bid);
                data.addProperty("beginScanTime", String.valueOf(System.currentTimeMillis()));
                data.add("identityInfo", identity);
                JsonObject info = items.get(0).getAsJsonObject().deepCopy();
                info.addProperty("name", str(person, "name"));
                info.addProperty("bid", bid);
                data.add("dataItemInfo", info);
                return ok(data);
            }
            case "bsc/qrcode/mutual/selectCard": {
                JsonObject scan = scans.get(str(body, "bid"));
                JsonObject item = dataItem(body);
                if (scan == null || !"BEGIN_VERIFY".equals(str(scan, "state")) || item == null || item.get("receiveState").getAsInt() != 1) {
                    return error(30905, "未找到该证件");
                }
                scan.addProperty("state", "FINISH");
                scan.add("selected", item);
                return ok(new JsonObject());
            }
            case "bsc/qrcode/mutual/cancelGrant": {
                // the card's scan, if one is going on, ends
                JsonObject scan = scans.get(str(body, "bid"));
                if (scan != null) scan.addProperty("state", "CANCEL");
                return ok(new JsonObject());
            }
            case "openctid/query4X": {
                // The check of a person's name, ID number and validity (enc_info, JSON unless
                // the host encrypted it): a valid ID number (check digit) gets a business number,
                // a random number and the card state ("1" for a kept person, else "0").
                String info = str(body, "enc_info");
                JsonObject person = info.startsWith("{") ? JsonParser.parseString(info).getAsJsonObject() : new JsonObject();
                String number = str(person, "idNumber");
                if (str(person, "name").isEmpty() || !validIdNumber(number)) {
                    return error(30823, "证件信息无效，请重新输入");
                }
                Map<String, String> serial = newSerial();
                Map<String, String> data = new LinkedHashMap<>();
                data.put("businessNo", serial.get("bizSerialNum"));
                data.put("randomNumber", serial.get("randNum"));
                String state = "0";
                for (JsonObject kept : persons.values()) {
                    if (number.equals(str(kept, "number"))) state = "1";
                }
                data.put("netCardState", state);
                return ok(data);
            }
            case "bsc/qrcode/mutual/getState": {
                JsonObject scan = scans.get(str(body, "bid"));
                JsonObject data = new JsonObject();
                data.addProperty("bid", str(body, "bid"));
                data.addProperty("state", scan == null ? "WAIT" : str(scan, "state"));
                if (scan != null) {
                    data.addProperty("authMode", str(scan, "authMode"));
                    data.add("dataItemList", boundItems(str(body, "bid"), str(scan, "dataTypeCode")));
                }
                return ok(data);
            }
            default:
                return error(404, "未知接口");
        }
    }

    /** An 18-character ID number whose last character is its check digit (GB 11643). */
    static boolean validIdNumber(String number) {
        if (number.length() != 18 || !number.substring(0, 17).matches("[0-9]+")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (number.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(number.charAt(17));
    }

    private String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private String ticket(String path, JsonObject body) throws Exception {
        JsonObject reply = new JsonObject();
        if (!str(body, "appKey").equals(appKey)
                || !md5(appKey + str(body, "timestamp") + secretKey).equalsIgnoreCase(str(body, "sign"))) {
            reply.addProperty("success", false);
            reply.addProperty("code", 401);
            reply.addProperty("message", "签名错误");
            return reply.toString();
        }
        reply.addProperty("success", true);
        reply.addProperty("code", 0);
        reply.addProperty("message", "成功");
        if (path.endsWith("cas-bind-bid")) {
            boundBids.put(str(body, "userName"), str(body, "bid"));
            reply.addProperty("result", true);
            return reply.toString();
        }
        String userName = str(body, "ticket");
        JsonObject result = new JsonObject();
        result.addProperty("userName", userName);
        String bid = boundBids.get(userName);
        JsonObject person = bid == null ? null : persons.get(bid);
        result.addProperty("qrBid", bid == null ? "" : bid);
        result.addProperty("certificateName", person == null ? "" : str(person, "name"));
        result.addProperty("certificateNum", person == null ? "" : str(person, "number"));
        result.addProperty("mobile", person == null ? "" : str(person, "phone"));
        result.addProperty("busLines", "");
        reply.add("result", result);
        return reply.toString();
    }
}
