package app.callback;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import app.download.DownloadCallback;
import app.graphics.GraphicsPackageData;
import app.graphics.ui.GraphicsAdapter;
import app.graphics.ui.PackageAdapter;
import app.licence.ShareActivity;
import app.photo.PixabayListener;
import app.util.FileUtils;
import app.util.DensityUtils;
import app.views.GraphicsBinding;

import com.google.android.material.button.MaterialButton;
import com.privevel.artlab.editing.app.LicenceActivity;
import com.privevel.artlab.editing.background.BackgroundDetailsActivity;
import com.privevel.artlab.editing.background.pixabay.Pixabay2Activity;
import com.privevel.artlab.editing.background.unsplash.UnsplashActivity;
import com.privevel.artlab.editing.graphics.GraphicsActivity;
import com.privevel.artlab.editing.network.NetworkCallManager;
import com.privevel.artlab.editing.network.controller.TemplateListener;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UcropSizeActivity;
import com.yalantis.ucrop.callback.UpdateViewChangeListener;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import x7.i0_2;

/**
 * Shared callback implementation; {@code kind} tells which type of object {@code target} holds
 * and how each callback is handled.
 */
public final class ResultCallback implements t.a_2, d4.a_2.a_3, c4.n_2.d_2, c4.n_2.b_2, com.google.android.gms.tasks.a_2, h.b_2,
        com.android.volley.e_2.b_2, UpdateViewChangeListener {

    /**
     * As in the other callback, each method casts target to one type, and only the matching
     * constructor's kind may call it.
     */
    public final Object target;
    public final int kind;

    public ResultCallback(c4.c_2 store){ this.target = store; this.kind = 1; }
    public ResultCallback(b4.k_2 uploader){ this.target = uploader; this.kind = 2; }
    public ResultCallback(i0_2 coordinator){ this.target = coordinator; this.kind = 5; }
    public ResultCallback(ShareActivity shareActivity){ this.target = shareActivity; this.kind = 6; }
    public ResultCallback(LicenceActivity licenceActivity){ this.target = licenceActivity; this.kind = 7; }
    public ResultCallback(BackgroundDetailsActivity backgroundDetailsActivity){ this.target = backgroundDetailsActivity; this.kind = 8; }
    public ResultCallback(Pixabay2Activity pixabay2Activity){ this.target = pixabay2Activity; this.kind = 9; }
    public ResultCallback(UnsplashActivity unsplashActivity){ this.target = unsplashActivity; this.kind = 10; }
    public ResultCallback(GraphicsActivity graphicsActivity){ this.target = graphicsActivity; this.kind = 11; }
    public ResultCallback(DownloadCallback downloadCallback){ this.target = downloadCallback; this.kind = 12; }
    public ResultCallback(TemplateListener templateListener){ this.target = templateListener; this.kind = 13; }
    public ResultCallback(PixabayListener pixabayListener){ this.target = pixabayListener; this.kind = 14; }
    public ResultCallback(UcropSizeActivity ucropSizeActivity){ this.target = ucropSizeActivity; this.kind = 15; }

    /**
     * Groups rows by the id in column 0, building a set entry from columns 1 and 2. An empty
     * cursor leaves the map unchanged. Rows before the cursor's current position are skipped, and
     * the cursor is left open.
     */
    @Override
    public Object a(Object cursorObj) {
        Map<Long, Set<c4.n_2.c_2>> map = (Map<Long, Set<c4.n_2.c_2>>) target;
        Cursor cursor = (Cursor) cursorObj;
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            Set<c4.n_2.c_2> set = map.get(id);
            if (set == null) {
                set = new HashSet<>();
                map.put(id, set);
            }
            set.add(new c4.n_2.c_2(cursor.getString(1), cursor.getString(2), null));
        }
        return null;
    }

    /**
     * Opens a transaction and returns null. Every beginTransaction needs a matching endTransaction
     * elsewhere, or the database stays locked.
     */
    @Override
    public Object e() {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) target;
        sQLiteDatabase.beginTransaction();
        return null;
    }

    /**
     * Kind 1 returns the result of g(); any other kind is cast to b4.k_2, which means kind 2.
     */
    @Override
    public Object execute() {
        switch (kind) {
            case 1:
                return ((c4.c_2) target).g();
            default:
                {
                    b4.k_2 uploader = (b4.k_2) target;
                    for (x3.i_2 item : uploader.b.K()) {
                        uploader.c.b(item, 1);
                    }
                    return null;
                }
        }
    }

    /**
     * 12 goes to download, 13 to template and any other kind to Pixabay, which means kind 14.
     */
    @Override
    public void c(Object response) {
        switch (kind) {
            case 12:
                NetworkCallManager.deliverDownloadResponse((DownloadCallback) target, (String) response);
                return;
            case 13:
                NetworkCallManager.deliverTemplateIosResponse((TemplateListener) target, (String) response);
                return;
            default:
                NetworkCallManager.deliverPixabayResponse((PixabayListener) target, (String) response);
                return;
        }
    }

    @Override
    public void onViewUpdated() {
        UcropSizeActivity.y((UcropSizeActivity) target);
    }

    @Override
    public void b(Object resultObj) {
        switch (kind) {
            case 6:
                ShareActivity.onShareMoreEditResult((ShareActivity) target, (h.a_2) resultObj);
                return;
            case 7:
                {
                    LicenceActivity activity = (LicenceActivity) target;
                    h.a_2 result = (h.a_2) resultObj;
                    int resultCode = result.q;
                    // A successful result still closes the activity unless a cropped file path was
                    // actually delivered.
                    if (resultCode == -1) {
                        boolean handled = false;
                        Intent data = result.r;
                        if (data != null) {
                            Uri output = UCrop.getOutput(data);
                            if (output != null) {
                                String path = FileUtils.getPath(activity.getApplicationContext(), output);
                                if (path != null) {
                                    activity.onImageCropped(path);
                                    handled = true;
                                }
                            }
                        }
                        if (!handled) {
                            activity.finish();
                        }
                    } else {
                        // 96 matches UCrop.RESULT_ERROR; only that code carries a Throwable under
                        // UCrop's error key. Every result that is not -1 finishes the activity.
                        if (resultCode == 96) {
                            Intent data = result.r;
                            Throwable error = data != null
                                    ? (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error") : null;
                            if (error != null) {
                                Log.d("_TAG_", "Error: 10 : " + error.getMessage());
                                error.printStackTrace();
                            }
                        }
                        activity.finish();
                    }
                    return;
                }
            case 8:
                BackgroundDetailsActivity.onUpgradeResult((BackgroundDetailsActivity) target, (h.a_2) resultObj);
                return;
            case 9:
                {
                    Pixabay2Activity activity = (Pixabay2Activity) target;
                    h.a_2 result = (h.a_2) resultObj;
                    // The activity returns a result only when a crop path resolves; otherwise it
                    // stays open. Case 10 repeats this logic, and the two must change together.
                    if (result.q == -1) {
                        Intent data = result.r;
                        if (data != null) {
                            Uri output = UCrop.getOutput(data);
                            if (output != null) {
                                String path = FileUtils.getPath(activity.getApplicationContext(), output);
                                if (path != null) {
                                    activity.setResult(-1,
                                            new Intent().putExtra("param_position", UCrop.getPosition(data))
                                            .putExtra("image_path", path).putExtra("param_type", 17));
                                    // Set before finish so the activity knows a result was already
                                    // supplied.
                                    activity.isResultSet = true;
                                    activity.finish();
                                }
                            }
                        }
                    }
                    return;
                }
            case 10:
                {
                    UnsplashActivity activity = (UnsplashActivity) target;
                    h.a_2 result = (h.a_2) resultObj;
                    if (result.q == -1) {
                        Intent data = result.r;
                        if (data != null) {
                            Uri output = UCrop.getOutput(data);
                            if (output != null) {
                                String path = FileUtils.getPath(activity.getApplicationContext(), output);
                                if (path != null) {
                                    activity.setResult(-1,
                                            new Intent().putExtra("param_position", UCrop.getPosition(data))
                                            .putExtra("image_path", path).putExtra("param_type", 17));
                                    activity.isResultSet = true;
                                    activity.finish();
                                }
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    GraphicsActivity activity = (GraphicsActivity) target;
                    h.a_2 result = (h.a_2) resultObj;
                    if (result.q == -1) {
                        Intent data = result.r;
                        // Proceeds only when is_unlocked is explicitly true; a missing extra
                        // counts as false.
                        if (data != null && data.hasExtra("is_unlocked") && data.getBooleanExtra("is_unlocked", false)) {
                            GraphicsBinding binding = activity.binding;
                            if (binding == null) {
                                g3.f_2.m("binding");
                                throw null;
                            }
                            MaterialButton buttonPurchase = (MaterialButton) binding.buttonPurchase;
                            DensityUtils.hideView(buttonPurchase);
                            PackageAdapter packageAdapter = activity.graphicsPackageAdapter;
                            if (packageAdapter == null) {
                                g3.f_2.m("graphicsPackageAdapter");
                                throw null;
                            }
                            // Unlock every package and refresh its row.
                            Iterator<GraphicsPackageData> iterator = packageAdapter.list.iterator();
                            // The index counts alongside the iterator so that notifyItemChanged
                            // gets each row's adapter position.
                            int index = 0;
                            while (iterator.hasNext()) {
                                GraphicsPackageData item = iterator.next();
                                item.setLockState(0);
                                packageAdapter.notifyItemChanged(index);
                                index++;
                            }
                            int row = data.getIntExtra("row", -1);
                            // The activity stores the row even when it is -1, which means no
                            // package is selected.
                            activity.packageIndex = row;
                            if (row != -1) {
                                GraphicsAdapter itemAdapter = activity.graphicsItemAdapter;
                                if (itemAdapter == null) {
                                    g3.f_2.m("graphicsItemAdapter");
                                    throw null;
                                }
                                PackageAdapter currentPackageAdapter = activity.graphicsPackageAdapter;
                                if (currentPackageAdapter == null) {
                                    g3.f_2.m("graphicsPackageAdapter");
                                    throw null;
                                }
                                // The row must be a valid index into the package list; a larger
                                // value throws IndexOutOfBoundsException, and nothing here catches
                                // it.
                                itemAdapter.graphicsPackage = currentPackageAdapter.list.get(row);
                            }
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Returns true only when task.m() is true. In that case every file matching the report's
     * session id is deleted from the store's three directories. A failed delete is ignored.
     */
    @Override
    public Object h(com.google.android.gms.tasks.c_2 task) {
        i0_2 coordinator = (i0_2) target;
        boolean enqueued = false;
        if (task.m()) {
            x7.y_2 report = (x7.y_2) task.i();
            String message = "Crashlytics report successfully enqueued to DataTransport: " + report.b();
            // Level 3 is Log.DEBUG, so the success message is logged only when debug logging is
            // enabled for this tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            c8.g_2 store = coordinator.b;
            String sessionId = report.b();
            c8.b_2 filter = new c8.b_2(sessionId);
            for (File file : (List<File>) c8.g_2.a(c8.g_2.e(store.c, filter), c8.g_2.e(store.e, filter),
                    c8.g_2.e(store.d, filter))) {
                file.delete();
            }
            enqueued = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.h());
        }
        return enqueued;
    }
}
