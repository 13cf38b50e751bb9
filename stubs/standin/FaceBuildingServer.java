// Stand-in for the maker's face-building ("faceit") server: PUT <picasso base>/GCSProxyServlet/faceit/create takes a
// face's description (the IqProject JSON, OAuth1-signed for the user) and builds the watch app from it. This one keeps
// each description it accepts, so a run can read back what it received and the companion can fetch the built face for
// a watch. It accepts requests signed with an access token that the account stand-in (StandInAccounts) issued and still
// holds (2xx), and answers any other 401, as an expired or revoked session; a body that is no face description gets 422.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FaceBuildingServer {

    public static final String CREATE_PATH = "/GCSProxyServlet/faceit/create";

    private final StandInAccounts mAccounts;
    private final List<JsonObject> mReceived = new ArrayList<>();

    /** Serves the face building on the stand-in server, for the users signed in to the account stand-in. */
    public FaceBuildingServer(StandInServer server, StandInAccounts accounts) {
        mAccounts = accounts;
        server.handle(CREATE_PATH, this::create);
    }

    /** The face descriptions accepted so far, oldest first. */
    public synchronized List<JsonObject> received() {
        return new ArrayList<>(mReceived);
    }

    /** The watch app last built for the watch with this unit id (its description's bytes), or null. */
    public synchronized byte[] builtFor(long deviceId) {
        for (int i = mReceived.size() - 1; i >= 0; i--) {
            JsonObject face = mReceived.get(i);
            if (face.getAsJsonObject("device").get("deviceID").getAsLong() == deviceId) {
                return face.toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private void create(HttpExchange exchange) throws IOException {
        int status;
        if (!mAccounts.isSignedIn(exchange)) {
            status = 401;
        } else {
            JsonElement body;
            try (InputStream in = exchange.getRequestBody()) {
                body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                body = null;
            }
            if (body != null && body.isJsonObject() && body.getAsJsonObject().has("device")
                    && body.getAsJsonObject().has("layers")) {
                synchronized (this) {
                    mReceived.add(body.getAsJsonObject());
                }
                status = 201;
            } else {
                status = 422;
            }
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }
}
