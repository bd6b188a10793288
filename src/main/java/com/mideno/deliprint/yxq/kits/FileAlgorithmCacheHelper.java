/*
 * Tracks an integer status for every file found in a directory and runs one background pass that
 * reads the bitmap of each file whose status is already nonzero when the pass reaches it. The
 * constructor captures the file paths and builds the status array with every entry at 0. It then
 * submits that single pass to a five-thread pool and shuts the pool down, so callers must set
 * statuses through updateImageStatusByPosition early for them to count. Status reads and writes go
 * through synchronized accessors, so the background pass and callers can share the array. A
 * private helper scales a bitmap to a pixel size chosen by a width selector.
 */
package com.mideno.deliprint.yxq.kits;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.tools.BitmapUtils;
import com.galnotra.sticker.p.context.DeviceContextProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/*
* 从图片的列表里逐步加载文件
* */
public class FileAlgorithmCacheHelper {
    /**
     * Multiplies the computed width to get the height in the 210 branch of scaleBitmap;
     * LETTER_RATIO plays the same role for the 216 branch.
     */
    public static final float A4_RATIO = 1.4142857f;
    public static final float LETTER_RATIO = 1.2916666f;
    // CPU个数
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    //核心线程数
    private static final int CORE_POOL_SIZE = Math.min(5, Math.min(CPU_COUNT, 5));
    private final AtomicInteger credit = new AtomicInteger(5);
    private ExecutorService executor = Executors.newFixedThreadPool(5);
    // 转换图片时使用的上下文
    private Context context;
    // 存放的文件目录
    private File fileDir;

    /**
     * One status per file, indexed like originalFilePath; every entry starts at 0, which the
     * background pass treats as skip.
     */
    private int[] imageFlag;
    // 对象锁数组一一对应
    private Object[] flagLocks;
    /**
     * Absolute paths in the order File.listFiles returned them, which is not guaranteed to be
     * sorted.
     */
    private List<String> originalFilePath = new ArrayList<>();
    private int imageCount = 0;
    private boolean isTattoo;
    private int newImageWidth;

    public FileAlgorithmCacheHelper(Context context, final File fileDir, int newImageWidth, boolean isTattoo) {
        this.context = context;
        this.fileDir = fileDir;
        this.newImageWidth = newImageWidth;
        this.isTattoo = isTattoo;
        // listFiles returns null when fileDir is not a readable directory; then imageCount stays
        // 0, the arrays stay null and the background pass does nothing.
        File[] files = fileDir.listFiles();
        if( null != files){
            imageCount =files.length;
            imageFlag = new int[imageCount];
            flagLocks = new Object[imageCount];
            for(File file : files){
                originalFilePath.add(file.getAbsolutePath());
            }
            for(int i=0; i< imageCount;i++){
                flagLocks[i] = 0;
            }
        }
        credit.decrementAndGet();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // The pass runs once and never revisits a position, so a status set after the loop
                // has passed that position has no effect.
                for(int i=0; i<imageCount;i++){
                    if(getImageStatusByPosition(i) != 0){
                        BitmapUtils.readBitmapFromRawFile(originalFilePath.get(i));
                    }
                }
            }
        });
        // shutdown lets the already submitted pass finish, but any later submit on this pool
        // throws RejectedExecutionException.
        executor.shutdown();
    }

    private Bitmap scaleBitmap(Bitmap bmp, int newImageWidth, boolean isTattoo) {
        int[] labelPadding = GlobalDeviceContextProxy.getInstance().getA4Padding();
        int imageHeight = bmp.getHeight();
        int imageWidth = bmp.getWidth();
        // Only the widths 57, 77, 107, 210 and 216 are converted, and any other value returns the
        // bitmap unchanged; the first three shrink to a fixed dot width, for example 48 times the
        // dot-per-mm value for 57.
        switch (newImageWidth) {
            case 57:
                return BitmapUtils.getShrinkBitmapByMatrix((int) (DeviceContextProxy.getInstance().getDotPerMM() * 48f), bmp);
            case 77:
                return BitmapUtils.getShrinkBitmapByMatrix((int) (DeviceContextProxy.getInstance().getDotPerMM() * 72f), bmp);

            case 107:
                return BitmapUtils.getShrinkBitmapByMatrix((int) (DeviceContextProxy.getInstance().getDotPerMM() * 96f), bmp);

            case 210:
                // The width is (210 - 2) times the dot density, floored, and the height is that
                // product times A4_RATIO; at 8 dots per mm this gives 1664 by 2353. Tattoo mode
                // passes zero for all four paddings.
                return BitmapUtils.getResizedBitmap(context, (int)Math.floor(DeviceContextProxy.getInstance().getDotPerMM() * (newImageWidth - 2f))
                        , (int)Math.floor(DeviceContextProxy.getInstance().getDotPerMM() * (newImageWidth - 2f) * A4_RATIO), bmp, Color.WHITE, isTattoo ? 0 : labelPadding[0], isTattoo ? 0 : labelPadding[1], isTattoo ? 0 : labelPadding[2], isTattoo ? 0 : labelPadding[3]);

            case 216:
                // Uses LETTER_RATIO for the height and passes one padding value, the sum of
                // paddings 2 and 3, whether or not isTattoo is set.
                return BitmapUtils.getResizedBitmap(context, (int)Math.floor(DeviceContextProxy.getInstance().getDotPerMM() * (newImageWidth - 2f))
                        , (int)Math.floor(DeviceContextProxy.getInstance().getDotPerMM() * (newImageWidth - 2f) *  LETTER_RATIO), bmp, Color.WHITE, labelPadding[2] + labelPadding[3]);


        }
        return bmp;
    }


    /*
    * 获取某一个位置的图片状态
    * @param position的有效值是[0, length-1]
    * */
    public int getImageStatusByPosition(int position){
        // Reads under the lock object for this position, the same one updateImageStatusByPosition
        // locks, so a value written there is visible here.
        synchronized (flagLocks[position]){
            return this.imageFlag[position];
        }
    }

    public void updateImageStatusByPosition(int position, int newStatus){
        // A nonzero status makes the background pass read this file only if the pass has not yet
        // reached this position.
        synchronized (flagLocks[position]){
            this.imageFlag[position] = newStatus;
        }
    }
}
