package com.jaldario.taxi.jobs;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLSurfaceView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Stand-in for the native half of the Mapbox map engine (the GL renderer and the map core), which can't load on the
 * JVM; the SDK's Java side (MapView, MapboxMap, Style, the annotation plugin) runs as it is. Only what a map needs to
 * come up: the drawing surface exists at once, the camera keeps where it was put, a style "loads" as soon as it is
 * set, and the style has no layers or sources of its own. Nothing is drawn.
 */
public final class MapEngine {
    private MapEngine() {
    }

    /** The GL surface: its renderer is told at once that the surface was created (no GL context is made). */
    @Implements(GLSurfaceView.class)
    public static class Surface extends ShadowGLSurfaceView {
        @RealObject
        private GLSurfaceView view;

        @Implementation
        protected void setRenderer(GLSurfaceView.Renderer renderer) {
            reflector(SurfaceReflector.class, view).setRenderer(renderer);
            renderer.onSurfaceCreated(null, null);
        }
    }

    @ForType(GLSurfaceView.class)
    interface SurfaceReflector {
        @Direct
        void setRenderer(GLSurfaceView.Renderer renderer);
    }

    /** The map core: camera state, and a style that has loaded (reported on the main thread, as the core does). */
    @Implements(className = "com.mapbox.mapboxsdk.maps.NativeMapView", isInAndroidSdk = false)
    public static class Core {
        @RealObject
        private Object map;
        private CameraPosition camera = new CameraPosition.Builder()
                .target(new LatLng(0, 0)).zoom(0).bearing(0).tilt(0).build();

        @Implementation
        protected void nativeSetStyleUrl(String url) {
            new Handler(Looper.getMainLooper()).post(() -> ReflectionHelpers.callInstanceMethod(map, "onDidFinishLoadingStyle"));
        }

        @Implementation
        protected void nativeJumpTo(double bearing, double latitude, double longitude, double pitch, double zoom, double[] padding) {
            camera = new CameraPosition.Builder().target(new LatLng(latitude, longitude))
                    .zoom(zoom).bearing(bearing).tilt(pitch).padding(padding).build();
        }

        @Implementation
        protected CameraPosition nativeGetCameraPosition() {
            return camera;
        }

        @Implementation
        protected Layer[] nativeGetLayers() {
            return new Layer[0];
        }

        @Implementation
        protected Source[] nativeGetSources() {
            return new Source[0];
        }
    }
}
