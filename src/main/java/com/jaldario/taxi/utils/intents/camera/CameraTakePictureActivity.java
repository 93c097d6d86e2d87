/*
 * Runs a built-in camera screen on the legacy Camera API: it shows a preview, takes one shot, lets
 * the user keep or retake it, and writes the kept image as JPEG to the URI passed in the
 * MediaStore.EXTRA_OUTPUT extra. A CameraStates value drives the single capture button's label and
 * enabled flag. It moves from START to READY once the preview surface exists, to CAPTURING on a
 * tap, and to VIEW when the picture arrives. The camera is opened in onResume and released in
 * onPause, and the surface callbacks and clicks use the camera opened there.
 */
package com.jaldario.taxi.utils.intents.camera;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.jaldario.log.LogWriter;
import com.jaldario.taptaxi.R;

import java.io.OutputStream;

@SuppressWarnings("deprecation")
public class CameraTakePictureActivity extends Activity implements View.OnClickListener, SurfaceHolder.Callback,
		Camera.PictureCallback {
	
	/**
	 * Only READY and VIEW leave the capture button enabled, so the disabled button is what stops a
	 * second takePicture while one is running.
	 */
	private static enum CameraStates {START, READY, CAPTURING, VIEW, SENDING};
	
	private Camera camera;
	private Button captureButton;
	private SurfaceHolder surfaceHolder;
	private ProgressDialog progressDialog;
	/**
	 * Raw JPEG bytes of the last shot; cleared in onPause, so a shot taken before leaving the
	 * screen is not kept.
	 */
	private byte[] pictureData = null;
	private CameraStates state = CameraStates.START;
	
	/**
	 * Prefixes messages with the class name and identity hash in hex, e.g.
	 * "CameraTakePictureActivity@1b2c3d: capture", so log lines from separate instances can be
	 * told apart.
	 */
	private String formatMessage(String message) {
		return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + ": " + message; 
	}
	protected void logError(String message, Throwable exception) {
		LogWriter.errorDefaultTagWithThrowable(formatMessage(message), exception); 
	}
	public void logInfo(String message) {
		LogWriter.infoDefaultTag(formatMessage(message)); 
	}
	private void setState(CameraStates newState) {
		state = newState;
		switch (state) {
		case START:
			captureButton.setText(R.string.Preparation);
			captureButton.setEnabled(false);
			break;
		case READY:
			captureButton.setText(R.string.Take_picture);
			captureButton.setEnabled(true);
			break;
		case CAPTURING:
			captureButton.setText(R.string.Processing);
			captureButton.setEnabled(false);
			break;
		case VIEW:
			captureButton.setText(R.string.Send);
			captureButton.setEnabled(true);
			break;
		case SENDING:
			captureButton.setText(R.string.Sending);
			captureButton.setEnabled(false);
			break;
		}
	}
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.capture) {
			logInfo("capture");
			if (state == CameraStates.READY) {
				logInfo("status ready");
				// Only the JPEG callback is passed; the camera stops its preview after the shot,
				// and the back button restarts it.
				camera.takePicture(null, null, this);
				setState(CameraStates.CAPTURING); 
				// Dismissed in onPictureTaken once the JPEG arrives, or in onPause if the screen
				// is left first.
				progressDialog = ProgressDialog.show(this, getString(R.string.Car_photo), getString(R.string.Image_processing));
			} else if (state == CameraStates.VIEW) {
				logInfo("status view");
				if (pictureData != null) {
					try {
					    // The JPEG is decoded and re-encoded at quality 100 rather than copied
					    // byte for byte, so the output file holds what the bitmap compressor
					    // writes.
					    Bitmap bitmap = BitmapFactory.decodeByteArray(pictureData, 0, pictureData.length);
						Uri output = (Uri) this.getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
					    OutputStream outputStream = getContentResolver().openOutputStream(output);
					    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
					    outputStream.close();
					    setResult(RESULT_OK);
					} catch (Exception e) {
						logError("Ошибка при сохранении фотографии во временный файл", e);
						setResult(RESULT_CANCELED);
					} 
					// Finishes after both success and failure; on failure the caller gets
					// RESULT_CANCELED.
					finish(); 
				}
			} 
		} else if (view.getId() == R.id.back) {
			logInfo("back");
			if (state == CameraStates.VIEW) {
				logInfo("status view");
				// Back from VIEW discards the shot by restarting the preview; pictureData is
				// replaced by the next capture.
				camera.startPreview();
				setState(CameraStates.READY); 
			} else {
				logInfo("other status");
				// Any other state just closes the screen, and the result stays RESULT_CANCELED
				// from onCreate.
				finish(); 
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 		 
		setContentView(R.layout.activity_camera_take_picture);
		
		// Default result, so leaving by back, a camera error or the system reports cancellation
		// unless a picture is saved.
		setResult(RESULT_CANCELED);
		
		findViewById(R.id.back).setOnClickListener(this); 
		captureButton = (Button) findViewById(R.id.capture);
		captureButton.setOnClickListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Releasing here frees the camera for other apps; onResume opens it again.
		if (camera != null) {
	        camera.stopPreview();
			camera.release();
			camera = null;
        }
		if (surfaceHolder != null) {
			// Removing the callback keeps surfaceCreated from running against a released or null
			// camera.
			surfaceHolder.removeCallback(this);
			surfaceHolder = null;
		}
		pictureData = null;
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null; 
		}
	}
	
	@Override
	public void onPictureTaken(final byte[] data, Camera camera) {
		logInfo("onPictureTaken");
		progressDialog.dismiss();
		progressDialog = null; 
		setState(CameraStates.VIEW);
		pictureData = data; 
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// The button stays disabled until surfaceCreated starts the preview.
		setState(CameraStates.START); 
		try {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
			camera = Camera.open();
			Camera.Parameters cameraParameters = camera.getParameters(); 
	    	// 640x480 matches the size ImageGetter.processPhoto scales photos down to.
	    	cameraParameters.setPictureSize(640, 480);
	    	camera.setParameters(cameraParameters);
	    	SurfaceView surfaceView = (SurfaceView)findViewById(R.id.SurfaceView);
	    	surfaceHolder = surfaceView.getHolder();
	    	surfaceHolder.addCallback(this);
	    	// The legacy camera preview needs PUSH_BUFFERS on older Android versions; later
	    	// versions ignore this setting.
	    	surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		} catch (Exception exception) {
			logError("Ошибка при создании камеры", exception);
			Toast.makeText(this, getString(R.string.Camera_is_not_available_text), Toast.LENGTH_LONG).show(); 
			finish();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		logInfo("surfaceChanged"); 
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		logInfo("surfaceCreated"); 
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			setState(CameraStates.READY); 
		} catch (Exception exception) {
			logError("Ошибка при инициализации камеры", exception);
			Toast.makeText(this, R.string.No_image_from_camera, Toast.LENGTH_LONG).show(); 
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		logInfo("surfaceDestroyed"); 
	}
	
}
