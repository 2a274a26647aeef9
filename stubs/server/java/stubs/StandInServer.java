package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend (OAuth, passport, wallet API) and its help-desk service: a small
 * HTTP server on 127.0.0.1 keeping accounts, tokens, wallets, coins, transactions, purchases,
 * minting contracts and support requests in memory. Accounts and tariffs come from
 * stubs/server/accounts.json. No pack is bought until a test calls {@link #recordPurchase}.
 */
public final class StandInServer {
    public static final class Account {
        public final String email;
        final String password, otp, language, inviteCode;
        final long userId;
        public boolean blocked, termsAccepted;
        public long purchasedAt, farmAssignedAt, mainAssignedAt;
        public String farmAddress, farmPubKey, mainAddress, pushToken;

        Account(JsonObject o) {
            email = o.get("email").getAsString();
            password = o.get("password").getAsString();
            otp = o.has("otp") ? o.get("otp").getAsString() : null;
            userId = o.get("userId").getAsLong();
            language = o.get("language").getAsString();
            inviteCode = o.get("inviteCode").getAsString();
            blocked = o.has("blocked") && o.get("blocked").getAsBoolean();
            termsAccepted = !o.has("termsAccepted") || o.get("termsAccepted").getAsBoolean();
        }
    }

    public static final class SupportRequest {
        public final long id;
        public final String requesterName, subject, body;

        SupportRequest(long id, String requesterName, String subject, String body) {
            this.id = id;
            this.requesterName = requesterName;
            this.subject = subject;
            this.body = body;
        }
    }

    /** A failed call: a code of PLCResponseError, in the envelope or OAuth shape. */
    private static final class Failure extends RuntimeException {
        final int status;
        final String code, description;

        Failure(int status, String code, String description) {
            super(code);
            this.status = status;
            this.code = code;
            this.description = description;
        }
    }

    /** Logged-in session, or a password login waiting for its one-time code. */
    private static final class Session {
        final Account account;
        final long expiresAt;
        int attemptsLeft;

        Session(Account account, long expiresAt, int attemptsLeft) {
            this.account = account;
            this.expiresAt = expiresAt;
            this.attemptsLeft = attemptsLeft;
        }
    }

    private static final Gson GSON = new Gson();
    private final int port;
    private final JsonObject config;
    private final JsonObject pack;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Session> tokens = new HashMap<>();
    private final Map<String, Session> pendingOtp = new HashMap<>();
    private final List<SupportRequest> supportRequests = new ArrayList<>();
    private final StandInLedger ledger = new StandInLedger();
    private HttpServer server;

    public StandInServer() {
        this(0, Paths.get(System.getProperty("standin.accounts", "stubs/server/accounts.json")));
    }

    public StandInServer(int port, Path accountsFile) {
        this.port = port;
        try (Reader reader = Files.newBufferedReader(accountsFile, StandardCharsets.UTF_8)) {
            config = new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + accountsFile, e);
        }
        pack = config.getAsJsonObject("pack");
        for (JsonElement element : config.getAsJsonArray("accounts")) {
            Account account = new Account(element.getAsJsonObject());
            accounts.put(account.email.toLowerCase(), account);
        }
    }

    /** Starts listening on 127.0.0.1 and returns the base URL "http://127.0.0.1:port/". */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::exchange);
        server.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    // ---- Test-only controls (Java calls; nothing over HTTP) ----

    /** Records that the account bought a pack: its farm gets the max load of accounts.json. */
    public synchronized void recordPurchase(String email) {
        account(email).purchasedAt = System.currentTimeMillis();
    }

    /** Pays amount (base units) to the address in a COINBASE transaction; returns its txid. */
    public synchronized String fund(String address, long amount) {
        return ledger.fund(address, amount, System.currentTimeMillis()).txid;
    }

    /**
     * Pays amount (base units) to the address in a STANDARD transaction, recorded as sendtx records
     * one, from another address that is funded for it and pays the standard fee; returns its txid.
     */
    public synchronized String transfer(String address, long amount) {
        long now = System.currentTimeMillis();
        long fee = config.get("standardFee").getAsLong();
        StandInLedger.Draft draft = new StandInLedger.Draft("STANDARD", newAddress());
        ledger.fund(draft.from, amount + fee, now);
        draft.pay(address, amount, 0);
        ledger.fill(draft, amount + fee, now);
        return ledger.commit(draft, now).txid;
    }

    /** Registers the account's main wallet, as the other wallet app would. */
    public synchronized void registerMainWallet(String email, String address) {
        Account account = account(email);
        account.mainAddress = address;
        account.mainAssignedAt = System.currentTimeMillis();
    }

    public synchronized void setBlocked(String email, boolean blocked) {
        account(email).blocked = blocked;
    }

    public synchronized void setTermsAccepted(String email, boolean accepted) {
        account(email).termsAccepted = accepted;
    }

    /** Makes every waiting one-time-code login expire. */
    public synchronized void expirePendingLogins() {
        for (Map.Entry<String, Session> entry : pendingOtp.entrySet()) {
            entry.setValue(new Session(entry.getValue().account, 0, entry.getValue().attemptsLeft));
        }
    }

    /** Invalidates the account's access tokens (the next private call answers 401). */
    public synchronized void revokeTokens(String email) {
        tokens.values().removeIf(session -> session.account == account(email));
    }

    public synchronized Account account(String email) {
        Account account = accounts.get(email.toLowerCase());
        if (account == null) {
            throw new IllegalArgumentException("no account " + email);
        }
        return account;
    }

    public synchronized long balance(String address) {
        return ledger.unspent(address, System.currentTimeMillis(), false);
    }

    /** The address's transactions, newest first. */
    public synchronized List<StandInLedger.Tx> transactions(String address) {
        return ledger.history(address);
    }

    public synchronized List<StandInLedger.MintingContract> mintingContracts() {
        return new ArrayList<>(ledger.contracts);
    }

    public synchronized List<SupportRequest> supportRequests() {
        return new ArrayList<>(supportRequests);
    }

    /** A valid random address in the app's format, e.g. for a test's main wallet. */
    public static String newAddress() {
        return StandInCrypto.randomAddress();
    }

    // ---- HTTP ----

    private void exchange(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        String body = read(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(parse(body));
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        boolean oauth = path.startsWith("/oauth/");
        int status = 200;
        Object answer;
        try {
            synchronized (this) {
                answer = route(exchange.getRequestMethod() + " " + path, params, body, auth);
            }
            if (path.equals("/api/v2/requests.json")) {
                status = 201;
            } else if (!oauth) {
                answer = obj("state", "success", "data", answer);
            }
        } catch (Failure failure) {
            status = failure.status;
            answer = oauth || status != 200
                    ? obj("error", failure.code, "error_description", failure.description)
                    : obj("state", "error", "errors", obj("_common", Collections.singletonList(failure.code)));
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = obj("state", "error", "errors", obj("_common", Collections.singletonList("internal_server_error")));
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String call, Map<String, String> params, String body, String auth) {
        switch (call) {
            case "POST /oauth/token":
                return token(params, auth);
            case "POST /oauth/check_token":
                return checkToken(params.get("token"));
            case "GET /passport/v1/user": {
                Account a = user(auth);
                return obj("userId", a.userId, "email", a.email, "language", a.language, "invite_code", a.inviteCode);
            }
            case "GET /api/v2/private/wallets":
                return wallets(user(auth));
            case "POST /api/v2/private/registerwallet":
                registerWallet(user(auth), json(body));
                return null;
            case "GET /api/v2/private/mintinginfo":
                return mintingInfo(user(auth), System.currentTimeMillis());
            case "GET /api/v2/public/walletinfo":
                return walletInfo(params.get("address"));
            case "GET /api/v2/public/address": {
                address(params.get("id"), "invalid_wallet_address");
                int page = params.containsKey("page") ? Integer.parseInt(params.get("page")) : 0;
                int size = params.containsKey("size") ? Integer.parseInt(params.get("size")) : 20;
                return ledger.walletData(params.get("id"), params.get("type"), page, size, System.currentTimeMillis());
            }
            case "POST /api/v2/public/createstandardtx":
                return createStandardTx(user(auth), json(body));
            case "POST /api/v2/private/createmintingcontracttx":
                return createMintingTx(user(auth), json(body));
            case "POST /api/v2/public/sendtx":
                return sendTx(json(body));
            case "POST /api/v2/requests.json":
                return supportRequest(json(body), auth);
            default:
                throw new Failure(404, "not_found", null);
        }
    }

    // ---- OAuth ----

    private Object token(Map<String, String> params, String auth) {
        String client = "Basic " + Base64.getEncoder().encodeToString(config.get("client").getAsString().getBytes(StandardCharsets.UTF_8));
        if (!client.equals(auth)) {
            throw oauthError("invalid_client", null);
        }
        String grant = params.get("grant_type");
        long now = System.currentTimeMillis();
        if ("password".equals(grant)) {
            if (params.get("username") == null || params.get("password") == null) {
                throw oauthError("invalid_request", null);
            }
            Account a = accounts.get(params.get("username").toLowerCase());
            if (a == null || !a.password.equals(params.get("password"))) {
                throw oauthError("invalid_grant", "Bad credentials");
            }
            if (a.blocked) {
                throw oauthError("invalid_grant", "User account is locked");
            }
            if (a.otp == null) {
                return issueToken(a, now);
            }
            String pending = newToken();
            pendingOtp.put(pending, new Session(a, now + 1000 * config.get("otpTtlSeconds").getAsLong(),
                    config.get("otpAttempts").getAsInt()));
            return tokenAnswer(pending, config.get("otpTtlSeconds").getAsLong(), "TWO_FACTOR_AUTHENTICATION");
        }
        if ("oauth_token".equals(grant)) {
            Session pending = params.get("oauth_token") == null ? null : pendingOtp.get(params.get("oauth_token"));
            if (pending == null || pending.expiresAt <= now) {
                // the waiting login is gone or expired: the app reads invalid_token as "code expired"
                pendingOtp.remove(params.get("oauth_token"));
                throw oauthError("invalid_token", null);
            }
            if (!pending.account.otp.equals(params.get("otp"))) {
                if (--pending.attemptsLeft > 0) {
                    throw oauthError("incorrect_otp", null);
                }
                // last attempt used: otp_confirmation_error means "attempts ended"
                pendingOtp.remove(params.get("oauth_token"));
                throw oauthError("otp_confirmation_error", null);
            }
            pendingOtp.remove(params.get("oauth_token"));
            return issueToken(pending.account, now);
        }
        throw oauthError(grant == null ? "invalid_request" : "unsupported_grant_type", null);
    }

    private Object issueToken(Account account, long now) {
        String token = newToken();
        long ttl = config.get("tokenTtlSeconds").getAsLong();
        tokens.put(token, new Session(account, now + 1000 * ttl, 0));
        return tokenAnswer(token, ttl, "SUCCESS");
    }

    private static Object tokenAnswer(String token, long expiresIn, String status) {
        return obj("access_token", token, "token_type", "bearer", "expires_in", expiresIn, "scope", "read write",
                "user_ip", "127.0.0.1", "authentication_status", status);
    }

    private Object checkToken(String token) {
        if (token != null && pendingOtp.containsKey(token) && pendingOtp.get(token).expiresAt > System.currentTimeMillis()) {
            return obj("authentication_status", "TWO_FACTOR_AUTHENTICATION");
        }
        if (session(token) == null) {
            throw oauthError("invalid_token", null);
        }
        return obj("authentication_status", "SUCCESS");
    }

    private Session session(String token) {
        Session session = token == null ? null : tokens.get(token);
        return session != null && session.expiresAt > System.currentTimeMillis() ? session : null;
    }

    /** The account of a "Bearer" token of a private call: 401 when unknown, then blocked/terms. */
    private Account user(String auth) {
        Session session = auth != null && auth.startsWith("Bearer ") ? session(auth.substring(7).trim()) : null;
        if (session == null) {
            throw new Failure(401, "invalid_token", null);
        }
        if (session.account.blocked) {
            throw error("user_blocked");
        }
        if (!session.account.termsAccepted) {
            throw error("terms_not_accepted");
        }
        return session.account;
    }

    // ---- Wallets ----

    private static Object wallets(Account a) {
        List<Object> list = new ArrayList<>();
        if (a.farmAddress != null) {
            list.add(obj("address", a.farmAddress, "walletType", "FARM", "assignedAt", a.farmAssignedAt));
        }
        if (a.mainAddress != null) {
            list.add(obj("address", a.mainAddress, "walletType", "MAIN", "assignedAt", a.mainAssignedAt));
        }
        return list;
    }

    private void registerWallet(Account a, JsonObject request) {
        JsonObject wallet = request.getAsJsonObject("address");
        if (wallet == null || !"FARM".equals(string(wallet, "type"))) {
            throw error("invalid_wallet_type");
        }
        String address = address(string(wallet, "address"), "invalid_wallet_address");
        byte[] pubKey = StandInCrypto.unhex(string(wallet, "pubKey"));
        if (StandInCrypto.point(pubKey) == null || !StandInCrypto.addressOf(address, pubKey)) {
            throw error("invalid_pubkey");
        }
        Account owner = owner(address);
        if (owner != null && owner != a) {
            throw error("wallet_already_registered_for_some_user");
        }
        a.farmAddress = address;
        a.farmPubKey = StandInCrypto.hex(pubKey);
        a.farmAssignedAt = System.currentTimeMillis();
        a.pushToken = string(request.getAsJsonObject("device"), "pushToken");
    }

    private Account owner(String address) {
        for (Account a : accounts.values()) {
            if (address.equals(a.farmAddress) || address.equals(a.mainAddress)) {
                return a;
            }
        }
        return null;
    }

    private Object walletInfo(String address) {
        address(address, "invalid_wallet_address");
        Account owner = owner(address);
        if (owner == null) {
            throw error("wallet_not_found");
        }
        boolean farm = address.equals(owner.farmAddress);
        return obj("walletType", farm ? "FARM" : "MAIN", "walletStatus", owner.blocked ? "INACTIVE" : "ACTIVE",
                "assignedAt", farm ? owner.farmAssignedAt : owner.mainAssignedAt, "balance", balance(address));
    }

    private Map<String, Object> mintingInfo(Account a, long now) {
        if (a.purchasedAt == 0) {
            return obj("totalMaxLoad", 0L, "mintingContractDuration", 0L);
        }
        return obj("totalMaxLoad", pack("maxLoad"), "availableMaxLoad", availableMaxLoad(a, now),
                "mintingUnlockedAt", a.purchasedAt + pack("mintingUnlockDelayMs"),
                "mintingContractAmountMinLimit", pack("minLimit"), "mintingContractAmountMaxLimit", pack("maxLimit"),
                "farmTransferUnlockedAt", a.purchasedAt + pack("transferUnlockDelayMs"),
                "mintingContractDuration", pack("durationMs"));
    }

    private long availableMaxLoad(Account a, long now) {
        long load = pack("maxLoad");
        for (StandInLedger.MintingContract contract : ledger.contracts) {
            if (contract.email.equals(a.email) && contract.endsAt > now) {
                load -= contract.amount;
            }
        }
        return Math.max(0, load);
    }

    // ---- Transactions ----

    private Object createStandardTx(Account a, JsonObject request) {
        String from = string(request, "from");
        if (from == null || !from.equals(a.farmAddress)) {
            throw error("invalid_from_address");
        }
        if (!a.farmPubKey.equalsIgnoreCase(String.valueOf(string(request, "fromPubKey")))) {
            throw error("invalid_pubkey");
        }
        String to = string(request, "to");
        if (to == null && a.mainAddress == null) {
            throw error("man_wallet_not_found");
        }
        to = address(to == null ? a.mainAddress : to, "invalid_to_address");
        if (to.equals(from)) {
            throw error("invalid_to_address");
        }
        long amount = request.has("amount") ? request.get("amount").getAsLong() : 0;
        long fee = config.get("standardFee").getAsLong();
        String feeMode = request.has("feeMode") ? request.get("feeMode").getAsString() : "BEN";
        // OUR: sender pays the fee; BEN: the recipient does; SHA: they share it
        long senderFee = "OUR".equals(feeMode) ? fee : "SHA".equals(feeMode) ? fee - fee / 2 : "BEN".equals(feeMode) ? 0 : -1;
        if (amount <= 0 || senderFee < 0) {
            throw error("invalid_request");
        }
        long received = amount + senderFee - fee;
        StandInLedger.Draft draft = new StandInLedger.Draft("STANDARD", from);
        draft.pay(to, received, 0);
        if (received <= 0 || !ledger.fill(draft, amount + senderFee, System.currentTimeMillis())) {
            throw error("not_enough_money");
        }
        return obj("amount", amount, "fee", fee, "payload", draft.payload, "inputs", draft.inputs);
    }

    private Object createMintingTx(Account a, JsonObject request) {
        String from = string(request, "from");
        if (from == null || !from.equals(a.farmAddress)) {
            throw error("invalid_from_address");
        }
        long now = System.currentTimeMillis();
        long amount = request.has("amount") ? request.get("amount").getAsLong() : 0;
        if (a.purchasedAt == 0) {
            throw error("not_enough_maxload");
        }
        if (amount <= 0 || amount < pack("minLimit") || amount > pack("maxLimit")
                || now < a.purchasedAt + pack("mintingUnlockDelayMs")) {
            throw error("minting_contract_error");
        }
        if (amount > availableMaxLoad(a, now)) {
            throw error("not_enough_maxload");
        }
        long reward = amount * pack("rewardPercent") / 100;
        long endsAt = now + pack("durationMs");
        String ben = a.mainAddress != null ? a.mainAddress : from;
        StandInLedger.Draft draft = new StandInLedger.Draft("MINTING_CONTRACT", from);
        draft.pay(from, amount, endsAt);
        draft.pay(ben, reward, endsAt);
        draft.minting = obj("coreAddress", from, "benAddress", ben, "moneybox", from, "corpFee", 0L, "userFee", 0L,
                "frozenAmount", amount, "mintedAmount", reward);
        draft.contract = new StandInLedger.MintingContract(a.email, from, ben, amount, reward, endsAt);
        if (!ledger.fill(draft, amount, now)) {
            throw error("not_enough_money");
        }
        return obj("amount", amount, "reward", reward, "payload", draft.payload, "inputs", draft.inputs);
    }

    private Object sendTx(JsonObject request) {
        StandInLedger.Draft draft = ledger.draft(string(request, "payload"));
        if (draft == null) {
            throw error("internal_server_error");
        }
        Account owner = owner(draft.from);
        byte[] pubKey = owner == null ? null : StandInCrypto.unhex(owner.farmPubKey);
        JsonObject signatures = request.getAsJsonObject("signatures");
        for (Map.Entry<String, String> input : draft.inputs.entrySet()) {
            String signature = signatures == null ? null : string(signatures, input.getKey());
            if (pubKey == null || signature == null || !StandInCrypto.verify(pubKey, input.getValue(), signature)) {
                throw error("invalid_pubkey");
            }
        }
        StandInLedger.Tx tx = ledger.commit(draft, System.currentTimeMillis());
        if (tx == null) {
            throw error("not_enough_money");
        }
        return obj("txId", tx.txid);
    }

    // ---- Help desk ----

    private Object supportRequest(JsonObject body, String auth) {
        // Any Authorization header that begins with "Basic " passes this check, because the name
        // and password inside it are never decoded or compared. A real help-desk service checks
        // those credentials and answers this 401 when they are wrong.
        if (auth == null || !auth.startsWith("Basic ")) {
            throw new Failure(401, "Couldn't authenticate you", null);
        }
        JsonObject request = body.getAsJsonObject("request");
        JsonObject requester = request == null ? null : request.getAsJsonObject("requester");
        JsonObject comment = request == null ? null : request.getAsJsonObject("comment");
        if (requester == null || comment == null || string(comment, "body") == null) {
            throw new Failure(422, "RecordInvalid", null);
        }
        SupportRequest saved = new SupportRequest(supportRequests.size() + 1, string(requester, "name"),
                string(request, "subject"), string(comment, "body"));
        supportRequests.add(saved);
        return obj("request", obj("id", saved.id, "subject", saved.subject, "description", saved.body, "status", "new"));
    }

    // ---- Helpers ----

    private long pack(String name) {
        return pack.get(name).getAsLong();
    }

    /** The address when it is a valid Base58Check address, else the given error. */
    private static String address(String address, String code) {
        if (StandInCrypto.decodeAddress(address) == null) {
            throw error(code);
        }
        return address;
    }

    private static Failure error(String code) {
        return new Failure(200, code, null);
    }

    private static Failure oauthError(String code, String description) {
        return new Failure(400, code, description);
    }

    private static String newToken() {
        return StandInCrypto.hex(StandInCrypto.randomBytes(20));
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject json(String body) {
        try {
            JsonElement element = new JsonParser().parse(body);
            if (element.isJsonObject()) {
                return element.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw error("invalid_request");
    }

    /** A JSON object from name/value pairs, in order; null values are left out. */
    static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        try {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
