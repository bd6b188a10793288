/*
 * Keeps one shared helper that loads OpenCV and then binarizes Android bitmaps. initOpenCV stores
 * the caller's callback and starts loading; the loader callback sets isLoaded and forwards success
 * or an error code to that callback. threshold works only once isLoaded is true: it greys,
 * Otsu-thresholds and optionally makes white transparent, otherwise returning the input bitmap.
 */
package org.opencv.algorithm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.opencv.android.InstallCallbackInterface;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class OpenCVHelper{
	private OpenCVInitCallback callback;
	private boolean isLoaded = false;
	private static OpenCVHelper instance;

	private OpenCVHelper(){
	}



	private LoaderCallbackInterface mLoaderCallback = new LoaderCallbackInterface(){
			@Override
			public void onManagerConnected(int status){
				// Cleared first, so any status other than SUCCESS leaves the helper unusable, even
				// after an earlier successful load.
				isLoaded = false;
				switch (status){
					case LoaderCallbackInterface.SUCCESS:
						isLoaded = true;
						if (callback != null)
							callback.onSuccess();
						break;
					default:
						if (callback != null)
							callback.onError(status);
						break;
				}
			}

			@Override
			public void onPackageInstall(int operation, InstallCallbackInterface callback){
				isLoaded = false;
				// The parameter named callback hides the field, so the outer instance is named
				// explicitly; the install operation code is passed to onError as a status.
				if (OpenCVHelper.this.callback != null)
					OpenCVHelper.this.callback.onError(operation);
			}
		};

		// Turns white pixels transparent
		private Bitmap whiteToTransparent(Bitmap bitmap) {
			int color = Color.TRANSPARENT;
			int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
			int cursor = 0;
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			for (int i = 0; i < bitmap.getHeight(); i++) {
				for (int j = 0; j < bitmap.getWidth(); j++) {
					int p = bitmap.getPixel(j, i);
					// Only exact opaque white matches; thresholded output is pure black or white,
					// so the whole white side turns transparent.
					if (p == Color.WHITE) {
						p = color;
					}
					// Row-major fill: in a 3-wide bitmap, pixel x=1, y=2 lands at index 2*3+1 = 7.
					pixels[cursor++] = p;
				}
			}

			return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
		}

	public static OpenCVHelper getInstance(){
		// The second check inside the lock stops two threads that both saw null from each creating
		// an instance.
		if (instance == null)
			synchronized (OpenCVHelper.class){
				if (instance == null)
					instance = new OpenCVHelper();
			}
		return instance;
	}

	public void initOpenCV(Context context, OpenCVInitCallback callback){
		this.callback = callback;
		// initDebug tries the libraries bundled with the app, and the async manager load starts
		// only if that fails; on success the callback runs before initOpenCV returns.
		if (!OpenCVLoader.initDebug()){
			OpenCVLoader.initAsync("", context.getApplicationContext(), mLoaderCallback);
		}
		else
			mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
	}

	public Bitmap threshold(Bitmap bitmap){
		return threshold(bitmap, false);
	}

	public Bitmap threshold(Bitmap bitmap, boolean useTransparent){
		if (isLoaded && bitmap != null && !bitmap.isRecycled()){
            Mat src = null, res = null, res2 = null;
            try{
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                src = new Mat(w, h, CvType.CV_8UC4);
				Utils.bitmapToMat(bitmap, src);
                res = new Mat();
                Imgproc.cvtColor(src, res, Imgproc.COLOR_RGBA2GRAY);
                res2 = new Mat();
                // With THRESH_OTSU the threshold argument 0 is replaced by one chosen from the
                // histogram, and each pixel becomes 0 or 255.
                Imgproc.threshold(res, res2, 0, 255, Imgproc.THRESH_OTSU);
                Bitmap finalRes = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Utils.matToBitmap(res2, finalRes,true);
                if (useTransparent) {
                    return whiteToTransparent(finalRes);
                }
                return finalRes;
            } catch(Exception exception){
                exception.printStackTrace();
                return bitmap;
            } finally {
                // Runs on every exit from the try, including the transparent return and the
                // exception fallback.
                if (src != null) src.release();
                if (res != null) res.release();
                if (res2 != null) res2.release();
            }
		} else { // not initialized or bitmap unusable, return origin bitmap
			System.out.println("fail to deal with bitmap.");
            return bitmap;
        }
		
	}
}
