/*
 * Starts a photo capture for a FragmentActivity and then shrinks the saved photo in place.
 * takePicture checks camera and storage permissions, picks a temporary file name and records the
 * newest gallery image id. It then launches the built-in CameraTakePictureActivity, the only
 * matching system camera app, or a chooser dialog. After the capture returns, processPhoto
 * rescales the file at filePath toward 640x480 and reports problems through getErrorMessage and
 * isDecodeError; removeCopyOfImageFromGallery and deleteFile clean up afterwards. The fields carry
 * state from takePicture to these later calls, so the same instance must serve both.
 */
package com.jaldario.taxi.utils.intents.camera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.jaldario.log.LogWriter;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppBaseActivity;
import com.jaldario.taxi.utils.intents.ChooserDialogFragment;
import com.jaldario.taxi.utils.intents.ChooserItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;

public class ImageGetter implements Serializable{

	public ImageGetter(){
	}
	private static final long serialVersionUID = 7914617560731229139L;

	/**
	 * -1 means no capture was started; otherwise it holds the newest MediaStore image id seen just
	 * before launch.
	 */
	private int lastImageId = -1;
	private String fileName;
	private String filePath;
	/**
	 * String resource id of the last processPhoto problem, 0 when there was none.
	 */
	private int errorMessage = 0;
	/**
	 * Set only when the full decode returned null; empty-file and format errors leave it false.
	 */
	private boolean decodeError = false;
	
	private Uri createTempUri(Context context) {
		try {
			// Name is the current time in whole seconds, e.g. 1234567890123 ms gives
			// 1234567890.jpg; two calls in the same second reuse the same name.
			fileName = String.valueOf(System.currentTimeMillis() / 1000) + ".jpg";
			filePath = context.getFilesDir().getPath() + "/" + fileName;
			LogWriter.infoDefaultTag("Запрашиваем сохранение фотографии во временный файл:" + filePath);
			// The URI uses the package name as authority and only the file name as path, while
			// filePath points into the app's files directory; processPhoto later reads filePath,
			// not this URI.
			String uriString = "content://" + context.getPackageName() + "/" + fileName;
			LogWriter.infoDefaultTag("UriString = " + uriString); 
			return Uri.parse(uriString);
		} catch (Exception exception) {
			LogWriter.errorDefaultTagWithThrowable("Не удалось создать временный файл фотографии!", exception);
			fileName = null;
			filePath = null;
			return null;
		}
	}
	
	public void deleteFile() {
		// Relies on filePath set by an earlier takePicture.
		boolean deleted = new File(filePath).delete();
		LogWriter.infoDefaultTag("Файл '" + filePath +"'" + (deleted ? ""  : " не") + " удален");
	}

	public void processPhoto() {
		// Reset so the flags describe only this call.
		errorMessage = 0;
		decodeError = false;
		try {
			BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
			// First pass reads only the dimensions, without allocating pixels.
			bitmapOptions.inJustDecodeBounds = true;				    		
			File file = new File (filePath);
			long fileLength = file.length();
			// A zero-length file means the camera wrote nothing to it.
			if (fileLength == 0) { 
				errorMessage = R.string.Photo_file_is_empty;
				return;
			} else {
				BitmapFactory.decodeFile(filePath, bitmapOptions);
				int ha = bitmapOptions.outHeight;
				int la = bitmapOptions.outWidth;
				
				// The decoder leaves -1 in these fields when it cannot read the image header.
				if (ha == -1 || la == -1){
					errorMessage = R.string.Photo_file_format_is_invalid;
					return;
				} else {
					LogWriter.infoDefaultTag("Камера сделала фотографию размером: ширина - " + la + ", высота - " + ha);
					// Sample size that brings the image down to about 640x480
					int k = 1;
					if (ha > 480 || la > 640) {
						// Example: 2592x1944 gives rh = round(4.05) = 4 and rl = round(4.05) = 4,
						// so k = 4 and about 648x486; 1280x480 gives rh = 1 and rl = 2, and the
						// smaller ratio keeps k = 1.
						int rh = Math.round(((float)ha / 480)); 
						int rl = Math.round(((float)la / 640));
						k = rh < rl ? rh : rl;   
					}
					LogWriter.infoDefaultTag("Высчитан необходимый коэффициент - " + k);
					bitmapOptions.inSampleSize = k;
					bitmapOptions.inJustDecodeBounds = false;
					// Second pass decodes the pixels, subsampled by k.
					Bitmap bitmap = BitmapFactory.decodeFile(filePath, bitmapOptions);
					if (bitmap == null) {
						LogWriter.warnDefaultTag("Не хватает памяти, чтобы загрузить изображение!");
						errorMessage = R.string.Photo_file_is_too_big; 
						decodeError = true; 
					}else {
						// Overwrites the original file with the smaller JPEG at quality 80.
						FileOutputStream fileOutputStream = new FileOutputStream(filePath);
						try {
							bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
						} finally {
							fileOutputStream.close();
						}
						// Frees the pixel memory right away instead of waiting for collection.
						bitmap.recycle();
						LogWriter.infoDefaultTag("Успешно записали уменьшенную копию в файл");
					 	
					}
				}
			}

		} catch (Exception e) {
			LogWriter.errorDefaultTagWithThrowable("Изменить разрешение изображения в файле "+filePath+" не удалось", e);
			// Any I/O or decode exception maps to the generic error; decodeError stays false.
			errorMessage = R.string.An_unknown_error_occurred;
		}
		
	}

	public void removeCopyOfImageFromGallery(Context context) {
		// No capture was recorded, so there is nothing to remove.
		if (lastImageId == -1) {
			return;
		}
		// Deletes the gallery images whose ids MediaStoreImages.getImageIdsAfter reports for the
		// id recorded before launch.
		MediaStoreImages.removeImages(context, MediaStoreImages.getImageIdsAfter(context, lastImageId));
	}
	
	@SuppressLint("WorldWriteableFiles") 
	public void takePicture(FragmentActivity activity, int requestCode, boolean useOldCamera, CameraAppResolver.ForbiddenAppFilter forbiddenApplications, int appIconResourceId) {
		// Runtime permissions apply from API 23; above 29 only CAMERA is checked, while 23 to 29
		// also needs READ_EXTERNAL_STORAGE.
		if (Build.VERSION.SDK_INT >= 23) {
			if (Build.VERSION.SDK_INT > 29) {
				if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
					try {
						((AppBaseActivity) activity).requestPermission("CAMERA");
					} catch (Exception e) {}
					// Returns without launching a camera; the caller has to call takePicture again
					// once the permission is granted.
					return;
				}
			} else {
				if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
						ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					try  {
						// The request key names exactly what is missing: both permissions, camera
						// only, or storage only.
						if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED &&
								ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
							((AppBaseActivity) activity).requestPermission("CAMERA_STORAGE");
						else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
							((AppBaseActivity) activity).requestPermission("CAMERA");
						else
							((AppBaseActivity) activity).requestPermission("STORAGE");
					} catch (Exception e) {}
					return;
				}
			}
		}
		// Sets fileName and filePath, which processPhoto and deleteFile read later.
		Uri cameraTempUri = this.createTempUri(activity);
		if (cameraTempUri == null) {
			Toast.makeText(activity, R.string.Photo_file_creation_error, Toast.LENGTH_LONG).show();
			return;
		} 
		// Recorded before the camera starts so images added by the capture come after this id.
		this.lastImageId = MediaStoreImages.getLastImageId(activity);
		Intent cameraIntent;
		if (useOldCamera) {
			LogWriter.infoDefaultTag("Установлена опция - выбираем старую камеру");
			cameraIntent = new Intent(activity, CameraTakePictureActivity.class);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraTempUri);
		} else {
			LogWriter.infoDefaultTag("Проверяем какую камеру запускать");
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraTempUri);
			
			ChooserItem[] items = CameraAppResolver.queryCameraApps(activity, intent, forbiddenApplications);
			// No matching system app starts the built-in screen with a toast, one is launched
			// directly, and more than one goes to a chooser.
			if (items.length == 0) {
				
				LogWriter.infoDefaultTag("Запускаем старую - нет дефолтного приложения для работы с камерой");
				cameraIntent = new Intent(activity, CameraTakePictureActivity.class);
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraTempUri);
				Toast.makeText(activity, R.string.Old_camera_is_started_cause_no_camera_app, Toast.LENGTH_LONG).show();
			} else if (items.length == 1) {
				cameraIntent = items[0].getIntent();
			} else {
				// The dialog gets the items and the request code and does the launching, so this
				// branch returns without startActivityForResult.
				Bundle arguments = ChooserDialogFragment.createArguments(items, activity.getString(R.string.camera_chooser_title), requestCode, appIconResourceId);			
				ChooserDialogFragment chooserDialogFragment = new ChooserDialogFragment();
				chooserDialogFragment.setArguments(arguments);
				chooserDialogFragment.show(activity.getSupportFragmentManager(), ChooserDialogFragment.class.getCanonicalName());
				return;
			}
		}
		// The outcome comes back to the activity's onActivityResult under requestCode.
		activity.startActivityForResult(cameraIntent, requestCode);
	}
	
	public int getErrorMessage() {
		return errorMessage;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFilePath() {
		return filePath;
	}
	public int getLastImageId() {
		return lastImageId;
	}
	
	public boolean isDecodeError() {
		return decodeError;
	}
}
