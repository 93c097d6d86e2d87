package config;

import com.jaldario.taxi.BuildInfo;

/**
 * Build facts that pick the server addresses: a release build talks to the HTTPS servers.
 */
public final class BuildEnvironment {
    private BuildEnvironment() {
    }

    public static boolean isRelease() {
        return "release".equals(BuildInfo.BUILD_TYPE);
    }
}
