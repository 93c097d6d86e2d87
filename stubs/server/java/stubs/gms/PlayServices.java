// Stand-in for the two Google Play services calls of the app that need the Play services app of a device, which
// can't be had here: the push registration of Firebase Cloud Messaging (the register service that
// com.google.android.gms.cloudmessaging.Rpc asks for a registration token) and the reCAPTCHA of SafetyNet
// (SafetyNetClient.verifyWithRecaptcha). They are Robolectric shadows, registered in robolectric.properties, so they
// answer the app's requests in the start and test runs. The registration hands each app instance a token of its own;
// the reCAPTCHA hands out a token per solved check, which BridgeStub accepts once.
package stubs.gms;

import android.os.Bundle;

import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PlayServices {
    private static final Map<String, String> REGISTRATIONS = new ConcurrentHashMap<>();
    private static final Set<String> CAPTCHAS = ConcurrentHashMap.newKeySet();

    private PlayServices() {
    }

    /** The push registration service: a token per app instance ("appid" of the request). */
    @Implements(value = Rpc.class, isInAndroidSdk = false)
    public static class PushRegistration {
        @Implementation
        protected Task<Bundle> send(Bundle request) {
            String instance = request.getString("appid");
            if (instance == null || request.getString("sender") == null) {
                return Tasks.forException(new IOException("INVALID_PARAMETERS"));
            }
            Bundle reply = new Bundle();
            reply.putString("registration_id",
                    REGISTRATIONS.computeIfAbsent(instance, id -> id + ":APA91b" + UUID.randomUUID().toString().replace("-", "")));
            return Tasks.forResult(reply);
        }
    }

    /** The reCAPTCHA check: the user passes it, and a fresh token is handed out. */
    @Implements(value = SafetyNetClient.class, isInAndroidSdk = false)
    public static class Recaptcha {
        @Implementation
        protected Task<SafetyNetApi.RecaptchaTokenResponse> verifyWithRecaptcha(String siteKey) {
            if (siteKey == null || siteKey.isEmpty()) {
                return Tasks.forException(new IOException("no site key"));
            }
            String token = "03A" + UUID.randomUUID().toString().replace("-", "");
            CAPTCHAS.add(token);
            SafetyNetApi.RecaptchaTokenResponse response = new SafetyNetApi.RecaptchaTokenResponse();
            response.setResult(new SafetyNetApi.RecaptchaTokenResult() {
                @Override
                public String getTokenResult() {
                    return token;
                }

                @Override
                public Status getStatus() {
                    return Status.RESULT_SUCCESS;
                }
            });
            return Tasks.forResult(response);
        }
    }

    /** The registration tokens handed out so far. */
    public static Collection<String> registrationTokens() {
        return REGISTRATIONS.values();
    }

    /** True once for each token the reCAPTCHA handed out (a token is spent when checked). */
    public static boolean spendCaptcha(String token) {
        return token != null && CAPTCHAS.remove(token);
    }
}
