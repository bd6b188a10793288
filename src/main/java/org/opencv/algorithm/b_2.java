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

public class b_2{
	private a_2 a;
	private boolean b = false;
	private static b_2 d;

	private b_2(){
	}



	private LoaderCallbackInterface c = new LoaderCallbackInterface(){
			@Override
			public void onManagerConnected(int status){
				b = false;
				switch (status){
					case LoaderCallbackInterface.SUCCESS:
						b = true;
						if (a != null)
							a.onSuccess();
						break;
					default:
						if (a != null)
							a.onError(status);
						break;
				}
			}

			@Override
			public void onPackageInstall(int operation, InstallCallbackInterface callback){
				b = false;
				if (b_2.this.a != null)
					b_2.this.a.onError(operation);
			}
		};

		// Turns white pixels transparent
		private Bitmap a(Bitmap bitmap) {
			int color = Color.TRANSPARENT;
			int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
			int cursor = 0;
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			for (int i = 0; i < bitmap.getHeight(); i++) {
				for (int j = 0; j < bitmap.getWidth(); j++) {
					int p = bitmap.getPixel(j, i);
					if (p == Color.WHITE) {
						p = color;
					}
					pixels[cursor++] = p;
				}
			}

			Bitmap returnBm = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
			return returnBm;
		}

	public static b_2 d(){
		if (d == null)
			synchronized (b_2.class){
				if (d == null)
					d = new b_2();
			}
		return d;
	}

	public void e(Context context, a_2 callback){
		this.a = callback;
		if (!OpenCVLoader.initDebug()){
			OpenCVLoader.initAsync("", context.getApplicationContext(), c);
		}
		else
			c.onManagerConnected(LoaderCallbackInterface.SUCCESS);
	}

	public Bitmap f(Bitmap bitmap){
		return g(bitmap, false);
	}

	public Bitmap g(Bitmap bitmap, boolean useTransparent){
		if (b && bitmap != null && !bitmap.isRecycled()){
            try{
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                Mat src = new Mat(w, h, CvType.CV_8UC4);
				Utils.bitmapToMat(bitmap, src);
                Mat res = new Mat();
                Imgproc.cvtColor(src, res, Imgproc.COLOR_RGBA2GRAY);
                Mat res2 = new Mat();
                Imgproc.threshold(res, res2, 0, 255, Imgproc.THRESH_OTSU);
                Bitmap finalRes = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Utils.matToBitmap(res2, finalRes,true);
                if (useTransparent) {
                    Bitmap whiteToTransBmp = a(finalRes);
                    return whiteToTransBmp;
                }
                return finalRes;
            } catch(Exception exception){
                exception.printStackTrace();
                return bitmap;
            }
		} else { // not initialized or bitmap unusable, return origin bitmap
			System.out.println("fail to deal with bitmap.");
            return bitmap;
        }
		
	}
}
