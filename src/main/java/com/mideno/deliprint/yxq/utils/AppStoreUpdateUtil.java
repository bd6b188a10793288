package com.mideno.deliprint.yxq.utils;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.dialog.ConfirmMenuDialog;

public final class AppStoreUpdateUtil {

    /**
     * The page opened in a browser and copied to the clipboard once no store app can be reached.
     */
    private static final String DOWNLOAD_PAGE_URL = "https://m.printapp.example/resources/aiprint/index.html";

    /**
     * Static helpers only; the class is never instantiated.
     */
    private AppStoreUpdateUtil() {
    }

    /**
     * Builds an ACTION_VIEW intent pinned by setPackage to one store app, so only that app can
     * receive it. The URI scheme and the way the package name is passed (id, packagename, pname or
     * a path segment) differ per store. An unrecognised type returns null, which openStorePage
     * treats as "skip to the generic fallback".
     */
    private static Intent getStoreIntent(String storeType, String packageName) {
        switch (storeType) {
            case "XIAOMI": {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mimarket://details?id=" + packageName));
                intent.setPackage("com.xiaomi.market");
                return intent;
            }
            case "HUAWEI": {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=" + packageName));
                intent.setPackage("com.huawei.appmarket");
                return intent;
            }
            // Uses the same appmarket scheme as the case above, so only the setPackage target
            // decides which store app handles it.
            case "HONOR": {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=" + packageName));
                intent.setPackage("com.hihonor.appmarket");
                return intent;
            }
            case "OPPO": {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("oppomarket://details?packagename=" + packageName));
                intent.setPackage("com.oppo.market");
                return intent;
            }
            case "VIVO": {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vivomarket://details?id=" + packageName));
                intent.setPackage("com.bbk.appstore");
                return intent;
            }
            case "TENCENT_MYAPP": {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tmast://appdetails?pname=" + packageName));
                intent.setPackage("com.tencent.android.qqdownloader");
                return intent;
            }
            case "SAMSUNG": {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://ProductDetail/" + packageName));
                intent.setPackage("com.sec.android.app.samsungapps");
                return intent;
            }
            case "RUSTORE": {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("rustore://apps.rustore.ru/app/" + packageName));
                intent.setPackage("ru.vk.store");
                return intent;
            }
            // An https URL would normally resolve to a browser; pinning the package keeps it
            // inside the store app, or makes it fail so the next fallback runs.
            case "GOOGLE_PLAY": {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                intent.setPackage("com.android.vending");
                return intent;
            }
            default:
                return null;
        }
    }

    /**
     * Turns "no activity can handle this" and "not permitted" into false instead of an exception.
     * Callers depend on this to chain their fallbacks.
     */
    private static boolean launch(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    public static void openStorePage(Context context) {
        String packageName = context.getPackageName();
        String storeType = InstallSourceUtil.getStoreType(context);
        Intent storeIntent = getStoreIntent(storeType, packageName);
        if (storeIntent != null && launch(context, storeIntent)) {
            return;
        }

        // Not pinned to any package, so any installed app registered for the market scheme may
        // take it. This covers unknown store types and store apps that are not installed.
        Intent googlePlayFallbackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (launch(context, googlePlayFallbackIntent)) {
            return;
        }

        // Reached only when both the store-specific intent and the generic market intent failed to
        // start.
        showBrowserFallbackDialog(context);
    }

    private static void showBrowserFallbackDialog(Context context) {
        ConfirmMenuDialog dialog = new ConfirmMenuDialog(context);
        dialog.initDialog(R.string.confirm, 0, R.string.go_to_official_fixed, 0);
        // Dismisses the first dialog, then tries the download page as a browsable ACTION_VIEW
        // intent.
        dialog.setOnConfirmListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DOWNLOAD_PAGE_URL));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // No app could open the page, so a second dialog offers copying the URL instead.
            if (!launch(context, intent)) {
                ConfirmMenuDialog fallbackDialog = new ConfirmMenuDialog(context);
                fallbackDialog.initDialog(R.string.copy_link_fixed, 0, R.string.cancel_fixed, 0);
                fallbackDialog.show(
                        context.getString(R.string.can_not_open_official_tips_fixed),
                        context.getString(R.string.can_not_open_official_fixed)
                );
                fallbackDialog.setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fallbackDialog.dismiss();
                        // Copies the download page URL to the clipboard as plain text, then
                        // confirms with a short toast.
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("LabelPrint", DOWNLOAD_PAGE_URL);
                        clipboard.setPrimaryClip(clip);
                        ToastUtil.showShort(context, R.string.official_has_copy_fixed);
                    }
                });
            }
        });
        // Shown only after its confirm listener is attached.
        dialog.show(
                context.getString(R.string.app_store_unavailable_detail),
                context.getString(R.string.app_store_unavailable)
        );
    }

}
