package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's backend API server, which can't be had: a small in-process HTTP server
 * on 127.0.0.1 that keeps what it is sent and answers from that. It is not the real server.
 *
 * - POST {base}/users keeps a user account; POST {base}/token checks a username and password
 *   against the kept accounts and issues an access token. Every other call needs a token that
 *   it issued (access_token in the query), or a body carrying a ticket it issued, else HTTP 401.
 * - Every other path is a resource. POST or PUT to a path that holds a document merges the body
 *   into it. To a collection (a plural name at an odd place after the version, as in
 *   /v1/discussions/{id}/members) it keeps the body as a new document under path/{id}: the id
 *   comes from the body's "id", or a "..._id" or "..._code" field named after the collection,
 *   else a new one. To any other path it keeps the body as the document there, with a new id
 *   under "{name}_id" when it has none. GET answers the document at the path (with the
 *   collections under it as list fields, also when only those are kept), or the list of documents under it whose fields match
 *   the query's parameters. DELETE removes the document (or, with ids=a,b, those under it).
 * - A body sent as application/octet-stream is kept as a file (a media upload); GET on its path
 *   answers its bytes, from a Range's start when one is asked.
 * - .../sticker-album-checks compares the album ids a client holds with the albums kept under
 *   .../sticker-albums: what to add and what to delete.
 * - POST .../deletions with a list of ids removes those documents from the collection above it.
 * - POST .../discussions with a "creator" and no "owner" makes the creator the owner and a member.
 * - POST .../discussions/{id} with "ops" JOIN, INVITE or KICK adds or removes the body's members
 *   (an INVITE naming one of its invitations as pin_code: the token's user).
 * - A call to .../tickets or .../temporary-tokens issues a new one-off ticket (or token) for the
 *   access token's user and keeps it.
 * - /users/me/... stands for the access token's user.
 * - GET .../apk-verifications/{md5}, with no token: the published builds (kept under
 *   .../apk-verifications) whose md5 is that one.
 * - POST .../bings sends a bing: it becomes a bing post message (a new bing id, the request's
 *   body and members) that is kept at .../bings/{bing id} and put in the message box of the sender
 *   and of each member; the answer is that message. GET /v1/messages?since=&size= answers the
 *   token's user's messages delivered after since (-1: all), oldest first (direction=last_in:
 *   before since, newest first), at most size, of the types and conversation asked for (types=,
 *   participant_id=) when they are given.
 * - POST /v1/messages sends a message as the app keeps it (see sendMessage()): kept at
 *   /v1/messages/{its deliveryId}, answered with its receipt (delivery_id, delivery_time).
 * - POST .../red-envelopes/{id}/grabs grabs a share of the envelope kept there (see
 *   grabRedEnvelope()).
 * - POST .../red-envelopes, .../red-envelope-batches or a payment to .../wallet with a pay
 *   password: checked against the user's (see pay()).
 * - POST /v1/auth: whether the password sent in "account" is the token user's ("authenticated").
 * - POST .../meetings creates a meeting, POST .../meetings/{id} with an ops acts on it; each act
 *   is a voip message in the members' message boxes (see meeting()).
 * - /users/{id}/favorites and /users/{id}/favorites-usage: a user's favourites, paged by the
 *   time they changed, with the ids deleted since (see favorites()).
 * - GET /users/{id}/dropbox-shares?keyword=: the user's dropbox shares, newest first, by the
 *   shared file's name (see dropboxShares()).
 * - GET /v1/apps/{id}/history-messages: the app's messages kept under /v1/apps/{id}/messages, one
 *   page of them by tag and keyword (see historyMessages()).
 * - GET /v1/medias/{id}/translation: the media's file as preview images, the list kept under
 *   "images" at that path; with none kept it is a file it can't convert: status 202401.
 * - POST /v1/orgs/updates with the orgs a client holds ({org_code, refresh_time}): the token's
 *   user's orgs (those kept at /v1/orgs/{code} with /v1/orgs/{code}/employees/{user id} kept) as
 *   members, the ones the client lacks or holds older as updated, the held others as deleted.
 * - GET /v1/users/{id}/discussions: the discussions kept under /v1/discussions whose creator or
 *   members name the user.
 * - GET /v1/apps/{app id}/users/{username}/face-bio, with no token: what is kept of the user's
 *   face login (see faceBioStatus()); POST .../face-bio/enabled or .../disabled keeps the last of
 *   the two, and sets the user's need_face_bio. POST /v1/users/{id}/face-bio keeps the user's face
 *   film with a new token, which the user keeps too (face_bio_token, need_face_bio on), and
 *   answers the film with it.
 * - Answers are {"status":0,"message":"ok","result":...}; a missing document is HTTP 404 with
 *   status 404.
 *
 * Start: java backend.ApiStubServer [port] (gson on the class path); the app's API address
 * setting then points at http://127.0.0.1:port/v1/.
 */
public class ApiStubServer {

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Map<String, JsonObject> documents = new LinkedHashMap<>();
    private final Map<String, JsonObject> tokens = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> messageBoxes = new LinkedHashMap<>();
    private final Map<String, Long> deletedFavorites = new LinkedHashMap<>();

    /** The time that meeting acts are stamped with; a test may hold it still, as a server may stamp two acts in one millisecond. */
    public volatile java.util.function.LongSupplier meetingClock = System::currentTimeMillis;

    public ApiStubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static ApiStubServer start(int port) throws IOException {
        ApiStubServer stub = new ApiStubServer(port);
        stub.server.start();
        return stub;
    }

    public static void main(String[] args) throws IOException {
        ApiStubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in listening on " + stub.baseUrl());
    }

    /** The API address to put in the app's settings. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] raw = readBytes(exchange.getRequestBody());
        String body = new String(raw, StandardCharsets.UTF_8);
        try {
            if (path.endsWith("/token") && "POST".equals(method)) {
                issueToken(exchange, parseBody(body, exchange));
                return;
            }
            if (path.endsWith("/users") && "POST".equals(method) && !query.containsKey("access_token")) {
                JsonObject user = parseBody(body, exchange).getAsJsonObject();
                String userId = user.has("user_id") ? user.get("user_id").getAsString() : UUID.randomUUID().toString();
                user.addProperty("user_id", userId);
                documents.put(path + "/" + userId, user);
                answer(exchange, 200, 0, "ok", user);
                return;
            }
            if ("GET".equals(method) && path.matches("/v\\d+/apk-verifications/[^/]+")) {
                verifyApk(exchange, path);
                return;
            }
            if ("GET".equals(method) && path.matches("/v\\d+/apps/[^/]*/users/[^/]+/face-bio")) {
                faceBioStatus(exchange, path);
                return;
            }
            if (!tokens.containsKey(query.get("access_token")) && !hasIssuedTicket(body)) {
                answer(exchange, 401, 10003, "token not found", null);
                return;
            }
            if (tokens.containsKey(query.get("access_token"))) {
                path = path.replace("/users/me/", "/users/" + string(tokens.get(query.get("access_token")), "user_id") + "/");
            }
            if (path.endsWith("/tickets") || path.endsWith("/temporary-tokens")) {
                issueTicket(exchange, path, tokens.get(query.get("access_token")));
                return;
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/octet-stream")) {
                keepFile(exchange, path, raw);
                return;
            }
            if ("GET".equals(method) && files.containsKey(path)) {
                sendFile(exchange, files.get(path), exchange.getRequestHeaders().getFirst("Range"));
                return;
            }
            if (path.matches("/v\\d+/users/[^/]+/face-bio") && "POST".equals(method)) {
                // A face film is kept with a new token that names it, which the answer carries;
                // the user keeps that token and has face login on.
                JsonObject film = parseBody(body, exchange).getAsJsonObject();
                film.addProperty("token", UUID.randomUUID().toString());
                JsonObject user = documents.get(path.replace("/face-bio", ""));
                if (user != null) {
                    user.addProperty("face_bio_token", string(film, "token"));
                    user.addProperty("need_face_bio", true);
                }
                keep(exchange, path, film);
                return;
            }
            if (path.matches("/v\\d+/users/[^/]+/face-bio/(enabled|disabled)") && "POST".equals(method)) {
                // The last of the two requests holds: the other one's document goes, and the
                // user's face login follows it.
                documents.remove(path.endsWith("/enabled") ? path.replace("/enabled", "/disabled") : path.replace("/disabled", "/enabled"));
                JsonObject user = documents.get(path.substring(0, path.indexOf("/face-bio")));
                if (user != null) {
                    user.addProperty("need_face_bio", path.endsWith("/enabled"));
                }
            }
            if (path.endsWith("/sticker-album-checks")) {
                checkAlbums(exchange, path.replace("/sticker-album-checks", "/sticker-albums"), parseBody(body, exchange).getAsJsonObject());
                return;
            }
            if (path.matches("/v\\d+/users/[^/]+/favorites(/.*)?|/v\\d+/users/[^/]+/favorites-usage")) {
                favorites(exchange, method, path, query, body);
                return;
            }
            if (path.endsWith("/deletions") && "POST".equals(method)) {
                deleteListed(exchange, path.substring(0, path.lastIndexOf('/')), parseBody(body, exchange));
                return;
            }
            if (path.matches("/v\\d+/discussions/[^/]+") && "POST".equals(method) && body.contains("\"ops\"")) {
                discussionMembers(exchange, path, string(tokens.get(query.get("access_token")), "user_id"), parseBody(body, exchange).getAsJsonObject());
                return;
            }
            if (path.endsWith("/bings") && "POST".equals(method)) {
                sendBing(exchange, path, parseBody(body, exchange).getAsJsonObject());
                return;
            }
            if (path.matches("/v\\d+/messages") && "POST".equals(method)) {
                sendMessage(exchange, path, parseBody(body, exchange).getAsJsonObject());
                return;
            }
            if (path.matches("/v\\d+/meetings(/[^/]+)?") && "POST".equals(method)) {
                meeting(exchange, path, string(tokens.get(query.get("access_token")), "user_id"), parseBody(body, exchange).getAsJsonObject());
                return;
            }
            if (path.matches("/v\\d+/domains/[^/]+/(red-envelopes|red-envelope-batches|wallet)") && "POST".equals(method) && body.contains("\"password\"")) {
                pay(exchange, path, string(tokens.get(query.get("access_token")), "user_id"), parseBody(body, exchange).getAsJsonObject());
                return;
            }
            if (path.matches("/v\\d+/auth") && "POST".equals(method)) {
                // The account check: the app sends the password in "account".
                JsonObject user = documents.get(path.replace("/auth", "/users/") + string(tokens.get(query.get("access_token")), "user_id"));
                JsonObject answer = new JsonObject();
                answer.addProperty("status", 0);
                answer.addProperty("message", "ok");
                answer.addProperty("authenticated", user != null && String.valueOf(string(user, "password")).equals(string(parseBody(body, exchange).getAsJsonObject(), "account")));
                send(exchange, 200, answer);
                return;
            }
            if (path.matches("/v\\d+/domains/[^/]+/red-envelopes/[^/]+/grabs") && "POST".equals(method)) {
                grabRedEnvelope(exchange, path, tokens.get(query.get("access_token")));
                return;
            }
            if (path.matches("/v\\d+/messages") && "GET".equals(method)) {
                listMessages(exchange, string(tokens.get(query.get("access_token")), "user_id"), query);
                return;
            }
            if (path.matches("/v\\d+/apps/[^/]+/history-messages") && "GET".equals(method)) {
                historyMessages(exchange, path.replace("/history-messages", "/messages"), query);
                return;
            }
            if (path.matches("/v\\d+/medias/[^/]+/translation") && "GET".equals(method)) {
                translation(exchange, path);
                return;
            }
            if (path.matches("/v\\d+/orgs/updates") && "POST".equals(method)) {
                orgUpdates(exchange, path, string(tokens.get(query.get("access_token")), "user_id"), parseBody(body, exchange).getAsJsonObject());
                return;
            }
            if (path.matches("/v\\d+/users/[^/]+/discussions") && "GET".equals(method)) {
                userDiscussions(exchange, path);
                return;
            }
            if (path.matches("/v\\d+/users/[^/]+/dropbox-shares") && "GET".equals(method)) {
                dropboxShares(exchange, path, query);
                return;
            }
            switch (method) {
                case "GET":
                    get(exchange, path, query);
                    break;
                case "DELETE":
                    delete(exchange, path, query);
                    break;
                default:
                    keep(exchange, path, body.isEmpty() ? new JsonObject() : parseBody(body, exchange));
            }
        } catch (IllegalArgumentException e) {
            answer(exchange, 400, 400, e.getMessage(), null);
        }
    }

    private void issueToken(HttpExchange exchange, JsonElement body) throws IOException {
        JsonObject request = body.getAsJsonObject();
        String username = string(request, "username");
        for (Map.Entry<String, JsonObject> entry : documents.entrySet()) {
            JsonObject user = entry.getValue();
            if (entry.getKey().contains("/users/") && username != null && username.equals(string(user, "username"))) {
                if (!String.valueOf(string(user, "password")).equals(string(request, "password"))) {
                    answer(exchange, 200, 10001, "wrong username or password", null);
                    return;
                }
                JsonObject token = new JsonObject();
                token.addProperty("access_token", UUID.randomUUID().toString());
                token.addProperty("refresh_token", UUID.randomUUID().toString());
                token.addProperty("user_id", string(user, "user_id"));
                token.addProperty("username", username);
                token.addProperty("issued_time", System.currentTimeMillis());
                token.addProperty("expire_time", System.currentTimeMillis() + 24 * 3600 * 1000L);
                tokens.put(token.get("access_token").getAsString(), token);
                answer(exchange, 200, 0, "ok", token);
                return;
            }
        }
        answer(exchange, 200, 10001, "wrong username or password", null);
    }

    /** A body that carries a ticket this server issued ({"ticket": ...}) stands in for a token. */
    private boolean hasIssuedTicket(String body) {
        try {
            JsonElement element = JsonParser.parseString(body);
            String ticket = element.isJsonObject() ? string(element.getAsJsonObject(), "ticket") : null;
            for (String key : documents.keySet()) {
                if (ticket != null && key.endsWith("/tickets/" + ticket)) {
                    return true;
                }
            }
        } catch (RuntimeException e) {
            return false;
        }
        return false;
    }

    /**
     * A user's favourites, under /users/{id}/favorites: POST keeps one (a new id, the owner, its
     * cost as the media size it names, the time it changed); POST to /favorites/{id} replaces its
     * tags; POST /favorites/deletions with {"favorites_ids": [...]} deletes them; GET pages through
     * those changed after refresh_time, oldest change first (skip, limit), with the ids deleted
     * since then and the time to ask from next; GET /favorites-usage answers the tags in use and
     * the cost of all of them.
     */
    private void favorites(HttpExchange exchange, String method, String path, Map<String, String> query, String body) throws IOException {
        String userPath = path.substring(0, path.indexOf("/favorites"));
        String collection = userPath + "/favorites";
        long now = System.currentTimeMillis();
        if (path.endsWith("/favorites-usage")) {
            JsonArray tags = new JsonArray();
            long cost = 0;
            for (Map.Entry<String, JsonObject> entry : documents.entrySet()) {
                if (isChild(collection, entry.getKey())) {
                    cost += entry.getValue().has("cost") ? entry.getValue().get("cost").getAsLong() : 0;
                    for (JsonElement tag : entry.getValue().has("tags") ? entry.getValue().getAsJsonArray("tags") : new JsonArray()) {
                        if (!tags.contains(tag)) {
                            tags.add(tag);
                        }
                    }
                }
            }
            JsonObject usage = new JsonObject();
            usage.add("tags", tags);
            usage.addProperty("cost", cost);
            usage.addProperty("owner_id", userPath.substring(userPath.lastIndexOf('/') + 1));
            answer(exchange, 200, 0, "ok", usage);
            return;
        }
        if (path.equals(collection + "/deletions")) {
            JsonArray removed = new JsonArray();
            JsonObject request = parseBody(body, exchange).getAsJsonObject();
            for (JsonElement id : request.has("favorites_ids") ? request.getAsJsonArray("favorites_ids") : new JsonArray()) {
                if (documents.remove(collection + "/" + id.getAsString()) != null) {
                    deletedFavorites.put(collection + "/" + id.getAsString(), now);
                    removed.add(id);
                }
            }
            answer(exchange, 200, 0, "ok", removed);
            return;
        }
        if (!path.equals(collection)) {
            JsonObject favorite = documents.get(path);
            if (favorite == null) {
                answer(exchange, 404, 404, "not found", null);
                return;
            }
            JsonObject request = parseBody(body, exchange).getAsJsonObject();
            favorite.add("tags", request.has("tags") ? request.get("tags") : new JsonArray());
            favorite.addProperty("modify_time", now);
            answer(exchange, 200, 0, "ok", favorite);
            return;
        }
        if ("POST".equals(method)) {
            JsonObject favorite = parseBody(body, exchange).getAsJsonObject();
            String id = UUID.randomUUID().toString();
            favorite.addProperty("id", id);
            favorite.addProperty("owner_id", userPath.substring(userPath.lastIndexOf('/') + 1));
            favorite.addProperty("cost", favorite.has("media_size") ? favorite.get("media_size").getAsLong() : 0);
            favorite.addProperty("modify_time", now);
            documents.put(collection + "/" + id, favorite);
            answer(exchange, 200, 0, "ok", favorite);
            return;
        }
        long since = query.containsKey("refresh_time") ? Long.parseLong(query.get("refresh_time")) : 0;
        int skip = query.containsKey("skip") ? Integer.parseInt(query.get("skip")) : 0;
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : Integer.MAX_VALUE;
        List<JsonObject> changed = new ArrayList<>();
        for (Map.Entry<String, JsonObject> entry : documents.entrySet()) {
            if (isChild(collection, entry.getKey()) && entry.getValue().get("modify_time").getAsLong() > since) {
                changed.add(entry.getValue());
            }
        }
        changed.sort((a, b) -> Long.compare(a.get("modify_time").getAsLong(), b.get("modify_time").getAsLong()));
        JsonArray updated = new JsonArray();
        for (int i = skip; i < changed.size() && i < skip + (long) limit; i++) {
            updated.add(changed.get(i));
        }
        JsonArray deleted = new JsonArray();
        for (Map.Entry<String, Long> entry : deletedFavorites.entrySet()) {
            if (isChild(collection, entry.getKey()) && entry.getValue() > since) {
                deleted.add(entry.getKey().substring(collection.length() + 1));
            }
        }
        JsonObject result = new JsonObject();
        result.add("updated_list", updated);
        result.add("deleted_list", deleted);
        result.addProperty("total_count", changed.size());
        result.addProperty("last_timestamp", now);
        answer(exchange, 200, 0, "ok", result);
    }

    /**
     * A user's shares of dropbox files kept under /users/{id}/dropbox-shares, newest first
     * (create_time), only those whose file's name holds the keyword (any case) when one is given.
     */
    private void dropboxShares(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
        String keyword = query.getOrDefault("keyword", "").toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (Map.Entry<String, JsonObject> entry : documents.entrySet()) {
            JsonObject share = entry.getValue();
            String name = share.has("file") && share.get("file").isJsonObject() ? string(share.getAsJsonObject("file"), "name") : null;
            if (isChild(path, entry.getKey()) && (null == name ? "" : name).toLowerCase().contains(keyword)) {
                found.add(share);
            }
        }
        found.sort((a, b) -> Long.compare(b.has("create_time") ? b.get("create_time").getAsLong() : 0,
                a.has("create_time") ? a.get("create_time").getAsLong() : 0));
        answer(exchange, 200, 0, "ok", GSON.toJsonTree(found));
    }

    /** Keeps uploaded bytes (under path/{id} for a collection) and answers the file's id and size. */
    private void keepFile(HttpExchange exchange, String path, byte[] bytes) throws IOException {
        String id = isCollection(path) ? UUID.randomUUID().toString() : path.substring(path.lastIndexOf('/') + 1);
        String key = isCollection(path) ? path + "/" + id : path;
        files.put(key, bytes);
        JsonObject media = new JsonObject();
        media.addProperty("id", id);
        media.addProperty(idField(isCollection(path) ? path : path.substring(0, path.lastIndexOf('/'))), id);
        media.addProperty("size", bytes.length);
        answer(exchange, 200, 0, "ok", media);
    }

    /** The file's bytes, or with Range: bytes=N- the part from N on. */
    private static void sendFile(HttpExchange exchange, byte[] bytes, String range) throws IOException {
        int from = 0;
        if (range != null && range.startsWith("bytes=")) {
            from = Math.min(bytes.length, Integer.parseInt(range.substring(6, range.indexOf('-'))));
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, bytes.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes, from, bytes.length - from);
        }
    }

    /** A ticket (or temporary token) for the token's user, kept under the path. */
    private void issueTicket(HttpExchange exchange, String path, JsonObject token) throws IOException {
        String id = UUID.randomUUID().toString();
        JsonObject ticket = new JsonObject();
        ticket.addProperty(path.endsWith("/tickets") ? "ticket_id" : "temporary_token", id);
        ticket.addProperty("user_id", string(token, "user_id"));
        ticket.addProperty("issued_time", System.currentTimeMillis());
        ticket.addProperty("expire_time", System.currentTimeMillis() + 5 * 60 * 1000L);
        documents.put(path + "/" + id, ticket);
        answer(exchange, 200, 0, "ok", ticket);
    }

    private void get(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
        JsonObject document = documents.get(path);
        if (document != null) {
            answer(exchange, 200, 0, "ok", withChildren(path, document));
            return;
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonObject> entry : documents.entrySet()) {
            if (isChild(path, entry.getKey()) && matches(entry.getValue(), query)) {
                list.add(entry.getValue());
            }
        }
        if (!isCollection(path) && hasChildren(path)) {
            answer(exchange, 200, 0, "ok", withChildren(path, new JsonObject()));
            return;
        }
        if (list.size() == 0 && !isCollection(path)) {
            answer(exchange, 404, 404, "not found", null);
            return;
        }
        answer(exchange, 200, 0, "ok", list);
    }

    /** A copy of the document with each collection under it as a list field: {..., "grabs": [...]}. */
    private JsonObject withChildren(String path, JsonObject document) {
        JsonObject copy = document.deepCopy();
        for (Map.Entry<String, JsonObject> entry : documents.entrySet()) {
            String key = entry.getKey();
            if (!key.startsWith(path + "/")) {
                continue;
            }
            String[] rest = key.substring(path.length() + 1).split("/");
            if (rest.length == 2) {
                if (!copy.has(rest[0]) || !copy.get(rest[0]).isJsonArray()) {
                    copy.add(rest[0], new JsonArray());
                }
                copy.getAsJsonArray(rest[0]).add(entry.getValue());
            }
        }
        return copy;
    }

    private void delete(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
        List<String> removed = new ArrayList<>();
        if (query.containsKey("ids")) {
            for (String id : query.get("ids").split(",")) {
                if (documents.remove(path + "/" + id) != null) {
                    removed.add(id);
                }
            }
        } else if (documents.remove(path) != null) {
            removed.add(path.substring(path.lastIndexOf('/') + 1));
        }
        if (removed.isEmpty()) {
            answer(exchange, 404, 404, "not found", null);
            return;
        }
        answer(exchange, 200, 0, "ok", GSON.toJsonTree(removed));
    }

    /**
     * Compares the sticker albums a client holds (album_ids) with those kept here: the ones it
     * lacks are added, the ones kept no longer are deleted.
     */
    private void checkAlbums(HttpExchange exchange, String albums, JsonObject request) throws IOException {
        List<String> held = new ArrayList<>();
        if (request.has("album_ids")) {
            for (JsonElement id : request.getAsJsonArray("album_ids")) {
                held.add(id.getAsString());
            }
        }
        JsonObject result = new JsonObject();
        JsonArray added = new JsonArray();
        JsonArray deleted = new JsonArray();
        for (Map.Entry<String, JsonObject> entry : documents.entrySet()) {
            if (isChild(albums, entry.getKey()) && !held.contains(string(entry.getValue(), "id"))) {
                added.add(entry.getValue());
            }
        }
        for (String id : held) {
            if (!documents.containsKey(albums + "/" + id)) {
                deleted.add(id);
            }
        }
        result.add("add_list", added);
        result.add("updated_list", new JsonArray());
        result.add("deleted_list", deleted);
        result.addProperty("refresh_time", System.currentTimeMillis());
        answer(exchange, 200, 0, "ok", result);
    }

    /** What changed in the user's orgs since the refresh times the client sent (see the top). */
    private void orgUpdates(HttpExchange exchange, String path, String userId, JsonObject request) throws IOException {
        String orgs = path.substring(0, path.lastIndexOf('/'));
        Map<String, Long> held = new LinkedHashMap<>();
        if (request.has("orgs")) {
            for (JsonElement org : request.getAsJsonArray("orgs")) {
                JsonObject item = org.getAsJsonObject();
                held.put(string(item, "org_code"), item.has("refresh_time") ? item.get("refresh_time").getAsLong() : 0L);
            }
        }
        JsonArray members = new JsonArray();
        JsonArray updated = new JsonArray();
        for (Map.Entry<String, JsonObject> entry : documents.entrySet()) {
            if (isChild(orgs, entry.getKey()) && documents.containsKey(entry.getKey() + "/employees/" + userId)) {
                String code = entry.getKey().substring(orgs.length() + 1);
                JsonObject org = entry.getValue().deepCopy();
                org.addProperty("org_code", code);
                long refreshTime = org.has("refresh_time") ? org.get("refresh_time").getAsLong() : 0L;
                if (!held.containsKey(code) || held.get(code) < refreshTime) {
                    updated.add(org);
                }
                members.add(code);
                held.remove(code);
            }
        }
        JsonObject result = new JsonObject();
        result.add("deleted", GSON.toJsonTree(held.keySet()));
        result.add("members", members);
        result.add("updated", updated);
        answer(exchange, 200, 0, "ok", result);
    }

    /** The discussions kept under /v1/discussions whose creator or members name the path's user. */
    private void userDiscussions(HttpExchange exchange, String path) throws IOException {
        String userId = path.split("/")[3];
        String discussions = path.substring(0, path.indexOf("/users/")) + "/discussions";
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonObject> entry : documents.entrySet()) {
            JsonObject discussion = entry.getValue();
            boolean named = discussion.has("creator") && userId.equals(string(discussion.getAsJsonObject("creator"), "user_id"));
            if (discussion.has("members")) {
                for (JsonElement member : discussion.getAsJsonArray("members")) {
                    named |= userId.equals(string(member.getAsJsonObject(), "user_id"));
                }
            }
            if (isChild(discussions, entry.getKey()) && named) {
                list.add(discussion);
            }
        }
        answer(exchange, 200, 0, "ok", list);
    }

    /**
     * POST .../discussions/{id} with ops JOIN or INVITE adds the body's members to the kept
     * discussion's members; KICK removes them (by user_id). An INVITE with no members and the id
     * of one of the discussion's invitations as pin_code adds the token's user.
     */
    private void discussionMembers(HttpExchange exchange, String path, String userId, JsonObject request) throws IOException {
        JsonObject discussion = documents.get(path);
        if (null == discussion) {
            answer(exchange, 404, 404, "not found", null);
            return;
        }
        JsonArray joining = request.getAsJsonArray("members");
        if (null == joining) {
            if (!documents.containsKey(path + "/invitations/" + string(request, "pin_code"))) {
                answer(exchange, 403, 403, "no such invitation", null);
                return;
            }
            JsonObject me = new JsonObject();
            me.addProperty("user_id", userId);
            me.add("nickname", request.get("nickname"));
            joining = new JsonArray();
            joining.add(me);
        }
        JsonArray members = discussion.has("members") ? discussion.getAsJsonArray("members") : new JsonArray();
        for (JsonElement member : joining) {
            String memberId = string(member.getAsJsonObject(), "user_id");
            for (int i = members.size() - 1; i >= 0; i--) {
                if (memberId.equals(string(members.get(i).getAsJsonObject(), "user_id"))) {
                    members.remove(i);
                }
            }
            if (!"KICK".equals(string(request, "ops"))) {
                members.add(member);
            }
        }
        discussion.add("members", members);
        answer(exchange, 200, 0, "ok", discussion);
    }

    /** POST .../deletions with a list of ids (the body's first array) removes those documents. */
    private void deleteListed(HttpExchange exchange, String collection, JsonElement body) throws IOException {
        JsonArray removed = new JsonArray();
        for (Map.Entry<String, JsonElement> field : body.getAsJsonObject().entrySet()) {
            if (field.getValue().isJsonArray()) {
                for (JsonElement id : field.getValue().getAsJsonArray()) {
                    if (documents.remove(collection + "/" + id.getAsString()) != null) {
                        removed.add(id);
                    }
                }
                break;
            }
        }
        answer(exchange, 200, 0, "ok", removed);
    }

    /**
     * A message the app sends (as the app keeps it, its id in deliveryId) is kept at
     * .../messages/{id}; the answer is its receipt: the delivery id and the server's time.
     */
    private void sendMessage(HttpExchange exchange, String path, JsonObject message) throws IOException {
        String id = string(message, "deliveryId");
        documents.put(path + "/" + id, message);
        JsonObject receipt = new JsonObject();
        receipt.addProperty("delivery_id", id);
        receipt.addProperty("delivery_time", System.currentTimeMillis());
        answer(exchange, 200, 0, "ok", receipt);
    }

    /**
     * A bing request ({from, from_domain, members, body_type, body, source_type, source_id, ...})
     * becomes a post message sent to the discussion it came from, to the one member it names, or
     * else to the sender's own bing list.
     */
    private void sendBing(HttpExchange exchange, String path, JsonObject request) throws IOException {
        String bingId = UUID.randomUUID().toString();
        JsonArray members = request.has("members") ? request.getAsJsonArray("members") : new JsonArray();
        JsonObject body = request.has("body") ? request.getAsJsonObject("body").deepCopy() : new JsonObject();
        body.addProperty("bing_id", bingId);
        for (JsonElement member : members) {
            JsonObject user = member.getAsJsonObject();
            if (!user.has("name") && user.has("nickname")) {
                user.add("name", user.get("nickname"));
            }
        }
        body.add("members", members);
        body.add("hyperlinks", request.has("hyperlinks") ? request.get("hyperlinks") : new JsonArray());
        body.add("attachments", request.has("attachments") ? request.get("attachments") : new JsonArray());
        boolean discussion = "DISCUSSION".equals(string(request, "source_type"));
        JsonObject message = new JsonObject();
        message.addProperty("delivery_id", UUID.randomUUID().toString());
        message.addProperty("delivery_time", System.currentTimeMillis());
        message.addProperty("from", string(request, "from"));
        message.addProperty("from_domain", string(request, "from_domain"));
        message.addProperty("from_type", "USER");
        if (discussion) {
            message.addProperty("to", string(request, "source_id"));
        } else if (members.size() == 1) {
            message.addProperty("to", string(members.get(0).getAsJsonObject(), "user_id"));
        }
        message.addProperty("to_domain", string(request, "from_domain"));
        message.addProperty("to_type", discussion ? "DISCUSSION" : "USER");
        message.addProperty("body_type", string(request, "body_type"));
        message.add("body", body);
        documents.put(path + "/" + bingId, message);
        List<String> receivers = new ArrayList<>();
        receivers.add(string(request, "from"));
        for (JsonElement member : members) {
            String userId = string(member.getAsJsonObject(), "user_id");
            if (!receivers.contains(userId)) {
                receivers.add(userId);
            }
        }
        for (String userId : receivers) {
            messageBoxes.computeIfAbsent(userId, id -> new ArrayList<>()).add(message);
        }
        answer(exchange, 200, 0, "ok", message);
    }

    /**
     * POST .../meetings: the token's user creates a meeting with the body's members, kept at
     * .../meetings/{meeting id} with its gateway (the voip provider's SDK, the voip type). POST
     * .../meetings/{id} with ops INVITE, JOIN, REJECT, LEAVE or BUSY: the token's user's act on it
     * (INVITE adds the body's members; JOIN and LEAVE set the user's join and leave time; JOIN
     * answers a new join token). Each act becomes a voip message (body_type VOIP: operation,
     * meeting, gateway, operator, creator and members, the invitees for INVITE) in the message box
     * of every member. The answer is the meeting.
     */
    private void meeting(HttpExchange exchange, String path, String userId, JsonObject request) throws IOException {
        long now = meetingClock.getAsLong();
        JsonArray members = request.has("members") ? request.getAsJsonArray("members") : new JsonArray();
        JsonObject meeting;
        String operation;
        if (path.endsWith("/meetings")) {
            String id = UUID.randomUUID().toString();
            JsonObject creator = request.has("member") ? request.getAsJsonObject("member") : new JsonObject();
            creator.addProperty("user_id", userId);
            JsonObject gateway = new JsonObject();
            gateway.addProperty("id", id);
            gateway.addProperty("user_id", userId);
            gateway.addProperty("type", "quan_shi".equals(string(request, "voip_provider")) ? "QSY" : "AGORA");
            gateway.add("voip_type", request.get("voip_type"));
            meeting = new JsonObject();
            meeting.addProperty("meeting_id", id);
            meeting.add("meeting_info", request.get("meeting_info"));
            meeting.add("member", creator);
            meeting.addProperty("create_time", now);
            meeting.add("gateway", gateway);
            meeting.add("members", new JsonArray());
            meeting.getAsJsonArray("members").add(creator.deepCopy());
            documents.put(path + "/" + id, meeting);
            operation = "CREATED";
        } else {
            meeting = documents.get(path);
            if (meeting == null) {
                answer(exchange, 404, 404, "not found", null);
                return;
            }
            String ops = String.valueOf(string(request, "ops"));
            operation = Map.of("INVITE", "MEMBER_INVITED", "JOIN", "MEMBER_JOINED", "REJECT", "MEMBER_REJECTED",
                    "LEAVE", "MEMBER_LEAVED", "BUSY", "MEMBER_BUSY").get(ops);
            if (operation == null) {
                throw new IllegalArgumentException("unknown ops " + ops);
            }
        }
        JsonArray kept = meeting.getAsJsonArray("members");
        for (JsonElement member : members) {
            kept.add(member.deepCopy());
        }
        JsonObject operator = null;
        for (JsonElement member : kept) {
            if (userId.equals(string(member.getAsJsonObject(), "user_id"))) {
                operator = member.getAsJsonObject();
            }
        }
        if (operator == null) {
            operator = request.has("member") ? request.getAsJsonObject("member") : new JsonObject();
            operator.addProperty("user_id", userId);
        }
        if ("MEMBER_JOINED".equals(operation)) {
            operator.addProperty("join_time", now);
        } else if ("MEMBER_LEAVED".equals(operation)) {
            operator.addProperty("leave_time", now);
        }
        JsonObject body = new JsonObject();
        body.addProperty("operation", operation);
        body.addProperty("meeting_id", string(meeting, "meeting_id"));
        body.add("meeting", meeting.get("meeting_info"));
        body.add("gateway", meeting.get("gateway"));
        body.add("operator", operator.deepCopy());
        body.add("creator", meeting.get("member"));
        body.add("members", "MEMBER_INVITED".equals(operation) ? members : kept.deepCopy());
        JsonObject message = new JsonObject();
        message.addProperty("delivery_id", UUID.randomUUID().toString());
        message.addProperty("delivery_time", now);
        message.addProperty("from", userId);
        message.addProperty("from_type", "USER");
        message.addProperty("body_type", "VOIP");
        message.add("body", body);
        List<String> receivers = new ArrayList<>();
        for (JsonElement member : kept) {
            String receiver = string(member.getAsJsonObject(), "user_id");
            if (receiver != null && !receivers.contains(receiver)) {
                receivers.add(receiver);
                messageBoxes.computeIfAbsent(receiver, id -> new ArrayList<>()).add(message);
            }
        }
        JsonObject result = meeting.deepCopy();
        if ("MEMBER_JOINED".equals(operation)) {
            result.addProperty("join_token", UUID.randomUUID().toString());
        }
        answer(exchange, 200, 0, "ok", result);
    }

    /**
     * A red envelope (or a batch of them) or a payment, given with the pay password: status 207006
     * when it differs from the password kept for the user at .../wallets/{user id}/secure. The
     * password is not kept: an envelope is kept as any document is, a payment to .../wallet as a
     * transaction of its own under .../transactions, each answered as kept.
     */
    private void pay(HttpExchange exchange, String path, String userId, JsonObject request) throws IOException {
        String domain = path.substring(0, path.lastIndexOf('/'));
        JsonObject secure = documents.getOrDefault(domain + "/wallets/" + userId + "/secure", new JsonObject());
        if (!String.valueOf(string(secure, "password")).equals(string(request, "password"))) {
            answer(exchange, 200, 207006, "wrong pay password", null);
            return;
        }
        request.remove("password");
        if (path.endsWith("/wallet")) {
            request.addProperty("user_id", userId);
            path = domain + "/transactions";
        }
        keep(exchange, path, request);
    }

    /**
     * A grab of the red envelope kept above .../grabs, by the token's user: a share of what is left
     * of its money (cents) among the grabs its count still allows, equal for rule EQUIVALENT, else
     * random, the last grab taking the rest. Kept at .../grabs/{user id} and answered with its
     * amount; an expired envelope is status 207040, a second grab by the user 207042, an envelope
     * with no grab left 207043.
     */
    private void grabRedEnvelope(HttpExchange exchange, String path, JsonObject token) throws IOException {
        JsonObject envelope = documents.get(path.substring(0, path.lastIndexOf('/')));
        if (envelope == null) {
            answer(exchange, 404, 404, "not found", null);
            return;
        }
        String userId = string(token, "user_id");
        long money = envelope.has("money") ? envelope.get("money").getAsLong() : 0;
        int count = envelope.has("count") ? envelope.get("count").getAsInt() : 1;
        long left = money;
        int grabs = 0;
        for (Map.Entry<String, JsonObject> entry : documents.entrySet()) {
            if (isChild(path, entry.getKey())) {
                left -= entry.getValue().get("money").getAsLong();
                grabs++;
            }
        }
        long now = System.currentTimeMillis();
        if (envelope.has("expire_time") && 0 < envelope.get("expire_time").getAsLong() && envelope.get("expire_time").getAsLong() < now) {
            answer(exchange, 200, 207040, "red envelope expired", null);
            return;
        }
        if (documents.containsKey(path + "/" + userId)) {
            answer(exchange, 200, 207042, "red envelope grabbed already", null);
            return;
        }
        if (grabs >= count || left <= 0) {
            answer(exchange, 200, 207043, "red envelope snapped up", null);
            return;
        }
        int remaining = count - grabs;
        long amount = 1 == remaining ? left : "EQUIVALENT".equals(string(envelope, "rule")) ? money / count
                : java.util.concurrent.ThreadLocalRandom.current().nextLong(1, Math.max(2, Math.min(left - remaining + 2, 2 * left / remaining)));
        JsonObject grab = new JsonObject();
        grab.addProperty("user_id", userId);
        grab.addProperty("domain_id", path.split("/")[3]);
        grab.addProperty("money", amount);
        grab.addProperty("grab_time", now);
        documents.put(path + "/" + userId, grab);
        JsonObject result = grab.deepCopy();
        result.addProperty("username", string(token, "username"));
        result.addProperty("amount", amount);
        answer(exchange, 200, 0, "ok", result);
    }

    /**
     * The user's messages after since (-1: all), oldest first; with direction=last_in those
     * before since, newest first. At most size of them, of the asked types, in the conversation
     * with participant_id (sent to or by it; the user's own id asks for every conversation).
     */
    private void listMessages(HttpExchange exchange, String userId, Map<String, String> query) throws IOException {
        long since = Long.parseLong(query.getOrDefault("since", "-1"));
        int size = Integer.parseInt(query.getOrDefault("size", "100"));
        boolean before = "last_in".equals(query.get("direction"));
        List<String> types = query.containsKey("types") ? List.of(query.get("types").split(",")) : null;
        String participant = userId.equals(query.get("participant_id")) ? null : query.get("participant_id");
        List<JsonObject> box = new ArrayList<>(messageBoxes.getOrDefault(userId, new ArrayList<>()));
        if (before) {
            java.util.Collections.reverse(box);
        }
        JsonArray messages = new JsonArray();
        for (JsonObject message : box) {
            long time = message.get("delivery_time").getAsLong();
            if (messages.size() < size && (since == -1 || (before ? time < since : time > since))
                    && (types == null || types.contains(string(message, "body_type")))
                    && (participant == null || participant.equals(string(message, "to")) || participant.equals(string(message, "from")))) {
                messages.add(message);
            }
        }
        JsonObject result = new JsonObject();
        result.add("messages", messages);
        result.add("extras", new JsonObject());
        answer(exchange, 200, 0, "ok", result);
    }

    /**
     * The messages kept under messagesPath, newest first, of the org (org_code), type (body_type),
     * tag (one of the message's tag_ids) and keyword (in a text of its body) asked for, each where
     * it is given: page page_index (from 0) of page_size of them, with how many match in all.
     */
    private void historyMessages(HttpExchange exchange, String messagesPath, Map<String, String> query) throws IOException {
        String org = query.getOrDefault("org_code", "");
        String type = query.getOrDefault("type", "");
        String tag = query.getOrDefault("tag_id", "");
        String keyword = query.getOrDefault("keyword", "").toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (Map.Entry<String, JsonObject> entry : documents.entrySet()) {
            JsonObject message = entry.getValue();
            if (isChild(messagesPath, entry.getKey())
                    && (org.isEmpty() || !message.has("org_code") || org.equals(string(message, "org_code")))
                    && (type.isEmpty() || type.equalsIgnoreCase(string(message, "body_type")))
                    && (tag.isEmpty() || (message.has("tag_ids") && message.getAsJsonArray("tag_ids").contains(new JsonPrimitive(tag))))
                    && (keyword.isEmpty() || hasText(message.get("body"), keyword))) {
                found.add(message);
            }
        }
        found.sort((a, b) -> Long.compare(b.has("delivery_time") ? b.get("delivery_time").getAsLong() : 0,
                a.has("delivery_time") ? a.get("delivery_time").getAsLong() : 0));
        int size = Integer.parseInt(query.getOrDefault("page_size", "20"));
        int from = Math.min(found.size(), Integer.parseInt(query.getOrDefault("page_index", "0")) * size);
        JsonObject result = new JsonObject();
        result.addProperty("total", found.size());
        result.add("messages", GSON.toJsonTree(found.subList(from, Math.min(found.size(), from + size))));
        answer(exchange, 200, 0, "ok", result);
    }

    /** Whether a text of the message body (its content, a name, title or summary) holds keyword. */
    private static boolean hasText(JsonElement element, String keyword) {
        if (element == null || element.isJsonPrimitive() || element.isJsonNull()) {
            return false;
        }
        if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) {
                if (hasText(child, keyword)) {
                    return true;
                }
            }
            return false;
        }
        for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
            JsonElement value = field.getValue();
            if (value.isJsonPrimitive() ? List.of("content", "name", "title", "summary").contains(field.getKey())
                    && value.getAsString().toLowerCase().contains(keyword) : hasText(value, keyword)) {
                return true;
            }
        }
        return false;
    }

    private void keep(HttpExchange exchange, String path, JsonElement body) throws IOException {
        JsonObject document = documents.get(path);
        if (document != null && body.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : body.getAsJsonObject().entrySet()) {
                document.add(field.getKey(), field.getValue());
            }
            answer(exchange, 200, 0, "ok", document);
            return;
        }
        JsonObject created = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        if (!body.isJsonObject()) {
            created.add("items", body);
        }
        if (!isCollection(path)) {
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (!created.has(name + "_id")) {
                created.addProperty(name + "_id", UUID.randomUUID().toString());
            }
            documents.put(path, created);
            answer(exchange, 200, 0, "ok", created);
            return;
        }
        if (path.endsWith("/discussions") && created.has("creator") && !created.has("owner")) {
            // a new discussion's creator owns it and is one of its members
            JsonObject creator = created.getAsJsonObject("creator");
            created.add("owner", creator);
            JsonArray members = created.has("members") ? created.getAsJsonArray("members") : new JsonArray();
            boolean named = false;
            for (JsonElement member : members) {
                named |= string(creator, "user_id").equals(string(member.getAsJsonObject(), "user_id"));
            }
            if (!named) {
                members.add(creator.deepCopy());
            }
            created.add("members", members);
        }
        String idField = idField(path);
        String codeField = idField.replace("_id", "_code");
        String id = created.has("id") ? created.get("id").getAsString()
                : created.has(idField) ? created.get(idField).getAsString()
                : created.has(codeField) ? created.get(codeField).getAsString() : UUID.randomUUID().toString();
        created.addProperty("id", id);
        created.addProperty(idField, id);
        created.addProperty("create_time", System.currentTimeMillis());
        documents.put(path + "/" + id, created);
        answer(exchange, 200, 0, "ok", created);
    }

    /** "discussions" keeps its ids also as "discussion_id". */
    private static String idField(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        return (name.endsWith("s") ? name.substring(0, name.length() - 1) : name) + "_id";
    }

    /** Paths alternate collection/id/collection/id after the version: /v1/discussions/{id}/members. */
    private static boolean isCollection(String path) {
        int segments = path.replaceAll("^/+", "").split("/").length;
        return segments % 2 == 0 && path.endsWith("s");
    }

    private boolean isChild(String parent, String key) {
        return key.startsWith(parent + "/") && key.indexOf('/', parent.length() + 1) < 0;
    }

    private boolean hasChildren(String parent) {
        for (String key : documents.keySet()) {
            if (key.startsWith(parent + "/")) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(JsonObject document, Map<String, String> query) {
        for (Map.Entry<String, String> parameter : query.entrySet()) {
            JsonElement value = document.get(parameter.getKey());
            if (value != null && value.isJsonPrimitive() && !value.getAsString().equals(parameter.getValue())) {
                return false;
            }
        }
        return true;
    }

    private static JsonElement parseBody(String body, HttpExchange exchange) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded") && !body.trim().startsWith("{")) {
            return GSON.toJsonTree(parseQuery(body));
        }
        try {
            return JsonParser.parseString(body);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("body is not JSON");
        }
    }

    /**
     * An installed build asks, before any sign-in, which published builds have its digest: the
     * documents kept under .../apk-verifications whose md5 is the path's last part (any case).
     */
    private void verifyApk(HttpExchange exchange, String path) throws IOException {
        String md5 = path.substring(path.lastIndexOf('/') + 1);
        String published = path.substring(0, path.lastIndexOf('/') + 1);
        JsonArray matching = new JsonArray();
        for (Map.Entry<String, JsonObject> entry : documents.entrySet()) {
            if (entry.getKey().startsWith(published) && md5.equalsIgnoreCase(string(entry.getValue(), "md5"))) {
                matching.add(entry.getValue());
            }
        }
        answer(exchange, 200, 0, "ok", matching);
    }

    private void translation(HttpExchange exchange, String path) throws IOException {
        JsonObject kept = documents.get(path);
        if (kept == null || !kept.has("images") || kept.getAsJsonArray("images").size() == 0) {
            answer(exchange, 200, 202401, "file can not be translated", null);
            return;
        }
        answer(exchange, 200, 0, "ok", kept.getAsJsonArray("images"));
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * A user's face login, asked before login by username (or by the user id that the app sends for
     * a user it keeps), under any app id (this build's is empty); an unknown user is HTTP 404.
     * result.disabled unless .../face-bio/enabled was the last toggle the user sent;
     * auth_info.bound when a face film (face_id) is kept at /users/{id}/face-bio, with the
     * device_id that film carried; agreed when the user confirmed the agreement
     * (/users/{id}/agreement).
     */
    private void faceBioStatus(HttpExchange exchange, String path) throws IOException {
        String version = path.substring(0, path.indexOf("/apps/"));
        String name = path.split("/")[5];
        String userPath = null;
        for (Map.Entry<String, JsonObject> entry : documents.entrySet()) {
            JsonObject user = entry.getValue();
            if (entry.getKey().matches(version + "/users/[^/]+") && (name.equals(string(user, "username")) || name.equals(string(user, "user_id")))) {
                userPath = entry.getKey();
            }
        }
        if (userPath == null) {
            answer(exchange, 404, 404, "not found", null);
            return;
        }
        JsonObject film = documents.get(userPath + "/face-bio");
        JsonObject agreement = documents.get(userPath + "/agreement");
        JsonObject result = new JsonObject();
        result.addProperty("disabled", !documents.containsKey(userPath + "/face-bio/enabled"));
        JsonObject authInfo = new JsonObject();
        authInfo.addProperty("bound", film != null && string(film, "face_id") != null && !string(film, "face_id").isEmpty());
        authInfo.addProperty("device_id", film == null ? null : string(film, "device_id"));
        authInfo.addProperty("agreed", agreement != null && agreement.has("confirmed") && agreement.get("confirmed").getAsBoolean());
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.addProperty("message", "ok");
        answer.add("result", result);
        answer.add("auth_info", authInfo);
        send(exchange, 200, answer);
    }

    private static void answer(HttpExchange exchange, int httpStatus, int status, String message, JsonElement result) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        if (result != null) {
            answer.add("result", result);
        }
        send(exchange, httpStatus, answer);
    }

    private static void send(HttpExchange exchange, int httpStatus, JsonObject answer) throws IOException {
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpStatus, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
