/*
 * Runs a one-way chain: onCreate opens the system picker, onActivityResult reads the chosen image,
 * recognize sends it to the OCR servant, confirm lets the user untick stocks, and importStocks
 * adds the rest to the watchlist. Each failure or cancel along the chain calls finish, so the
 * activity ends instead of waiting with nothing pending. The picker opens only on first creation,
 * not when the activity is recreated from saved state.
 */
package com.velrodor.search.ocr;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.taf.protocol.Comm.BaseInfo;
import com.velrodor.taf.protocol.Comm.OCRReq;
import com.velrodor.taf.protocol.Comm.OCR_TYPE;
import com.velrodor.taf.protocol.Comm.OcrClient;
import com.velrodor.taf.protocol.Comm.PIC_TYPE;
import com.velrodor.taf.protocol.Comm.PicInfo;
import com.velrodor.taf.protocol.Comm.StockInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.optional.OptionalDataGateway;
import device.DeviceInfo;

/**
 * Imports stocks into the watchlist from a screenshot: the picked image is recognised by the OCR
 * servant, the user confirms the recognised stocks, and those are added to the default group.
 * RESULT_OK is returned once at least one stock was added.
 */
public class StockOCRImportActivity extends UPBaseActivity {
    /**
     * Request code that ties onActivityResult to the image picker.
     */
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when restoring from saved state, so a recreated activity does not open a second
        // picker.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        // A cancelled pick or one without a Uri finishes with no result set, so the caller sees
        // RESULT_CANCELED.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            finish();
            return;
        }
        byte[] content = readImage(data.getData());
        // Unreadable and empty images get the same message and end the activity.
        if (content == null || content.length == 0) {
            showToast("图片读取失败");
            finish();
            return;
        }
        recognize(data.getData(), content);
    }

    private byte[] readImage(Uri uri) {
        // try-with-resources closes the stream on every path, including the early null return.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns 0 only for a zero-length buffer, so with 8192 bytes this loop stops at
            // end of stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * Maps the resolver's MIME type to the OCR picture type; an unknown or null type gives
     * _PT_UNKNOW and the image is still sent.
     */
    private static int picType(String mime) {
        if ("image/png".equals(mime)) {
            return PIC_TYPE._PT_PNG;
        } else if ("image/jpeg".equals(mime) || "image/jpg".equals(mime)) {
            return PIC_TYPE._PT_JPG;
        } else if ("image/bmp".equals(mime)) {
            return PIC_TYPE._PT_BMP;
        }
        return PIC_TYPE._PT_UNKNOW;
    }

    private void recognize(Uri uri, byte[] content) {
        BaseInfo info = new BaseInfo(DeviceInfo.getGuid(this), DeviceInfo.getXua(this), "");
        // The file name sent is the Uri's last path segment, which for content Uris need not be a
        // real file name.
        PicInfo pic = new PicInfo(uri.getLastPathSegment(), picType(getContentResolver().getType(uri)), content);
        OCRReq req = new OCRReq(info, OCR_TYPE._OT_STOCK, pic);
        showProgress();
        new OcrClient(this, "ocr").newTask(req).enqueue((call, response) -> {
            hideProgress();
            // Drops answers that arrive after the activity is destroyed, so no dialog or toast is
            // shown on it.
            if (mIsDestroyed) {
                return;
            }
            StockInfo[] stocks = null;
            // Transport failure, a non-zero code or any missing nested payload leaves stocks null,
            // which is reported as nothing recognised.
            if (response != null && response.isSuccess() && response.data != null && response.data.code == 0
                    && response.data.rsp != null && response.data.rsp.stockOCRRsp != null) {
                stocks = response.data.rsp.stockOCRRsp.vtStks;
            }
            if (stocks == null || stocks.length == 0) {
                showToast("未识别到股票");
                finish();
                return;
            }
            confirm(stocks);
        });
    }

    private void confirm(final StockInfo[] stocks) {
        String[] names = new String[stocks.length];
        // All stocks start ticked; the listener updates this array as the user toggles rows, and
        // the import button reads it.
        final boolean[] checked = new boolean[stocks.length];
        for (int i = 0; i < stocks.length; i++) {
            // Each row shows name then code.
            names[i] = stocks[i].sStkName + " " + stocks[i].sStkCode;
            checked[i] = true;
        }
        // Import, cancel and dismissing the dialog all lead to finish: the positive button through
        // importStocks, the others directly.
        new AlertDialog.Builder(this)
                .setTitle("识别到的股票")
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton("导入自选", (dialog, which) -> {
                    List<StockInfo> selected = new ArrayList<>();
                    for (int i = 0; i < stocks.length; i++) {
                        if (checked[i]) {
                            selected.add(stocks[i]);
                        }
                    }
                    importStocks(selected);
                })
                .setNegativeButton("取消", (dialog, which) -> finish())
                .setOnCancelListener(dialog -> finish())
                .show();
    }

    private void importStocks(final List<StockInfo> stocks) {
        // With nothing ticked the activity finishes without adding anything.
        if (stocks.isEmpty()) {
            finish();
            return;
        }
        // Counters in one-element arrays so the callbacks can update them; the activity finishes
        // when the last add reports back.
        final int[] pending = {stocks.size()};
        final int[] added = {0};
        for (StockInfo stock : stocks) {
            OptionalDataGateway.addPosition(this, stock.iMartType, stock.sStkCode, stock.sStkName, result -> {
                // Only result 0 counts as added; any other result is a failed add but still counts
                // toward pending.
                if (result == 0) {
                    added[0]++;
                }
                if (--pending[0] == 0) {
                    showToast("已导入" + added[0] + "只股票");
                    // With 3 selected and 2 added the toast reports 2 and the result is RESULT_OK;
                    // with 0 added it is RESULT_CANCELED.
                    setResult(added[0] > 0 ? RESULT_OK : RESULT_CANCELED);
                    finish();
                }
            });
        }
    }
}
