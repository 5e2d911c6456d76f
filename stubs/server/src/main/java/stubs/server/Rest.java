// Stand-in for the app's servers: the REST side (every Retrofit interface of the app), answered
// from the request and a little in-memory state. What the app switches on stays on, what it
// creates is listed, a trip moves on as the app reports it (an accepted one not queued goes on to
// arriving), and the taxi socket is told of changes.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * This stub keeps one in-memory state for every caller: a fixed list of drivers, the current
 * driver and car, rides, money and settings. All of it lasts only as long as the process. handle
 * is synchronized, so calls apply one at a time.
 */
final class Rest {
    static final class Call {
        final String method, host, path, text, type, authorization;
        final Map<String, List<String>> params;
        final byte[] body;

        Call(String method, String host, String path, Map<String, List<String>> params, String text, String type,
             byte[] body, String authorization) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.params = params;
            this.text = text;
            this.type = type;
            this.body = body;
            this.authorization = authorization;
        }

        String p(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        double d(String name, double fallback) {
            String v = p(name);
            return v == null || v.isEmpty() ? fallback : Double.parseDouble(v);
        }

        List<String> list(String name) {
            List<String> values = params.get(name + "[]");
            return values != null ? values : params.getOrDefault(name, Collections.emptyList());
        }

        JsonObject json() {
            JsonElement e = text.isEmpty() ? null : JsonParser.parseString(text);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    static final class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    static final class Car {
        final String code, number, brand, model;
        final boolean company;

        Car(String code, String number, String brand, String model, boolean company) {
            this.code = code;
            this.number = number;
            this.brand = brand;
            this.model = model;
            this.company = company;
        }
    }

    static final class Driver {
        final String callsign, password, firstName, lastName;
        final UUID id = UUID.randomUUID();
        final List<Car> cars;
        boolean deletionRequested;

        Driver(String callsign, String password, String firstName, String lastName, Car... cars) {
            this.callsign = callsign;
            this.password = password;
            this.firstName = firstName;
            this.lastName = lastName;
            this.cars = Arrays.asList(cars);
        }
    }

    /** An order: first an ether request or an offer, then (accepted) a trip. */
    static final class Ride {
        final UUID id = UUID.randomUUID();
        final UUID requestId = UUID.randomUUID();
        String status = "processing";
        String fromName, toName, paymentType = "cash", product = "economy", passenger = "Passenger", origin = "telephony";
        double fromLat, fromLng, toLat, toLng, cost;
        final long createdAt = now();
        final List<String[]> statusChanges = new ArrayList<>();
        boolean queued;
        long arrivingAt, arrivedAt;
        boolean automat;
        String queueId;

        int distance() {
            return (int) meters(fromLat, fromLng, toLat, toLng);
        }

        void setStatus(String status) {
            // the passenger is promised the car five minutes after accepting; it arrives on "waiting"
            if (status.equals("accepted")) arrivingAt = now() + 300;
            // arrivedAt is set only on the first "waiting"; resuming from waiting_paused keeps the
            // original time.
            if (status.equals("waiting") && arrivedAt == 0) arrivedAt = now();
            this.status = status;
            statusChanges.add(new String[]{status, String.valueOf(now())});
        }

        /** The minutes begun in a status, over all its stretches (an open one until now). */
        int minutesIn(String status) {
            long seconds = 0;
            for (int i = 0; i < statusChanges.size(); i++) {
                if (!statusChanges.get(i)[0].equals(status)) continue;
                long end = i + 1 < statusChanges.size() ? Long.parseLong(statusChanges.get(i + 1)[1]) : now();
                seconds += end - Long.parseLong(statusChanges.get(i)[1]);
            }
            // Minutes are rounded up, so 61 seconds in a status count as 2.
            return (int) ((seconds + 59) / 60);
        }
    }

    final Settings settings = new Settings();
    final List<Driver> drivers = new ArrayList<>();
    private final Map<String, Driver> authCodes = new LinkedHashMap<>();
    private final Map<String, Object[]> sessions = new LinkedHashMap<>();
    Driver driver;
    Car car;
    final UUID cabId = UUID.randomUUID();

    // the cab's switches, as the taxi socket's account reports them
    boolean online, sendingEnabled, sendingActive, queueMuted, hiddenMode, parkingEnabled, automationPaused, blocked;
    String simpleMode = "sending", kringSize = "standard";
    int sendingRadius = 3000;
    double balance = 1000, lat = 50.4501, lng = 30.5234;
    Double destLat, destLng;

    final JsonObject sendingFilter = o("is_intercity_enabled", true, "is_incity_enabled", true);
    final JsonObject multiplierFilter = o("is_enabled", false, "adjusted_min_multiplier", null, "scope", "ether");
    final JsonObject simpleFilter = o("radius", 3000, "is_base_cost_enabled", false, "base_cost", 0,
            "is_base_distance_enabled", false, "is_cost_per_km_enabled", false, "cost_per_km", 0.0,
            "is_destinations_enabled", false, "destinations", new JsonArray());
    final JsonObject profile = o("tin", null);
    boolean forceWithdrawal;
    int hiddenModeRemaining = 5;
    String parkingId, locale = "en", okkoAccount;
    final List<String> classes = new ArrayList<>(Arrays.asList("economy", "comfort", "business"));
    final Set<String> activeClasses = new HashSet<>(classes);
    final List<String> features = new ArrayList<>(Arrays.asList("conditioner", "baggage", "animal"));
    final Set<String> activeFeatures = new HashSet<>();
    final Set<String> activeTariffs = new HashSet<>(classes);
    final Map<String, JsonObject> filters = new LinkedHashMap<>();
    final Map<String, JsonObject> templates = new LinkedHashMap<>();
    final List<String> activeTemplates = new ArrayList<>();
    final Map<String, Ride> rides = new LinkedHashMap<>();
    final Map<String, JsonObject> receipts = new LinkedHashMap<>();
    final Set<String> readReceipts = new HashSet<>();
    final Map<String, JsonObject> cards = new LinkedHashMap<>();
    final List<JsonObject> transactions = new ArrayList<>();
    final List<JsonObject> messages = new ArrayList<>();
    final Map<String, JsonObject> postPayments = new LinkedHashMap<>();
    final Map<String, JsonObject> compensations = new LinkedHashMap<>();
    final Map<String, JsonObject> geofences = new LinkedHashMap<>();

    Rest() {
        drivers.add(new Driver("1001", "123456", "Ivan", "Petrenko",
                new Car("car-1001", "AA1001AA", "Skoda", "Octavia", false)));
        drivers.add(new Driver("2002", "123456", "Olena", "Shevchenko",
                new Car("car-2002", "AA2002AA", "Toyota", "Corolla", true)));
        drivers.add(new Driver("3003", "123456", "Petro", "Bondar",
                new Car("car-3003a", "AA3003AA", "Kia", "Ceed", false),
                new Car("car-3003b", "AA3003AB", "Renault", "Logan", true)));
        driver = drivers.get(0);
        car = driver.cars.get(0);
    }

    synchronized Reply handle(Call c) {
        String path = c.path;
        // Only the first matching prefix is stripped. Because "/" comes last, any other path just
        // loses its leading slash, so "/v1/trips/" becomes "trips/" and then "trips".
        for (String prefix : new String[]{"/1604/driver/", "/version/", "/client/", "/api/driver/", "/v2/driver/", "/v1/", "/driver/", "/"}) {
            if (path.startsWith(prefix)) {
                path = path.substring(prefix.length());
                break;
            }
        }
        if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        // A token that matches no session leaves the previous driver and car in place. An unknown
        // or missing token therefore acts as whoever logged in last.
        Object[] session = sessions.get(bearer(c.authorization));
        if (session != null) {
            driver = (Driver) session[0];
            car = (Car) session[1];
        }
        if (path.startsWith("route/v1/") || path.startsWith("table/v1/")) return routing(path);
        if (path.startsWith("driver-registration/") || path.startsWith("media/") || path.startsWith("registration/")) {
            return signUp(c, path);
        }
        if (path.equals("offers/v2/companies/okko/register") || path.equals("offers/v2/companies/okko/check")) return okko(c, path);
        if (path.startsWith("offers/v2/") || path.startsWith("offers/companies/")) return discounts(path);
        String id = c.p("id");
        switch (c.method + " " + path) {
            // login and start
            case "POST login/request": return loginRequest(c);
            case "POST login": return login(c);
            case "GET private/oauth":
            case "POST private/oauth":
                // These token calls check nothing and mint a fresh random token on every call.
                return ok(o("token", "socket-" + UUID.randomUUID(), "refresh_token", "refresh-" + UUID.randomUUID(), "error", null));
            case "GET public/time": return ok(o("data", o("date_time", date(now()), "timestamp", now())));
            case "GET startup/public":
                return ok(o("data", o("settings", settings.items(), "global_settings", new JsonArray(),
                        "manuals", a(o("name", "rules", "loc_name", "Rules", "url", "https://policy.example/rules")),
                        "skill", o("groups", a(skillGroup())), "sending_radius_values", radiusValues())));
            case "GET startup/private": return ok(o("data", startupPrivate()));
            case "POST startup":
            case "GET startup":
                return none();
            case "GET localization/translations": return ok(new JsonObject());
            case "PUT localization/lang": locale = str(c.json(), "lang", locale); return none();
            case "GET settings": return ok(o("data", settings.items(), "meta", o("service_id", serviceId())));
            case "GET driver": return ok(o("data", o("key", "driver", "current_version", "1357", "min_version", "1300")));
            case "GET app/settings":
                return ok(o("data", a(o("key", "feature_driver_registration_enabled", "value", "1"),
                        o("key", "android_external_maps_package_black_list", "value", ""))));
            case "GET profile": return ok(o("data", profile));
            case "PUT profile": profile.add("tin", c.json().get("tin")); return none();
            // The device body is ignored; the call always answers 204.
            case "PUT device": return none();
            case "DELETE driver/account":
                // Deletion only sets a flag here. After that, loginRequest refuses this driver
                // with 403 for the rest of the process.
                if (balance < 0) return error(422, "balance_must_not_be_negative");
                driver.deletionRequested = true;
                return none();
            case "GET manuals": return ok(o("data", a(o("name", "rules", "loc_name", "Rules", "url", "https://policy.example/rules"))));

            // work: online, sending (magnet), automat, hidden mode, parking
            case "POST online/on": online = true; location(c); return changed();
            case "POST online/off": online = false; sendingActive = false; return changed();
            case "POST automation/resume": automationPaused = false; return changed();
            case "POST automation/pause": automationPaused = true; return changed();
            case "POST sending/activate": sendingEnabled = true; sendingActive = true; return changed();
            case "POST sending/deactivate":
            case "POST sending/off":
                sendingEnabled = false; sendingActive = false; return changed();
            case "POST sending/on":
                sendingEnabled = true;
                sendingActive = true;
                location(c);
                sendingRadius = (int) c.d("radius", sendingRadius);
                if (c.p("dest_lat") != null) {
                    destLat = c.d("dest_lat", 0);
                    destLng = c.d("dest_lng", 0);
                }
                changed();
                return ok(o("data", o("is_sending_enabled", true, "sending_radius", sendingRadius)));
            case "POST sending/queue/mute": queueMuted = true; return changed();
            case "POST sending/queue/unmute": queueMuted = false; return changed();
            case "PUT choose-sending-mode/lock": simpleMode = "locked"; return changed();
            case "PUT choose-sending-mode/unlock": simpleMode = "sending"; return changed();
            case "PUT choose-sending-mode/start-pause":
            case "PUT reset-sending-pause":
                return none();
            case "PUT automat/simple-mode": simpleMode = str(c.json(), "mode", simpleMode); return changed();
            case "GET sending/round/radius/values": return ok(o("data", radiusValues()));
            case "PUT sending/round/radius":
                for (JsonElement v : c.json().asMap().values()) {
                    if (v.isJsonPrimitive() && Arrays.asList(RADIUS_TYPES).contains(v.getAsString())) kringSize = v.getAsString();
                }
                TaxiSocket.sendText("sending_radius", "update", "", o("values", radiusValues()));
                return changed();
            case "GET sending/filter": return ok(o("data", sendingFilter));
            case "PUT sending/filter":
                for (Map.Entry<String, JsonElement> e : c.json().entrySet()) {
                    if (!e.getValue().isJsonNull()) sendingFilter.add(e.getKey(), e.getValue());
                }
                return ok(o("data", sendingFilter));
            case "GET sending/settings/classes":
                return ok(o("data", named(activeClasses), "vehicle_classes", named(classes)));
            case "PUT sending/settings/classes": replace(activeClasses, c.list("ids")); return none();
            case "GET sending/settings/features":
                return ok(o("data", named(activeFeatures), "service_features", named(features)));
            case "PUT sending/settings/features": replace(activeFeatures, strings(c.json().get("keys"))); return none();
            case "GET features": return ok(o("data", options()));
            case "GET products": return ok(o("data", products()));
            case "GET filter/settings/products": {
                JsonArray all = new JsonArray(), active = new JsonArray();
                for (String cls : classes) {
                    JsonObject t = o("id", cls, "display_name", cls, "loc_display_name", cls);
                    all.add(t);
                    if (activeTariffs.contains(cls)) active.add(t);
                }
                return ok(o("data", active, "vehicle_products", all, "locked_products", new JsonArray()));
            }
            case "PUT filter/settings/products": replace(activeTariffs, strings(c.json().get("ids"))); return none();
            case "GET filter/multiplier": return ok(o("data", multiplier(), "meta", meta()));
            case "POST filter/multiplier/enable":
                multiplierFilter.addProperty("is_enabled", true);
                multiplierFilter.addProperty("adjusted_min_multiplier", c.p("min_multiplier"));
                multiplierFilter.addProperty("scope", c.p("scope"));
                return none();
            case "POST filter/multiplier/disable": multiplierFilter.addProperty("is_enabled", false); return none();
            case "GET hidden-mode": return ok(o("data", o("switch_limit", o("remaining_count", hiddenModeRemaining)), "meta", meta()));
            case "POST hidden-mode/on":
            case "POST hidden-mode/off":
                // The limit counts both on and off switches over the whole process. Starting from
                // 5, the sixth switch gets 422.
                if (hiddenModeRemaining == 0) return error(422, "hidden_mode_limit_exceeded");
                hiddenMode = path.endsWith("on");
                hiddenModeRemaining = Math.max(0, hiddenModeRemaining - 1);
                TaxiSocket.sendText("hidden_mode", "update", "", o("is_hidden_mode_enabled", hiddenMode));
                return changed();
            case "GET parking/points": return ok(o("data", parkings()));
            case "POST parking/enable": parkingEnabled = true; parkingId = str(c.json(), "id", null); return changed();
            case "POST parking/disable": parkingEnabled = false; parkingId = null; return changed();

            // automat filters
            case "GET automat/filters": return ok(o("data", tree(filters.values()), "meta", meta()));
            case "POST automat/filters":
            case "PUT automat/filters": {
                JsonObject filter = filter(c.json());
                filters.put(filter.get("id").getAsString(), filter);
                return ok(o("data", filter, "meta", meta()));
            }
            case "DELETE automat/filters": filters.remove(id); return none();
            case "POST automat/filters/enable":
                if (filters.containsKey(id)) {
                    filters.get(id).addProperty("is_active", true);
                    filters.get(id).addProperty("scope", c.p("scope"));
                }
                return none();
            case "POST automat/filters/disable":
                if (filters.containsKey(id)) filters.get(id).addProperty("is_active", false);
                return none();
            case "POST automat/filters/disable-all":
                for (JsonObject f : filters.values()) f.addProperty("is_active", false);
                return none();
            case "GET automat/simple-mode/filter": return ok(o("data", simpleFilter(), "meta", meta()));
            case "PUT automat/simple-mode/filter":
                for (Map.Entry<String, JsonElement> e : c.json().entrySet()) simpleFilter.add(e.getKey(), e.getValue());
                return ok(o("data", simpleFilter(), "meta", meta()));

            // destinations ("go home") and templates
            case "GET sending/destinations": return ok(o("data", tree(templates.values()), "meta", meta()));
            case "POST sending/destinations":
            case "PUT sending/destinations": {
                JsonObject t = c.json();
                if (str(t, "id", "").isEmpty()) t.addProperty("id", UUID.randomUUID().toString());
                templates.put(t.get("id").getAsString(), t);
                return ok(o("data", t, "meta", meta()));
            }
            case "DELETE sending/destinations": templates.remove(id); activeTemplates.remove(id); return none();
            case "PUT sending/dest/multi":
                activeTemplates.clear();
                activeTemplates.addAll(c.list("ids"));
                if (!activeTemplates.isEmpty() && templates.containsKey(activeTemplates.get(0))) {
                    JsonObject loc = templates.get(activeTemplates.get(0)).getAsJsonObject("location");
                    destLat = loc.get("lat").getAsDouble();
                    destLng = loc.get("lng").getAsDouble();
                }
                return changed();
            case "POST sending/dest/on": destLat = c.d("lat", lat); destLng = c.d("lng", lng); return changed();
            case "POST sending/dest/off": activeTemplates.clear(); destLat = null; destLng = null; return changed();
            case "POST sending/dest/detach":
                activeTemplates.remove(id);
                if (activeTemplates.isEmpty()) destLat = destLng = null;
                return changed();
            case "GET sending/dest/status":
                // The count is fixed: 3 whenever a destination is set, else 0.
                return ok(o("data", o("remaining_offers_count", destLat == null ? 0 : 3)));

            // offers, ether requests and trips
            case "POST offers/confirm": return rides.containsKey(id) ? none() : notFound();
            case "POST offers/accept":
            case "POST offers/accept/automat":
                return accept(id);
            case "POST offers/reject": {
                Ride r = rides.get(id);
                if (r == null) return notFound();
                r.setStatus("rejected");
                TaxiSocket.sendOffer(r);
                return none();
            }
            case "POST requests/enqueue": {
                Ride r = byRequest(id);
                if (r == null) return notFound();
                r.queued = true;
                JsonObject body = o("id", UUID.randomUUID().toString(), "request_id", id, "is_reserved", false);
                r.queueId = body.get("id").getAsString();
                TaxiSocket.sendText("req_queue", "create", "", body);
                TaxiSocket.sendOffer(r);
                return ok(o("data", body));
            }
            case "DELETE requests/queued":
                for (Ride r : rides.values()) if (r.id.toString().equals(id) || id != null && id.equals(r.queueId)) r.queued = false;
                return none();
            case "GET requests": {
                Ride r = byRequest(id);
                return r == null ? notFound() : ok(o("data", rideRequest(r)));
            }
            case "GET requests/route": {
                Ride r = byRequest(c.p("request_id"));
                return r == null ? notFound()
                        : ok(o("data", o("distance", r.distance(), "duration", r.distance() / 8.0, "polyline", null)));
            }
            case "GET trips": {
                JsonArray trips = new JsonArray(), requests = new JsonArray();
                for (Ride r : rides.values()) {
                    if (isTrip(r) && !r.status.equals("completed") && !r.status.equals("canceled")) trips.add(trip(r));
                    else if (r.status.equals("processing")) requests.add(rideRequest(r));
                }
                return ok(o("data", trips, "requests", requests));
            }
            case "POST trips/arrived": return move(c, "waiting");
            case "POST trips/pickup": return move(c, "in_progress");
            case "POST trips/pause": {
                Ride r = rides.get(id);
                return move(c, r != null && r.status.startsWith("waiting") ? "waiting_paused" : "paused");
            }
            case "POST trips/resume": {
                Ride r = rides.get(id);
                return move(c, r != null && r.status.startsWith("waiting") ? "waiting" : "in_progress");
            }
            case "POST trips/finish": return move(c, "completed");
            case "POST trips/cancel": return move(c, "canceled");
            case "POST trips/dequeue": {
                Ride r = rides.get(id);
                if (r != null) {
                    r.queued = false;
                    arriving(r);
                }
                return none();
            }
            case "POST trips/notifications/arrived":
                return "1".equals(settings.get("notifications_request_arrived_manual_call_enabled")) ? none()
                        : error(422, "manual_call_is_not_enabled");
            case "POST geo/event": return none();

            // receipts and post-payments
            case "GET trips/receipt": {
                String key = c.p("trip_id");
                if (key == null) {
                    for (Ride r : rides.values()) if (r.requestId.toString().equals(c.p("request_id"))) key = r.id.toString();
                }
                JsonObject bill = receipts.get(key);
                return bill == null ? notFound() : ok(o("data", bill));
            }
            case "GET receipts": {
                JsonArray unread = new JsonArray();
                for (Map.Entry<String, JsonObject> e : receipts.entrySet()) if (!readReceipts.contains(e.getKey())) unread.add(e.getValue());
                return ok(o("data", unread));
            }
            case "POST trips/receipt/read": {
                for (JsonObject bill : receipts.values()) {
                    if (bill.get("invoice_id").getAsString().equals(id)) readReceipts.add(bill.get("trip_id").getAsString());
                }
                if (id != null) readReceipts.add(id);
                return none();
            }
            case "POST receipts/calculate": {
                Ride r = rides.get(c.p("trip_id"));
                if (r == null) return notFound();
                // The commission here is always 10% of cost, rounded, so a cost of 57 gives 5.7,
                // which rounds to 6.
                double commission = Math.round(r.cost * 0.1);
                return ok(o("data", o("amount", r.cost, "payment_type", r.paymentType, "commission", commission,
                        "paid_waiting_time", r.minutesIn("waiting_paused"), "paid_waiting_time_amount", 0,
                        "paid_time", r.minutesIn("paused"), "paid_time_amount", 0,
                        "bonus_value", 0, "extra_bonus_value", 0, "payment_amount", r.cost, "paid_amount", 0,
                        "arrival_bonus", null, "passenger_overdraft_amount", 0, "discount_value", 0)));
            }
            case "POST trips/post-payments/requests": {
                JsonObject request = o("id", UUID.randomUUID().toString(), "status", "pending", "payment_id", c.p("payment_id"));
                postPayments.put(request.get("id").getAsString(), request);
                return ok(request);
            }
            case "GET trips/post-payments/requests": {
                JsonObject request = postPayments.get(id);
                return request == null ? notFound() : ok(request);
            }
            case "GET trips/post-payments/status":
                return ok(o("data", o("id", id, "type", "default", "status", "pending", "amount", 0, "request", postPayments.get(id))));
            case "POST trips/post-payments/cancel":
                if (postPayments.containsKey(id)) postPayments.get(id).addProperty("status", "canceled");
                return none();

            // money
            case "GET withdrawal/state":
                return ok(o("data", o("is_trusted_account", true, "is_withdrawal_granted", true,
                        "options", o("min_amount", 100, "max_amount", 10000, "throttle_days", 0, "limit_per_day", 10),
                        "available_amount", Math.max(0, balance), "balance", balance, "trusted", null), "meta", meta()));
            case "POST withdrawal": {
                JsonObject w = c.json();
                // The amount is taken from the balance at once and always reported as succeeded.
                // The state's min_amount and max_amount options are not applied.
                return money(-w.get("amount").getAsDouble(), "withdrawal");
            }
            case "POST balance/pay": return money(c.d("amount", 0), "balance_payment");
            case "GET accounting/history": {
                JsonArray list = new JsonArray();
                List<String> types = c.list("types");
                for (int i = transactions.size() - 1; i >= 0; i--) {
                    JsonObject t = transactions.get(i);
                    String type = t.getAsJsonArray("transactions").get(0).getAsJsonObject().get("type").getAsString();
                    if (types.isEmpty() || types.contains(type)) list.add(t);
                }
                return ok(o("data", page(list, c), "total", list.size()));
            }
            case "GET account/settings":
                return ok(o("data", o("accounting_force_transit_withdrawal_to_balance_allowed", forceWithdrawal)));
            case "PUT account/settings":
                forceWithdrawal = c.json().get("accounting_force_transit_withdrawal_to_balance_allowed").getAsBoolean();
                return none();
            case "GET withdrawal_card": return ok(tree(cards.values()));
            case "POST withdrawal_card": {
                String cardId = UUID.randomUUID().toString();
                cards.put(cardId, o("uuid", cardId, "is_default", cards.isEmpty(), "is_active", true, "title", "Card " + (cards.size() + 1),
                        "type", "card", "masked_card", "4111 11** **** " + (1000 + cards.size()), "valid_till", "12/30",
                        "is_default_top_up", cards.isEmpty()));
                return ok(o("redirect_url", "https://payments.example/ok", "id", cardId));
            }
            case "PUT withdrawal_card": {
                JsonObject update = c.json();
                JsonObject card = cards.get(str(update, "uuid", ""));
                if (card == null) return notFound();
                if (update.has("is_default") && update.get("is_default").getAsBoolean()) {
                    for (JsonObject other : cards.values()) other.addProperty("is_default", false);
                }
                for (Map.Entry<String, JsonElement> e : update.entrySet()) if (!e.getValue().isJsonNull()) card.add(e.getKey(), e.getValue());
                return none();
            }
            case "GET statistic": return ok(o("data", statistic(c.p("from"), c.p("to"))));
            case "GET archive": {
                JsonArray list = new JsonArray();
                for (Ride r : rides.values()) {
                    if (r.status.equals("completed") || r.status.equals("canceled")) {
                        list.add(o("id", r.id.toString(), "start_point", r.fromName, "end_point", r.toName,
                                "created_at", date(r.createdAt), "status", r.status, "receipt", receipts.get(r.id.toString())));
                    }
                }
                return ok(o("data", page(list, c), "total", list.size()));
            }

            // messages, rating, skill, bonuses, compensations
            case "GET messages": return ok(o("data", tree(messages)));
            case "POST notifications/read":
            case "POST pm/confirm":
                for (JsonObject m : messages) if (str(m, "id", "").equals(id) && str(m, "readed_at", null) == null) m.addProperty("readed_at", date(now()));
                return none();
            case "GET rating": return ok(o("data", rating()));
            case "GET rating/stats": return ok(o("data", new JsonArray()));
            case "GET rating/vehicle-groups":
                return ok(o("data", a(o("id", "group-1", "name", "standard", "loc_name", "Standard", "base_rating", 100)),
                        "meta", o("current_vehicle_group_id", "group-1")));
            case "GET rating/actions": return ok(o("data", new JsonArray()));
            case "GET skill": return ok(o("data", skill()));
            case "GET skill/stats": return ok(o("data", new JsonArray()));
            case "GET skill/groups": return ok(o("data", a(skillGroup())));
            case "GET skill/actions": return ok(o("data", new JsonArray()));
            case "GET skill/logs": return ok(o("data", o("logs", new JsonArray())));
            case "GET bonuses":
                return ok(o("data", o("scheduled_bonuses", new JsonArray(), "regular_payments", new JsonArray(),
                        "commission", o("current_trips_count", completedCount(), "scale_type", "trips",
                                "scales", a(o("trips_count", 0, "value", 10.0), o("trips_count", 10, "value", 8.0)),
                                "end_date_tz", isoDate(now() + 86400), "end_date", date(now() + 86400)),
                        "arrival_bonus", o("is_enabled", false, "min_distance", 0, "max_distance", 0, "value", 0, "base_value", 0, "queue_type", "none"),
                        "vehicle_branding", null, "periodic_bonuses", a(periodicBonus()))));
            case "GET requests/bonuses/params": return ok(o("data", bonusParams()));
            case "GET special-offers/wog/verify": {
                // The partner's discounts open after one completed trip.
                int done = completedCount();
                return ok(o("data", o("is_available", done >= 1, "trips_count", done, "min_trips_count", 1)));
            }
            case "GET compensations":
                return ok(o("data", tree(compensations.values()), "meta", o("current_page", 1, "from", 1,
                        "last_page", 1, "per_page", 20, "to", compensations.size(), "total", compensations.size())));
            case "POST compensations": {
                Ride r = rides.get(id);
                for (JsonObject each : compensations.values()) {
                    if (str(each, "trip_id", "").equals(id)) {
                        return new Reply(422, o("code", "request_exists", "message", "Request for this trip already exist").toString());
                    }
                }
                JsonObject comp = o("id", UUID.randomUUID().toString(), "created_at", date(now()), "status", "new",
                        "points", r == null ? new JsonArray() : points(r), "amount", 0, "paid_at", null, "trip_id", id);
                compensations.put(comp.get("id").getAsString(), comp);
                return ok(o("data", o("id", comp.get("id").getAsString())));
            }
            case "POST compensations/comment": return compensations.containsKey(id) ? none() : notFound();
            case "GET compensations/trips": {
                JsonArray list = new JsonArray();
                for (Ride r : rides.values()) {
                    if (r.status.equals("completed") || r.status.equals("canceled")) {
                        list.add(o("id", r.id.toString(), "status", r.status, "created_at", date(r.createdAt), "points", points(r)));
                    }
                }
                return ok(o("data", list));
            }

            // maps, search, heat map, geofences
            case "GET heatmap": return ok(heatMap());
            case "GET geocode/reverse":
                return ok(o("data", a(address(c.d("lat", lat), c.d("lon", lng), String.format(Locale.US, "%.4f, %.4f", c.d("lat", lat), c.d("lon", lng))))));
            case "GET geocode":
            case "GET search":
                return ok(o("data", a(address(lat + 0.01, lng + 0.01, str(c.p("query"), "")))));
            case "POST location": return ok(new JsonArray());
            case "POST fence/set":
                for (JsonElement f : JsonParser.parseString(c.text).getAsJsonArray()) geofences.put(str(f.getAsJsonObject(), "name", ""), f.getAsJsonObject());
                return none();
            case "DELETE fence":
                for (String name : strings(JsonParser.parseString(c.text))) geofences.remove(name);
                return none();
            case "GET clear": geofences.clear(); return none();

            // logistics photos
            case "POST images": return ok(o("id", UUID.randomUUID().toString()));
            default:
                if (c.method.equals("DELETE") && path.startsWith("withdrawal_card/")) {
                    return cards.remove(path.substring("withdrawal_card/".length())) == null ? notFound() : none();
                }
                return error(404, "not_found");
        }
    }

    private Reply loginRequest(Call c) {
        Driver d = null;
        for (Driver each : drivers) if (each.callsign.equals(c.p("pin"))) d = each;
        // The loop keeps the last driver whose callsign equals pin, and the code parameter is
        // compared with that driver's password.
        if (d == null || !d.password.equals(c.p("code"))) return error(401, "unauthorized");
        if (d.deletionRequested) return error(403, "account_deletion_requested");
        String authCode = UUID.randomUUID().toString();
        authCodes.put(authCode, d);
        JsonArray cars = new JsonArray();
        for (Car each : d.cars) {
            cars.add(o("vehicle", o("number", each.number, "brand", each.brand, "model", each.model),
                    "is_company_vehicle", each.company, "is_company_vehicle_with_transit_withdrawal", false, "code", each.code));
        }
        return ok(o("auth", o("code", authCode, "expires_at", date(now() + 600)), "data", cars,
                "meta", o("serviceId", serviceId(), "service_id", serviceId(), "callsign", d.callsign)));
    }

    private Reply login(Call c) {
        Driver d = authCodes.get(c.p("code"));
        Car chosen = null;
        if (d != null) for (Car each : d.cars) if (each.code.equals(c.p("cab"))) chosen = each;
        if (chosen == null) return error(401, "unauthorized");
        // The token is kept until the process ends; expires_in is only reported, never enforced.
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Object[]{d, chosen});
        driver = d;
        car = chosen;
        return ok(o("access_token", token, "token_type", "Bearer", "expires_in", 86400));
    }

    /** The taxi socket's account: who is logged in with which car (the last token used). */
    Object[] session(String token) {
        return sessions.get(token);
    }

    private Reply accept(String id) {
        Ride r = byRequest(id);
        if (r == null) return notFound();
        if (!r.status.equals("processing")) return error(422, "request_not_active");
        if (balance < 0) return error(422, "not_enough_balance");
        r.setStatus("accepted");
        TaxiSocket.sendOffer(r);
        TaxiSocket.sendTrip(r);
        arriving(r);
        return none();
    }

    /** An accepted trip that is not queued: the driver is on the way to the passenger. */
    private void arriving(Ride r) {
        // Only an accepted ride that is not queued moves to arriving. A queued one waits for
        // trips/dequeue.
        if (!r.status.equals("accepted") || r.queued) return;
        r.setStatus("arriving");
        TaxiSocket.sendTrip(r);
    }

    private Reply move(Call c, String status) {
        Ride r = rides.get(c.p("id"));
        if (r == null || !isTrip(r)) return notFound();
        location(c);
        r.setStatus(status);
        if (status.equals("completed")) {
            complete(r);
        } else {
            TaxiSocket.sendTrip(r);
        }
        return none();
    }

    /** A finished trip: its receipt, the commission off the balance, and the app told of both. */
    void complete(Ride r) {
        double commission = Math.round(r.cost * 0.1);
        JsonObject bill = o("invoice_id", UUID.randomUUID().toString(), "trip_id", r.id.toString(), "amount", r.cost,
                "payment_amount", r.cost, "paid_amount", r.paymentType.equals("cash") ? 0 : r.cost,
                "display_amount", (int) r.cost, "currency", "UAH",
                "breakdown", a(o("type", "distance", "display_name", "distance", "value", r.cost,
                        "unit_qty", r.distance() / 1000.0, "unit_cost", 10.0)),
                "payment_type", r.paymentType, "payment_status", r.paymentType.equals("cash") ? "succeeded" : "in_progress", "arrival_bonus", null,
                "commission", commission, "multiplier", 1.0, "distance", r.distance(), "passenger_overdraft_amount", 0,
                "post_payment", null, "discount_value", 0, "is_automat", r.automat);
        receipts.put(r.id.toString(), bill);
        balance -= commission;
        transaction(-commission, "commission", r);
        TaxiSocket.sendTrip(r);
        TaxiSocket.sendText("receipt", "rcv", "", bill);
        TaxiSocket.sendAccountUpdated();
    }

    /** The offset/limit window of a list, as the app pages it. */
    static JsonArray page(JsonArray list, Call c) {
        JsonArray window = new JsonArray();
        int from = (int) c.d("offset", 0), limit = (int) c.d("limit", list.size());
        for (int i = from; i < Math.min(list.size(), from + limit); i++) window.add(list.get(i));
        return window;
    }

    private Reply money(double amount, String type) {
        balance += amount;
        transaction(amount, type, null);
        JsonObject status = o("id", UUID.randomUUID().toString(), "status", "succeeded", "error_message", null);
        TaxiSocket.sendText("balance_payment", "update", "", status);
        TaxiSocket.sendAccountUpdated();
        return ok(o("data", status));
    }

    void transaction(double amount, String type, Ride r) {
        transactions.add(o("id", UUID.randomUUID().toString(), "comment", type, "date", date(now()), "is_reverted", false,
                "transactions", a(o("type", type, "operation", amount < 0 ? "sub" : "add", "amount", Math.abs(amount), "balance", balance)),
                "related_id", r == null ? "" : r.id.toString(), "related_type", r == null ? "driver" : "trip",
                "causer_id", driver.id.toString(), "causer_type", "driver", "regular_payment", null, "payment_gate", null,
                "request", r == null ? null : o("waypoints", waypoints(r), "created_at", date(r.createdAt), "id", r.requestId.toString()),
                "type", "BALANCE"));
    }

    private Reply changed() {
        TaxiSocket.sendAccountUpdated();
        return none();
    }

    private void location(Call c) {
        lat = c.d("lat", lat);
        lng = c.d("lng", lng);
    }

    /** A new order near the driver, from the values a push names (or derived from the last location). */
    Ride newRide(JsonObject spec) {
        Ride r = new Ride();
        JsonObject from = spec.has("from") ? spec.getAsJsonObject("from") : new JsonObject();
        JsonObject to = spec.has("to") ? spec.getAsJsonObject("to") : new JsonObject();
        r.fromLat = num(from, "lat", lat + 0.003);
        r.fromLng = num(from, "lng", lng + 0.003);
        r.toLat = num(to, "lat", r.fromLat + 0.03);
        r.toLng = num(to, "lng", r.fromLng + 0.03);
        r.fromName = str(from, "name", String.format(Locale.US, "%.4f, %.4f", r.fromLat, r.fromLng));
        r.toName = str(to, "name", String.format(Locale.US, "%.4f, %.4f", r.toLat, r.toLng));
        // The default cost is 50 plus the distance in hundreds of metres, rounded. For example,
        // 4200 m gives 50 + 42 = 92.
        r.cost = num(spec, "cost", 50 + Math.round(r.distance() / 100.0));
        r.paymentType = str(spec, "payment_type", r.paymentType);
        r.product = str(spec, "product", r.product);
        r.passenger = str(spec, "passenger", r.passenger);
        r.origin = str(spec, "origin", r.origin);
        r.setStatus("processing");
        rides.put(r.id.toString(), r);
        return r;
    }

    /** The order a request id names (a request is its order's requestId; the order's own id is also taken). */
    Ride byRequest(String id) {
        for (Ride r : rides.values()) if (r.requestId.toString().equals(id)) return r;
        return rides.get(id);
    }

    Ride lastRide() {
        Ride last = null;
        for (Ride r : rides.values()) last = r;
        return last;
    }

    static boolean isTrip(Ride r) {
        return !r.status.equals("processing") && !r.status.equals("rejected");
    }

    JsonObject trip(Ride r) {
        JsonArray changes = new JsonArray();
        long ord = 0;
        for (String[] change : r.statusChanges) changes.add(o("status", change[0], "time", date(Long.parseLong(change[1])), "ord", ord++));
        boolean current = !r.status.equals("completed") && !r.status.equals("canceled");
        return o("id", r.id.toString(), "request_id", r.requestId.toString(), "is_hidden_mode", false, "cab_id", cabId.toString(),
                "is_current", current, "is_preorder", false, "is_next", false,
                "arriving_at", r.arrivingAt == 0 ? null : date(r.arrivingAt), "arrived_at", r.arrivedAt == 0 ? null : date(r.arrivedAt), "status_changes", changes, "status", r.status,
                "passenger", o("phone_number", "0000000003", "name", r.passenger), "is_queued", r.queued, "is_reserved", false,
                "queued_at", null, "is_queue_sendin", false, "cab_status_changes", new JsonArray(), "is_automated", false,
                "down_times", new JsonArray(), "cab_location", o("lat", lat, "lng", lng), "source", r.automat ? "automat" : "dispatcher",
                "is_automat", r.automat, "delivery_receiver", null, "request", rideRequest(r));
    }

    JsonObject rideRequest(Ride r) {
        return o("id", r.requestId.toString(), "visibility", "all", "is_card", !r.paymentType.equals("cash"),
                "is_cash", r.paymentType.equals("cash"), "is_intercity", false, "has_destination", true, "status", "active",
                "bonus_value", 0, "extra_bonus_value", 0, "product_type", r.product, "product_string", r.product,
                "product_color", "#4CAF50", "product_dark_color", "#2E7D32", "product_free_down_time", 180, "is_preorder", false,
                "assigned_at", date(r.createdAt), "updated_at", date(r.createdAt), "departure_time", 0,
                "is_product_hidden_name", false, "paid_amount", 0, "pass_comment", "", "disp_comment", "",
                "created_at", date(r.createdAt), "services", new JsonArray(), "is_by_the_city", true,
                "price", o("cost_value", r.cost, "cost_str", String.valueOf((int) r.cost), "added_value", 0, "multi", 1.0,
                        "per_km_str", 10.0, "cur_iso", "UAH", "cur_str", "UAH", "distance", r.distance(),
                        "incity_distance", r.distance(), "intercity_distance", 0, "discount_value", 0),
                "passenger", o("name_str", r.passenger, "id", r.requestId.toString(), "profile_pic", "", "rating", 5, "is_new", false),
                "geography", o("start_comment", "", "dist_to_start", (int) meters(lat, lng, r.fromLat, r.fromLng),
                        "route_dist", r.distance(), "route_time", r.distance() / 8, "waypoints", waypoints(r)),
                "payment_type", r.paymentType, "product_id", r.product, "phone_number", "0000000003", "origin", r.origin);
    }

    private JsonArray waypoints(Ride r) {
        return a(o("name", r.fromName, "title", r.fromName, "lat", r.fromLat, "lng", r.fromLng, "type", "start", "ord", 0, "order", 0),
                o("name", r.toName, "title", r.toName, "lat", r.toLat, "lng", r.toLng, "type", "end", "ord", 1, "order", 1));
    }

    private JsonArray points(Ride r) {
        return a(o("order", 0, "name", r.fromName, "point", o("lat", r.fromLat, "lng", r.fromLng)),
                o("order", 1, "name", r.toName, "point", o("lat", r.toLat, "lng", r.toLng)));
    }

    /** The radius types the app's RadiusEntityMapper knows. */
    private static final String[] RADIUS_TYPES = {"small", "standard", "middle", "large", "very_large"};

    /** Radius choices, one per radius type the app knows, growing with the type. */
    JsonArray radiusValues() {
        JsonArray list = new JsonArray();
        for (int i = 0; i < RADIUS_TYPES.length; i++) {
            list.add(o("type", RADIUS_TYPES[i], "value", i + 1, "distance", 1000.0 * (i + 1), "display_value", i + 1));
        }
        return list;
    }

    private JsonObject filter(JsonObject request) {
        String fid = str(request, "id", "");
        if (fid.isEmpty()) fid = UUID.randomUUID().toString();
        JsonObject old = filters.get(fid);
        JsonObject f = request.deepCopy();
        f.addProperty("id", fid);
        f.addProperty("is_active", old != null && old.get("is_active").getAsBoolean());
        f.add("scope", old != null ? old.get("scope") : JsonNull.INSTANCE);
        f.addProperty("is_destinations_enabled", f.has("destinations") && f.getAsJsonArray("destinations").size() > 0);
        f.add("destinations", templatesFor(f.get("destinations")));
        return f;
    }

    private JsonObject simpleFilter() {
        JsonObject f = simpleFilter.deepCopy();
        f.addProperty("id", "simple");
        f.addProperty("name", "simple");
        f.addProperty("is_active", true);
        f.addProperty("payment_type", "any");
        f.add("destinations", templatesFor(f.get("destinations")));
        return f;
    }

    private JsonArray templatesFor(JsonElement ids) {
        JsonArray list = new JsonArray();
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                if (e.isJsonObject()) list.add(e);
                else if (templates.containsKey(e.getAsString())) list.add(templates.get(e.getAsString()));
            }
        }
        return list;
    }

    private JsonObject multiplier() {
        JsonObject f = multiplierFilter.deepCopy();
        f.addProperty("is_peak_hour", false);
        f.add("multiplier_values", a("1.0", "1.2", "1.5", "2.0"));
        f.add("multiplier_peak_hour_values", a("1.5", "2.0"));
        f.add("next_peak_hour_interval", null);
        f.add("current_peak_hour_interval", null);
        f.add("peak_hour_rules", new JsonArray());
        return f;
    }

    private JsonObject meta() {
        return o("current_destination_id", activeTemplates.isEmpty() ? null : activeTemplates.get(0),
                "active_destination_ids", a(activeTemplates.toArray()), "max_active_count", 3);
    }

    private JsonArray parkings() {
        JsonArray list = new JsonArray();
        for (int i = 0; i < 2; i++) {
            String pid = "parking-" + (i + 1);
            list.add(o("id", pid, "type", "base", "name", "Parking " + (i + 1), "created_at", date(now()), "updated_at", date(now()),
                    "location", o("lat", lat + 0.005 * (i + 1), "lng", lng - 0.005 * (i + 1))));
        }
        return list;
    }

    private JsonArray options() {
        JsonArray list = new JsonArray();
        for (String f : features) list.add(o("key", f, "cost", 10.0));
        return list;
    }

    private JsonArray products() {
        JsonArray list = new JsonArray();
        for (String cls : classes) {
            list.add(o("display_name", cls, "color", "#4CAF50", "base_distance", 3, "cost_per_km", 10.0, "cost_base", 50.0,
                    "near_intercity_cost_per_km", 12.0, "intercity_cost_per_km", 15.0, "near_intercity_kms", 10, "free_down_time", 180));
        }
        return list;
    }

    JsonObject skill() {
        return o("is_activated", true, "real_skill", 50, "real_group_id", "group-1", "blocked_until", date(now()),
                "current_skill", 50, "is_blocked", false, "group_id", "group-1");
    }

    private JsonObject skillGroup() {
        return o("id", "group-1", "is_warning", false, "is_blocking", false, "features", a("commission_scale", "periodic_bonus"), "min_value", 0,
                "max_value", 100, "name", "base", "loc_name", "Base", "description", "", "loc_description", "",
                "rules_description", "", "loc_rules_description", "", "color_schema", o("indicator_color", "#4CAF50"),
                "inactive_description", null, "loc_inactive_description", null);
    }

    /** Today's bonus for five trips, counting the trips completed. */
    private JsonObject periodicBonus() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        int done = completedCount();
        return o("name", "Day bonus", "loc_name", null, "amount", 100, "trips_count", 5, "start_date", today, "end_date", today,
                "start_time", "00:00:00", "end_time", "23:59:00", "loc_description", "Five trips today", "loc_result_positive", null,
                "loc_result_negative", null, "loc_conditions", "Complete 5 trips", "is_completed", done >= 5,
                "result", done >= 5 ? "positive" : "", "paid_amount", done >= 5 ? 100 : 0, "current_date", today,
                "current_trips_count", a(o("date", today, "count", done)), "is_started", true);
    }

    JsonObject rating() {
        return o("is_blocked", false, "is_warning", false, "status", "normal", "current_rating", 100, "base_rating", 100,
                "restricted_rating", null, "low_rating", 50, "warning_rating", 70, "highest_rating", 150, "daily_rating", 0,
                "start_period", date(now() - 86400), "start_period_tz", isoDate(now() - 86400),
                "end_period", date(now() + 86400), "end_period_tz", isoDate(now() + 86400), "actions", new JsonArray(),
                "is_high_rating", false, "is_low_rating", false);
    }

    private JsonObject bonusParams() {
        return o("extra_bonus", o("items", new JsonArray()),
                "arrival_bonus", o("is_enabled", false, "queue_type", "none", "min_distance", 0, "max_distance", 0,
                        "base_value", 0, "value_per_km", 0),
                "bonus", o("is_enabled", false, "value", 0, "sending_value", 0));
    }

    private JsonObject startupPrivate() {
        JsonArray unread = new JsonArray();
        for (Map.Entry<String, JsonObject> e : receipts.entrySet()) if (!readReceipts.contains(e.getKey())) unread.add(e.getValue());
        return o("receipts", unread, "request_bonus_params", bonusParams(), "automat", o("simple_mode_filter", simpleFilter()),
                "skill", o("state", skill(), "stats", new JsonArray()), "rating", o("state", rating()),
                "sending_filter", sendingFilter, "profile", profile);
    }

    private JsonObject statistic(String from, String to) {
        int count = 0, amount = 0;
        for (Ride r : rides.values()) {
            String day = date(r.createdAt).substring(0, 10);
            // Days compare as yyyy-MM-dd strings, so from is inclusive and to is exclusive. A ride
            // on the to day is not counted.
            if (r.status.equals("completed") && (from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) < 0)) {
                count++;
                amount += (int) r.cost;
            }
        }
        return o("number_of_completed", count, "amount_of_completed", amount, "number_of_completed_by_magnet", 0,
                "amount_of_completed_by_magnet", 0, "magnet_bonuses", 0, "commission_for_orders", Math.round(amount * 0.1),
                "mileage_on_orders", 0);
    }

    private int completedCount() {
        return (int) rides.values().stream().filter(r -> r.status.equals("completed")).count();
    }

    private JsonObject address(double lat, double lon, String name) {
        return o("city_key", "city", "display_name", name, "id", UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString(),
                "location", o("lat", lat, "lng", lon, "lon", lon), "street_id", null, "address_type", "street");
    }

    private Reply routing(String path) {
        List<double[]> points = new ArrayList<>();
        // Each coordinate pair in the path is read as lng,lat and stored as lat,lng. Distances are
        // straight-line metres between those points, not along roads.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(-?\\d+(?:\\.\\d+)?),(-?\\d+(?:\\.\\d+)?)").matcher(path);
        while (m.find()) points.add(new double[]{Double.parseDouble(m.group(2)), Double.parseDouble(m.group(1))});
        if (path.startsWith("table/")) {
            JsonArray row = new JsonArray();
            for (double[] p : points) row.add(points.isEmpty() ? 0 : meters(points.get(0)[0], points.get(0)[1], p[0], p[1]));
            return ok(o("code", "Ok", "distances", a(row)));
        }
        double distance = 0;
        for (int i = 1; i < points.size(); i++) distance += meters(points.get(i - 1)[0], points.get(i - 1)[1], points.get(i)[0], points.get(i)[1]);
        // The duration is always distance / 8 seconds, and the geometry is always empty.
        return ok(o("code", "Ok", "routes", a(o("distance", distance, "duration", distance / 8.0, "geometry", ""))));
    }

    /** The OKKO loyalty card: a phone (0 and nine digits) or a card number (13-16 digits) binds it. */
    private Reply okko(Call c, String path) {
        if (path.endsWith("/register")) {
            String account = str(c.json(), "account", "");
            // register accepts 0 followed by nine digits, or 13 to 16 digits. Until one is
            // registered, check answers 404.
            if (!account.matches("0\\d{9}|\\d{13,16}")) return new Reply(422, o("code", 7001, "message", "wrong number").toString());
            okkoAccount = account;
        } else if (okkoAccount == null) {
            return new Reply(404, o("code", 404, "message", "REGISTER_NEEDED").toString());
        }
        return ok(o("bonus_balance", 0.0));
    }

    private Reply discounts(String path) {
        if (path.equals("offers/v2/companies")) return ok(o("companies", a("wog", "okko")));
        if (path.endsWith("/connect")) return none();
        if (path.endsWith("/qr")) return ok(o("response", "QR-" + driver.callsign));
        if (path.endsWith("/discountsv2")) {
            return ok(o("response", o("discounts_gas", a(o("id", 95, "name", o("ua", "A-95", "en", "A-95", "ru", "A-95"), "discount", 2.0)),
                    "discounts_products", new JsonArray())));
        }
        if (path.endsWith("/discounts")) return ok(o("discounts", new JsonArray(), "products", new JsonArray(), "personal", new JsonArray()));
        if (path.endsWith("/register") || path.endsWith("/check")) return ok(o("bonus_balance", 0.0));
        return error(404, "not_found");
    }

    /** Registration requests by id, as the driver-registration service keeps them. */
    final Map<String, JsonObject> registrations = new LinkedHashMap<>();
    static final String[][] BRANDS = {{"1", "Skoda", "Octavia", "Fabia"}, {"2", "Toyota", "Corolla", "Camry"}};

    private Reply signUp(Call c, String path) {
        if (path.startsWith("registration/")) {
            if (path.equals("registration/services")) {
                return ok(o("data", a(o("id", serviceId(), "name", "Taxi", "city", o("key", "city", "loc_name", "City")))));
            }
            JsonArray list = new JsonArray();
            if (path.equals("registration/vehicle/brands")) {
                for (String[] b : BRANDS) list.add(o("id", Long.parseLong(b[0]), "name", b[1]));
            } else if (path.equals("registration/vehicle/models")) {
                for (String[] b : BRANDS) {
                    if (!b[0].equals(c.p("brand_id"))) continue;
                    // Model ids are the brand id × 10 plus the model's position, so brand 1 gives
                    // models 11 and 12.
                    for (int i = 2; i < b.length; i++) list.add(o("id", Long.parseLong(b[0]) * 10 + i - 1, "name", b[i]));
                }
            } else if (path.equals("registration/vehicle/colors")) {
                list.add(o("id", 1, "color", "white", "name", "white", "loc_name", "color_white"));
                list.add(o("id", 2, "color", "black", "name", "black", "loc_name", "color_black"));
            } else if (path.equals("registration/vehicle/countries")) {
                list.add(o("id", 1, "code", "UA", "name", "Ukraine", "loc_name", "country_ua"));
            }
            return ok(o("data", list));
        }
        if (path.startsWith("media/api/images")) return ok(o("id", UUID.randomUUID().toString()));
        if (path.endsWith("tokens/request")) return none();
        if (path.endsWith("tokens/issue")) return ok(o("access_token", UUID.randomUUID().toString()));
        if (path.endsWith("requests/canceled")) {
            JsonArray canceled = new JsonArray();
            for (JsonObject r : registrations.values()) {
                if (str(r, "status", "").equals("canceled") && str(r, "phone_number", "").equals(c.p("phone_number"))) canceled.add(r);
            }
            return ok(canceled);
        }
        if (path.endsWith("/images")) {
            return ok(o("id", UUID.randomUUID().toString(), "is_rejected", false, "rejection_comment", "", "status", "created",
                    "stored_id", null, "token_id", UUID.randomUUID().toString(), "type", str(c.p("type"), "")));
        }
        String[] parts = path.split("/");
        // The registration id is read from the fifth path segment. A path with fewer segments
        // finds no request.
        JsonObject request = parts.length > 4 ? registrations.get(parts[4]) : null;
        if (path.endsWith("/status")) {
            return request == null ? notFound()
                    : ok(o("id", parts[4], "rejection_comment", null, "rejection_reason", null, "status", str(request, "status", "")));
        }
        if (c.method.equals("POST")) {
            JsonObject body = c.json();
            request = o("id", UUID.randomUUID().toString(), "status", "created", "phone_number", str(body, "phone_number", ""),
                    "images", new JsonArray());
            registrations.put(request.get("id").getAsString(), request);
            return ok(request);
        }
        if (request == null) return notFound();
        if (c.method.equals("PUT") && parts.length == 5) {
            for (Map.Entry<String, JsonElement> e : c.json().entrySet()) request.add(e.getKey(), e.getValue());
        } else if (path.endsWith("/send")) {
            for (Map.Entry<String, JsonElement> e : c.json().entrySet()) request.add(e.getKey(), e.getValue());
            request.addProperty("status", "processing");
        }
        return none();
    }

    /** Demand around the driver's last location: one hexagon on it and one to its north, the nearer the busier. */
    private JsonArray heatMap() {
        JsonArray list = new JsonArray();
        // The second centre lies 0.009° of latitude north of the driver. It gets max 5 against the
        // first hexagon's 10.
        double[][] centers = {{lat, lng}, {lat + 0.009, lng}};
        for (int i = 0; i < centers.length; i++) {
            JsonArray hexagon = new JsonArray();
            for (int k = 0; k < 6; k++) {
                double angle = Math.toRadians(60 * k);
                // The hexagon's radius is 0.005°. The longitude step is divided by cos(latitude)
                // so the shape stays round on the ground.
                hexagon.add(a(centers[i][0] + 0.005 * Math.sin(angle),
                        centers[i][1] + 0.005 * Math.cos(angle) / Math.cos(Math.toRadians(centers[i][0]))));
            }
            list.add(o("max", 10 - 5 * i, "color", i == 0 ? "#E53935" : "#FB8C00", "transparency", 0.4, "hexagon", hexagon));
        }
        return list;
    }

    String serviceId() {
        // The service id here is always "1".
        return "1";
    }

    // JSON helpers

    static JsonObject o(Object... keyValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) object.add((String) keyValues[i], tree(keyValues[i + 1]));
        return object;
    }

    static JsonArray a(Object... values) {
        JsonArray array = new JsonArray();
        for (Object v : values) array.add(tree(v));
        return array;
    }

    static JsonElement tree(Object v) {
        return v instanceof JsonElement ? (JsonElement) v : v == null ? JsonNull.INSTANCE : StandInServer.GSON.toJsonTree(v);
    }

    static String str(JsonObject o, String key, String fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    static String str(String value, String fallback) {
        return value == null ? fallback : value;
    }

    static double num(JsonObject o, String key, double fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsDouble();
    }

    private static List<String> strings(JsonElement e) {
        List<String> list = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement each : e.getAsJsonArray()) list.add(each.getAsString());
        return list;
    }

    private static void replace(Set<String> set, List<String> values) {
        set.clear();
        set.addAll(values);
    }

    private static JsonArray named(Iterable<String> names) {
        JsonArray list = new JsonArray();
        for (String name : names) list.add(o("id", name, "key", name));
        return list;
    }

    static Reply ok(JsonElement body) {
        return new Reply(200, body.toString());
    }

    static Reply none() {
        return new Reply(204, null);
    }

    static Reply notFound() {
        return error(404, "not_found");
    }

    static Reply error(int status, String code) {
        return new Reply(status, o("code", code, "message", code.replace('_', ' ')).toString());
    }

    static String bearer(String authorization) {
        // A null header gives "", which matches no session. Anything after a leading "Bearer" and
        // spaces is taken as the token.
        return authorization == null ? "" : authorization.replaceFirst("^Bearer\\s*", "");
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String date(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(seconds * 1000));
    }

    /** A time as the bonus screens parse it (yyyy-MM-dd'T'HH:mm:ssZ). */
    static String isoDate(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(seconds * 1000));
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // This is the haversine distance on a sphere of radius 6371000 m.
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
